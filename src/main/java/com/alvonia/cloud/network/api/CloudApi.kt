/*
 * Retrofit contract for the cloud service: one generic POST under user/v1 taking caller-built
 * headers, sub-path and body; the path is encoded, so slashes add segments.
 */
package com.alvonia.cloud.network.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface CloudApi {

    @Headers("Content-Type: application/json")
    @POST("user/v1/{path}")
    fun post(@HeaderMap headers: Map<String, @JvmSuppressWildcards Any>, @Path("path", encoded = true) path: String, @Body requestData: RequestBody): Observable<ResponseBody>
}
