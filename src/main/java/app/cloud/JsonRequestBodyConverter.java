/*
 * Turns any value into an OkHttp request body by writing it as JSON through the given adapter. The
 * output goes into an in-memory buffer with UTF-8 encoding and is sent with the JSON media type.
 */
package app.cloud;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class JsonRequestBodyConverter implements Converter {
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public final JsonCodec gson;
    public final JsonValueAdapter adapter;

    public JsonRequestBodyConverter(JsonCodec gson, JsonValueAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(Object value) throws IOException {
        BufferSink buffer = new BufferSink();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
        JsonOutputWriter jsonWriter = this.gson.newWriter(writer);
        this.adapter.write(jsonWriter, value);
        // OutputStreamWriter keeps encoded bytes until it is flushed, so closing the writer must
        // come before the buffer is read, or the body could come out truncated.
        jsonWriter.close();
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
