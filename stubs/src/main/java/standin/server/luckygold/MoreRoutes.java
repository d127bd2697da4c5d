// Stand-in server (not the real backend): luckygold screens past the main tabs: tasks, sign-in, invites, messages, money.
package standin.server.luckygold;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import standin.server.Request;
import standin.server.luckygold.LuckygoldBackend.Fail;

/**
 * Task detail, progress and rewards (mission/*), sign-in (index/checkin*), the invite screens (master/*), messages
 * and feedback (other/*), alipay accounts (ucenter/*alipay*), exchange (exchange/*, ucenter/getExchangeLog) and the
 * entertainment beans (Amusement/*, activity/*shake*). Task states: 0 open, 1 started, 2 submitted, 3 rewarded.
 */
class MoreRoutes {

    /** Reward of a daily sign-in, in fen. */
    private static final long SIGN_REWARD = 10;
    /** Reward of watching or clicking an ad, in fen. */
    private static final long AD_REWARD = 5;
    /** Beans given to an account left with none (the relief). */
    private static final long RELIEF_BEANS = 500;
    /** Beans per fen when money is exchanged for beans. */
    private static final long BEANS_PER_FEN = 10;
    private static final int SHAKES_A_DAY = 3;

    private final LuckygoldBackend b;

    MoreRoutes(LuckygoldBackend b) {
        this.b = b;
        b.on("mission/rookieTaskList", req -> {
            JSONObject u = b.me(req);
            JSONObject r = new JSONObject();
            r.put("extra", "0".equals(signedRank(u)) ? "0.10" : "0");
            JSONArray list = new JSONArray();
            for (Object o : b.seedArray("rookie_tasks")) {
                list.add(withStatus(u, (JSONObject) o));
            }
            r.put("task", list);
            return r;
        });
        b.on("mission/getDownloadUrl", req -> {
            JSONObject r = new JSONObject();
            // the real address of a task on a download host the app swaps: this server's download of the same file
            String url = task(req).getString("download_url");
            r.put("download_url", "{base}download/" + url.substring(url.lastIndexOf('/') + 1));
            return r;
        });
        b.on("mission/paramSubmit", req -> {
            JSONObject u = b.me(req);
            JSONObject t = task(req);
            if (req.param("content", "").trim().isEmpty()) {
                throw new Fail("请填写任务内容");
            }
            setStatus(u, t, 2);
            return new JSONObject();
        });
        b.on("mission/clickmission", req -> {
            JSONObject u = b.me(req);
            String ad = day(0) + "/" + req.param("ad_id", "");
            if (clicked(u).contains(ad)) {
                throw new Fail("今天已领取过该广告的奖励");
            }
            clicked(u).add(ad);
            return adReward(u, "点广告奖励");
        });
        b.on("mission/lookmission", req -> adReward(b.me(req), "看广告奖励"));
        b.on("activity/queryUserIsJoinAct", req -> {
            JSONObject r = new JSONObject();
            r.put("is_join", b.me(req).getIntValue("joined"));
            return r;
        });
        b.on("activity/joinActivity", req -> {
            JSONObject u = b.me(req);
            if (u.getIntValue("joined") == 1) {
                throw new Fail("已参加活动");
            }
            u.put("joined", 1);
            JSONObject r = new JSONObject();
            r.put("is_join", 1);
            return r;
        });
        b.on("index/checkinInfo", req -> signInfo(b.me(req)));
        b.on("index/checkin", req -> {
            JSONObject u = b.me(req);
            if (!"0".equals(signedRank(u))) {
                throw new Fail("今天已经签到过了");
            }
            int rank = 1;
            for (JSONObject other : b.users.values()) {
                rank += other.getJSONArray("signed") != null && other.getJSONArray("signed").contains(day(0)) ? 1 : 0;
            }
            if (u.getJSONArray("signed") == null) {
                u.put("signed", new JSONArray());
            }
            u.getJSONArray("signed").add(day(0));
            u.put("sign_rank", rank);
            b.credit(u, SIGN_REWARD, "签到奖励");
            JSONObject r = new JSONObject();
            r.put("rank", String.valueOf(rank));
            r.put("reward", String.format("%.2f", SIGN_REWARD / 100.0));
            return r;
        });
        b.on("master/showoff", req -> {
            JSONObject u = b.me(req);
            JSONObject r = new JSONObject(true);
            r.put("taskincome", b.income(u, 0, null) - b.income(u, 0, "徒弟提成"));
            r.put("totalincome", b.income(u, 0, null));
            JSONArray images = new JSONArray();
            images.add("{base}img/showoff1.png");
            r.put("imglist", images);
            return r;
        });
        b.on("master/acceptApprenticeDetail", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject a : LuckygoldBackend.page(b.apprentices(b.me(req)), req.intParam("page", 1), 10)) {
                JSONObject item = new JSONObject(true);
                item.put("uid", a.getString("uid"));
                item.put("nick_name", a.getString("nick_name"));
                item.put("image", a.getString("image"));
                item.put("income", String.valueOf(b.income(a, 0, null)));
                list.add(item);
            }
            JSONObject r = new JSONObject();
            r.put("list", list);
            return r;
        });
        // the account's commissions from its friends, newest first
        b.on("master/inviteDetail", req -> {
            JSONObject u = b.me(req);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject r : b.records) {
                if (r.getString("uid").equals(u.getString("uid")) && "徒弟提成".equals(r.getString("describe"))) {
                    JSONObject friend = b.users.get(r.getString("from"));
                    JSONObject item = new JSONObject(true);
                    item.put("nick_name", friend == null ? "" : friend.getString("nick_name"));
                    item.put("money", String.valueOf(r.getLongValue("money")));
                    item.put("create_time", MineRoutes.time(r));
                    list.add(0, item);
                }
            }
            JSONObject r = new JSONObject();
            r.put("list", LuckygoldBackend.page(list, req.intParam("page", 1), 10));
            return r;
        });
        b.on("master/getShareUrl", req -> {
            JSONObject u = b.me(req);
            JSONObject r = new JSONObject(true);
            JSONArray images = new JSONArray();
            images.add("{base}img/share1.png");
            images.add("{base}img/share2.png");
            r.put("image", images);
            r.put("url", "{base}page/invite/" + u.getString("invite"));
            r.put("img_url", "{base}img/share_icon.png");
            r.put("share_title", u.getString("nick_name") + "邀请你一起赚钱");
            return r;
        });
        b.on("master/useCard", req -> {
            JSONObject u = b.me(req);
            int level = req.intParam("level", -1);
            int userLevel = HomeRoutes.level(b.apprentices(u).size());
            if (level < 0 || level >= userLevel) {
                throw new Fail("等级未达到，不能激活");
            }
            JSONArray cards = u.getJSONArray("cards");
            if (cards == null) {
                cards = new JSONArray();
                u.put("cards", cards);
            }
            if (cards.contains(level)) {
                throw new Fail("已激活");
            }
            cards.add(level);
            return new JSONObject();
        });
        b.on("other/getMessageList", req -> {
            b.me(req);
            JSONObject r = new JSONObject();
            r.put("message", LuckygoldBackend.page(messages(), req.intParam("page", 1), 20));
            return r;
        });
        b.on("other/getMessageContent", req -> {
            b.me(req);
            for (JSONObject m : messages()) {
                if (m.getString("id").equals(req.param("id"))) {
                    JSONObject r = new JSONObject();
                    JSONArray one = new JSONArray();
                    one.add(m);
                    r.put("message", one);
                    return r;
                }
            }
            throw new Fail("消息不存在");
        });
        b.on("other/sendSuggestion", req -> {
            JSONObject u = b.me(req);
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                throw new Fail("请输入反馈内容");
            }
            JSONArray list = b.seed.getJSONArray("suggestions");
            if (list == null) {
                list = new JSONArray();
                b.seed.put("suggestions", list);
            }
            JSONObject s = new JSONObject();
            s.put("uid", u.getString("uid"));
            s.put("content", content);
            list.add(s);
            return new JSONObject();
        });
        b.on("ucenter/getAccountBill", req -> bills(req, b.records));
        b.on("ucenter/get_bean_log", req -> bills(req, b.beanRecords));
        b.on("ucenter/alipayList", req -> {
            JSONObject r = new JSONObject(true);
            r.put("list", alipays(b.me(req)));
            return r;
        });
        b.on("ucenter/bindAlipay", req -> {
            JSONObject u = b.me(req);
            String account = req.param("account", "").trim();
            String name = req.param("name", "").trim();
            if (account.isEmpty() || name.isEmpty()) {
                throw new Fail("请填写支付宝账号和姓名");
            }
            JSONArray list = alipays(u);
            JSONObject item = new JSONObject(true);
            item.put("accountID", String.valueOf(list.size() + 1));
            item.put("account", account);
            item.put("name", name);
            list.add(item);
            if (list.size() == 1) {
                u.put("alipay", account);
            }
            return item;
        });
        b.on("ucenter/setAutoAlipay", req -> {
            JSONObject u = b.me(req);
            for (Object o : alipays(u)) {
                if (((JSONObject) o).getString("accountID").equals(req.param("id"))) {
                    u.put("alipay", ((JSONObject) o).getString("account"));
                    return o;
                }
            }
            throw new Fail("支付宝账号不存在");
        });
        b.on("exchange/index", req -> {
            JSONObject u = b.me(req);
            JSONObject r = new JSONObject(true);
            r.put("bean", String.valueOf(u.getLongValue("bean")));
            r.put("rmb", String.valueOf(u.getLongValue("rmb")));
            r.put("total_income", String.valueOf(b.income(u, 0, null)));
            r.put("today_income", String.valueOf(b.income(u, LuckygoldBackend.today(), null)));
            r.put("logo", "{base}img/exchange_logo.png");
            r.put("url", "{base}page/exchange");
            return r;
        });
        b.on("exchange/getUrl", req -> {
            b.me(req);
            JSONObject r = new JSONObject();
            r.put("url", "{base}page/duiba/" + req.param("type", "0") + "/" + req.param("goods_id", "0"));
            return r;
        });
        b.on("ucenter/getExchangeLog", req -> {
            JSONObject u = b.me(req);
            JSONArray list = new JSONArray();
            String type = req.param("type", "");
            for (JSONObject o : b.orders) {
                // the seed's orders are Alipay cash-outs
                String orderType = o.containsKey("type") ? o.getString("type") : "alipay";
                if (o.getString("uid").equals(u.getString("uid")) && (type.isEmpty() || type.equals(orderType))) {
                    JSONObject item = new JSONObject(true);
                    item.put("params", o.containsKey("params") ? o.getString("params") : "支付宝提现" + o.getString("facePrice") + "元");
                    item.put("time", MineRoutes.time(o));
                    item.put("status", o.containsKey("status") ? o.getIntValue("status") : 1);
                    item.put("type", o.getIntValue("utype"));
                    item.put("credits", o.containsKey("credits") ? o.getString("credits") : String.valueOf(o.getLongValue("facePrice") * 100));
                    item.put("order_num", o.getString("order_num"));
                    list.add(0, item);
                }
            }
            JSONObject r = new JSONObject();
            r.put("exchange", LuckygoldBackend.page(list.toJavaList(JSONObject.class), req.intParam("page", 1), 20));
            return r;
        });
        b.on("exchange/exchange_bean", req -> {
            JSONObject u = b.me(req);
            long fen = req.intParam("number", 0);
            if (fen <= 0) {
                throw new Fail("请选择兑换金额");
            }
            if (u.getLongValue("rmb") < fen) {
                throw new Fail("余额不足");
            }
            b.credit(u, -fen, "兑换金豆");
            b.addBeans(u, fen * BEANS_PER_FEN, "现金兑换");
            JSONObject r = new JSONObject();
            r.put("bean", String.valueOf(u.getLongValue("bean")));
            return r;
        });
        b.on("Game/gamelist", req -> LuckygoldBackend.page(b.seedArray("games").toJavaList(JSONObject.class), req.intParam("page", 1), 10));
        b.on("Game/mygame", req -> {
            JSONArray played = b.me(req).getJSONArray("played");
            List<JSONObject> list = new ArrayList<>();
            for (Object o : b.seedArray("games")) {
                if (played != null && played.contains(((JSONObject) o).getString("gameid"))) {
                    list.add((JSONObject) o);
                }
            }
            return LuckygoldBackend.page(list, req.intParam("page", 1), 10);
        });
        b.on("activity/get_shake_times", req -> {
            JSONObject r = new JSONObject();
            r.put("count", SHAKES_A_DAY - shakesToday(b.me(req)));
            return r;
        });
        b.on("activity/shake_red_packet", req -> {
            JSONObject u = b.me(req);
            int shaken = shakesToday(u);
            if (shaken >= SHAKES_A_DAY) {
                throw new Fail("今天的摇一摇次数已用完");
            }
            u.put("shakes", day(0) + ":" + (shaken + 1));
            b.credit(u, AD_REWARD, "摇一摇红包");
            JSONObject r = new JSONObject();
            r.put("reward", String.valueOf(AD_REWARD * 100));
            r.put("count", SHAKES_A_DAY - shaken - 1);
            return r;
        });
        b.on("Amusement/getUserBean", req -> {
            JSONObject u = b.me(req);
            JSONObject r = new JSONObject();
            r.put("account_status", u.getIntValue("vistor") == 1 ? 0 : 1);
            r.put("user_bean", String.valueOf(u.getLongValue("bean")));
            return r;
        });
        b.on("Amusement/getReliefBean", req -> {
            JSONObject u = b.me(req);
            if (u.getLongValue("bean") > 0) {
                throw new Fail("金豆为0时才能领取救济");
            }
            b.addBeans(u, RELIEF_BEANS, "救济金豆");
            JSONObject r = new JSONObject();
            r.put("reward", String.valueOf(RELIEF_BEANS));
            return r;
        });
    }

    /**
     * A page of the account's money or bean records, type 0 all, 1 income, 2 expense, newest first (describe,
     * money, create_time), with the totals under money_info.
     */
    private JSONObject bills(Request req, List<JSONObject> records) {
        JSONObject u = b.me(req);
        int type = req.intParam("type", 0);
        long today = 0;
        long total = 0;
        List<JSONObject> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JSONObject r = records.get(i);
            long money = r.getLongValue("money");
            if (!r.getString("uid").equals(u.getString("uid"))) {
                continue;
            }
            if (money > 0) {
                total += money;
                today += r.getLongValue("time") >= LuckygoldBackend.today() ? money : 0;
            }
            if (type == 0 || (type == 1) == (money > 0)) {
                JSONObject item = new JSONObject(true);
                item.put("describe", r.getString("describe"));
                item.put("money", String.valueOf(money));
                item.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(r.getLongValue("time"))));
                list.add(item);
            }
        }
        JSONObject info = new JSONObject(true);
        info.put("rmb", String.valueOf(u.getLongValue("rmb")));
        info.put("bean", String.valueOf(u.getLongValue("bean")));
        info.put("income_today", String.valueOf(today));
        info.put("income_total", String.valueOf(total));
        JSONObject out = new JSONObject(true);
        out.put("money_info", info);
        out.put("incomelog", LuckygoldBackend.page(list, req.intParam("page", 1), 10));
        return out;
    }

    private static int shakesToday(JSONObject u) {
        String v = u.getString("shakes");
        return v != null && v.startsWith(day(0) + ":") ? Integer.parseInt(v.substring(11)) : 0;
    }

    private JSONObject task(Request req) {
        for (String list : new String[]{"tasks", "rookie_tasks"}) {
            for (Object o : b.seedArray(list)) {
                if (((JSONObject) o).getString("tid").equals(req.param("tid"))) {
                    return (JSONObject) o;
                }
            }
        }
        throw new Fail("任务不存在");
    }

    private int status(JSONObject u, JSONObject task) {
        Integer s = b.taskStatus.get(u.getString("uid") + "/" + task.getString("tid"));
        return s == null ? 0 : s;
    }

    private void setStatus(JSONObject u, JSONObject task, int status) {
        b.taskStatus.put(u.getString("uid") + "/" + task.getString("tid"), status);
    }

    private JSONObject withStatus(JSONObject u, JSONObject task) {
        JSONObject t = (JSONObject) task.clone();
        t.put("status", status(u, task));
        t.put("step", status(u, task));
        return t;
    }

    private Object adReward(JSONObject u, String describe) {
        b.credit(u, AD_REWARD, describe);
        JSONObject r = new JSONObject();
        r.put("reward", String.valueOf(AD_REWARD));
        return r;
    }

    private static String day(int daysAgo) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    /** Today's sign-in rank of the account, "0" when it has not signed in today. */
    private static String signedRank(JSONObject u) {
        JSONArray signed = u.getJSONArray("signed");
        return signed != null && signed.contains(day(0)) ? String.valueOf(u.getIntValue("sign_rank")) : "0";
    }

    /** This month's days up to today, status 1 for a day signed in. */
    private JSONObject signInfo(JSONObject u) {
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH);
        JSONArray signed = u.getJSONArray("signed");
        JSONArray days = new JSONArray();
        for (int d = 1; d <= today; d++) {
            JSONObject item = new JSONObject();
            item.put("date", d);
            item.put("status", signed != null && signed.contains(day(today - d)) ? 1 : 0);
            days.add(item);
        }
        JSONObject r = new JSONObject(true);
        r.put("current_date", day(0));
        r.put("rank", signedRank(u));
        r.put("days", days);
        return r;
    }

    private List<JSONObject> messages() {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : b.seedArray("radio")) {
            JSONObject t = (JSONObject) o;
            JSONObject m = new JSONObject(true);
            m.put("id", t.getString("id"));
            m.put("title", t.getString("title"));
            m.put("content", t.getString("content"));
            m.put("create_at", t.getString("create_at"));
            list.add(m);
        }
        return list;
    }

    /** The ads the account was paid for clicking, as day/ad_id. */
    private static JSONArray clicked(JSONObject u) {
        if (u.getJSONArray("clicked_ads") == null) {
            u.put("clicked_ads", new JSONArray());
        }
        return u.getJSONArray("clicked_ads");
    }

    private static JSONArray alipays(JSONObject u) {
        JSONArray list = u.getJSONArray("alipays");
        if (list == null) {
            list = new JSONArray();
            u.put("alipays", list);
        }
        return list;
    }
}
