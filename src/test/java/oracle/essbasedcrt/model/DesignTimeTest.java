package oracle.essbasedcrt.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import oracle.adfdt.model.DataControlManager;
import oracle.adfdt.model.objects.DataControl;
import oracle.essbasedcrt.adapter.BindVariableDef;
import org.junit.jupiter.api.Test;

class DesignTimeTest {

    @Test
    void bindVariableStringRules() {
        // a segment without a type is dropped; empty segments are skipped
        HashMap<String, BindVariableDef> vars = EssbaseDCModel.converBindVarStringToMap(
                ";Name:noType::DefaultValue:x;;Name:m::Type:Member;");
        assertEquals(1, vars.size());
        assertEquals("Member", vars.get("m").getType());
        // a repeated name: the later segment wins
        vars = EssbaseDCModel.converBindVarStringToMap("Name:m::Type:Member::DefaultValue:[East];Name:m::Type:Set::DefaultValue:{[West]}");
        assertEquals("Set", vars.get("m").getType());
        assertEquals("{[West]}", vars.get("m").getDefaultValue());
    }

    @Test
    void aTakenDataControlNameIsRefused() {
        DataControlManager.getInstance().addDataControl(new DataControl("TakenDC"));
        EssbaseDCModel model = new EssbaseDCModel();
        assertFalse(model.validateDataControlName("TakenDC"));
        assertTrue(model.validateDataControlName("FreeDC"));
    }
}
