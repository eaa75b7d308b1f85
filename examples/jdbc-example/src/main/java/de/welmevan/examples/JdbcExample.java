/*
 * Runs one query through whichever registered JDBC driver DriverManager picks for the URL, then
 * prints a header of column labels and at most ten rows, with cells joined by " | ". The arguments
 * are read by position, and any that is not given falls back to its default.
 */
package de.welmevan.examples;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/**
 * Connects through DriverManager to the running JDBC stand-in and prints the first rows of a
 * query. Arguments, all optional: url (jdbc:jdbcserver://localhost:9500), user (sa), password
 * (empty), sql (the tables H2 always has).
 */
public class JdbcExample {

    public static void main(String[] args) throws Exception {
        String url = args.length > 0 ? args[0] : "jdbc:jdbcserver://localhost:9500";
        String user = args.length > 1 ? args[1] : "sa";
        String password = args.length > 2 ? args[2] : "";
        String sql = args.length > 3 ? args[3] : "SELECT TABLE_SCHEMA, TABLE_NAME, TABLE_TYPE FROM INFORMATION_SCHEMA.TABLES ORDER BY TABLE_NAME";
        try (Connection connection = DriverManager.getConnection(url, user, password);
                Statement statement = connection.createStatement()) {
            // Rows past the tenth are dropped without notice, so the loop below never sees them.
            statement.setMaxRows(10);
            try (ResultSet rs = statement.executeQuery(sql)) {
                ResultSetMetaData meta = rs.getMetaData();
                StringBuilder header = new StringBuilder();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    // The separator goes before every label except the first, so three columns
                    // print as A | B | C.
                    header.append(i > 1 ? " | " : "").append(meta.getColumnLabel(i));
                }
                System.out.println(header);
                while (rs.next()) {
                    StringBuilder row = new StringBuilder();
                    for (int i = 1; i <= meta.getColumnCount(); i++) {
                        // getString gives null for SQL NULL, and StringBuilder.append then writes
                        // the text null.
                        row.append(i > 1 ? " | " : "").append(rs.getString(i));
                    }
                    System.out.println(row);
                }
            }
        }
    }
}
