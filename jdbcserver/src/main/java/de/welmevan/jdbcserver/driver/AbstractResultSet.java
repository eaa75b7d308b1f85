/*
 * Implements the reading side of java.sql.ResultSet on one abstract hook. A subclass returns the
 * raw cell of the current row from getObjectInternal and records NULL through checkForNullValue,
 * and every typed getter here converts that raw value. Numeric getters take any Number or parse
 * trimmed text, and date and time getters all go through getTimestamp. Primitive getters turn SQL
 * NULL into 0 or false, while object getters return null, so wasNull is the only way to tell a
 * stored zero from NULL. Label-based getters resolve the column with findColumn against the
 * constructor's metadata, then call the index form, so both share one conversion.
 */
package de.welmevan.jdbcserver.driver;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * The typed getters of a read-only result set, by index and by label, all read through
 * getObjectInternal. Numbers arrive as any Number (the server sends BigDecimal), date and time
 * values as java.util.Date (the server sends Timestamp).
 */
public abstract class AbstractResultSet implements ResultSet {

    /**
     * Column count and labels come only from this object. findColumn reads it on every call, and
     * getMetaData hands back this same instance.
     */
    private final ResultSetMetaData metaData;
    /**
     * Starts false, so asking wasNull before any read reports false. It changes only when
     * checkForNullValue runs, so a failed label lookup leaves it as it was.
     */
    private boolean wasNull;

    /**
     * The metadata must describe the same columns getObjectInternal serves, because findColumn
     * maps labels to indexes through it alone.
     */
    public AbstractResultSet(ResultSetMetaData metaData) {
        this.metaData = metaData;
    }

    /**
     * Returns the raw value of the column in the current row, passed through checkForNullValue.
     */
    protected abstract Object getObjectInternal(int columnIndex) throws SQLException;

    /**
     * Records for wasNull() whether the value read last is SQL NULL, and returns it.
     */
    protected Object checkForNullValue(Object value) {
        // Overwritten on every read, so the flag answers only for the most recent column: reading
        // column 1 as NULL and then column 2 as 5 leaves it false.
        this.wasNull = value == null;
        return value;
    }

