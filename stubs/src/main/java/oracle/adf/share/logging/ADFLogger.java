// Stand-in for the ADF host's logger: only the members this project calls.
package oracle.adf.share.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/** A named logger over java.util.logging. */
public class ADFLogger {
    private final Logger m_logger;

    private ADFLogger(Logger logger) {
        m_logger = logger;
    }

    public static ADFLogger createADFLogger(String loggerName) {
        return new ADFLogger(Logger.getLogger(loggerName));
    }

    public void logp(Level level, String sourceClass, String sourceMethod, String msg, Throwable thrown) {
        m_logger.logp(level, sourceClass, sourceMethod, msg, thrown);
    }
}
