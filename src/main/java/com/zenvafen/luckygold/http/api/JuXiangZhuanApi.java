/*
 * Declares the Retrofit service the app uses to reach its backend: each method maps one
 * form-encoded POST to a server path, sending the caller's map as form fields. Every call returns
 * an RxJava 1 Observable, so with Retrofit's RxJava adapter the request is sent when a subscriber
 * attaches, and the result or error comes back through that stream. Methods typed
 * Observable<String> hand the raw body to the caller to parse. Methods typed HttpResult<T> rely on
 * the registered converter to produce that wrapper with T as the payload type. Some server paths
 * are bound to two methods with different return types or path forms, so the method the caller
 * picks decides how the same response is read.
 */
package com.zenvafen.luckygold.http.api;

import com.zenvafen.luckygold.model.ArenaListBean;
import com.zenvafen.luckygold.model.AutoBean;
import com.zenvafen.luckygold.model.BettingBean;
import com.zenvafen.luckygold.model.GameBean;
import com.zenvafen.luckygold.model.HttpResult;
import com.zenvafen.luckygold.model.MyQuizBean;
import com.zenvafen.luckygold.model.QuizDetailBean;
import com.zenvafen.luckygold.model.QuizList;
import com.zenvafen.luckygold.model.TableDetailBean;
import com.zenvafen.luckygold.model.TableListBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime from these annotations. Every method takes its
 * form fields from a Map<String, String>, and Retrofit throws when building the request if that
 * map holds a null key or a null value. Paths that begin with a slash resolve from the host root
 * of the base URL. Paths without one resolve under the base URL's own path.
 */
public interface JuXiangZhuanApi {

    /*------------------------------------------------GamePage--------------------------------------------------*/
    //进入多人游戏页面
    @POST("/game/session_list")
    @FormUrlEncoded
    Observable<HttpResult<ArenaListBean>> getMultiplayerGame(@FieldMap Map<String, String> map);

    /**
     * Reads one room's detail from room_detail and decodes it into TableDetailBean. Nothing in the
     * signature names the room, so the map must carry whatever field the server uses to select it.
     * This is often an id taken from the getTables result below.
     */
    @POST("/game/room_detail")
    @FormUrlEncoded
    Observable<HttpResult<TableDetailBean>> getTableDetail(@FieldMap Map<String, String> map);

    //每日获得金豆
    @POST("/amusement/receive_day_bean")
    @FormUrlEncoded
    Observable<String> getRewards(@FieldMap Map<String, String> map);

    /**
     * The shake data is left as a String inside HttpResult. A caller that needs a number must
     * parse it and must handle text that is not numeric.
     */
    @POST("/activity/get_shake_times")
    @FormUrlEncoded
    Observable<HttpResult<String>> getShakeNumber(@FieldMap Map<String, String> map);

    /**
     * Bound to the same shake_red_packet path as whereShowAD below, with the same result type. The
     * two calls send identical requests except for the fields the caller puts in the map.
     * Subscribing to this Observable issues the shake request anew each time.
     */
    @POST("/activity/shake_red_packet")
    @FormUrlEncoded
    Observable<HttpResult<String>> doShake(@FieldMap Map<String, String> map);

    //与摇一摇使用同一接口
    @POST("/activity/shake_red_packet")
    @FormUrlEncoded
    Observable<HttpResult<String>> whereShowAD(@FieldMap Map<String, String> map);

    /**
     * Lists rooms from room_list, decoded into TableListBean. It pairs with getTableDetail above,
     * which reads one entry of this list in depth.
     */
    @POST("/game/room_list")
    @FormUrlEncoded
    Observable<HttpResult<TableListBean>> getTables(@FieldMap Map<String, String> map);

    /**
     * Posts to gpoker_login and returns the String payload unchanged inside HttpResult. Any URL
     * the caller builds from it comes straight from that string.
     */
    @POST("/game/gpoker_login")
    @FormUrlEncoded
    Observable<HttpResult<String>> getDDZUrl(@FieldMap Map<String, String> map);

    /**
     * Returns the detail response as a raw String rather than a model. The caller must parse the
     * body itself, and a change in the server's JSON shape only shows up at that parsing step.
     */
    @POST("/Game/detail")
    @FormUrlEncoded
    Observable<String> gameDetail(@FieldMap Map<String, String> map);

