/*
 * Binds one SQL text to the statement at construction: the constructor runs the base constructor,
 * then internalPrepareStatement with that text. executeQuery, executeUpdate and execute all run
 * executePrepared and then answer from fields inherited from UBSStatement: currentResultSet,
 * currentUpdateCount, or executePrepared's own boolean. getParameterMetaData hands back the
 * inherited parameterMetaData field without any message to the server. The remaining
 * PreparedStatement methods, including every parameter setter, addBatch, clearParameters and
 * getMetaData, throw an SQLException with "Not supported yet."
 */
package de.welmevan.jdbcserver.driver;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Statement prepared on the server when it is created. The EXECUTE message carries no parameter
 * values, so parameters can be described (getParameterMetaData) but not set.
 */
public class UBSPreparedStatement extends UBSStatement implements PreparedStatement {

    /**
     * Java requires super first; this also stores the connection before the SQL is prepared. If
     * preparing fails, the exception leaves the constructor and the caller gets no statement
     * object.
     */
    public UBSPreparedStatement(UBSConnection connection, String sql) throws SQLException {
        super(connection);
        internalPrepareStatement(sql);
    }

    /**
     * The boolean from executePrepared is dropped here; the caller gets whatever currentResultSet
     * holds once it returns.
     */
    @Override
    public ResultSet executeQuery() throws SQLException {
        executePrepared();
        return this.currentResultSet;
    }

    /**
     * Same path as executeQuery, but the answer is read from currentUpdateCount after
     * executePrepared returns.
     */
    @Override
    public int executeUpdate() throws SQLException {
        executePrepared();
        return this.currentUpdateCount;
    }

    /**
     * The only execute variant that passes executePrepared's boolean straight back, leaving the
     * caller to choose between result set and update count.
     */
    @Override
    public boolean execute() throws SQLException {
        return executePrepared();
    }

    /**
     * Returns the inherited field as it stands at call time; no request is sent.
     */
    @Override
    public ParameterMetaData getParameterMetaData() throws SQLException {
        return this.parameterMetaData;
    }

    /**
     * Throws whether or not the statement has been executed.
     */
    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * Throws, so no batch can be built from this statement; each execution runs the prepared SQL
     * once.
     */
    @Override
    public void addBatch() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * Throws like the setters below, even though this statement never holds parameter values.
     */
    @Override
    public void clearParameters() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * Each setter throws before looking at parameterIndex, so an index out of range gets the same
     * error as a valid one, and nothing is stored.
     */
    @Override
    public void setArray(int parameterIndex, Array x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * ASCII streams are refused in all three forms: with no length, an int length or a long
     * length.
     */
    @Override
    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * Binary streams are refused in the same three forms as the ASCII streams above.
     */
    @Override
    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * Blob and Clob values throw whether given as an object, as a stream or reader, or with a
     * length.
     */
    @Override
    public void setBlob(int parameterIndex, Blob x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setBlob(int parameterIndex, InputStream x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setBlob(int parameterIndex, InputStream x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * The primitive setters, from boolean through short, take the same path and leave the
     * statement unchanged.
     */
    @Override
    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setByte(int parameterIndex, byte x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader x, int length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setClob(int parameterIndex, Clob x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setClob(int parameterIndex, Reader x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setClob(int parameterIndex, Reader x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * Date, time and timestamp values throw with or without a Calendar, so no time-zone conversion
     * takes place.
     */
    @Override
    public void setDate(int parameterIndex, Date x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setDouble(int parameterIndex, double x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setFloat(int parameterIndex, float x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setInt(int parameterIndex, int x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setLong(int parameterIndex, long x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setNClob(int parameterIndex, NClob x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setNClob(int parameterIndex, Reader x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setNClob(int parameterIndex, Reader x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setNString(int parameterIndex, String x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * Both forms throw, so even SQL NULL cannot be bound to a parameter.
     */
    @Override
    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * All three setObject forms throw, whatever the target SQL type or scale.
     */
    @Override
    public void setObject(int parameterIndex, Object x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setRef(int parameterIndex, Ref x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setShort(int parameterIndex, short x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setString(int parameterIndex, String x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setTime(int parameterIndex, Time x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setURL(int parameterIndex, URL x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * The older Unicode stream setter throws like the other stream setters.
     */
    @Override
    public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }
}
