/*
 * Turns a stream of raw JSON strings into parsed CloudResponseData. The generic target type is
 * built once per apply call, and errors are routed through ErrorResumeTransformer.
 */
package app.cloud

import com.alvonia.cloud.network.response.CloudResponseData
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Reads a cloud reply as CloudResponseData whose data is one object of type; failures on the way
 * become NetworkExceptions.
 */
class TypedResponseMapper(private val type: Class<Any>?) : ObservableTransformer<Any, CloudResponseData<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Observable<Any>): ObservableSource<CloudResponseData<Any>> {
        // A null type falls back to Any, so a Foo class gives CloudResponseData<Foo> and null
        // gives CloudResponseData<Any>.
        val responseType = TypeToken.getParameterized(CloudResponseData::class.java, type ?: Any::class.java).type
        // Each item must be a String. Any other value makes the cast throw, and that error travels
        // downstream into ErrorResumeTransformer just as a parse failure would.
        return upstream.map { json ->
            GsonHelper.instance.fromJsonWithFallback(json as String, responseType, null)
        }.compose(ErrorResumeTransformer()) as ObservableSource<CloudResponseData<Any>>
    }
}
