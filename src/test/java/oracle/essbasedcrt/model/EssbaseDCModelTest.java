/*
 * Tests that the model, once given host and credentials, lists applications and cubes, and signs
 * on anew after a rejected password.
 */
package oracle.essbasedcrt.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EssbaseDCModelTest {

    @Test
    void browsesTheServersApplicationsAndCubes() {
        EssbaseDCModel model = new EssbaseDCModel();
        // The in-process sign-on ignores the host name.
        model.setHost("essbase.example");
        model.setUserId("admin");
        model.setPassword("password");
        assertTrue(model.getEssbaseApplications().contains("Sample"));
        assertTrue(model.getEssbaseCubes("Sample").contains("Basic"));
        // An unknown application gives an empty list, not null or an exception.
        assertEquals(0, model.getEssbaseCubes("NoSuchApp").size());
    }

    @Test
    void aFailedSignOnIsTriedAgain() {
        EssbaseDCModel model = new EssbaseDCModel();
        model.setHost("essbase.example");
        model.setUserId("admin");
        model.setPassword("wrong");
        // A rejected password gives null instead of throwing.
        assertNull(model.getOlapServerConnection());
        model.setPassword("password");
        assertTrue(model.getEssbaseApplications().contains("Sample"));
    }
}
