// Stand-in for the vendor JDBC driver's result-set metadata type: only what this project uses.
package oracle.jdbc;

import java.sql.ResultSetMetaData;

public interface OracleResultSetMetaData extends ResultSetMetaData {
}
