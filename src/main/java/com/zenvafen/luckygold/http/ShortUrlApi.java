/*
 * Turns a long link into a short one through a lazily created shared instance that holds one
 * OkHttpClient. shorten builds the query, makes a blocking GET on the io scheduler and delivers
 * the raw reply body on the main thread.
 */
package com.zenvafen.luckygold.http;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 短链接：按 http.api.ShortUrlApi 的接口把长链接换成短链接，交出服务的原样回复
 * {"urls":[{"url_short":...}]}，由调用方解析；请求失败时交出原链接，调用方认不出短链接便试下一个。
 * 服务地址读系统属性 luckygold.shortUrlBaseUrl。
 */
public class ShortUrlApi {

    private static ShortUrlApi instance;

    private final OkHttpClient client = new OkHttpClient();

    public static synchronized ShortUrlApi getInstance() {
        if (instance == null) {
            instance = new ShortUrlApi();
        }
        return instance;
    }

    public Observable<String> shorten(Context context, String appKey, final String url) {
        final Map<String, String> query = new HashMap<>();
        query.put("source", appKey);
        query.put("url_long", url);
        // The request runs only when the Observable is subscribed. The base address is read again
        // each time, so a changed property affects later requests.
        return Observable.fromCallable(() -> {
            String baseUrl = System.getProperty("luckygold.shortUrlBaseUrl", "https://api.weibo.com/");
            HttpUrl.Builder builder = HttpUrl.parse(baseUrl + "2/short_url/shorten.json").newBuilder();
            for (Map.Entry<String, String> entry : query.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            try (Response response = client.newCall(new Request.Builder().url(builder.build()).build()).execute()) {
                // The body is returned whatever the HTTP status is. Only a thrown exception, such
                // as a network failure, makes the stream emit the original url instead.
                return response.body().string();
            }
        }).onErrorReturn(e -> url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
