/*
 * Retrofit GET endpoint whose query parameters come from a map, returning an RxJava Observable of
 * String.
 */
package com.zenvafen.luckygold.http.api;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ShortUrlApi {
    @GET("/2/short_url/shorten.json")
    Observable<String> getShortUrl(@QueryMap Map<String, String> map);
}
