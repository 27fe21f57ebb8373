// Stand-in for the ADF host's adapter API: only the members this project calls.
package oracle.adf.model.adapter;

import java.util.ResourceBundle;

/** An adapter failure whose message is read from a resource bundle class by its key. */
public class AdapterException extends RuntimeException {
    public AdapterException(Class bundleClass, String messageKey) {
        super(messageKey + ": " + ResourceBundle.getBundle(bundleClass.getName()).getString(messageKey));
    }

    public AdapterException setCause(Throwable cause) {
        initCause(cause);
        return this;
    }
}