    @Override
    public boolean wasNull() throws SQLException {
        // The primitive getters return 0 or false for NULL, and this flag is the only way to tell
        // that apart from a stored 0 or false. Check it right after the read it concerns.
        return wasNull;
    }

    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        return metaData;
    }

    /**
     * Labels are matched ignoring case, the first matching column wins.
     */
    @Override
    public int findColumn(String columnLabel) throws SQLException {
        // Indexes are 1-based and the search is a linear pass, so every label getter costs one
        // scan over the columns. With labels ID and id, asking for Id returns 1, because the first
        // match wins.
        for (int i = 1; i <= metaData.getColumnCount(); i++) {
            if (metaData.getColumnLabel(i).equalsIgnoreCase(columnLabel)) {
                return i;
            }
        }
        // A null label matches nothing, because equalsIgnoreCase(null) is false, so it also ends
        // in this exception.
        throw new SQLException("Column not found: " + columnLabel);
    }

    /**
     * 0 for NULL, like the primitive getters.
     */
    private Number getNumber(int columnIndex) throws SQLException {
        // Feeds every primitive numeric getter, so they all share its NULL and parsing rules.
        Object value = getObjectInternal(columnIndex);
        // NULL becomes Integer 0, so each primitive getter yields 0. A Number is used as it is.
        // Anything else is trimmed and parsed, so " 42 " gives 42, while text that is not a number
        // makes the BigDecimal constructor throw NumberFormatException rather than SQLException.
        return value == null ? 0 : value instanceof Number ? (Number) value : new BigDecimal(value.toString().trim());
    }

    @Override
    public String getString(int columnIndex) throws SQLException {
        Object value = getObjectInternal(columnIndex);
        // Relies on the value's own toString, so a BigDecimal with unscaled value 1 and scale -3
        // comes back in exponent form as 1E+3, not 1000.
        return value == null ? null : value.toString();
    }

    @Override
    public boolean getBoolean(int columnIndex) throws SQLException {
        Object value = getObjectInternal(columnIndex);
        // NULL yields false, so call wasNull to tell it from a stored false.
        if (value == null) {
            return false;
        }
        // A Number is truncated by intValue before the test, so 2 gives true but 0.5 gives false.
        // Text counts as true only when it equals true ignoring case, so "1" or "yes" give false.
        return value instanceof Boolean ? (Boolean) value : value instanceof Number ? ((Number) value).intValue() != 0 : Boolean.parseBoolean(value.toString().trim());
    }

    @Override
    public byte getByte(int columnIndex) throws SQLException {
        // A fraction is dropped and then only the low 8 bits are kept, so a value of 300 comes
        // back as 44 and 2.9 as 2.
        return getNumber(columnIndex).byteValue();
    }

    @Override
    public short getShort(int columnIndex) throws SQLException {
        // Same narrowing with 16 bits, so 70000 comes back as 4464.
        return getNumber(columnIndex).shortValue();
    }

    @Override
    public int getInt(int columnIndex) throws SQLException {
        // The fraction is discarded, not rounded: 3.7 gives 3 and -3.7 gives -3. For a BigDecimal
        // past the int range, only the low 32 bits are kept.
        return getNumber(columnIndex).intValue();
    }

    @Override
    public long getLong(int columnIndex) throws SQLException {
        // Same conversion as getInt with 64 bits, so a BigDecimal beyond the long range keeps only
        // its low 64 bits.
        return getNumber(columnIndex).longValue();
    }

    @Override
    public float getFloat(int columnIndex) throws SQLException {
        // A BigDecimal with more digits than a float holds is rounded to the nearest float, so 0.1
        // becomes the float nearest one tenth and not one tenth exactly.
        return getNumber(columnIndex).floatValue();
    }

    @Override
    public double getDouble(int columnIndex) throws SQLException {
        // NULL gives 0.0, as with the other primitive getters, and text such as " 1.5 " is parsed
        // to 1.5.
        return getNumber(columnIndex).doubleValue();
    }

    @Override
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        Object value = getObjectInternal(columnIndex);
        // Only a BigDecimal is returned as the same object. Any other Number goes through its
        // toString, so a Double 1.5 becomes 1.5, but a Double NaN or infinity makes the
        // constructor throw NumberFormatException.
        return value == null ? null : value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString().trim());
    }

    @Override
    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
        BigDecimal value = getBigDecimal(columnIndex);
        // HALF_UP rounds ties away from zero: at scale 2, 2.345 gives 2.35, -2.345 gives -2.35 and
        // 2.344 gives 2.34. A scale larger than the value's own pads zeros, so 1.5 at scale 3 is
        // 1.500.
        return value == null ? null : value.setScale(scale, RoundingMode.HALF_UP);
    }

    @Override
    public byte[] getBytes(int columnIndex) throws SQLException {
        // The raw value is cast, not converted, so NULL gives null and any value that is not a
        // byte array throws ClassCastException.
        return (byte[]) getObjectInternal(columnIndex);
    }

    @Override
    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        Object value = getObjectInternal(columnIndex);
        // Timestamp is tested before java.util.Date because it is a subclass. Returning the same
        // object keeps nanoseconds that a copy built from the getTime milliseconds would lose.
        if (value == null || value instanceof Timestamp) {
            return (Timestamp) value;
        }
        // Other Date types, including java.sql.Date and Time, are copied by millisecond. Text must
        // be in the form yyyy-[m]m-[d]d hh:mm:ss[.f...] after trimming, or Timestamp.valueOf
        // throws IllegalArgumentException.
        return value instanceof java.util.Date ? new Timestamp(((java.util.Date) value).getTime()) : Timestamp.valueOf(value.toString().trim());
    }

    @Override
    public Date getDate(int columnIndex) throws SQLException {
        Timestamp value = getTimestamp(columnIndex);
        // Inherits getTimestamp's NULL and parsing rules. The milliseconds pass over unchanged, so
        // the time of day stays inside the Date rather than being set to midnight.
        return value == null ? null : new Date(value.getTime());
    }

    @Override
    public Time getTime(int columnIndex) throws SQLException {
        Timestamp value = getTimestamp(columnIndex);
        // Likewise the date part stays in the Time's milliseconds; only its string form shows the
        // time of day alone.
        return value == null ? null : new Time(value.getTime());
    }

    @Override
    public String getNString(int columnIndex) throws SQLException {
        // Gives the same text as getString; national character data gets no separate handling.
        return getString(columnIndex);
    }

    @Override
    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        // Class.cast checks the type but converts nothing, so asking for Integer.class on a column
        // holding a BigDecimal throws ClassCastException, while a null value passes through as
        // null.
        return type.cast(getObject(columnIndex));
    }

    @Override
    public Date getDate(int columnIndex, Calendar cal) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Time getTime(int columnIndex, Calendar cal) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Reader getCharacterStream(int columnIndex) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Ref getRef(int columnIndex) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Blob getBlob(int columnIndex) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Clob getClob(int columnIndex) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Array getArray(int columnIndex) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public URL getURL(int columnIndex) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public RowId getRowId(int columnIndex) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public NClob getNClob(int columnIndex) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * Each label getter resolves the label first, so an unknown label throws SQLException before
     * any value is read and wasNull keeps its earlier state.
     */
    @Override
    public String getString(String columnLabel) throws SQLException {
        return getString(findColumn(columnLabel));
    }

    @Override
    public boolean getBoolean(String columnLabel) throws SQLException {
        return getBoolean(findColumn(columnLabel));
    }

    @Override
    public byte getByte(String columnLabel) throws SQLException {
        return getByte(findColumn(columnLabel));
    }

    @Override
    public short getShort(String columnLabel) throws SQLException {
        return getShort(findColumn(columnLabel));
    }

    @Override
    public int getInt(String columnLabel) throws SQLException {
        // One findColumn pass per call; a loop reading many rows can resolve the index once and
        // use getInt(int) directly.
        return getInt(findColumn(columnLabel));
    }

    @Override
    public long getLong(String columnLabel) throws SQLException {
        return getLong(findColumn(columnLabel));
    }

    @Override
    public float getFloat(String columnLabel) throws SQLException {
        return getFloat(findColumn(columnLabel));
    }

    @Override
    public double getDouble(String columnLabel) throws SQLException {
        return getDouble(findColumn(columnLabel));
    }

    @Override
    public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
        return getBigDecimal(findColumn(columnLabel));
    }

    @Override
    public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
        // Resolves the label, then applies the same HALF_UP rescaling as the index form.
        return getBigDecimal(findColumn(columnLabel), scale);
    }

    @Override
    public byte[] getBytes(String columnLabel) throws SQLException {
        // Resolves the label, then the same cast applies, so a column that holds no byte array
        // still throws ClassCastException.
        return getBytes(findColumn(columnLabel));
    }

    @Override
    public Date getDate(String columnLabel) throws SQLException {
        // Chains through getDate(int) and then getTimestamp, so a label read gets the same
        // millisecond copy.
        return getDate(findColumn(columnLabel));
    }

    @Override
    public Time getTime(String columnLabel) throws SQLException {
        return getTime(findColumn(columnLabel));
    }

    @Override
    public Timestamp getTimestamp(String columnLabel) throws SQLException {
        return getTimestamp(findColumn(columnLabel));
    }

    @Override
    public Date getDate(String columnLabel, Calendar cal) throws SQLException {
        // The Calendar is passed on unchanged to the index overload, which alone decides the
        // result.
        return getDate(findColumn(columnLabel), cal);
    }

    @Override
    public Time getTime(String columnLabel, Calendar cal) throws SQLException {
        return getTime(findColumn(columnLabel), cal);
    }

    @Override
    public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
        return getTimestamp(findColumn(columnLabel), cal);
    }

    @Override
    public Object getObject(String columnLabel) throws SQLException {
        // Goes through the same getObject(int) that the class-typed overload uses, so both forms
        // see the same object for a column.
        return getObject(findColumn(columnLabel));
    }

    @Override
    public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {
        // The type map is passed on unchanged to the index overload.
        return getObject(findColumn(columnLabel), map);
    }

    @Override
    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
        // Label and class both flow on to the index form, so the same Class.cast rule applies.
        return getObject(findColumn(columnLabel), type);
    }

    @Override
    public InputStream getAsciiStream(String columnLabel) throws SQLException {
        return getAsciiStream(findColumn(columnLabel));
    }

    @Override
    public InputStream getUnicodeStream(String columnLabel) throws SQLException {
        return getUnicodeStream(findColumn(columnLabel));
    }

    @Override
    public InputStream getBinaryStream(String columnLabel) throws SQLException {
        return getBinaryStream(findColumn(columnLabel));
    }

    @Override
    public Reader getCharacterStream(String columnLabel) throws SQLException {
        return getCharacterStream(findColumn(columnLabel));
    }

    @Override
    public Reader getNCharacterStream(String columnLabel) throws SQLException {
        return getNCharacterStream(findColumn(columnLabel));
    }

    @Override
    public Ref getRef(String columnLabel) throws SQLException {
        return getRef(findColumn(columnLabel));
    }

    @Override
    public Blob getBlob(String columnLabel) throws SQLException {
        return getBlob(findColumn(columnLabel));
    }

    @Override
    public Clob getClob(String columnLabel) throws SQLException {
        return getClob(findColumn(columnLabel));
    }

    @Override
    public Array getArray(String columnLabel) throws SQLException {
        return getArray(findColumn(columnLabel));
    }

    @Override
    public URL getURL(String columnLabel) throws SQLException {
        return getURL(findColumn(columnLabel));
    }

    @Override
    public RowId getRowId(String columnLabel) throws SQLException {
        return getRowId(findColumn(columnLabel));
    }

    @Override
    public NClob getNClob(String columnLabel) throws SQLException {
        return getNClob(findColumn(columnLabel));
    }

    @Override
    public SQLXML getSQLXML(String columnLabel) throws SQLException {
        return getSQLXML(findColumn(columnLabel));
    }

    @Override
    public String getNString(String columnLabel) throws SQLException {
        // Chains through getNString(int), so the result is the same text getString returns for
        // that column.
        return getNString(findColumn(columnLabel));
    }

    @Override
    public void updateArray(String columnLabel, Array x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateArray(int columnIndex, Array x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBlob(String columnLabel, Blob x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBlob(String columnLabel, InputStream x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBlob(int columnIndex, Blob x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBlob(int columnIndex, InputStream x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBoolean(String columnLabel, boolean x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBoolean(int columnIndex, boolean x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateByte(String columnLabel, byte x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateByte(int columnIndex, byte x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBytes(String columnLabel, byte[] x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateBytes(int columnIndex, byte[] x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader x, int length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateClob(String columnLabel, Clob x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateClob(String columnLabel, Reader x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateClob(String columnLabel, Reader x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateClob(int columnIndex, Clob x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateClob(int columnIndex, Reader x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateClob(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateDate(String columnLabel, Date x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateDate(int columnIndex, Date x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateDouble(String columnLabel, double x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateDouble(int columnIndex, double x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateFloat(String columnLabel, float x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateFloat(int columnIndex, float x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateInt(String columnLabel, int x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateInt(int columnIndex, int x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateLong(String columnLabel, long x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateLong(int columnIndex, long x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateNClob(String columnLabel, NClob x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateNClob(String columnLabel, Reader x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateNClob(String columnLabel, Reader x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateNClob(int columnIndex, NClob x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateNClob(int columnIndex, Reader x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateNClob(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateNString(String columnLabel, String x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateNString(int columnIndex, String x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateNull(String columnLabel) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateNull(int columnIndex) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateObject(String columnLabel, Object x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateObject(int columnIndex, Object x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateRef(String columnLabel, Ref x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateRef(int columnIndex, Ref x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateRowId(String columnLabel, RowId x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateRowId(int columnIndex, RowId x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateShort(String columnLabel, short x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateShort(int columnIndex, short x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateString(String columnLabel, String x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateString(int columnIndex, String x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateTime(String columnLabel, Time x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateTime(int columnIndex, Time x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
        throw new SQLException("Not supported yet.");
    }
}
