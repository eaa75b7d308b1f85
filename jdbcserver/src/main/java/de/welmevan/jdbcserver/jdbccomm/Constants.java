package de.welmevan.jdbcserver.jdbccomm;

/**
 * Names shared by both ends of the communication protocol; changing any value breaks messages
 * exchanged with a peer still using the old name.
 */
public class Constants {

    /**
     * Token identifying the protocol version; both sides must carry the same value.
     */
    public static final String COMMUNICATION_TOKEN = "FILEBRIDGE_COMM_V_1_0_0";
    /**
     * Attribute name for sqlcode
     */
    public static final String ATTRIBUTE_SQL_CODE = "sqlcode";
    /**
     * Attribute name for sqlstate
     */
    public static final String ATTRIBUTE_SQL_STATE = "sqlstate";
    /**
     * Attribute name for dsn
     */
    public static final String ATTRIBUTE_DSN = "dsn";
    /**
     * Attribute name for pds
     */
    public static final String ATTRIBUTE_PDS = "pds";
    /**
     * Attribute name for volume
     */
    public static final String ATTRIBUTE_VOLUME = "volume";
    /**
     * Attribute name for generic value element
     */
    public static final String ATTRIBUTE_VALUE = "value";
    /**
     * Attribute name for record length
     */
    public static final String ATTRIBUTE_LRECL = "lrecl";
    /**
     * Element name entry
     */
    public static final String ELEMENT_ENTRY = "entry";
    /**
     * Element name result
     */
    public static final String ELEMENT_RESULT = "result";
    /**
     * Element name list-files
     */
    public static final String ELEMENT_LIST_FILES = "list-files";
    /**
     * Element name structure
     */
    public static final String ELEMENT_STRUCTURE = "structure";
    /**
     * Element name parameter-markers
     */
    public static final String ELEMENT_PARAMETER_MARKER_DEFINITION = "parameter-markers";
    /**
     * Element name metainfo
     */
    public static final String ELEMENT_META_INFO = "metainfo";
    /**
     * Element name connection
     */
    public static final String ELEMENT_CONNECTION = "connection";
    /**
     * Element name statement
     */
    public static final String ELEMENT_STATEMENT = "statement";
    /**
     * ELEMENT_PERMISSIONS
     */
    public static final String ELEMENT_PERMISSIONS = "permissions";
    /**
     * ELEMENT_USER_PERMISSION
     */
    public static final String ELEMENT_USER_PERMISSION = "user";
    /**
     * ELEMENT_TABLE_PERMISSION
     */
    public static final String ELEMENT_TABLE_PERMISSION = "table";
    /**
     * User doing the grant
     */
    public static final String ATTRIBUTE_GRANTOR = "grantor";
    /**
     * Grantee
     */
    public static final String ATTRIBUTE_GRANTEE = "grantee";
    /**
     * User is a System administrator
     */
    public static final String ATTRIBUTE_SYSADM = "sysadm";
    /**
     * User has permission to create table spaces
     */
    public static final String ATTRIBUTE_CREATETS = "createts";
    /**
     * User has permission to create tables
     */
    public static final String ATTRIBUTE_CREATETB = "createtb";
    /**
     * User has permission to Drop tablespaces
     */
    public static final String ATTRIBUTE_DROPTS = "dropts";
    /**
     * User has permission to drop tables
     */
    public static final String ATTRIBUTE_DROPTB = "droptb";


    /**
     * User has specific delete rights for table
     */
    public static final String ATTRIBUTE_DELETE = "delete";

    /**
     * User has specific insert rights for table
     */
    public static final String ATTRIBUTE_INSERT = "insert";

    /**
     * User has specific update rights for table
     */
    public static final String ATTRIBUTE_UPDATE = "update";

    /**
     * User has specific select rights for table
     */
    public static final String ATTRIBUTE_SELECT = "select";

    /**
     * Attribute name for key-seq.
     */
    public static final String ATTRIBUTE_KEY_SEQ = "key-seq";

    /**
     * Attribute name for return code
     */
    public static final String ATTRIBUTE_RC = "rc";

    /**
     * Attribute name for fields referring to DFSORT
     */
    public static final String ATTRIBUTE_DFSORT = "dfsort";

    /**
     * Attribute name for fields containing additional DFSORT options.
     */
    public static final String ATTRIBUTE_DFSORT_OPTIONS = "dfsort-options";
    /**
     * Attribute name for min-threshold
     */
    public static final String ATTRIBUTE_MIN_THRESHOLD = "min-threshold";
    /**
     * Attribute name for tablespace type
     */
    public static final String ATTRIBUTE_TABLESPACE_TYPE = "tablespace-type";
    /**
     * Attribute name for decimal symbol
     */
    public static final String ATTRIBUTE_DECPT = "decpt";
    /**
     * Attribute name for column separator symbol
     */
    public static final String ATTRIBUTE_COLDEL = "coldel";
    /**
     * Attribute name for character separator symbol
     */
    public static final String ATTRIBUTE_CHARDEL = "chardel";

