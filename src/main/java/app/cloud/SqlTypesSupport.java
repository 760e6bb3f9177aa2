/*
 * Checks at class load whether java.sql.Date can be loaded. If it can, static fields are filled
 * with Gson converters for java.sql.Date and Timestamp and with the SQL date, time and timestamp
 * adapter factories. Without those classes HAS_SQL_TYPES is false and the other five fields stay
 * null, so callers need to test the flag first.
 */
package app.cloud;

import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypesSupport {
    public static DefaultDateTypeAdapter.DateType SQL_DATE_FACTORY;
    public static DefaultDateTypeAdapter.DateType SQL_TIMESTAMP_FACTORY;
    public static TypeAdapterFactory DATE_FACTORY;
    public static TypeAdapterFactory TIME_FACTORY;
    public static TypeAdapterFactory TIMESTAMP_FACTORY;
    public static final boolean HAS_SQL_TYPES;

    static {
        boolean hasSqlTypes = true;
        try {
            // Throws ClassNotFoundException on runtimes that lack the java.sql classes, which
            // clears the flag.
            Class.forName("java.sql.Date");
        } catch (ClassNotFoundException e) {
            hasSqlTypes = false;
        }
        HAS_SQL_TYPES = hasSqlTypes;
        DefaultDateTypeAdapter.DateType dateFactory;
        DefaultDateTypeAdapter.DateType timestampFactory;
        TypeAdapterFactory dateTypeAdapterFactory = null;
        TypeAdapterFactory timeTypeAdapterFactory = null;
        TypeAdapterFactory timestampTypeAdapterFactory = null;
        if (hasSqlTypes) {
            // Each converter copies the millisecond time of a parsed java.util.Date, so 1000 ms
            // becomes a java.sql.Date or a Timestamp at 1000 ms.
            dateFactory = new DefaultDateTypeAdapter.DateType(Date.class) {
                @Override
                public Date convert(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            timestampFactory = new DefaultDateTypeAdapter.DateType(Timestamp.class) {
                @Override
                public Timestamp convert(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            dateTypeAdapterFactory = SqlDateTypeAdapter.FACTORY;
            timeTypeAdapterFactory = SqlTimeTypeAdapter.FACTORY;
            timestampTypeAdapterFactory = SqlTimestampTypeAdapter.FACTORY;
        } else {
            dateFactory = null;
            timestampFactory = null;
        }
        SQL_DATE_FACTORY = dateFactory;
        SQL_TIMESTAMP_FACTORY = timestampFactory;
        DATE_FACTORY = dateTypeAdapterFactory;
        TIME_FACTORY = timeTypeAdapterFactory;
        TIMESTAMP_FACTORY = timestampTypeAdapterFactory;
    }
}
