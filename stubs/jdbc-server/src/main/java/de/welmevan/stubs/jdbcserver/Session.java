// A stand-in for one connection of the server the JDBC driver in the jdbcserver module talks to: it runs
// the driver's requests on an H2 connection.
package de.welmevan.stubs.jdbcserver;

import de.welmevan.jdbcserver.driver.RemoteSession;
import de.welmevan.jdbcserver.jdbccomm.ConnectionAction;
import de.welmevan.jdbcserver.jdbccomm.Constants;
import de.welmevan.jdbcserver.jdbccomm.ResultSetAction;
import de.welmevan.jdbcserver.jdbccomm.StatementAction;
import de.welmevan.jdbcserver.jdbccomm.transport.Transportable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.JDBCType;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * Reads length-prefixed XML requests from the socket and writes one reply element for each. The
 * authenticate request opens the H2 connection with the given user and password; statements and
 * result sets are kept by uuid until closed or until the socket closes.
 */
class Session implements Runnable {

    private final Socket socket;
    private final String h2Url;
    private final UUID connectionUUID = UUID.randomUUID();
    private final Map<String, PreparedStatement> statements = new HashMap<>();
    private final Map<String, ResultSet> resultSets = new HashMap<>();
    private Connection connection;
    private Transportable<Serializable> transportable;

    Session(Socket socket, String h2Url) {
        this.socket = socket;
        this.h2Url = h2Url;
    }