    /**
     * Attribute name for cache-size.
     */
    public static final String ATTRIBUTE_CACHESIZE = "cache-size";

    /**
     * Attribute name for file header
     */
    public static final String ATTRIBUTE_HEADER = "header";
    /**
     * Attribute name for boolean representation used if true
     */
    public static final String ATTRIBUTE_BOOL_TRUE = "bool-true";
    /**
     * Attribute name for boolean representation used if false
     */
    public static final String ATTRIBUTE_BOOL_FALSE = "bool-false";
    /**
     * Attribute name for quote mode in CSV processing
     */
    public static final String ATTRIBUTE_QUOTEMODE = "quote-mode";

    /**
     * Attribute to enable/disable strict encoding error handling
     */
    public static final String ATTRIBUTE_ENCODING_STRICT = "encoding-strict";

    /**
     * Element and attribute names for DDL and DML requests; several share a string ("table",
     * "insert", "update", "delete") with other constants and are told apart only by where they
     * appear.
     */
    public static final String ELEMENT_CREATE = "create";
    public static final String ATTRIBUTE_TABLESPACE = "tablespace";
    public static final String ATTRIBUTE_TABLE = "table";
    public static final String ELEMENT_INSERT = "insert";
    public static final String ELEMENT_UPDATE = "update";
    public static final String ELEMENT_DELETE = "delete";

    public static final String ELEMENT_DROP = "drop";
    /**
     * Element name result-set
     */
    public static final String ELEMENT_RESULT_SET = "result-set";


    /**
     * Element name dummy
     */
    public static final String ELEMENT_DUMMY = "dummy";
    /**
     * Element name file
     */
    public static final String ELEMENT_FILE = "file";

    /**
     * Names used to send replies, events and serialized exceptions with their stack traces.
     */
    public static final String ELEMENT_REPLY = "reply";
    public static final String ELEMENT_EVENT = "event";
    public static final String ELEMENT_EXCEPTION = "exception";
    public static final String ELEMENT_STACK_TRACE = "stackTrace";
    public static final String ELEMENT_SECTION = "section";
    public static final String ELEMENT_CONDITION = "condition";
    public static final String ELEMENT_FIELD = "field";
    public static final String ELEMENT_STACK_TRACE_ELEMENT = "stackTraceElement";

    /**
     * Names describing record layouts and table definitions.
     */
    public static final String ELEMENT_RECORD_DESCRIPTOR = "record-descriptor";
    public static final String ELEMENT_TABLE_DEFINITION = "table-definition";
    public static final String ELEMENT_REFERENCES = "references";
    public static final String ELEMENT_COLUMN_DEFINITION = "column-definition";
    /**
     * Element name sql.
     */
    public static final String ELEMENT_SQL = "sql";
    /**
     * Element name authenticate.
     */
    public static final String ELEMENT_AUTHENTICATE = "authenticate";
    /**
     * Element name property.
     */
    public static final String ELEMENT_PROPERTY = "property";
    /**
     * Element name database-product-name.
     */
    public static final String ELEMENT_DATABASE_PRODUCT_NAME = "database-product-name";
    /**
     * Element name database-product-version.
     */
    public static final String ELEMENT_DATABASE_PRODUCT_VERSION = "database-product-version";
    /**
     * Value for status OK.
     */
    public static final String STATUS_OK = "ok";
    /**
     * Status values sent as text; Status below holds the matching enum values.
     */
    public static final String STATUS_EXCEPTION = "exception";
    public static final String STATUS_INVALID = "invalid";
    /**
     * Attribute names for catalog and connection data.
     */
    public static final String ATTRIBUTE_CREATEDTS = "createdts";
    public static final String ATTRIBUTE_ALTEREDTS = "alteredts";
    public static final String ATTRIBUTE_LANGUAGE = "language";
    public static final String ATTRIBUTE_CREATOR = "creator";

    public static final String ATTRIBUTE_AFFECTED_ROWS = "affected-rows";
    public static final String ATTRIBUTE_ENCODING = "encoding";
    public static final String ATTRIBUTE_FILE_NAME = "fileName";
    public static final String ATTRIBUTE_READ_ONLY = "read-only";
    public static final String ATTRIBUTE_CLASS = "class";
    public static final String ATTRIBUTE_MESSAGE = "message";
    public static final String ATTRIBUTE_METHOD_NAME = "methodName";
    public static final String ATTRIBUTE_LINE_NUMBER = "lineNumber";
    public static final String ATTRIBUTE_UUID = "uuid";
    public static final String ATTRIBUTE_CONNECTION_UUID = "connection-uuid";
    public static final String ATTRIBUTE_STATEMENT_UUID = "statement-uuid";
    public static final String ATTRIBUTE_HOST = "host";
    public static final String ATTRIBUTE_USER = "user";
    /**
     * The password travels as an attribute of the authenticate element.
     */
    public static final String ATTRIBUTE_PASSWORD = "password";
    public static final String ATTRIBUTE_STATUS = "status";
    public static final String ATTRIBUTE_TYPE = "type";
    public static final String ATTRIBUTE_SCHEMA = "schema";
    public static final String ATTRIBUTE_WHEN = "when";
    public static final String ATTRIBUTE_TIME = "time";

