/*
 * Tests the relational query executor: executeQuery returns one map per row, close ends the
 * connection's session, and a failing query gives null. The JDBC driver's target is set by a
 * system property, so the first test reads local HSQLDB files while the others use the driver's
 * own target for their URL.
 */
package oracle.essbasedcrt.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Map;

import oracle.jdbc.driver.OracleDriver;
import org.junit.jupiter.api.Test;

class OracleQueryExecutorTest {

    @Test
    void copiesTheVarcharColumnsOfEachRowOfTheSampleMarkets() {
        // The property is read while the constructor connects, so it is cleared right after,
        // leaving later tests on their own targets.
        System.setProperty(OracleDriver.TARGET_PROPERTY, "jdbc:hsqldb:file:example/markets;readonly=true");
        OracleQueryExecutor qe;
        try {
            qe = new OracleQueryExecutor("jdbc:oracle:thin:@db-host.example:1521:orcl", "scott", "<password>");
        } finally {
            System.clearProperty(OracleDriver.TARGET_PROPERTY);
        }
        // Fifteen markets in id order; each map holds MARKET_NAME and LONGDESCRIPTION but not
        // MARKET_ID, East first and Colorado last.
        ArrayList rows = qe.executeQuery("SELECT MARKET_ID, MARKET_NAME, LONGDESCRIPTION FROM CONFORMED_MARKETS ORDER BY MARKET_ID");
        assertEquals(15, rows.size());
        assertEquals(Map.of("MARKET_NAME", "East", "LONGDESCRIPTION", "Eastern region"), rows.get(0));
        assertEquals(Map.of("MARKET_NAME", "Colorado", "LONGDESCRIPTION", "State of Colorado, Central"), rows.get(14));
    }

    @Test
    void closeEndsTheDatabaseSession() {
        String url = "jdbc:oracle:thin:@localhost:1521:sessions";
        // The first executor's session ends with close, so the second one finds only its own
        // session.
        new OracleQueryExecutor(url, "scott", "tiger").close();
        OracleQueryExecutor qe = new OracleQueryExecutor(url, "scott", "tiger");
        assertEquals(1, qe.executeQuery("SELECT SESSION_ID FROM INFORMATION_SCHEMA.SYSTEM_SESSIONS").size());
        qe.close();
    }

    @Test
    void aFailingQueryGivesNull() {
        OracleQueryExecutor qe = new OracleQueryExecutor("jdbc:oracle:thin:@localhost:1521:empty", "scott", "tiger");
        // The query fails on this database, and executeQuery returns null instead of throwing.
        assertNull(qe.executeQuery("SELECT MARKET_NAME FROM CONFORMED_MARKETS"));
    }
}
