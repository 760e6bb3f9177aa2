/*
 * Turns a stream of JSON strings into parsed ResponseData objects whose payload is a list of the
 * class given at construction. ErrorResumeTransformer is then applied to the parsed stream.
 */
package app.cloud;

import com.alvonia.cloud.network.response.ResponseData;
import com.google.gson.reflect.TypeToken;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;

public final class JsonResponseTransformer implements ObservableTransformer {
   public final Class type;

   public JsonResponseTransformer(Class mType) {
      Intrinsics.checkNotNullParameter(mType, "mType");
      this.type = mType;
   }

   /**
    * Builds the generic type on each call; for example, type Foo gives ResponseData<List<Foo>>, so
    * the element class reaches the parser.
    */
   public static final ResponseData fetchResponse$lambda$0(JsonResponseTransformer transformer, String json) {
      // parse as ResponseData<List<type>>
      Type listType = TypeToken.getParameterized(List.class, transformer.type).getType();
      Type responseType = TypeToken.getParameterized(ResponseData.class, listType).getType();
      return (ResponseData)GsonHelper.fromJsonWithFallback$default(GsonHelper.instance, json, responseType, null, 4, null);
   }

   @Override
   public ObservableSource apply(Observable upstream) {
      Intrinsics.checkNotNullParameter(upstream, "upstream");
      // Any exception thrown while parsing inside map becomes a stream error, and
      // ErrorResumeTransformer is composed after that.
      Observable result = upstream.map((Function<String, ResponseData>) json -> fetchResponse$lambda$0(this, json)).compose(new ErrorResumeTransformer());
      Intrinsics.checkNotNullExpressionValue(result, "compose(...)");
      return result;
   }
}
