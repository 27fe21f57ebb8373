// Stand-in for the ADF host's adapter messages: only the keys this project uses.
package oracle.adfinternal.model.adapter.url.resource;

import java.util.ListResourceBundle;

public class URLMessageArb extends ListResourceBundle {
    @Override
    protected Object[][] getContents() {
        return new Object[][] {
            { "50000", "The structure definition could not be built." },
            { "50005", "The data control definition could not be loaded." },
            { "50006", "The operation failed." }
        };
    }
}
