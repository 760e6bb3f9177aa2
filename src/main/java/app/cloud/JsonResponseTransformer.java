package app.cloud;

import com.alvonia.cloud.network.response.ResponseData;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Turns a stream of JSON strings into ResponseData whose payload is a list of the given type.
 */
public final class JsonResponseTransformer implements ObservableTransformer {
   public final Class type;

   public JsonResponseTransformer(Class mType) {
      Intrinsics.checkNotNullParameter(mType, "mType");
      this.type = mType;
   }

   public static final ResponseData fetchResponse$lambda$0(JsonResponseTransformer transformer, String json) {
      // parse as ResponseData<List<type>>
      Type[] listArgs = new Type[]{new ParameterizedTypeImpl(List.class, new Type[]{transformer.type})};
      ParameterizedTypeImpl responseType = new ParameterizedTypeImpl(ResponseData.class, listArgs);
      return (ResponseData)GsonHelper.fromJsonDefault(GsonHelper.INSTANCE, json, responseType, null, 4, null);
   }

   @Override
   public ObservableSource apply(ObservableFlow upstream) {
      Intrinsics.checkNotNullParameter(upstream, "upstream");
      // Parsing happens before ErrorResumeTransformer is composed, so parse failures also reach
      // it.
      ObservableFlow result = upstream.map((Function<String, ResponseData>) json -> fetchResponse$lambda$0(this, json)).compose(new ErrorResumeTransformer());
      Intrinsics.checkNotNullExpressionValue(result, "compose(...)");
      return result;
   }
}
