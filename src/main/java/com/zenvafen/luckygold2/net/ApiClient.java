/*
 * Builds Retrofit clients, one per host type, that send requests with a shared set of device
 * parameters and unwrap the replies. All instances share one static OkHttpClient.Builder. That
 * builder carries a 100 MiB disk cache, 20 s timeouts and a header interceptor. The interceptor
 * adds the App token headers and, when the network is down, forces cached replies up to two days
 * old. Each public method subscribes on the io scheduler and observes on the Android main thread.
 * Every method except getWithParams passes the HttpResult through ResultMapper, so a code other
 * than SUCCESS becomes an ApiException delivered to onError.
 */
package com.zenvafen.luckygold2.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.utils.NetworkUtils;
import com.solrodex.json.JsonConverterFactory;
import com.solrodex.json.error.ApiException;
import com.solrodex.utils.AppUtils;
import com.solrodex.utils.DeviceUtils;
import com.solrodex.utils.Md5Utils;
import com.solrodex.utils.NetworkStatus;
import com.solrodex.utils.logger.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @ClassName: ApiClient
 * @Description: 网络请求客户端
 */
public class ApiClient {

    /**
     * One ApiClient per host type key, filled lazily by getInstance.
     */
    static SparseArray<ApiClient> instances = new SparseArray<>(3);

    ApiService service;
    /**
     * Static, so every ApiClient's OkHttpClient shares one cache and interceptor setup; volatile
     * for the double-checked null test in getOkHttpClient.
     */
    static volatile OkHttpClient.Builder clientBuilder;

    /**
     * 60*60*24*2 = 172800 seconds, used as max-stale in the offline Cache-Control values.
     */
    final long maxStaleSeconds = 60 * 60 * 24 * 2; //在已经离线的时候，缓存可以使用两天
    final String offlineCacheControl = "only-if-cached, max-stale=" + maxStaleSeconds;
    final String onlineCacheControl = "max-age=0";