    /**
     * Submits a game score to submitNewgameScore. The score and any fields identifying the game
     * travel only in the map, and the String payload of HttpResult carries the server's reply.
     */
    @POST("/game/submitNewgameScore")
    @FormUrlEncoded
    Observable<HttpResult<String>> commitScore(@FieldMap Map<String, String> map);

    //查看我玩过的游戏
    @POST("/Game/mygame")
    @FormUrlEncoded
    Observable<String> getPlayedGame(@FieldMap Map<String, String> params);

    /**
     * Uses receive_bean, which differs from the receive_day_bean path used by getRewards above.
     * This one is also wrapped in HttpResult, while getRewards returns the raw body.
     */
    @POST("/amusement/receive_bean")
    @FormUrlEncoded
    Observable<HttpResult<String>> getReceiveBean(@FieldMap Map<String, String> params);

    //娱乐金豆查询
    @POST("/amusement/get_user_bean")
    @FormUrlEncoded
    Observable<HttpResult<String>> getEntertainmentHome(@FieldMap Map<String, String> params);

    /**
     * Reads the value of Sweeping/getGameLoginKey as the String payload of an HttpResult. It sits
     * beside the other Sweeping endpoints further down, which are all posted under the base URL's
     * path.
     */
    @POST(" Sweeping/getGameLoginKey")
    @FormUrlEncoded
    Observable<HttpResult<String>> getGameLoginKey(@FieldMap Map<String, String> params);

    /*------------------------------------------------HomePage--------------------------------------------------*/
    //游戏列表
    @POST("/Game/gamelist")
    @FormUrlEncoded
    Observable<String> getGameList(@FieldMap Map<String, String> params);

    //游戏列表，解析为实体
    @POST("/Game/gamelist")
    @FormUrlEncoded
    Observable<HttpResult<List<GameBean>>> getPlayedGameTest(@FieldMap Map<String, String> params);

    /*------------------------------------------------TaskPage--------------------------------------------------*/
    //领取任务奖励
    @POST("/mission/clickreward")
    @FormUrlEncoded
    Observable<HttpResult<String>> clickReward(@FieldMap Map<String, String> params);

    /**
     * Posts a mission click to clickmission. Its sibling clickReward above shares the mission
     * prefix, but each call hits its own path with its own map.
     */
    @POST("/mission/clickmission")
    @FormUrlEncoded
    Observable<HttpResult<String>> clickmission(@FieldMap Map<String, String> params);

    /**
     * Returns the mission view response as a raw String, so the caller parses it directly instead
     * of going through HttpResult.
     */
    @POST("/mission/lookmission")
    @FormUrlEncoded
    Observable<String> lookmission(@FieldMap Map<String, String> params);

    //保活
    @POST("/mission/keeplive")
    @FormUrlEncoded
    Observable<String> keeplive(@FieldMap Map<String, String> params);

    //发送设备信息
    @POST("/mission/deviceinfo")
    @FormUrlEncoded
    Observable<String> deviceInfo(@FieldMap Map<String, String> params);

    /**
     * Sends arbitrary key/value parameters to paramSubmit as form fields. Whatever the map holds
     * is posted as-is, and the raw String body is returned.
     */
    @POST("/mission/paramSubmit")
    @FormUrlEncoded
    Observable<String> paramSubmit(@FieldMap Map<String, String> params);

    /**
     * Calls queryinfo2 and wraps the reply in HttpResult with a String payload. The path carries
     * the suffix 2, so it is a separate endpoint from any plain queryinfo.
     */
    @POST("/mission/queryinfo2")
    @FormUrlEncoded
    Observable<HttpResult<String>> queryInfo(@FieldMap Map<String, String> params);

    //是否展示广告
    @POST("/mission/is_display")
    @FormUrlEncoded
    Observable<String> isAdDisplay(@FieldMap Map<String, String> params);

    /**
     * Uses a different path from isAdDisplay above, under other rather than mission. The two are
     * separate requests even though both answer with a raw String.
     */
    @POST("/other/advertising_display")
    @FormUrlEncoded
    Observable<String> isAdDisplay2(@FieldMap Map<String, String> params);

    /**
     * Fetches a download URL from getDownloadUrl as a raw String body. The caller is left to
     * extract the link from it.
     */
    @POST("/mission/getDownloadUrl")
    @FormUrlEncoded
    Observable<String> getDownloadUrl(@FieldMap Map<String, String> params);

    //固定任务
    @POST("/mission/fixedTask")
    @FormUrlEncoded
    Observable<String> fixedTask(@FieldMap Map<String, String> params);

