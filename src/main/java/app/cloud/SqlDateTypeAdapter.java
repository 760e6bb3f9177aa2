/*
 * Converts java.sql.Date to and from a JSON string using the pattern "MMM d, yyyy", with JSON null
 * mapped to Java null both ways. FACTORY gives Gson a new adapter, and so a new DateFormat, each
 * time it is asked for exactly java.sql.Date.
 */
package app.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Adapter for java.sql.Date. The shared DateFormat is not thread-safe,
 * so every use of it is synchronized on this adapter.
 */
public final class SqlDateTypeAdapter extends TypeAdapter<java.sql.Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // The raw type is compared with ==, so subclasses of java.sql.Date get no adapter
            // here; returning null lets Gson try other factories.
            return typeToken.getRawType() == java.sql.Date.class
                    ? (TypeAdapter<T>) new SqlDateTypeAdapter()
                    : null;
        }
    };

    /**
     * A SimpleDateFormat built from a pattern alone uses the default locale, so month
     * abbreviations are read and written in that locale.
     */
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    public SqlDateTypeAdapter() {
    }

    @Override
    public java.sql.Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String json = in.nextString();
        try {
            synchronized (this) {
                // parse(String) starts at the beginning and can stop before the end, so trailing
                // text after a valid date is accepted.
                java.util.Date date = format.parse(json);
                return new java.sql.Date(date.getTime());
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + json + "' as SQL Date; at path " + in.getPreviousPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, java.sql.Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = format.format(value);
        }
        out.value(dateFormatAsString);
    }
}