    /**
     * Adds the token headers and Connection: close to every request. When offline it switches the
     * request to cache-only, so OkHttp answers from HttpCache, or with a 504 if nothing is cached.
     */
    private final Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request.Builder builder = chain.request()
                    .newBuilder()
                    .header("Token-Value", App.tokenValue)
                    .header("Token-Key", App.tokenKey)
                    .header("Connection", "close");
            Request request = builder.build();
            if (!NetworkStatus.isNetworkAvailable(App.getContext())) {
                request = builder
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                LogUtils.e("no network");
            }
            return chain.proceed(NetworkStatus.isNetworkAvailable(App.getContext()) ? builder.header("Cache-Control", request.cacheControl().toString()).removeHeader("Pragma").build()
                    : builder.header("Cache-Control", "public, only-if-cached, max-stale=" +
                    maxStaleSeconds).removeHeader("Pragma").build());
        }
    };

    private final Interceptor loggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();

            ResponseBody responseBody = response.peekBody(1024 * 1024);
            return response;
        }
    };

    /**
     * Creates the shared builder once under the class lock, then returns a fresh client built from
     * it on every call. The builder keeps the headerInterceptor of whichever instance created it
     * first.
     */
    private OkHttpClient getOkHttpClient() {
        if (clientBuilder == null) {
            synchronized (ApiClient.class) {
                // Cache directory HttpCache under the app cache dir, capped at 1024*1024*100 =
                // 104857600 bytes.
                Cache cache = new Cache(new File(App.getContext().getCacheDir(), "HttpCache"),
                        1024 * 1024 * 100);
                if (clientBuilder == null) {
                    clientBuilder = new OkHttpClient.Builder()
                            .cache(cache);
                    clientBuilder.connectTimeout(20, TimeUnit.SECONDS);
                    clientBuilder.readTimeout(20, TimeUnit.SECONDS);
                    clientBuilder.writeTimeout(20, TimeUnit.SECONDS);
                    // Registered both as an application and as a network interceptor, so the
                    // headers are set before the cache lookup and again on the request actually
                    // sent.
                    clientBuilder.addInterceptor(headerInterceptor);
                    clientBuilder.addNetworkInterceptor(headerInterceptor);
                }
            }
        }

        return clientBuilder.build();
    }

    /**
     * Returns the stored client for hostType, or builds and stores one; calling the public
     * constructor directly skips this store.
     */
    public static ApiClient getInstance(@HostType.HostTypeChecker int hostType) {

        ApiClient instance = instances.get(hostType);
        if (null == instance) {
            instance = new ApiClient(hostType);
            instances.put(hostType, instance);
        }
        return instance;
    }

    @NonNull
    private String getCacheControl() {
        // Value for the Cache-Control parameter of GET calls. Online, max-age=0 asks for a fresh
        // response; offline, cached data up to 172800 seconds stale is allowed.
        return NetworkStatus.isNetworkAvailable(App.getContext()) ? onlineCacheControl : offlineCacheControl;
    }

    /**
     * Base URL comes from BaseUrls for hostType; replies are converted by JsonConverterFactory and
     * wrapped as RxJava Observables.
     */
    public ApiClient(@HostType.HostTypeChecker int hostType) {
        OkHttpClient client = getOkHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrls.getBaseUrl(hostType))
                .client(client)
                .addConverterFactory(JsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);

    }

    /**
     * Unwraps an HttpResult: it returns the data when the code is SUCCESS, otherwise it throws an
     * ApiException, which RxJava's map turns into onError.
     */
    private class ResultMapper<T> implements Func1<HttpResult<T>, T> {

        String url;

        public ResultMapper(String url) {
            this.url = url;
        }

        @Override
        public T call(HttpResult<T> tHttpResult) {
            return mapResult(tHttpResult, this.url);
        }

        public T mapResult(HttpResult<T> httpResult, String url) {
            String code = httpResult.getCode();
            if ("SUCCESS".equals(code)) {
                return httpResult.getData();
            }
            // The path is the url with every slash removed, e.g. user/info becomes userinfo;
            // ErrorHandlingSubscriber logs it with the error.
            throw new ApiException(httpResult.getCode(), httpResult.getMessage(), url.replace("/", ""));
        }
    }

    /**
     * 注意：返回值为HttpResult<T>类型
     * <p>
     * 携带基本参数的POST方法
     */
    public Observable<String> postCommon(String url) {
        Map<String, String> params = buildCommonParams();
        // map follows observeOn, so ResultMapper runs on the main thread.
        return service.postBase(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMapper<String>(url));
    }

    /**
     * 注意：返回值为HttpResult<T>类型
     * <p>
     * 携带基本参数和params的POST方法
     */
    public Observable<String> postWithParams(Map params, String url) {
        Map<String, String> commonParams = buildCommonParams();
        // Caller params are added after the common ones, so on a duplicate key such as loginKey
        // the caller's value wins.
        commonParams.putAll(params);
        return service.postBase(url, commonParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMapper<String>(url));
    }


    public Observable<String> getWithCache(String url) {

        Map<String, String> params = buildCommonParams();
        // Passes the Cache-Control value for the current network state, which headerInterceptor
        // then carries into the request.
        return service.getBase(getCacheControl(), url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMapper<String>(url));
    }


    public Observable<String> uploadImage(File file, String url) {

        // Multipart form holding loginKey, type image and the file under uploads; the common
        // device parameters are not sent.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("loginKey", App.loginKey)
                .addFormDataPart("type", "image")
                .addFormDataPart("uploads", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();

        return service.uploadFile(url, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMapper<String>(url));
    }



    /**
     * Returns a new mutable map on each call, so callers may add to it. imei and device_id both
     * carry DeviceUtils.getUniqueId, and loginKey is left out when it is null or empty.
     */
    private Map<String, String> buildCommonParams() {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("serial_number", NetworkUtils.getSerialNumber(App.getContext()));
        commonParams.put("imei", DeviceUtils.getUniqueId(App.getContext()));
        commonParams.put("device_id", DeviceUtils.getUniqueId(App.getContext()));
        commonParams.put("app_version", "" + AppUtils.getAppVersionCode(App.getContext()));
        commonParams.put("channel_name", AppUtils.getUmengChannel(App.getContext()));
        commonParams.put("device_type", "0"); // 终端类型 0-android
        if (!TextUtils.isEmpty(App.loginKey)) {
            commonParams.put("loginKey", App.loginKey);
        }
        return commonParams;
    }


    /**
     * 注意：返回值不经HttpResult<T>处理
     * 携带params和md5后imei的GET方法
     */
    public Observable<String> getWithParams(Map params, String url) {
        Map<String, String> commonParams = new HashMap<>();
        // Writes the MD5 of the unique id into the caller's own map, replacing any imei it had,
        // before copying it; no common parameters are added.
        params.put("imei", Md5Utils.md5(DeviceUtils.getUniqueId(App.getContext())));
        commonParams.putAll(params);
        // Returns the raw body string with no HttpResult unwrapping, so server error codes never
        // reach onError as an ApiException.
        return service.get(getCacheControl(), url, commonParams)
                .subscribeOn(Schedulers.io())  //在Io线程执行
                .observeOn(AndroidSchedulers.mainThread());
    }
}