    //usercenter
    @POST("/ucenter/getUserMoney")
    @FormUrlEncoded
    Observable<String> getUserMoney(@FieldMap Map<String, String> params);

    //获取可用任务数量
    @POST("/mission/getCpaAvailableCount")
    @FormUrlEncoded
    Observable<HttpResult<String>> getTaskCount(@FieldMap Map<String, String> params);

    /**
     * Calls Bianxianmao/getLoginUrl and returns the String payload inside HttpResult. The caller
     * opens or uses that value as it stands.
     */
    @POST("/Bianxianmao/getLoginUrl")
    @FormUrlEncoded
    Observable<HttpResult<String>> getYiYuanLinke(@FieldMap Map<String, String> params);

    /**
     * Has no leading slash, so Retrofit resolves it under the base URL's path. For a base URL of
     * host/api/ the request goes to host/api/Exchange/getDaySceneCardEarnings.
     */
    @POST("Exchange/getDaySceneCardEarnings")
    @FormUrlEncoded
    Observable<HttpResult<String>> getDaySceneCardEarnings(@FieldMap Map<String, String> params);

    //领取注册奖励
    @POST("/reward/getRegReward")
    @FormUrlEncoded
    Observable<String> getRegReward(@FieldMap Map<String, String> params);

    /**
     * Shares the reward prefix with getRegReward above and likewise returns the raw body. The
     * caller distinguishes the two only by which method it subscribes to.
     */
    @POST("/reward/getQidianReward")
    @FormUrlEncoded
    Observable<String> getQidianReward(@FieldMap Map<String, String> params);

    /*------------------------------------------------ActivityPage--------------------------------------------------*/
    //开始计时
    @POST("/mission/startTiming")
    @FormUrlEncoded
    Observable<String> startTiming(@FieldMap Map<String, String> params);

    /*------------------------------------------------MinePage--------------------------------------------------*/
    //获取礼品兑换列表
    @POST("/exchange/index")
    @FormUrlEncoded
    Observable<String> getExchangeHome(@FieldMap Map<String, String> params);

    //获取兑换商品信息
    @POST("/exchange/exchangeInfo")
    @FormUrlEncoded
    Observable<String> getExchangeGoodsData(@FieldMap Map<String, String> params);

    //获取兑吧链接
    @POST("/exchange/getUrl")
    @FormUrlEncoded
    Observable<String> getDuiBaUrl(@FieldMap Map<String, String> params);

    //新手任务状态
    @POST("/activity/getNewTaskStatus")
    @FormUrlEncoded
    Observable<String> getNewTaskStatus(@FieldMap Map<String, String> params);

    //领取新手任务奖励
    @POST("/activity/getNewTaskReward")
    @FormUrlEncoded
    Observable<String> getNewTaskReward(@FieldMap Map<String, String> params);

    //排行榜
    @POST("/other/getRanklist")
    @FormUrlEncoded
    Observable<String> getRanklist(@FieldMap Map<String, String> params);

    //抢红包
    @POST("/activity/grabRedEnvelope")
    @FormUrlEncoded
    Observable<String> grabRedEnvelope(@FieldMap Map<String, String> params);

    //显示红包
    @POST("/activity/showRedEnvelope")
    @FormUrlEncoded
    Observable<String> showRedEnvelope(@FieldMap Map<String, String> params);

    //兑换实物列表查询
    @POST("ucenter/getActualGoodsLog")
    @FormUrlEncoded
    Observable<String> getActualGoodsLog(@FieldMap Map<String, String> params);

    //广播信息
    @POST("/other/getRadio")
    @FormUrlEncoded
    Observable<String> getRadioInfo(@FieldMap Map<String, String> params);

    /*------------------------------------------------ExchangePage--------------------------------------------------*/
    //获取用户金豆
    @POST("Amusement/getUserBean")
    @FormUrlEncoded
    Observable<HttpResult<String>> getExchangeGoldBean(@FieldMap Map<String, String> params);

    //领取救济
    @POST("Amusement/getReliefBean")
    @FormUrlEncoded
    Observable<HttpResult<String>> getReliefBean(@FieldMap Map<String, String> params);

    /**
     * Like every Sweeping call here, this path has no leading slash, so it is appended to the base
     * URL's path rather than replacing it. The data comes back as the String payload of
     * HttpResult.
     */
    @POST("Sweeping/getMineSweepingData")
    @FormUrlEncoded
    Observable<HttpResult<String>> getMineSweepingData(@FieldMap Map<String, String> params);

