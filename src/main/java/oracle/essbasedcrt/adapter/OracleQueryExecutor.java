/*
 * Runs SQL queries over a JDBC connection opened as soon as the object is constructed, and returns
 * each result row as a map from column name to string value, keeping only VARCHAR and VARCHAR2
 * columns. Each query uses its own statement, closed when the query ends, while the connection
 * stays open for further queries until close() is called. Failures are printed and not rethrown: a
 * failed connect leaves the connection null, and a failed query returns null.
 */
package oracle.essbasedcrt.adapter;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleResultSetMetaData;

public class OracleQueryExecutor
{
  private String m_url;
  private String m_user;
  private String m_pwd;
  private String m_query;
  private Connection m_conn = null;

  public OracleQueryExecutor(String url, String user, String pwd)
  {
    this.m_url = url;
    this.m_user = user;
    this.m_pwd = pwd;
    initializeConnection();
  }

  private void initializeConnection()
  {
    try
    {
      String driverName = "oracle.jdbc.driver.OracleDriver";
      // Loads the Oracle driver class by name before asking DriverManager for a connection. Any
      // failure is printed and leaves m_conn null, so every later executeQuery fails inside its
      // try and returns null.
      Class.forName(driverName);
      m_conn = DriverManager.getConnection(m_url, m_user, m_pwd);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public ArrayList executeQuery(String query)
  {
    Statement stmt = null;
    try
    {
      // Column names and type names are read once from the metadata, then each row is copied
      // column by column. A row with no character columns still adds an empty map, so the list
      // size equals the row count.
      ArrayList returnRows = new ArrayList();
      m_query = query;
      stmt = m_conn.createStatement();
      OracleResultSet rs =
        (OracleResultSet) stmt.executeQuery(m_query);
      OracleResultSetMetaData rsMD =
        (OracleResultSetMetaData) rs.getMetaData();
      int resultSetColCount = rsMD.getColumnCount();
      String[] resultSetCols = new String[resultSetColCount];
      String[] resultSetTypes = new String[resultSetColCount];
      for (int i = 0; i < resultSetColCount; i++)
      {
        // JDBC column indexes start at 1
        resultSetCols[i] = rsMD.getColumnName(i + 1);
        resultSetTypes[i] = rsMD.getColumnTypeName(i + 1);
      }
      while (rs.next())
      {
        HashMap curRow = new HashMap();
        // Only character columns are copied into the row
        for (int i = 0; i < resultSetColCount; i++)
        {
          String curCol = resultSetCols[i];
          String curDt = resultSetTypes[i];
          if (curDt.equalsIgnoreCase("VARCHAR") ||
              curDt.equalsIgnoreCase("VARCHAR2"))
          {
            String curStringVal = rs.getString(curCol);
            curRow.put(curCol, curStringVal);
          }
        }
        returnRows.add(curRow);
      }
      return returnRows;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
    finally
    {
      // Closing the statement also closes its result set under JDBC rules, whether the query
      // succeeded or failed.
      close(stmt);
    }
  }

  /** Closes the connection; the database session ends here. */
  public void close()
  {
    close(m_conn);
  }

  /**
   * Skips null resources and prints close failures instead of propagating them.
   */
  private static void close(AutoCloseable resource)
  {
    try
    {
      if (resource != null)
        resource.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Sample run that connects, queries two columns, closes the connection and prints a message; the
   * rows the query returns are discarded.
   */
  public static void main(String[] args)
  {
    OracleQueryExecutor qe = new OracleQueryExecutor("jdbc:oracle:thin:@db-host.example:1521:orcl","scott","<password>");
    qe.executeQuery("SELECT MARKET_NAME, LONGDESCRIPTION FROM CONFORMED_MARKETS");
    qe.close();
    System.out.println("Success");
  }
}
