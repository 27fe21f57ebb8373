// Stand-in for the BI data-access exceptions of the ADF host: only the types this project names.
package oracle.dss.util;

public class LayerOutOfRangeException extends Exception {
}