    /**
     * Reads the roll log from Sweeping. Paging or range fields, if the server needs any, must
     * travel in the map, since the signature takes nothing else.
     */
    @POST("Sweeping/getMineSweepingRollLog")
    @FormUrlEncoded
    Observable<HttpResult<String>> getMineSweepingRollLog(@FieldMap Map<String, String> params);

    /**
     * Returns the current user's sweeping log. It differs from getMineSweepingRollLog above only
     * by path, and both keep the payload as a String.
     */
    @POST("Sweeping/getMyMineSweepingLog")
    @FormUrlEncoded
    Observable<HttpResult<String>> getMyMineSweepingLog(@FieldMap Map<String, String> params);

    /**
     * Fetches red-packet link data under Sweeping, resolved relative to the base URL's path like
     * its neighbours.
     */
    @POST("Sweeping/getRedPacketLinkData")
    @FormUrlEncoded
    Observable<HttpResult<String>> getRedPacketLinkData(@FieldMap Map<String, String> params);

    /**
     * Companion log endpoint to getRedPacketLinkData, with the same wrapper and String payload.
     */
    @POST("Sweeping/getRedPacketLinkDataLog")
    @FormUrlEncoded
    Observable<HttpResult<String>> getRedPacketLinkDataLog(@FieldMap Map<String, String> params);

    /**
     * Lists recreation goods from the Amusement prefix. The path is capitalised and has no slash,
     * unlike the /amusement paths near the top of the interface.
     */
    @POST("Amusement/getRecreationGoods")
    @FormUrlEncoded
    Observable<HttpResult<String>> getRecreationGoods(@FieldMap Map<String, String> params);

    /**
     * Posts a bean exchange to Amusement/exchange_bean. It is a separate endpoint from
     * exchangeBean further down, which posts to /exchange/exchange_bean from the host root.
     */
    @POST("Amusement/exchange_bean")
    @FormUrlEncoded
    Observable<HttpResult<String>> exchangeAmuseBean(@FieldMap Map<String, String> params);

    /**
     * Returns rule text as the String payload of HttpResult, for the caller to display or parse.
     */
    @POST("Amusement/getRuleDescription")
    @FormUrlEncoded
    Observable<HttpResult<String>> getRuleDescription(@FieldMap Map<String, String> params);


    /*------------------------------------------------MasterPage--------------------------------------------------*/
    //邀请明细
    @POST("/master/inviteDetail")
    @FormUrlEncoded
    Observable<String> getApprenticeRewardDetailData(@FieldMap Map<String, String> params);

    //收徒信息
    @POST("/master/index")
    @FormUrlEncoded
    Observable<String> getApprenticeData(@FieldMap Map<String, String> params);

    //徒弟炫耀信息
    @POST("/master/showoff")
    @FormUrlEncoded
    Observable<String> getShowoffData(@FieldMap Map<String, String> params);

    /*------------------------------------------------CheckinPage--------------------------------------------------*/
    //签到信息
    @POST("/index/checkinInfo")
    @FormUrlEncoded
    Observable<String> checkinInfo(@FieldMap Map<String, String> params);

    //签到
    @POST("/index/checkin")
    @FormUrlEncoded
    Observable<String> checkin(@FieldMap Map<String, String> params);

    /*------------------------------------------------InviteAwardPage--------------------------------------------------*/
    @POST("/activity/showJoinInviteNew")
    @FormUrlEncoded
    Observable<HttpResult<String>> showJoinInvite(@FieldMap Map<String, String> params);

    //填写邀请码
    @POST("/activity/joinInviteNew")
    @FormUrlEncoded
    Observable<HttpResult<String>> joinInvite(@FieldMap Map<String, String> params);

    /*------------------------------------------------CardPage--------------------------------------------------*/
    //兑换充值卡
    @POST("exchange/exchangeRechargeCard")
    @FormUrlEncoded
    Observable<HttpResult<String>> exchangeAmuseRechargeCard(@FieldMap Map<String, String> params);

    /**
     * Sits between two bindings of exchangeRechargeCard. The one above has no leading slash and
     * resolves under the base URL's path. The one below starts with a slash and resolves from the
     * host root. They reach the same endpoint only when the base URL has no path.
     */
    @POST("/exchange/rechargeCardRecord")
    @FormUrlEncoded
    Observable<String> getMyCardData(@FieldMap Map<String, String> params);

    //兑换卡包的兑换
    @POST("/exchange/exchangeRechargeCard")
    @FormUrlEncoded
    Observable<String> exchangeRechargeCard(@FieldMap Map<String, String> params);

