// Stand-in for the BI data-access API of the ADF host: only the types this project names.
package oracle.dss.util;

public class QDR implements QDRInterface {
}
