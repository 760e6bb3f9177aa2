/*
 * Holds one shared Gson instance, built at class load from GsonFactory with a field exclusion
 * strategy, and exposes parse and serialize calls on it. fromJsonWithFallback handles one kind of
 * failed parse: an object-versus-array mismatch under the top-level result key. It deletes the
 * member that caused the mismatch and parses again. It keeps recursing until the parse succeeds or
 * the same error repeats.
 */
package app.cloud;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class GsonHelper {
   public static final GsonHelper instance;
   public static final Gson gson;

   public final <T> T fromJson(String json, Class<T> classOfT) {
      Intrinsics.checkNotNullParameter(classOfT, "classOfT");
      return gson.fromJson(json, classOfT);
   }

   /**
    * lastMessage is the error from the previous attempt. When the same error comes back, the
    * recursion ends with null, since the edit made no progress.
    */
   public final Object fromJsonWithFallback(String json, Type type, String lastMessage) {
      Intrinsics.checkNotNullParameter(type, "type");
      Object result;
      try {
         result = gson.fromJson(json, type);
      } catch (JsonSyntaxException e) {
         result = null;
         String message = e.getMessage();
         // A syntax error without a message cannot be located, so the parse gives up with null.
         if (message == null) {
            return null;
         }

         if (Intrinsics.areEqual(message, lastMessage)) {
            return null;
         }

         // Only an array found where an object was expected is repaired; any other syntax error
         // yields null.
         String pattern = "Expected BEGIN_OBJECT but was BEGIN_ARRAY";
         if (!StringsKt.contains(message, pattern, false)) {
            return null;
         }

         pattern = "$.result";
         if (!StringsKt.contains(message, pattern, false)) {
            return null;
         }

         // Removes the array that was found where an object was expected and parses again.
         final List path = CollectionsKt.mutableListOf(new String[]{"result"});
         int index = 0;
         // 8 is the length of "$.result", so rest is whatever follows it. Example: a message
         // ending in path $.result.items gives rest ".items" and key "items", so path becomes
         // [result, items]. A message ending in path $.result gives an empty rest, and path stays
         // [result].
         String rest = message.substring(StringsKt.indexOf(message, pattern, 0, false) + 8);
         Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
         if (StringsKt.startsWith(rest, ".", false)) {
            String key = rest.substring(1);
            Intrinsics.checkNotNullExpressionValue(key, "substring(...)");
            if (key.length() > 0) {
               path.add(key);
            }
         }

         // getAsJsonObject throws if the top level is not a JSON object, and that exception is not
         // caught here.
         JsonObject root = JsonParser.parseString(json).getAsJsonObject();
         Iterator iterator = path.iterator();
         JsonObject current = root;

         while(iterator.hasNext()) {
            Object element = iterator.next();
            int position = index++;
            // This is true only once the counter wraps past Integer.MAX_VALUE.
            if (position < 0) {
               CollectionsKt.throwIndexOverflow();
            }

            String name = (String)element;
            // With [result, items], current moves to root.result and items is deleted there. With
            // [result], the whole result member is dropped from the root. Missing names are
            // skipped, so nothing may be removed; the retry then fails with the same message and
            // returns null.
            if (current.has(name)) {
               if (position == path.size() - 1) {
                  current.remove(name);
               } else {
                  current = current.getAsJsonObject(name);
               }
            }
         }

         // Passing the current message lets the next attempt detect that it made no progress.
         result = this.fromJsonWithFallback(root.toString(), type, message);
      }

      return result;
   }

   public static Object fromJsonWithFallback$default(GsonHelper helper, String json, Type type, String lastMessage, int mask, Object marker) {
      // Bit 4 set means lastMessage was omitted, so the first attempt starts with no previous
      // error.
      if ((mask & 4) != 0) {
         lastMessage = null;
      }

      return helper.fromJsonWithFallback(json, type, lastMessage);
   }

   public final String toJson2(Object value) {
      // Serializes with the same shared instance, so the exclusion strategy applies to output as
      // well as input.
      String json = gson.toJson(value);
      Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
      return json;
   }

   static {
      instance = new GsonHelper();
      gson = GsonFactory.newGsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
         @Override
         public boolean shouldSkipClass(Class clazz) {
            // No class is skipped as a whole; exclusion is decided per field.
            return false;
         }

         // Fields annotated with @Expose are left out.
         @Override
         public boolean shouldSkipField(FieldAttributes f) {
            Intrinsics.checkNotNullParameter(f, "f");
            return f.getAnnotation(Expose.class) != null;
         }
      }).create();
   }
}