    //我的卡包  使用卡
    @POST("/master/useCard")
    @FormUrlEncoded
    Observable<String> useCard(@FieldMap Map<String, String> params);

    /*------------------------------------------------ValidateCodeLoginPage--------------------------------------------------*/
    //验证码登录
    @POST("/login/phoneRegister")
    @FormUrlEncoded
    Observable<String> newUser(@FieldMap Map<String, String> params);

    //获取验证码
    @POST("/login/sendCode")
    @FormUrlEncoded
    Observable<String> getCode(@FieldMap Map<String, String> params);

    //自动登录
    @POST("/login/automaticLogin")
    @FormUrlEncoded
    Observable<String> autoLogin(@FieldMap Map<String, String> params);

    //一键登录
    @POST("/login/oneKeyLogin")
    @FormUrlEncoded
    Observable<HttpResult<String>> oneKeyLogin(@FieldMap Map<String, String> params);

    //忘记密码
    @POST("/login/forgetpwd")
    @FormUrlEncoded
    Observable<String> forgetPwd(@FieldMap Map<String, String> params);

    /*------------------------------------------------BindPhonePage--------------------------------------------------*/
    //绑定手机号
    @POST("/ucenter/bindPhone")
    @FormUrlEncoded
    Observable<String> bindPhone(@FieldMap Map<String, String> params);

    /*------------------------------------------------BindWxPage--------------------------------------------------*/
    //绑定微信号
    @POST("/ucenter/bindOpenid")
    @FormUrlEncoded
    Observable<String> bindWx(@FieldMap Map<String, String> params);

    /*------------------------------------------------LoginActivity--------------------------------------------------*/
    //微信登录
    @POST("/login/register")
    @FormUrlEncoded
    Observable<String> loginWx(@FieldMap Map<String, String> params);

    //login
    @POST("/login/index")
    @FormUrlEncoded
    Observable<String> loginNormal(@FieldMap Map<String, String> params);

    //问卷列表
    @POST("/apiQuestionnaire/gmoList")
    @FormUrlEncoded
    Observable<String> getQuestionnaire(@FieldMap Map<String, String> params);

    /*------------------------------------------------分享任务--------------------------------------------------*/
    //分享任务列表
    @POST("/weixin/shareTask")
    @FormUrlEncoded
    Observable<HttpResult<String>> getShareTaskList(@FieldMap Map<String, String> params);

    //开始任务
    @POST("/weixin/startTask")
    @FormUrlEncoded
    Observable<String> shareStartTask(@FieldMap Map<String, String> params);

    //获取分享链接
    @POST("/master/getShareUrl")
    @FormUrlEncoded
    Observable<String> getShareUrl(@FieldMap Map<String, String> params);


    /*------------------------------------------------活动接口--------------------------------------------------*/
    //红包列表
    @POST("activity/getMyDayRedPacketList")
    @FormUrlEncoded
    Observable<HttpResult<String>> getMyDayRedPacketList(@FieldMap Map<String, String> params);

    //抢红包
    @POST("activity/getRedPacket")
    @FormUrlEncoded
    Observable<HttpResult<String>> getRedPacket(@FieldMap Map<String, String> params);

    /**
     * Reads the TTL value from /activity/getTtl as a String inside HttpResult. A caller that
     * counts down from it must parse the text first.
     */
    @POST("/activity/getTtl")
    @FormUrlEncoded
    Observable<HttpResult<String>> getTtl(@FieldMap Map<String, String> params);

    //抢限时红包
    @POST("/activity/grabCrp")
    @FormUrlEncoded
    Observable<HttpResult<String>> grabCrp(@FieldMap Map<String, String> params);

    //参与限时流量
    @POST("/activity/joinCrp")
    @FormUrlEncoded
    Observable<HttpResult<String>> joinCrp(@FieldMap Map<String, String> params);

    //查询当前限时流量活动是否有流量
    @POST("/activity/crpQuery")
    @FormUrlEncoded
    Observable<HttpResult<String>> queryCrp(@FieldMap Map<String, String> params);

    //排行榜
    @POST("/activity/crpRankList")
    @FormUrlEncoded
    Observable<HttpResult<String>> crpRankList(@FieldMap Map<String, String> params);

    //查询抽奖活动列表
    @POST("activity/getCjstActivityList")
    @FormUrlEncoded
    Observable<String> getCjstActivityList(@FieldMap Map<String, String> params);