    /**
     * Attribute names for scheduled events.
     */
    public static final String ATTRIBUTE_DISPLAY_NAME = "displayName";
    public static final String ATTRIBUTE_SCHEDULE_TIME = "scheduleTime";
    public static final String ATTRIBUTE_START_TIME = "startTime";
    public static final String ATTRIBUTE_END_TIME = "endTime";
    public static final String ATTRIBUTE_NAME = "name";
    
    /**
     * Attribute names describing fields of a record layout.
     */
    public static final String ATTRIBUTE_OCCURS_FIELD = "occurs-field";
    public static final String ATTRIBUTE_REDEFINE = "redefine";
    public static final String ATTRIBUTE_DECIMAL_IMPLIED = "decimal-implied";
    public static final String ATTRIBUTE_LENGTH = "length";
    public static final String ATTRIBUTE_NULLABLE = "nullable";
    public static final String ATTRIBUTE_LABEL = "label";
    public static final String ATTRIBUTE_EXISTENCE_EXPRESSION = "existence-expression";
    public static final String ATTRIBUTE_TIMESTAMP_PATTERN = "timestamp-pattern";
    public static final String ATTRIBUTE_STORAGE_LENGTH = "storage-length";
    public static final String ATTRIBUTE_DISPLAY_LENGTH = "display-length";
    
    public static final String ATTRIBUTE_SCALE = "scale";
    public static final String ATTRIBUTE_POSITION = "position";
    public static final String ATTRIBUTE_MAX_OCCUR = "max-occurrences";

    /**
     * Attribute name for action.
     */
    public static final String ATTRIBUTE_ACTION = "action";

    /**
     * Attribute name for transportable.
     */
    public static final String ATTRIBUTE_TRANSPORTABLE = "transportable";

    /**
     * Attribute name for cobol-file.
     */
    public static final String ATTRIBUTE_COBOL_FILE = "cobol-file";
    /**
     * File command attribute name for path
     */
    public static final String FILE_COMMAND_PATH = "path";
    /**
     * File command attribute name for mode, containing access mode
     */
    public static final String FILE_COMMAND_MODE = "mode";
    /**
     * File command attribute name for type
     */
    public static final String FILE_COMMAND_FILE_TYPE = "type";
    /**
     * File command attribute name for file id
     */
    public static final String FILE_COMMAND_ID = "file-id";
    /**
     * File command attribute name for eof
     */
    public static final String FILE_COMMAND_EOF = "eof";
    /**
     * Element name data
     */
    public static final String ELEMENT_DATA = "data";
    /**
     * Element name keys
     */
    public static final String ELEMENT_KEYS = "keys";
    /**
     * File command attribute name for record-count
     */
    public static final String FILE_COMMAND_RECORD_COUNT = "record-count";
    /**
     * File command attribute name for action
     */
    public static final String FILE_COMMAND_ACTION = "action";

    /**
     * File command attribute name for record-format.
     */
    public static final String FILE_COMMAND_RECORD_FORMAT = "record-format";

    
    /**
     * Maximum permissible schema name length.
     */
    public static final int MAX_TABLE_SCHEMA_LENGTH = 128;
    /**
     * Maximum permissible table name length.
     */
    public static final int MAX_TABLE_NAME_LENGTH = 128;
    /**
     * Maximum permissible table column name length.
     */
    public static final int MAX_COLUMN_NAME_LENGTH = 128;
    /**
     * Maximum permissible tablespace name length.
     */
    public static final int MAX_TABLESPACE_NAME_LENGTH = 128;
    /**
     * Fixed schema name for the metadata-schema.
     */
    public static final String CATALOG_SCHEMA = "SYSUBS";

    /**
     * Fixed tablespace name for the metadata-tables.
     */
    public static final String CATALOG_TABLESSPACE_NAME = "SYS";
    /**
     * Fixed tablespace name for the metadata-auth-tables.
     */
    public static final String CATALOG_AUTH_TABLESSPACE_NAME = "SYSAUTH";

    
    /**
     * UNKNOWN has no matching STATUS_ string.
     */
    public enum Status {
        OK, INVALID, EXCEPTION, UNKNOWN
    };
    
    /**
     * File operations a file command can request.
     */
    public enum FileAction {
        OPEN, CLOSE, READ, WRITE, IDCAMS
    };
}
