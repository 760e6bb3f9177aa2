/*
 * Retrofit contract for a device's local LuCI RPC endpoints: JSON posts to auth and app, a
 * multipart VPN import and a streamed VPN export. The JSON calls send Connection: close, asking
 * the server to drop the connection after each reply.
 */
package com.alvonia.cloud.network.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

interface LocalApi {

    @Headers("Content-Type: application/json", "Connection: close")
    @POST("cgi-bin/luci/rpc/auth")
    fun auth(@Body requestData: RequestBody): Observable<ResponseBody>

    @Headers("Content-Type: application/json", "Connection: close")
    @POST("cgi-bin/luci/rpc/auth")
    fun post2(@Body requestData: RequestBody, path: Path): Observable<ResponseBody>

    /**
     * Takes a body built elsewhere, such as RequestData.requestBody; the map becomes URL query
     * parameters.
     */
    @Headers("Content-Type: application/json", "Connection: close")
    @POST("cgi-bin/luci/rpc/app")
    fun post(@Body requestData: RequestBody, @QueryMap urlParams: Map<String, String>): Observable<ResponseBody>

    /**
     * Both upload variants post to the same endpoint; this one takes query parameters.
     */
    @Multipart
    @POST("cgi-bin/luci/rpc/vpn_import")
    fun uploadFile(@Part file: MultipartBody.Part, @QueryMap urlParams: Map<String, String>): Observable<ResponseBody>

    @Multipart
    @POST("cgi-bin/luci/rpc/vpn_import")
    fun uploadFile2(@Part file: MultipartBody.Part): Observable<ResponseBody>

    @POST("cgi-bin/luci/rpc/vpn_export")
    @Streaming
    fun downloadFile(@QueryMap urlParams: Map<String, String>): Observable<ResponseBody>
}