    //查询抽奖活动的期数列表
    @POST("activity/getCjstPeriodsList")
    @FormUrlEncoded
    Observable<String> getCjstPeriodsList(@FieldMap Map<String, String> params);

    //查询参与抽奖活动获奖名单
    @POST("activity/getCjstActivityLuckList")
    @FormUrlEncoded
    Observable<String> getCjstActivityLuckList(@FieldMap Map<String, String> params);

    //查询邀请好友活动的奖励信息
    @POST("activity/getMyInviteInfo")
    @FormUrlEncoded
    Observable<String> getMyInviteInfo(@FieldMap Map<String, String> params);

    //查询我的周排行信息
    @POST("activity/getMyWeekRankingInfo")
    @FormUrlEncoded
    Observable<String> getMyWeekRankingInfo(@FieldMap Map<String, String> params);

    //查询用户是否参与活动
    @POST("activity/queryUserIsJoinAct")
    @FormUrlEncoded
    Observable<String> queryUserIsJoinAct(@FieldMap Map<String, String> params);

    //发起疯狂流量活动
    @POST("/activity/crazyTrafficData")
    @FormUrlEncoded
    Observable<String> crazyTrafficData(@FieldMap Map<String, String> params);

    //获取疯狂流量活动的状态信息
    @POST("/activity/getCrazyTrafficData")
    @FormUrlEncoded
    Observable<String> getCrazyTrafficData(@FieldMap Map<String, String> params);

    //兑换疯狂流量
    @POST("/exchange/exhcnageTrafficData")
    @FormUrlEncoded
    Observable<String> exhcnageTrafficData(@FieldMap Map<String, String> params);

    //获取系统时间戳
    @POST("/other/systemTime")
    @FormUrlEncoded
    Observable<String> getClock(@FieldMap Map<String, String> params);

    //与获取系统时间使用同一接口
    @POST("/other/systemTime")
    @FormUrlEncoded
    Observable<String> getSecretCode(@FieldMap Map<String, String> params);

    /**
     * Asks checkNewVersion for update information and returns the raw String. The current version
     * and any other fields must be placed in the map by the caller.
     */
    @POST("/other/checkNewVersion")
    @FormUrlEncoded
    Observable<String> checkVersion(@FieldMap Map<String, String> params);

    /*------------------------------------------------提现--------------------------------------------------*/
    //提现列表
    @POST("/ucenter/alipayList")
    @FormUrlEncoded
    Observable<String> getAlipayList(@FieldMap Map<String, String> params);

    //获取提现账单
    @POST("/ucenter/getAccountBill")
    @FormUrlEncoded
    Observable<String> getAccountBill(@FieldMap Map<String, String> params);

    //金豆账单
    @POST("/ucenter/get_bean_log")
    @FormUrlEncoded
    Observable<String> getAccountBillBean(@FieldMap Map<String, String> params);

    //获取兑换记录
    @POST("/ucenter/getExchangeLog")
    @FormUrlEncoded
    Observable<String> getExchangeRecord(@FieldMap Map<String, String> params);

    //绑定支付宝
    @POST("/ucenter/bindAlipay")
    @FormUrlEncoded
    Observable<String> bindAlipay(@FieldMap Map<String, String> params);

    //设置默认提现方式
    @POST("/ucenter/setAutoAlipay")
    @FormUrlEncoded
    Observable<String> setAutoAlipay(@FieldMap Map<String, String> params);

    //兑换金豆
    @POST("/exchange/exchange_bean")
    @FormUrlEncoded
    Observable<HttpResult<String>> exchangeBean(@FieldMap Map<String, String> params);

    //微信提现
    @POST("/exchange/wechatExchange")
    @FormUrlEncoded
    Observable<String> wechatExchange(@FieldMap Map<String, String> params);

    //更新昵称 头像
    @POST("/ucenter/updateNickname")
    @FormUrlEncoded
    Observable<String> updateNickname(@FieldMap Map<String, String> params);

    //加入活动
    @POST("/activity/joinActivity")
    @FormUrlEncoded
    Observable<String> joinActivity(@FieldMap Map<String, String> params);

    /*------------------------------------------------金豆模块--------------------------------------------------*/
    //获取竞猜列表
    @POST("/speed28/index")
    @FormUrlEncoded
    Observable<HttpResult<QuizList>> getQuizList(@FieldMap Map<String, String> params);

    //昨日排行
    @POST("/game/yestodayRank")
    @FormUrlEncoded
    Observable<HttpResult<String>> yestodayRank(@FieldMap Map<String, String> params);

