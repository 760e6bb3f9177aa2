package app.cloud;

import com.google.gson.ExclusionStrategy;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public final class GsonHelper {
   public static final GsonHelper instance;
   public static final JsonCodec gson;

   public final Object fromJson(String json, Class classOfT) {
      Checks.checkParameter(classOfT, "classOfT");
      return gson.fromJson(json, classOfT);
   }

   /**
    * When parsing hits an array where an object was expected under $.result, the offending member
    * is removed and parsing is retried. Any other error yields null.
    */
   public final Object fromJsonWithFallback(String json, Type type, String lastMessage) {
      Checks.checkParameter(type, "type");
      Object result;
      try {
         result = gson.fromJson(json, type);
      } catch (JsonSyntaxException e) {
         result = null;
         String message = e.getMessage();
         if (message == null) {
            return null;
         }

         // The same message as the previous attempt means the removal did not help, so recursion
         // stops here.
         if (Checks.areEqual(message, lastMessage)) {
            return null;
         }

         String pattern = "Expected BEGIN_OBJECT but was BEGIN_ARRAY";
         if (!StringUtils.contains(message, pattern, false, 2, null)) {
            return null;
         }

         pattern = "$.result";
         if (!StringUtils.contains(message, pattern, false, 2, null)) {
            return null;
         }

         // Removes the array that was found where an object was expected and parses again.
         final List path = ListFactory.mutableListOf(new String[]{"result"});
         int index = 0;
         // 8 is the length of "$.result". For "...path $.result.items", rest is ".items", the key
         // is "items" and the path becomes [result, items].
         String rest = message.substring(StringUtils.indexOf(message, pattern, 0, false, 6, null) + 8);
         Checks.checkValue(rest, "substring(...)");
         if (StringExtensions.startsWith(rest, ".", false, 2, null)) {
            String key = rest.substring(1);
            Checks.checkValue(key, "substring(...)");
            if (key.length() > 0) {
               path.add(key);
            }
         }

         JsonObjectNode root = (new JsonTreeParser()).parse(json).asJsonObject();
         Iterator iterator = path.iterator();
         JsonObjectNode current = root;

         while(iterator.hasNext()) {
            Object element = iterator.next();
            // Guards the index against int overflow before using it as a position.
            int position = index++;
            if (position < 0) {
               ListFactory.throwIndexOverflow();
            }

            String name = (String)element;
            // Missing names are skipped. Intermediate names are descended into, and only the last
            // name is removed; with path [result], the whole result member is dropped.
            if (current.has(name)) {
               if (position == path.size() - 1) {
                  current.remove(name);
               } else {
                  current = current.getJsonObject(name);
               }
            }
         }

         result = this.fromJsonWithFallback(root.toString(), type, message);
      }

      return result;
   }

   public static Object fromJsonWithFallback$default(GsonHelper helper, String json, Type type, String lastMessage, int mask, Object marker) {
      // Mask bit 4 defaults lastMessage to null, so the first failure always gets one retry.
      if ((mask & 4) != 0) {
         lastMessage = null;
      }

      return helper.fromJsonWithFallback(json, type, lastMessage);
   }

   public final String toJson2(Object value) {
      String json = gson.toJson(value);
      Checks.checkValue(json, "toJson(...)");
      return json;
   }

   static {
      instance = new GsonHelper();
      gson = GsonFactory.newGsonBuilder().a(new ExclusionStrategy() {
         @Override
         public boolean shouldSkipClass(Class clazz) {
            return false;
         }

         // Fields annotated with @Expose are left out.
         @Override
         public boolean shouldSkipField(FieldInfo f) {
            Checks.checkParameter(f, "f");
            return f.getAnnotation(Expose.class) != null;
         }
      }).c();
   }
}
