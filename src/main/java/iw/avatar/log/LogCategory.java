package iw.avatar.log;

/**
 * The areas that log entries are filed under.
 */
public enum LogCategory {
    ACTIVITY, BEHAVIOR, DB, ERROR, GLOBALVALUE, HTTPMANAGER, INTENT, IO, JSONPARSER, LOCATION,
    LOGDATA, MESSAGE, PROPERTY, SERVICE
}