    //获取玩家的押注
    @POST("/speed28/betting")
    @FormUrlEncoded
    Observable<HttpResult<BettingBean>> bettingInfo(@FieldMap Map<String, String> params);

    /**
     * Saves a bet after bettingInfo above has loaded the player's betting state. The save itself
     * returns only a String payload, so the caller refreshes any BettingBean view separately.
     */
    @POST("/speed28/bettingSave")
    @FormUrlEncoded
    Observable<HttpResult<String>> bettingSave(@FieldMap Map<String, String> params);

    //获取红包规则
    @POST("/activity/getRedPacketRule")
    @FormUrlEncoded
    Observable<HttpResult<String>> getRedPacketRule(@FieldMap Map<String, String> params);

    //消息内容
    @POST("/other/getMessageContent")
    @FormUrlEncoded
    Observable<String> getMessageContent(@FieldMap Map<String, String> params);

    //金豆投注的接口
    @POST("/speed28/modelList")
    @FormUrlEncoded
    Observable<HttpResult<String>> getModeList(@FieldMap Map<String, String> params);

    /**
     * Creates a betting model. Together with getModeList, deleteMode and editMode, it forms
     * list/add/delete/edit calls on the speed28 model endpoints, all returning String payloads.
     */
    @POST("/speed28/addModel")
    @FormUrlEncoded
    Observable<HttpResult<String>> addMode(@FieldMap Map<String, String> params);

    /**
     * Deletes a betting model. Which model is removed depends entirely on the identifier the
     * caller puts in the map.
     */
    @POST("/speed28/delModel")
    @FormUrlEncoded
    Observable<HttpResult<String>> deleteMode(@FieldMap Map<String, String> params);

    /**
     * Edits an existing betting model. As with deleteMode, the target and new values travel only
     * as form fields.
     */
    @POST("/speed28/editModel")
    @FormUrlEncoded
    Observable<HttpResult<String>> editMode(@FieldMap Map<String, String> params);

    /**
     * Lists the user's own bets, decoded into MyQuizBean rather than left as a String like most
     * endpoints here.
     */
    @POST("/speed28/myBetting")
    @FormUrlEncoded
    Observable<HttpResult<MyQuizBean>> myBetting(@FieldMap Map<String, String> params);

    /**
     * Loads the detail of one bet into QuizDetailBean. The map must identify the bet, often with a
     * value taken from a myBetting entry.
     */
    @POST("/speed28/bettingDetail")
    @FormUrlEncoded
    Observable<HttpResult<QuizDetailBean>> getQuizDetail(@FieldMap Map<String, String> params);

    /**
     * Reads the auto-betting settings into AutoBean. The same type is returned by
     * toggleAutoBetting below, so both results can feed one view.
     */
    @POST("/speed28/autoset")
    @FormUrlEncoded
    Observable<HttpResult<AutoBean>> getAutoset(@FieldMap Map<String, String> params);

    /**
     * Saves auto-betting settings and answers with the updated AutoBean. The caller can take the
     * new state from this reply instead of calling getAutoset again.
     */
    @POST("/speed28/autosetSave")
    @FormUrlEncoded
    Observable<HttpResult<AutoBean>> toggleAutoBetting(@FieldMap Map<String, String> params);

    /*------------------------------------------------卡片--------------------------------------------------*/
    //充值卡详情
    @POST("/exchange/rechargeCardDetail")
    @FormUrlEncoded
    Observable<HttpResult<String>> rechargeCardDetail(@FieldMap Map<String, String> params);

    /*------------------------------------------------道具卡--------------------------------------------------*/
    //购买道具卡
    @POST("/pay/getPayToken_propsCard_v2")
    @FormUrlEncoded
    Observable<String> buyPropsCard(@FieldMap Map<String, String> params);

    //道具卡列表
    @POST("/amusement/propsCardList")
    @FormUrlEncoded
    Observable<String> getPropsCardList(@FieldMap Map<String, String> params);


    /**
     * Reads a single props card, as opposed to getPropsCardList above, and returns the raw body
     * for the caller to parse.
     */
    @POST("/amusement/propsCard")
    @FormUrlEncoded
    Observable<String> getPropsCard(@FieldMap Map<String, String> params);

    /**
     * Posts a red-envelope share to redEnvelopeShare and returns the raw String response.
     */
    @POST("/activity/redEnvelopeShare")
    @FormUrlEncoded
    Observable<String> redEnvelopeShare(@FieldMap Map<String, String> params);

