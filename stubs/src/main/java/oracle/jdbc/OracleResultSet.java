// Stand-in for the vendor JDBC driver's result set type: only what this project uses.
package oracle.jdbc;

import java.sql.ResultSet;

public interface OracleResultSet extends ResultSet {
}
