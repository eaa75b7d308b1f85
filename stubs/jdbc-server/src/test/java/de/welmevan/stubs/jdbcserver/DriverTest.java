package de.welmevan.stubs.jdbcserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.welmevan.jdbcserver.driver.UBSResultSet;
import de.welmevan.jdbcserver.driver.UBSResultSetMetaData;
import de.welmevan.jdbcserver.jdbccomm.transport.CompressTransportable;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The driver's jobs, through DriverManager against the stand-in started in-process on a free port.
 * The driver cannot bind parameter values, so the test data comes from fixed SQL.
 */
class DriverTest {

    private static ServerSocket server;
    private static String url;

    @BeforeAll
    static void startServer() throws Exception {
        server = JdbcServer.start(0, "jdbc:h2:mem:drivertest;DB_CLOSE_DELAY=-1");
        url = "jdbc:jdbcserver://localhost:" + server.getLocalPort();
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            statement.executeUpdate("CREATE TABLE ITEMS (ID INT NOT NULL, GRP VARCHAR(20), NAME VARCHAR(20), AMOUNT DECIMAL(10,2), TS TIMESTAMP)");
            statement.executeUpdate("INSERT INTO ITEMS SELECT X, 'g' || MOD(X, 3), 'n' || (1000 - X), X / 4.0, TIMESTAMP '2024-01-01 10:00:00' + X * INTERVAL '1' DAY"
                    + " FROM SYSTEM_RANGE(1, 120)");
            statement.executeUpdate("UPDATE ITEMS SET NAME = NULL WHERE ID = 5");
        }
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.close();
    }

    private static Connection connect() throws SQLException {
        return DriverManager.getConnection(url, "sa", "");
    }

    private static List<String> readAll(Connection connection, String sql) throws SQLException {
        List<String> rows = new ArrayList<>();
        try (Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery(sql)) {
            while (rs.next()) {
                rows.add(rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString(3));
            }
        }
        return rows;
    }

    @Test
    void readsEveryRowOverSeveralFetches() throws Exception {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            statement.setFetchSize(7);
            ResultSet rs = statement.executeQuery("SELECT ID, NAME, AMOUNT, TS, NULLIF(ID, 5) > 10 AS FLAG FROM ITEMS WHERE ID <= 20 ORDER BY ID");
            int count = 0;
            while (rs.next()) {
                count++;
                assertEquals(count, rs.getInt("ID"));
                assertEquals(new BigDecimal(count).divide(new BigDecimal(4)).setScale(2), rs.getBigDecimal(3));
                assertEquals(Timestamp.valueOf("2024-01-01 10:00:00").toLocalDateTime().plusDays(count), rs.getTimestamp("TS").toLocalDateTime());
                assertEquals(new BigDecimal(count), rs.getObject(1));
                assertEquals(count == 5 ? null : "n" + (1000 - count), rs.getString("NAME"));
                assertEquals(count == 5, rs.wasNull());
                assertEquals(count == 5 ? null : count > 10, rs.getObject("FLAG"));
                assertEquals(count == 5, rs.wasNull());
            }
            assertEquals(20, count);
            rs.close();
            assertTrue(rs.isClosed());
        }
    }

    @Test
    void updatesReturnAffectedRowsAndExecuteGivesTheResultSet() throws Exception {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            statement.executeUpdate("CREATE TABLE CHANGES (ID INT, NAME VARCHAR(10))");
            assertEquals(3, statement.executeUpdate("INSERT INTO CHANGES VALUES (1, 'a'), (2, 'b'), (3, 'c')"));
            assertFalse(statement.execute("UPDATE CHANGES SET NAME = 'x' WHERE ID >= 2"));
            assertEquals(2, statement.getUpdateCount());
            // the standard result loop ends: past the single result there is none
            assertFalse(statement.getMoreResults());
            assertEquals(-1, statement.getUpdateCount());
            assertEquals(1, statement.executeUpdate("DELETE FROM CHANGES WHERE ID = 1"));
            assertTrue(statement.execute("SELECT ID, NAME FROM CHANGES ORDER BY ID"));
            assertEquals(-1, statement.getUpdateCount());
            ResultSet rs = statement.getResultSet();
            assertTrue(rs.next());
            assertEquals("2 x", rs.getString(1) + " " + rs.getString(2));
            assertTrue(rs.next());
            assertEquals("3 x", rs.getString(1) + " " + rs.getString(2));
            assertFalse(rs.next());
            assertFalse(statement.getMoreResults());
            assertEquals(null, statement.getResultSet());
        }
    }

    @Test
    void preparedStatementDescribesItsParameters() throws Exception {
        try (Connection connection = connect();
                PreparedStatement statement = connection.prepareStatement("INSERT INTO ITEMS (ID, NAME) VALUES (?, ?)")) {
            ParameterMetaData meta = statement.getParameterMetaData();
            assertEquals(2, meta.getParameterCount());
            assertEquals(Types.INTEGER, meta.getParameterType(1));
            assertEquals(Types.VARCHAR, meta.getParameterType(2));
            assertEquals(BigDecimal.class.getName(), meta.getParameterClassName(1));
            assertEquals(String.class.getName(), meta.getParameterClassName(2));
            // H2 reports unknown nullability for markers, which travels as nullable
            assertEquals(ParameterMetaData.parameterNullable, meta.isNullable(1));
        }
    }

    @Test
    void resultSetMetaDataDescribesTheColumns() throws Exception {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            ResultSetMetaData meta = statement.executeQuery("SELECT ID, NAME AS TITLE, TS FROM ITEMS").getMetaData();
            assertEquals(3, meta.getColumnCount());
            assertEquals(List.of("ID", "NAME", "TS"), List.of(meta.getColumnName(1), meta.getColumnName(2), meta.getColumnName(3)));
            assertEquals(List.of("ID", "TITLE", "TS"), List.of(meta.getColumnLabel(1), meta.getColumnLabel(2), meta.getColumnLabel(3)));
            assertEquals(List.of(Types.INTEGER, Types.VARCHAR, Types.TIMESTAMP), List.of(meta.getColumnType(1), meta.getColumnType(2), meta.getColumnType(3)));
            assertEquals(List.of(BigDecimal.class.getName(), String.class.getName(), Timestamp.class.getName()),
                    List.of(meta.getColumnClassName(1), meta.getColumnClassName(2), meta.getColumnClassName(3)));
            assertEquals(List.of(ResultSetMetaData.columnNoNulls, ResultSetMetaData.columnNullable), List.of(meta.isNullable(1), meta.isNullable(2)));
            assertEquals(List.of(10, 20, 26), List.of(meta.getColumnDisplaySize(1), meta.getColumnDisplaySize(2), meta.getColumnDisplaySize(3)));
        }
    }

    @Test
    void maxRowsCapsTheRowsRead() throws Exception {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            statement.setMaxRows(3);
            ResultSet rs = statement.executeQuery("SELECT ID FROM ITEMS");
            int count = 0;
            while (rs.next()) {
                count++;
            }
            assertEquals(3, count);
        }
    }

    @Test
    void preCacheAndSortKeepsAllRowsInTheOrderOfTheLabels() throws Exception {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            UBSResultSet rs = (UBSResultSet) statement.executeQuery("SELECT ID, GRP, TS FROM ITEMS ORDER BY ID");
            rs.preCacheAndSort(List.of("GRP", "TS"), (UBSResultSetMetaData) rs.getMetaData());
            List<String> rows = new ArrayList<>();
            while (rs.next()) {
                rows.add(rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString(3));
            }
            assertEquals(readAll(connection, "SELECT ID, GRP, TS FROM ITEMS ORDER BY GRP, TS"), rows);

            // a failing sort (no metadata) still reads every row back from the first one
            rs = (UBSResultSet) statement.executeQuery("SELECT ID FROM ITEMS ORDER BY ID");
            rs.preCacheAndSort(List.of("ID"), null);
            int count = 0;
            while (rs.next()) {
                assertEquals(++count, rs.getInt(1));
            }
            assertEquals(120, count);
        }
    }

    @Test
    void badSqlRaisesTheServersMessage() throws Exception {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            SQLException ex = assertThrows(SQLException.class, () -> statement.executeQuery("SELEC ID FROM ITEMS"));
            assertTrue(ex.getMessage().contains("SELEC ID FROM ITEMS"), ex.getMessage());
            assertEquals("42001", ex.getSQLState());
            // the connection goes on after an error reply
            assertEquals(120, readAll(connection, "SELECT ID, GRP, TS FROM ITEMS").size());
        }
        // no driver accepts another URL
        assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:other://localhost:" + server.getLocalPort(), "sa", ""));
    }

    @Test
    void compressTransportableReadsTheSameRows() throws Exception {
        Properties info = new Properties();
        info.setProperty("user", "sa");
        info.setProperty("password", "");
        info.setProperty("transportable", CompressTransportable.class.getName());
        String sql = "SELECT ID, NAME, TS FROM ITEMS ORDER BY ID";
        try (Connection simple = connect(); Connection compressed = DriverManager.getConnection(url, info)) {
            List<String> rows = readAll(compressed, sql);
            assertEquals(120, rows.size());
            assertEquals(readAll(simple, sql), rows);
        }
    }
}