    @Override
    public void run() {
        try (Socket s = socket;
                DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
                DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()))) {
            while (true) {
                Element request;
                try {
                    request = RemoteSession.readMessage(in);
                } catch (EOFException ex) {
                    break;
                }
                RemoteSession.writeMessage(out, new Document(answer(request)));
            }
        } catch (Exception ex) {
            Logger.getLogger(Session.class.getName()).log(Level.WARNING, "Session " + connectionUUID + " failed", ex);
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(Session.class.getName()).log(Level.WARNING, "Closing H2 connection failed", ex);
            }
        }
    }

    /**
     * Runs one request; any failure becomes a reply with status exception.
     */
    private Element answer(Element request) {
        Element reply = new Element(Constants.ELEMENT_REPLY).setAttribute(Constants.ATTRIBUTE_STATUS, Constants.STATUS_OK);
        String action = request.getAttributeValue(Constants.ATTRIBUTE_ACTION);
        String uuid = request.getAttributeValue(Constants.ATTRIBUTE_UUID);
        try {
            switch (request.getName()) {
                case Constants.ELEMENT_AUTHENTICATE:
                    authenticate(request, reply);
                    break;
                case Constants.ELEMENT_CONNECTION:
                    ConnectionAction.valueOf(action); // PREPARE is the only action
                    prepare(request.getChildText(Constants.ELEMENT_SQL), reply);
                    break;
                case Constants.ELEMENT_STATEMENT:
                    if (StatementAction.valueOf(action) == StatementAction.EXECUTE) {
                        execute(statements.get(uuid), reply);
                    } else {
                        statements.remove(uuid).close();
                    }
                    break;
                case Constants.ELEMENT_RESULT_SET:
                    if (ResultSetAction.valueOf(action) == ResultSetAction.NEXT) {
                        next(resultSets.get(uuid), Integer.parseInt(request.getAttributeValue(Constants.FILE_COMMAND_RECORD_COUNT)), reply);
                    } else {
                        resultSets.remove(uuid).close();
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown request " + request.getName());
            }
            return reply;
        } catch (Exception ex) {
            Logger.getLogger(Session.class.getName()).log(Level.FINE, "Request failed", ex);
            Element exception = new Element(Constants.ELEMENT_EXCEPTION).setAttribute(Constants.ATTRIBUTE_MESSAGE, String.valueOf(ex.getMessage()));
            if (ex instanceof SQLException) {
                exception.setAttribute(Constants.ATTRIBUTE_SQL_CODE, String.valueOf(((SQLException) ex).getErrorCode()));
                exception.setAttribute(Constants.ATTRIBUTE_SQL_STATE, String.valueOf(((SQLException) ex).getSQLState()));
            }
            return new Element(Constants.ELEMENT_REPLY).setAttribute(Constants.ATTRIBUTE_STATUS, Constants.STATUS_EXCEPTION).addContent(exception);
        }
    }

    @SuppressWarnings("unchecked")
    private void authenticate(Element request, Element reply) throws Exception {
        transportable = (Transportable<Serializable>) Class.forName(request.getAttributeValue(Constants.ATTRIBUTE_TRANSPORTABLE))
                .getDeclaredConstructor().newInstance();
        connection = DriverManager.getConnection(h2Url, request.getAttributeValue(Constants.ATTRIBUTE_USER),
                request.getAttributeValue(Constants.ATTRIBUTE_PASSWORD));
        reply.setAttribute(Constants.ATTRIBUTE_UUID, connectionUUID.toString());
    }

    private void prepare(String sql, Element reply) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        String uuid = UUID.randomUUID().toString();
        statements.put(uuid, statement);
        ParameterMetaData meta = statement.getParameterMetaData();
        Element tableDefinition = new Element(Constants.ELEMENT_TABLE_DEFINITION);
        for (int i = 1; i <= meta.getParameterCount(); i++) {
            tableDefinition.addContent(column(null, null, meta.getParameterType(i), meta.getPrecision(i), meta.getScale(i),
                    meta.isNullable(i) != ParameterMetaData.parameterNoNulls));
        }
        reply.setAttribute(Constants.ATTRIBUTE_UUID, uuid);
        reply.addContent(new Element(Constants.ELEMENT_PARAMETER_MARKER_DEFINITION).addContent(tableDefinition));
    }

    private void execute(PreparedStatement statement, Element reply) throws SQLException {
        if (!statement.execute()) {
            reply.setAttribute(Constants.ATTRIBUTE_AFFECTED_ROWS, String.valueOf(statement.getUpdateCount()));
            return;
        }
        ResultSet resultSet = statement.getResultSet();
        String uuid = UUID.randomUUID().toString();
        resultSets.put(uuid, resultSet);
        ResultSetMetaData meta = resultSet.getMetaData();
        Element tableDefinition = new Element(Constants.ELEMENT_TABLE_DEFINITION);
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            tableDefinition.addContent(column(meta.getColumnName(i), meta.getColumnLabel(i), meta.getColumnType(i), meta.getPrecision(i),
                    meta.getScale(i), meta.isNullable(i) != ResultSetMetaData.columnNoNulls));
        }
        reply.setAttribute(Constants.ATTRIBUTE_UUID, uuid);
        reply.addContent(tableDefinition);
    }

    /**
     * Sends up to recordCount rows (all for 0 or less) as a Transportable list of Object[]. eof is
     * set once the result set has no more rows; an eof reply without rows has no text.
     */
    private void next(ResultSet resultSet, int recordCount, Element reply) throws Exception {
        ArrayList<Object[]> rows = new ArrayList<>();
        boolean eof = false;
        int columnCount = resultSet.getMetaData().getColumnCount();
        while (recordCount <= 0 || rows.size() < recordCount) {
            if (!resultSet.next()) {
                eof = true;
                break;
            }
            Object[] row = new Object[columnCount];
            for (int i = 0; i < columnCount; i++) {
                row[i] = transportValue(resultSet.getObject(i + 1));
            }
            rows.add(row);
        }
        reply.setAttribute(Constants.FILE_COMMAND_EOF, String.valueOf(eof));
        if (!eof || !rows.isEmpty()) {
            reply.setText(transportable.serialize(rows));
        }
    }

    /**
     * Numbers go as BigDecimal and dates and times as Timestamp, the classes the driver reports for
     * these columns.
     */
    private static Object transportValue(Object value) {
        if (value instanceof Number && !(value instanceof BigDecimal)) {
            return new BigDecimal(value.toString());
        }
        if (value instanceof java.util.Date && !(value instanceof Timestamp)) {
            return new Timestamp(((java.util.Date) value).getTime());
        }
        return value;
    }

    private static Element column(String name, String label, int type, int length, int scale, boolean nullable) {
        Element column = new Element(Constants.ELEMENT_COLUMN_DEFINITION)
                .setAttribute(Constants.ATTRIBUTE_TYPE, JDBCType.valueOf(type).getName())
                .setAttribute(Constants.ATTRIBUTE_LENGTH, String.valueOf(length))
                .setAttribute(Constants.ATTRIBUTE_SCALE, String.valueOf(scale))
                .setAttribute(Constants.ATTRIBUTE_NULLABLE, String.valueOf(nullable));
        if (name != null) {
            column.setAttribute(Constants.ATTRIBUTE_NAME, name);
            column.setAttribute(Constants.ATTRIBUTE_LABEL, label);
        }
        return column;
    }
}
