/*
 * An RxJava transformer that parses each upstream string with Gson into a ResponseData of the
 * given class, then routes the stream through ErrorResumeTransformer.
 */
package app.cloud

import com.alvonia.cloud.network.response.ResponseData
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Reads a device reply as ResponseData whose result is one object of type; failures on the way
 * become NetworkExceptions.
 */
class ClassTypeMapper(private val type: Class<Any>?) : ObservableTransformer<Any, ResponseData<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Observable<Any>): ObservableSource<ResponseData<Any>> {
        // Builds the ResponseData type at runtime so Gson parses the result as that class. A null
        // type falls back to Any, which Gson reads into its generic maps and lists.
        val responseType = TypeToken.getParameterized(ResponseData::class.java, type ?: Any::class.java).type
        // Each item is cast to String, so a non-string item throws ClassCastException inside map,
        // and RxJava delivers that as an error.
        return upstream.map { json ->
            GsonHelper.instance.fromJsonWithFallback(json as String, responseType, null)
        }.compose(ErrorResumeTransformer()) as ObservableSource<ResponseData<Any>>
    }
}