    //意见反馈
    @POST("/other/sendSuggestion")
    @FormUrlEncoded
    Observable<String> sendSuggestion(@FieldMap Map<String, String> params);


    /**
     * Returns accepted-apprentice detail as a raw String. It sits beside getApprenticeData, which
     * posts to /master/index.
     */
    @POST("/master/acceptApprenticeDetail")
    @FormUrlEncoded
    Observable<String> getApprenticeNumberData(@FieldMap Map<String, String> params);

    //获取上传的token
    @POST("/other/getUploadToken")
    @FormUrlEncoded
    Observable<String> getUploadToken(@FieldMap Map<String, String> params);

    //获取支付token
    @POST("/Pay/getPayToken")
    @FormUrlEncoded
    Observable<String> getPayToken(@FieldMap Map<String, String> params);

    /**
     * Targets getPayToken_propsCard_v2 like buyPropsCard. This path has no leading slash and a
     * capitalised prefix, so it resolves under the base URL's path. Its reply is wrapped in
     * HttpResult rather than returned raw.
     */
    @POST("Pay/getPayToken_propsCard_v2")
    @FormUrlEncoded
    Observable<HttpResult<String>> buyToolCard(@FieldMap Map<String, String> params);

    //提交截图
    @POST("/mission/submitScreenshot")
    @FormUrlEncoded
    Observable<String> sceenShotUpload(@FieldMap Map<String, String> params);

    /**
     * Reads the red-envelope record from redEnvelopeRecord as a raw String. Paging, if any, is
     * left to the map.
     */
    @POST("/activity/redEnvelopeRecord")
    @FormUrlEncoded
    Observable<String> redEnvelopeRecord(@FieldMap Map<String, String> params);

    //横幅广告信息
    @POST("/other/banner_advertising")
    @FormUrlEncoded
    Observable<HttpResult<String>> getBannerInfo(@FieldMap Map<String, String> params);

    //绑定师傅
    @POST("/login/bindMaster")
    @FormUrlEncoded
    Observable<String> bindMaster(@FieldMap Map<String, String> params);

    //加入新游戏
    @POST("/game/join_newgame")
    @FormUrlEncoded
    Observable<HttpResult<String>> joinGame(@FieldMap Map<String, String> params);

    //上传规则
    @POST("/mission/upload_rule")
    @FormUrlEncoded
    Observable<HttpResult<String>> getUploadInfo(@FieldMap Map<String, String> params);

    //获取上传的token
    @POST("/other/getUploadToken")
    @FormUrlEncoded
    Observable<HttpResult<String>> getUploadToken2(@FieldMap Map<String, String> params);

    //新版获取任务列表
    @POST("/mission/index")
    @FormUrlEncoded
    Observable<HttpResult<String>> taskIndex(@FieldMap Map<String, String> params);

    //新版获取新手指导列表
    @POST("/mission/rookieTaskList")
    @FormUrlEncoded
    Observable<HttpResult<String>> rookieTask(@FieldMap Map<String, String> params);

    //新版任务详情以及进行状态
    @POST("/mission/detail")
    @FormUrlEncoded
    Observable<String> taskDetail(@FieldMap Map<String, String> params);

    //消息列表
    @POST("/other/getMessageList")
    @FormUrlEncoded
    Observable<String> getMessageList(@FieldMap Map<String, String> params);

    /**
     * Has no leading slash, so Retrofit appends it to the base URL's path, as with the other
     * capitalised Exchange paths. The payload is a String inside HttpResult.
     */
    @POST("Exchange/exchangeRechargeActual")
    @FormUrlEncoded
    Observable<HttpResult<String>> exchangeRechargeActual(@FieldMap Map<String, String> params);

    //最近兑换记录
    @POST("/exchange/recentOrder")
    @FormUrlEncoded
    Observable<HttpResult<String>> getRecentOrder(@FieldMap Map<String, String> params);

    //获取新游戏列表
    @POST("/game/newgameList")
    @FormUrlEncoded
    Observable<HttpResult<String>> getNewGameList(@FieldMap Map<String, String> params);

    //获取场景卡
    @POST("Exchange/getSceneCard")
    @FormUrlEncoded
    Observable<HttpResult<String>> getSceneCard(@FieldMap Map<String, String> params);

    //向任意地址发起请求
    @POST
    @FormUrlEncoded
    Observable<HttpResult<String>> postRequest(@Url String url, @FieldMap Map<String, String> params);

}
