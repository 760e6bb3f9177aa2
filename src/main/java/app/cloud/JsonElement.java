/*
 * Base of a JSON tree whose type tests use instanceof. Its getAs methods cast after checking and
 * throw IllegalStateException with the element's JSON text otherwise. toString serializes the
 * element through JsonWriter and JsonStreams.
 */
package app.cloud;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
   public JsonObject getAsJsonObject() {
      if (!isJsonObject()) {
         // The message embeds toString, so building it serializes the whole element.
         throw new IllegalStateException("Not a JSON Object: " + this);
      }
      return (JsonObject) this;
   }

   public JsonArray getAsJsonArray() {
      if (!isJsonArray()) {
         throw new IllegalStateException("Not a JSON Array: " + this);
      }
      return (JsonArray) this;
   }

   public JsonPrimitive getAsJsonPrimitive() {
      if (!isJsonPrimitive()) {
         throw new IllegalStateException("Not a JSON Primitive: " + this);
      }
      return (JsonPrimitive) this;
   }

   public boolean isJsonObject() {
      return this instanceof JsonObject;
   }

   public boolean isJsonArray() {
      return this instanceof JsonArray;
   }

   public boolean isJsonPrimitive() {
      return this instanceof JsonPrimitive;
   }

   public boolean isJsonNull() {
      return this instanceof JsonNull;
   }

   @Override
   public String toString() {
      try {
         StringWriter writer = new StringWriter();
         JsonWriter jsonWriter = new JsonWriter(writer);
         jsonWriter.z(true);
         JsonStreams.write(this, jsonWriter);
         return writer.toString();
      } catch (IOException e) {
         // A StringWriter does not throw IOException, so reaching here is treated as impossible.
         throw new AssertionError(e);
      }
   }
}
