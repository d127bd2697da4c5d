/*
 * Declares the Retrofit endpoints that ApiClient calls. Every method takes its target through
 * @Url, so one interface serves all host types. Methods returning HttpResult feed ResultMapper.
 * The Cache-Control header parameter lets the caller choose caching per request.
 */
package com.zenvafen.luckygold2.net;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    @GET
    Observable<String> get(@Url String url);

    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<String> get(@Header("Cache-Control") String cacheControl,@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<String>> getBase(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<String>> getBase(@Header("Cache-Control") String cacheControl, @Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Form-encoded POST: each map entry is sent as a body field.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> postBase(@Url String url, @FieldMap Map<String, String> params);

    @POST()
    Observable<HttpResult<String>> uploadFile(@Url String url, @Body RequestBody body);
}
