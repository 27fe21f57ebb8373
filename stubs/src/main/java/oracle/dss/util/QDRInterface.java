// Stand-in for the BI data-access API of the ADF host: only the types this project names.
package oracle.dss.util;

/** Names a cell or member by its dimension members. */
public interface QDRInterface {
}
