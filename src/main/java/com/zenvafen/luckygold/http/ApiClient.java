/*
 * Singleton HTTP client for the app's server. Every endpoint builds a form POST through the
 * varargs post, which adds the logged-in token when the caller gave none, runs the request on the
 * IO scheduler and delivers the reply text on the main thread. Methods that go through data also
 * parse the reply with fastjson, throw ApiException when the code is not 200 and pass on only the
 * data part. Nothing is sent until the returned Observable is subscribed, and every subscription
 * sends the request again.
 */
package com.zenvafen.luckygold.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.model.HttpResult;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 服务器接口。每个方法向一个路径提交表单（带上当前账号的 token），返回回复的文本：
 * 交给 JsonSubscriber 的方法返回整个回复 {"code","msg","data"}；
 * 交给 LoadingSubscriber 的方法（用 {@link #data} 的）只返回 data，服务器拒绝时抛出 ApiException。
 * 路径取自 JuXiangZhuanApi 中对应的接口，没有对应接口的在方法上注明。
 * 服务器地址读系统属性 luckygold.baseUrl。
 */
public class ApiClient {

    /**
     * The reply code that data treats as success; any other code raises ApiException.
     */
    public static final int CODE_SUCCESS = 200;

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static ApiClient instance;

    /**
     * One client serves every request, so connections and threads are pooled; the 15-second limits
     * apply to connecting and to each read, not to the whole call.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** 提交表单，keyValues 依次是字段名和值，值为 null 的字段不提交 */
    private Observable<String> post(Context context, final String path, Object... keyValues) {
        // The builder is captured by the deferred callable below and only turned into a body when
        // a subscriber triggers the request.
        final FormBody.Builder form = new FormBody.Builder();
        boolean hasToken = false;
        // The loop walks name-value pairs, and i + 1 < length drops an unpaired trailing name; for
        // example, ("a", 1, "b") sends only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                // Names must be Strings or the cast throws; values go through String.valueOf, so
                // an int 3 is sent as "3".
                form.add((String) keyValues[i], String.valueOf(keyValues[i + 1]));
                // A token counts only when its value is not null, so passing token null still lets
                // the saved token be added below.
                hasToken |= "token".equals(keyValues[i]);
            }
        }
        // The application context leads to the shared login state in BaseApplication, whatever
        // context the caller passed.
        Context app = context.getApplicationContext();
        // The saved token is added only when the caller supplied none and an account with a token
        // is logged in; otherwise the form goes without a token.
        if (!hasToken && app instanceof BaseApplication && ((BaseApplication) app).userInfo != null
                && ((BaseApplication) app).userInfo.getToken() != null) {
            form.add("token", ((BaseApplication) app).userInfo.getToken());
        }
        // fromCallable defers the request until subscription; an IOException from execute reaches
        // the subscriber's onError on the main thread.
        return Observable.fromCallable(() -> execute(path, form))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Flattens the map into name-value pairs for the varargs post, so null values are skipped and
     * the token rule applies in the same way; fields follow the map's iteration order.
     */
    private Observable<String> post(Context context, String path, Map<String, String> params) {
        Object[] keyValues = new Object[params.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            keyValues[i++] = entry.getKey();
            keyValues[i++] = entry.getValue();
        }
        return post(context, path, keyValues);
    }

    private String execute(String path, FormBody.Builder form) throws IOException {
        // The base URL comes from a system property that is read on every call, so changing it
        // affects the next request.
        String baseUrl = System.getProperty("luckygold.baseUrl", "http://www.app-host.example/");
        // A leading slash is dropped, so "/login/index" and "Amusement/getUserBean" are appended
        // the same way; the base URL itself must end with a slash.
        String url = baseUrl + (path.startsWith("/") ? path.substring(1) : path);
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // try-with-resources closes the response and its body on every path.
        try (Response response = client.newCall(request).execute()) {
            // Any status outside 2xx becomes an IOException carrying the code and the URL, so the
            // subscriber sees an error instead of a reply.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            // Reads the whole body as text on the IO thread; the server's own code inside that
            // text is only checked by data.
            return response.body().string();
        }
    }

    /** 取出回复的 data；code 不是 200 时抛出 ApiException */
    public static String data(String reply) {
        // A reply that is not valid JSON makes fastjson throw here, before any code is checked.
        HttpResult result = JSON.parseObject(reply, HttpResult.class);
        if (result.getCode() != CODE_SUCCESS) {
            // Carries the server's code and message to the error handler; for example, a reply
            // with code 500 becomes ApiException(500, msg).
            throw new ApiException(result.getCode(), result.getMsg());
        }
        Object data = result.getData();
        // Missing data gives an empty string, string data is returned as it is, and an object or
        // array is serialized back to JSON; for example, {"code":200,"data":{"a":1}} yields
        // {"a":1}.
        return data == null ? "" : data instanceof String ? (String) data : JSON.toJSONString(data);
    }

    private Observable<String> data(Context context, String path, Object... keyValues) {
        // Sends the same request as post and reduces the reply to its data; because map comes
        // after observeOn, parsing happens on the main thread.
        return post(context, path, keyValues).map(ApiClient::data);
    }

    /** 至少等待 millis 毫秒才交出结果，让动画播完 */
    private Observable<String> data(Context context, long millis, String path, Object... keyValues) {
        // The delay starts after the reply has been parsed, so a 300 ms request with millis 1000
        // is delivered after about 1300 ms.
        return data(context, path, keyValues).delay(millis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }

    /*------------------------------------------------登录注册--------------------------------------------------*/

    public Observable<String> login(Context context, String phone, String password) {
        // Returns the whole reply; a saved token, if there is one, is still added because the call
        // passes none of its own.
        return post(context, "/login/index", "phone", phone, "password", password);
    }

    public Observable<String> oneKeyLogin(Context context) {
        // Goes through data, so a refused one-key login arrives as ApiException rather than as a
        // reply with a non-200 code.
        return data(context, "/login/oneKeyLogin", "device_token", com.zenvafen.luckygold.utils.LoginUtils.getDeviceToken(context));
    }

    public Observable<String> register(Context context, String phone, String code, String nickName, String password) {
        // The whole reply is returned, so the caller checks the code itself.
        return post(context, "/login/phoneRegister", "phone", phone, "code", code, "nick_name", nickName, "password", password);
    }

    public Observable<String> sendSmsCode(Context context, String phone) {
        return post(context, "/login/sendCode", "phone", phone);
    }

    public Observable<String> resetPassword(Context context, String phone, String password, String code) {
        return post(context, "/login/forgetpwd", "phone", phone, "password", password, "code", code);
    }

    public Observable<String> bindPhone(Context context, String phone, String code) {
        // Delegates with type null, which post then leaves out of the form entirely.
        return bindPhone(context, phone, code, null);
    }

    public Observable<String> bindPhone(Context context, String phone, String code, Object type) {
        // type is an Object, so any value goes through String.valueOf and a null one is skipped.
        return post(context, "/ucenter/bindPhone", "phone", phone, "code", code, "type", type);
    }

    /** 用保存的 token 自动登录，返回账号资料 */
    public Observable<String> getUserInfo(Context context, String token) {
        // Passes the token explicitly, so the token held in BaseApplication is not added on top of
        // it.
        return post(context, "/login/automaticLogin", "token", token);
    }

    /** 版本、维护状态 */
    public Observable<String> getAppConfig(Context context, String deviceToken) {
        // Can run before login, in which case no token is sent.
        return post(context, "/other/checkNewVersion", "device_token", deviceToken);
    }

    /*------------------------------------------------首页--------------------------------------------------*/

    public Observable<String> getAdDisplay(Context context) {
        // Sends no fields besides the saved token, when there is one.
        return post(context, "/mission/is_display");
    }

    public Observable<String> getAdDisplayConfig(Context context) {
        return post(context, "/other/advertising_display");
    }

    public Observable<String> getBannerInfo(Context context) {
        return post(context, "/other/banner_advertising");
    }

    public Observable<String> getRadioList(Context context) {
        return post(context, "/other/getRadio");
    }

    public Observable<String> getMoneyInfo(Context context) {
        return post(context, "/ucenter/getUserMoney");
    }

    public Observable<String> getRecentOrder(Context context) {
        return post(context, "/exchange/recentOrder");
    }

    /** 路径自定：/other/activityList，首页活动入口 */
    public Observable<String> getActivityList(Context context) {
        return post(context, "/other/activityList");
    }

    public Observable<String> uploadSystemInfo(Context context, String deviceInfo) {
        return post(context, "/mission/deviceinfo", "device_info", deviceInfo);
    }

    public Observable<String> claimNewUserReward(Context context, String phone, String code, int type) {
        // type is an int and therefore always sent, unlike the nullable Object parameters
        // elsewhere.
        return post(context, "/reward/getRegReward", "phone", phone, "code", code, "type", type);
    }

    public Observable<String> getFanliUrl(Context context) {
        // Returns only data, so the caller receives the login URL text itself.
        return data(context, "/Bianxianmao/getLoginUrl");
    }

    /*------------------------------------------------任务--------------------------------------------------*/

    public Observable<String> getTaskCount(Context context) {
        // Returns the whole reply, so the caller reads the count out of data itself.
        return post(context, "/mission/getCpaAvailableCount");
    }

    public Observable<String> getTaskList(Context context) {
        return post(context, "/mission/index");
    }

    public Observable<String> getShareTasks(Context context) {
        return post(context, "/weixin/shareTask");
    }

    /** 与 getTaskList 同一接口，只返回 data */
    public Observable<String> getQuickTasks(Context context) {
        return data(context, "/mission/index");
    }

    public Observable<String> getRookieTasks(Context context) {
        return data(context, "/mission/rookieTaskList");
    }

    public Observable<String> getTaskDetail(Context context, String tid) {
        // A null tid is left out of the form rather than sent as "null".
        return post(context, "/mission/detail", "tid", tid);
    }

    public Observable<String> getDownloadUrl(Context context, String tid) {
        return post(context, "/mission/getDownloadUrl", "tid", tid);
    }

    public Observable<String> submitTask(Context context, String tid, String content) {
        return post(context, "/mission/paramSubmit", "tid", tid, "content", content);
    }

    public Observable<String> getUserProgress(Context context, String tid) {
        // Only data is returned; a refusal arrives as ApiException.
        return data(context, "/mission/queryinfo2", "tid", tid);
    }

    public Observable<String> receiveStepReward(Context context, String tid, String branch, int step) {
        // step is posted as its decimal string, and branch is skipped when null.
        return data(context, "/mission/clickreward", "tid", tid, "branch", branch, "step", step);
    }

    public Observable<String> getUploadStatus(Context context, String tid) {
        return data(context, "/mission/upload_rule", "tid", tid);
    }

    public Observable<String> getUploadToken(Context context, Map<String, String> params) {
        // The map form of the upload-token request; unlike the three-argument overload below, it
        // returns only data.
        return post(context, "/other/getUploadToken", params).map(ApiClient::data);
    }

    public Observable<String> getUploadToken(Context context, String fileName, String saveName, String tid) {
        // Returns the whole reply; a null file name, save name or tid is left out of the form.
        return post(context, "/other/getUploadToken", "file_name", fileName, "save_name", saveName, "tid", tid);
    }

    /**
     * 上传到存储空间用的 UploadManager：系统属性 luckygold.uploadHost（主机[:端口][/路径]）给出时传到那里，
     * 这时 SDK 自己往固定地址上报的上传日志也关掉；没给时用 SDK 自己的上传地址
     */
    public static UploadManager uploadManager() {
        // Read on every call, so each manager follows the property as it is when the manager is
        // built.
        String host = System.getProperty("luckygold.uploadHost");
        if (host == null) {
            return new UploadManager();
        }
        // This sets a static flag in the upload SDK, so reporting stays off for the rest of the
        // process, including for managers built later without the property.
        com.qiniu.android.collect.Config.isUpload = false;
        // A FixedZone with a single host sends every upload to that host.
        return new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{host})).build());
    }

    public Observable<String> requestReward(Context context, Object adId, int type) {
        // adId is typed Object, so any value goes through String.valueOf and a null one is
        // dropped; type is always sent.
        return data(context, "/mission/clickmission", "ad_id", adId, "type", type);
    }

    public Observable<String> claimReward(Context context) {
        // Returns the whole reply, unlike requestReward above, which returns only data.
        return post(context, "/mission/lookmission");
    }

    public Observable<String> requestExpandStatus(Context context) {
        return data(context, "/activity/queryUserIsJoinAct");
    }

    public Observable<String> requestJoinExpand(Context context) {
        return data(context, "/activity/joinActivity");
    }

    public Observable<String> getSignInfo(Context context) {
        return post(context, "/index/checkinInfo");
    }

    public Observable<String> signIn(Context context) {
        return post(context, "/index/checkin");
    }

    /*------------------------------------------------邀请--------------------------------------------------*/

    public Observable<String> getRankList(Context context, Object type) {
        // A null type leaves the field out of the form.
        return post(context, "/other/getRanklist", "type", type);
    }

    /** 与 getApprenticeInfo 同一接口 */
    public Observable<String> getTaskApprenticeInfo(Context context) {
        return post(context, "/master/index");
    }

    public Observable<String> getApprenticeDetail(Context context) {
        return post(context, "/master/showoff");
    }

    public Observable<String> getApprenticeRewardDetail(Context context, Object page) {
        // page is an Object, so either a number or a string is posted as its text.
        return post(context, "/master/inviteDetail", "page", page);
    }

    public Observable<String> getApprentices(Context context, Object page) {
        return post(context, "/master/acceptApprenticeDetail", "page", page);
    }

    public Observable<String> getShareConfig(Context context) {
        return post(context, "/master/getShareUrl");
    }

    public Observable<String> activateCard(Context context, String level) {
        return post(context, "/master/useCard", "level", level);
    }

    /*------------------------------------------------个人中心--------------------------------------------------*/

    public Observable<String> getSystemMessages(Context context, Object page) {
        return post(context, "/other/getMessageList", "page", page);
    }

    public Observable<String> getSystemMessageDetail(Context context, String messageId) {
        // The message id is posted under the field name id.
        return post(context, "/other/getMessageContent", "id", messageId);
    }

    public Observable<String> updateNickname(Context context, String nickName) {
        return post(context, "/ucenter/updateNickname", "nick_name", nickName);
    }

    public Observable<String> postFeedback(Context context, String content) {
        return post(context, "/other/sendSuggestion", "content", content);
    }

    /** type: 0 全部，1 收入，2 支出 */
    public Observable<String> getMoneyBills(Context context, int type, int page) {
        // Both ints are always sent; for example, type 1 and page 2 post type=1 and page=2.
        return post(context, "/ucenter/getAccountBill", "type", type, "page", page);
    }

    public Observable<String> getBeanBills(Context context, int type, int page) {
        return post(context, "/ucenter/get_bean_log", "type", type, "page", page);
    }

    public Observable<String> getAlipayList(Context context) {
        return post(context, "/ucenter/alipayList");
    }

    public Observable<String> addAlipay(Context context, String account, String name) {
        // Both account and name are posted as given; a null one is skipped.
        return post(context, "/ucenter/bindAlipay", "account", account, "name", name);
    }

    public Observable<String> setDefaultAlipay(Context context, Object accountId) {
        // accountId is posted under the field name id.
        return post(context, "/ucenter/setAutoAlipay", "id", accountId);
    }

    /*------------------------------------------------兑换--------------------------------------------------*/

    public Observable<String> getExchangeHomeInfo(Context context) {
        return post(context, "/exchange/index");
    }

    public Observable<String> getExchangeGoods(Context context) {
        return post(context, "/exchange/exchangeInfo");
    }

    public Observable<String> getDuibaUrl(Context context, String type, String goodsId) {
        // Both strings are posted as given, and a null goods id is omitted.
        return post(context, "/exchange/getUrl", "type", type, "goods_id", goodsId);
    }

    public Observable<String> getExchangeRecords(Context context, Object page, Object type) {
        return post(context, "/ucenter/getExchangeLog", "page", page, "type", type);
    }

    public Observable<String> get3CExchangeRecords(Context context, Object page) {
        // The path has no leading slash, which execute handles the same way as one that has it.
        return post(context, "ucenter/getActualGoodsLog", "page", page);
    }

    public Observable<String> getCardDetail(Context context, String orderNum) {
        // Only data is returned, so a refusal surfaces as ApiException.
        return data(context, "/exchange/rechargeCardDetail", "order_num", orderNum);
    }

    public Observable<String> getMyCards(Context context, Object page) {
        return post(context, "/exchange/rechargeCardRecord", "page", page);
    }

    public Observable<String> exchangeGold(Context context, Object number) {
        // number is an Object and is posted as its text.
        return data(context, "/exchange/exchange_bean", "number", number);
    }

    /*------------------------------------------------娱乐--------------------------------------------------*/

    public Observable<String> getAccountInfo(Context context, long millis) {
        // Uses the delaying data variant; millis 0 delivers as soon as the reply is parsed.
        return data(context, millis, "Amusement/getUserBean");
    }

    public Observable<String> takeRelief(Context context, long millis) {
        // Same delaying pattern as getAccountInfo, with the wait set by millis.
        return data(context, millis, "Amusement/getReliefBean");
    }

    public Observable<String> getShakeChance(Context context, long millis) {
        // The path here starts with a slash while the two above do not; both forms produce the
        // same URL.
        return data(context, millis, "/activity/get_shake_times");
    }

    public Observable<String> shakeRedPacket(Context context, long millis) {
        return data(context, millis, "/activity/shake_red_packet");
    }

    public Observable<String> getHotGames(Context context, String page) {
        // page is a String here and is posted exactly as given.
        return post(context, "/Game/gamelist", "page", page);
    }

    public Observable<String> getPlayedGames(Context context, String page) {
        return post(context, "/Game/mygame", "page", page);
    }

    public Observable<String> getPropsCardInfo(Context context) {
        return post(context, "/amusement/propsCard");
    }

    public Observable<String> getMyPropsCards(Context context, Object page) {
        return post(context, "/amusement/propsCardList", "page", page);
    }

    public Observable<String> buyPropsCard(Context context, Object type) {
        // Returns the whole reply; the id-based buyToolCard below also uses this path with
        // different fields.
        return post(context, "/pay/getPayToken_propsCard_v2", "type", type);
    }

    public Observable<String> receivePropsCardReward(Context context) {
        return post(context, "/amusement/receive_bean");
    }

    public Observable<String> getRedbagInfo(Context context) {
        return post(context, "/activity/showRedEnvelope");
    }

    public Observable<String> grabRedbag(Context context) {
        // Sends only the token; the reply says whether the grab succeeded.
        return post(context, "/activity/grabRedEnvelope");
    }

    public Observable<String> getRedbagHistory(Context context, Object page) {
        return post(context, "/activity/redEnvelopeRecord", "page", page);
    }

    public Observable<String> getCrazyList(Context context, Object type, Object page) {
        return post(context, "/activity/getCrazyTrafficData", "type", type, "page", page);
    }

    public Observable<String> receiveReward(Context context, String password, String id) {
        return post(context, "/exchange/exhcnageTrafficData", "password", password, "id", id);
    }

    /*------------------------------------------------娱乐中心（l1ent）--------------------------------------------------*/

    /** 今日获得的金豆，每项一句说明 */
    public Observable<String> getRewardDetail(Context context) {
        return data(context, "/amusement/receive_day_bean");
    }

    /** 斗地主的登录地址 */
    public Observable<String> getDDZUrl(Context context) {
        return data(context, "/game/gpoker_login");
    }

    public Observable<String> submitScore(Context context, String rid, String score) {
        // rid and score are posted as strings exactly as the caller formatted them.
        return data(context, "/game/submitNewgameScore", "rid", rid, "score", score);
    }

    /** type: 1 商品，3 充值卡，4 道具卡，5 金豆 */
    public Observable<String> getRecreationGoods(Context context, int type) {
        return data(context, "Amusement/getRecreationGoods", "type", type);
    }

    public Observable<String> getDaySceneCardEarnings(Context context) {
        return data(context, "Exchange/getDaySceneCardEarnings");
    }

    /** 我的道具卡 */
    public Observable<String> getSceneCards(Context context, int page) {
        // page is an int and always sent.
        return data(context, "Exchange/getSceneCard", "page", page);
    }

    /** payType: rmb 在线支付（返回订单号），balance 余额支付 */
    public Observable<String> buyToolCard(Context context, String id, String payType) {
        return data(context, "Pay/getPayToken_propsCard_v2", "id", id, "pay_type", payType);
    }

    /** 余额兑换金豆 */
    public Observable<String> exchangeAmuseBean(Context context, String id) {
        // The first letter of each path's capitalisation is kept as written, because it goes into
        // the URL unchanged.
        return data(context, "Amusement/exchange_bean", "id", id);
    }

    /** 金豆兑换充值卡 */
    public Observable<String> exchangeAmuseRechargeCard(Context context, String id) {
        return data(context, "exchange/exchangeRechargeCard", "id", id);
    }

    /** 兑换商品，payType: 1 金豆，0 余额 */
    public Observable<String> exchangeRechargeActual(Context context, String id, int payType) {
        // Shares its path with the five-argument overload below but sends id and pay_type, and
        // returns only data.
        return data(context, "Exchange/exchangeRechargeActual", "id", id, "pay_type", payType);
    }

    /** 路径自定：/activity/summerFight，消暑大作战的状态：status 1 今日已参加，num 冰棍数，joined 1 今日已完成 */
    public Observable<String> getSummerFightStatus(Context context) {
        return data(context, "/activity/summerFight");
    }

    /** 路径自定：/activity/joinSummerFight，参加活动，返回分享的链接、图片和标题 */
    public Observable<String> joinSummerFight(Context context) {
        return data(context, "/activity/joinSummerFight");
    }

    /** 路径自定：/activity/summerFightShare，分享回来后报告分享 */
    public Observable<String> reportSummerFightShare(Context context) {
        return data(context, "/activity/summerFightShare");
    }

    /** 路径自定：/activity/summerFightUnlock，冰棍够数后解锁神器奖励 */
    public Observable<String> unlockSummerFight(Context context) {
        return data(context, "/activity/summerFightUnlock");
    }

    /*------------------------------------------------任务（l1tasks）--------------------------------------------------*/

    /** 试玩的应用在前台时每分钟报一次 */
    public Observable<String> keepLive(Context context, String tid) {
        // Goes through post, so the reply's code is not checked here and a refused report arrives
        // as an ordinary reply.
        return post(context, "/mission/keeplive", "tid", tid);
    }

    /** 截图任务一个步骤的文字和截图（存储空间中的文件名，JSON 数组） */
    public Observable<String> submitScreenshot(Context context, String tid, String stepId, String content, String pictures) {
        // pictures is sent as the JSON array text the caller built; null fields are omitted.
        return data(context, "/mission/submitScreenshot", "tid", tid, "step_id", stepId, "content", content, "pictures", pictures);
    }

    /** 路径自定：大师排行榜的往期，按页 */
    public Observable<String> getSuperMasterPhases(Context context, int page) {
        return post(context, "/activity/superMasterPhases", "page", page);
    }

    /** 路径自定：一期的排行，type 1 活跃榜、2 幸运榜 */
    public Observable<String> getSuperMasterRank(Context context, String phaseId, int type, int page) {
        return post(context, "/activity/superMasterRank", "phase_id", phaseId, "type", type, "page", page);
    }

    /*------------------------------------------------兑换商品、卡密、道具卡、疯狂流量--------------------------------------------------*/

    /** 兑换话费卡密：goods 为商品序号（移动、联通、电信各 50 元和 100 元），payType 0 余额 1 金豆 */
    public Observable<String> exchangeRechargeCard(Context context, int goods, int payType) {
        // goods and payType are ints and always sent; the reply is returned whole.
        return post(context, "/exchange/exchangeRechargeCard", "goods", goods, "pay_type", payType);
    }

    /** 微信提现：goods 为金额的序号（5、10、30、50、100、300 元） */
    public Observable<String> wechatExchange(Context context, int goods) {
        // Only the goods index and the token are sent.
        return post(context, "/exchange/wechatExchange", "goods", goods);
    }

    /** 兑换实物或流量：type 为 3c 或 traffic，goods 为商品序号，carrier 为流量的运营商 */
    public Observable<String> exchangeRechargeActual(Context context, String type, int goods, int payType, Object carrier) {
        // Same path as the id-based overload above, but it sends type, goods, pay_type and carrier
        // and returns the whole reply; a null carrier is left out.
        return post(context, "Exchange/exchangeRechargeActual", "type", type, "goods", goods, "pay_type", payType, "carrier", carrier);
    }

    /*------------------------------------------------竞猜、比赛--------------------------------------------------*/

    public Observable<String> getQuizList(Context context, int page) {
        // Every method in this group goes through data, so a non-200 code arrives as ApiException.
        return data(context, "/speed28/index", "page", page);
    }

    public Observable<String> getBettingInfo(Context context, String periodNO) {
        // periodNO keeps its mixed-case field name, as it is sent unchanged.
        return data(context, "/speed28/betting", "periodNO", periodNO);
    }

    /** speed28Value: 28 个号码的投注金豆数，逗号分隔 */
    public Observable<String> saveBetting(Context context, String periodNO, String speed28Value) {
        return data(context, "/speed28/bettingSave", "periodNO", periodNO, "speed28Value", speed28Value);
    }

    public Observable<String> getQuizDetail(Context context, String periodNO) {
        return data(context, "/speed28/bettingDetail", "periodNO", periodNO);
    }

    public Observable<String> getMyBetting(Context context, int page) {
        return data(context, "/speed28/myBetting", "page", page);
    }

    public Observable<String> getModeList(Context context) {
        return data(context, "/speed28/modelList");
    }

    public Observable<String> addMode(Context context, String modelName, String speed28Value) {
        // modelName and speed28Value are posted as given.
        return data(context, "/speed28/addModel", "modelName", modelName, "speed28Value", speed28Value);
    }

    public Observable<String> editMode(Context context, String id, String modelName, String speed28Value) {
        // The id is posted under the upper-case name ID, as in deleteMode.
        return data(context, "/speed28/editModel", "ID", id, "modelName", modelName, "speed28Value", speed28Value);
    }

    public Observable<String> deleteMode(Context context, String id) {
        return data(context, "/speed28/delModel", "ID", id);
    }

    public Observable<String> getAutoSetting(Context context) {
        return data(context, "/speed28/autoset");
    }

    public Observable<String> saveAutoSetting(Context context, Map<String, String> params) {
        // The map form lets the caller choose the fields; the token is still added when the map
        // holds no token with a value.
        return post(context, "/speed28/autosetSave", params).map(ApiClient::data);
    }

    public Observable<String> getArenaList(Context context) {
        return data(context, "/game/newgameList");
    }

    public Observable<String> joinGame(Context context, String sid) {
        // sid is posted as given; a refusal arrives as ApiException.
        return data(context, "/game/join_newgame", "sid", sid);
    }

    /** type: 0 普通场，1 其他场 */
    public Observable<String> getArenaRank(Context context, String type) {
        return data(context, "/game/yestodayRank", "type", type);
    }

    public Observable<String> getTables(Context context, String sid) {
        return data(context, "/game/room_list", "sid", sid);
    }

    public Observable<String> getTableDetail(Context context, String rid, String sid, String tableType) {
        // Posts three identifiers, and any that are null are left out.
        return data(context, "/game/room_detail", "rid", rid, "sid", sid, "table_type", tableType);
    }

    /** 路径自定：/game/join_room，在赛桌坐下 */
    public Observable<String> joinTable(Context context, String rid) {
        // rid is the table's identifier, as in getTableDetail.
        return data(context, "/game/join_room", "rid", rid);
    }

    /*------------------------------------------------红包：接龙、扫雷--------------------------------------------------*/

    public Observable<String> joinCrp(Context context) {
        // These red-packet calls go through post and return the whole reply.
        return post(context, "/activity/joinCrp");
    }

    public Observable<String> queryCrp(Context context) {
        return post(context, "/activity/crpQuery");
    }

    public Observable<String> grabCrp(Context context, String crpId) {
        // A null crp_id is left out of the form.
        return post(context, "/activity/grabCrp", "crp_id", crpId);
    }

    public Observable<String> getCrpRankList(Context context, String crpId) {
        return post(context, "/activity/crpRankList", "crp_id", crpId);
    }

    public Observable<String> getGameLoginKey(Context context, String uid) {
        // uid is sent explicitly in addition to the token that post adds.
        return post(context, "Sweeping/getGameLoginKey", "uid", uid);
    }

    /** type：current 本期，last 上一期 */
    public Observable<String> getMineSweepingData(Context context, String type) {
        return post(context, "Sweeping/getMineSweepingData", "type", type);
    }

    public Observable<String> getMineSweepingRollLog(Context context) {
        return post(context, "Sweeping/getMineSweepingRollLog");
    }

    public Observable<String> getMyMineSweepingLog(Context context, int page, String uid) {
        // page is always sent; a null uid is skipped.
        return post(context, "Sweeping/getMyMineSweepingLog", "page", page, "uid", uid);
    }

    public Observable<String> getRedPacketLinkData(Context context) {
        return post(context, "Sweeping/getRedPacketLinkData");
    }

    /** type：0 收到的红包，1 发出的红包 */
    public Observable<String> getRedPacketLinkDataLog(Context context, int type, int page) {
        // type and page are ints and always sent; for example, type 1 and page 3 post type=1 and
        // page=3.
        return post(context, "Sweeping/getRedPacketLinkDataLog", "type", type, "page", page);
    }
}
