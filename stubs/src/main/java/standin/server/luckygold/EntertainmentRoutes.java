// Stand-in server (not the real backend): luckygold's entertainment centre: games, the mall of item cards, exchanges.
package standin.server.luckygold;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import standin.server.Request;
import standin.server.luckygold.LuckygoldBackend.Fail;

/**
 * Today's bean rewards (amusement/receive_day_bean), the game pages (opening one makes the game played), the card
 * game's address and the web games' scores (game/*),
 * the items on sale by type (Amusement/getRecreationGoods: 1 goods, 3 recharge cards, 4 item cards, 5 beans for money)
 * and their exchange or purchase, the account's item cards (a card bought pays its day_reward at once) and their
 * income of today. Prices are the items'
 * user_rmb (fen) and user_bean; a price the account can't pay is refused with code 1001 (beans) or 1002 (money).
 * The summer fight campaign (activity/*summerFight*): joined once a day, a pop for each share reported, a bonus at 6 pops.
 * The data-traffic campaign: the account's rows of the seed's "crazy_traffic" by type (activity/getCrazyTrafficData),
 * a row without date claimed with its password (exchange/exhcnageTrafficData).
 */
class EntertainmentRoutes {

    private static final int LESS_BEAN = 1001;
    private static final int LESS_MONEY = 1002;
    /** The ice pops (shares brought back) that unlock the summer fight's bonus, and the bonus in fen. */
    private static final int SUMMER_POPS = 6;
    private static final long SUMMER_BONUS = 100;

    private final LuckygoldBackend b;

    EntertainmentRoutes(LuckygoldBackend b) {
        this.b = b;
        b.on("amusement/receive_day_bean", req -> {
            JSONObject u = b.me(req);
            List<String> list = new ArrayList<>();
            for (JSONObject r : b.beanRecords) {
                if (r.getString("uid").equals(u.getString("uid")) && r.getLongValue("time") >= LuckygoldBackend.today()
                        && r.getLongValue("money") > 0) {
                    list.add(r.getString("describe") + " +" + r.getLongValue("money") + "金豆");
                }
            }
            return list;
        });
        // a String route is written as it is: the HttpResult is spelled out
        b.on("game/gpoker_login", req -> "{\"code\":200,\"msg\":\"\",\"data\":\"{base}page/ddz/" + b.me(req).getString("uid") + "\"}");
        b.on("game/submitNewgameScore", req -> {
            JSONObject u = b.me(req);
            if (req.param("rid", "").isEmpty() || req.param("score", "").isEmpty()) {
                throw new Fail("成绩提交失败");
            }
            JSONObject scores = scores(u);
            scores.put(req.param("rid"), Math.max(scores.getIntValue(req.param("rid")), req.intParam("score", 0)));
            return scores;
        });
        // the game page: game/jump/userID/{uid}/gameid/{gameid}; the game counts as played by the account
        b.on("game/jump/*", req -> {
            String[] parts = req.path().split("/");
            JSONObject u = parts.length == 6 ? b.users.get(parts[3]) : null;
            if (u != null) {
                if (u.getJSONArray("played") == null) {
                    u.put("played", new JSONArray());
                }
                if (!u.getJSONArray("played").contains(parts[5])) {
                    u.getJSONArray("played").add(parts[5]);
                }
            }
            return "<html><body><h1>" + req.path() + "</h1></body></html>";
        });
        b.on("Pay/propsCardPay/*", req -> "<html><body><h1>" + req.path() + "</h1></body></html>");
        b.on("Amusement/getRecreationGoods", req -> {
            b.me(req);
            JSONArray list = new JSONArray();
            for (Object o : b.seedArray("recreation_goods")) {
                if (((JSONObject) o).getString("type").equals(req.param("type"))) {
                    list.add(o);
                }
            }
            return list;
        });
        b.on("Exchange/getSceneCard", req -> LuckygoldBackend.page(cards(b.me(req)).toJavaList(JSONObject.class),
                req.intParam("page", 1), 10));
        b.on("Exchange/getDaySceneCardEarnings", req -> {
            JSONObject u = b.me(req);
            long income = 0;
            for (JSONObject r : b.beanRecords) {
                if (r.getString("uid").equals(u.getString("uid")) && r.getLongValue("time") >= LuckygoldBackend.today()
                        && "道具卡收益".equals(r.getString("describe"))) {
                    income += r.getLongValue("money");
                }
            }
            JSONObject r = new JSONObject();
            r.put("income", income);
            return r;
        });
        b.on("Pay/getPayToken_propsCard_v2", req -> {
            JSONObject u = b.me(req);
            JSONObject item = item(req, "4");
            JSONObject r = new JSONObject();
            if ("rmb".equals(req.param("pay_type"))) {
                r.put("order_num", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
                return r;
            }
            payMoney(u, item, "购买" + item.getString("name"));
            JSONObject card = (JSONObject) item.clone();
            card.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            cards(u).add(card);
            b.addBeans(u, item.getLongValue("day_reward"), "道具卡收益");
            r.put("order_num", "");
            return r;
        });
        b.on("Amusement/exchange_bean", req -> {
            JSONObject u = b.me(req);
            JSONObject item = item(req, "5");
            payMoney(u, item, "兑换金豆");
            b.addBeans(u, item.getLongValue("user_bean"), "余额兑换");
            return done("");
        });
        b.on("exchange/exchangeRechargeCard", req -> {
            JSONObject u = b.me(req);
            JSONObject item = item(req, "3");
            payBeans(u, item);
            return done("兑换成功，卡密：" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        });
        b.on("Exchange/exchangeRechargeActual", req -> {
            JSONObject u = b.me(req);
            JSONObject item = item(req, "1");
            if (req.intParam("pay_type", 0) == 1) {
                payBeans(u, item);
            } else {
                payMoney(u, item, "兑换" + item.getString("name"));
            }
            return done("兑换成功，请联系客服领取" + item.getString("name"));
        });
        b.on("activity/getCrazyTrafficData", req -> {
            JSONObject u = b.me(req);
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : b.seedArray("crazy_traffic")) {
                JSONObject row = (JSONObject) o;
                if (row.getString("uid").equals(u.getString("uid")) && row.getIntValue("type") == req.intParam("type", 1)) {
                    JSONObject item = new JSONObject(true);
                    for (String key : new String[]{"id", "date", "info", "status"}) {
                        item.put(key, row.get(key));
                    }
                    rows.add(item);
                }
            }
            JSONObject r = new JSONObject();
            r.put("result", LuckygoldBackend.page(rows, req.intParam("page", 1), 10));
            return r;
        });
        b.on("exchange/exhcnageTrafficData", req -> {
            JSONObject u = b.me(req);
            for (Object o : b.seedArray("crazy_traffic")) {
                JSONObject row = (JSONObject) o;
                if (row.getString("uid").equals(u.getString("uid")) && row.getString("id").equals(req.param("id"))) {
                    if (row.getIntValue("status") == 1) {
                        throw new Fail("该流量已领取");
                    }
                    if (!req.param("password", "").equals(row.getString("password"))) {
                        throw new Fail("领取密码错误");
                    }
                    row.put("status", 1);
                    return new JSONObject();
                }
            }
            throw new Fail("流量不存在");
        });
        b.on("activity/summerFight", req -> summerStatus(b.me(req)));
        b.on("activity/joinSummerFight", req -> {
            JSONObject u = b.me(req);
            if (summerToday(u) != null) {
                throw new Fail("今天已经参加过了");
            }
            JSONObject summer = new JSONObject();
            summer.put("day", LuckygoldBackend.today());
            summer.put("num", 0);
            summer.put("joined", 0);
            u.put("summer", summer);
            JSONObject share = new JSONObject();
            share.put("url", "{base}page/summer/" + u.getString("uid"));
            share.put("img_url", "{base}img/summer.png");
            share.put("share_title", "消暑大作战，一起来领冰棍");
            return share;
        });
        b.on("activity/summerFightShare", req -> {
            JSONObject u = b.me(req);
            JSONObject summer = summerToday(u);
            if (summer == null) {
                throw new Fail("请先参加活动");
            }
            summer.put("num", summer.getIntValue("num") + 1);
            return summerStatus(u);
        });
        b.on("activity/summerFightUnlock", req -> {
            JSONObject u = b.me(req);
            JSONObject summer = summerToday(u);
            if (summer == null || summer.getIntValue("joined") == 1 || summer.getIntValue("num") < SUMMER_POPS) {
                throw new Fail("冰棍不够，还不能解锁");
            }
            summer.put("joined", 1);
            b.credit(u, SUMMER_BONUS, "消暑大作战奖励");
            return summerStatus(u);
        });
    }

    /** Today's summer fight of the account (day, num of ice pops, joined 1 once the bonus is taken), or null. */
    private static JSONObject summerToday(JSONObject u) {
        JSONObject summer = u.getJSONObject("summer");
        return summer != null && summer.getLongValue("day") == LuckygoldBackend.today() ? summer : null;
    }

    private static JSONObject summerStatus(JSONObject u) {
        JSONObject summer = summerToday(u);
        JSONObject r = new JSONObject();
        r.put("status", summer == null ? 0 : 1);
        r.put("num", summer == null ? 0 : summer.getIntValue("num"));
        r.put("joined", summer == null ? 0 : summer.getIntValue("joined"));
        return r;
    }

    private JSONObject item(Request req, String type) {
        for (Object o : b.seedArray("recreation_goods")) {
            JSONObject item = (JSONObject) o;
            if (item.getString("id").equals(req.param("id")) && item.getString("type").equals(type)) {
                return item;
            }
        }
        throw new Fail("商品不存在");
    }

    private void payMoney(JSONObject u, JSONObject item, String describe) {
        if (u.getLongValue("rmb") < item.getLongValue("user_rmb")) {
            throw new Fail(LESS_MONEY, "余额不足");
        }
        b.credit(u, -item.getLongValue("user_rmb"), describe);
    }

    private void payBeans(JSONObject u, JSONObject item) {
        if (u.getLongValue("bean") < item.getLongValue("user_bean")) {
            throw new Fail(LESS_BEAN, "金豆不足");
        }
        b.addBeans(u, -item.getLongValue("user_bean"), "兑换" + item.getString("name"));
    }

    private static JSONObject done(String msg) {
        JSONObject r = new JSONObject();
        r.put("msg", msg);
        return r;
    }

    private static JSONArray cards(JSONObject u) {
        if (u.getJSONArray("cards") == null) {
            u.put("cards", new JSONArray());
        }
        return u.getJSONArray("cards");
    }

    private static JSONObject scores(JSONObject u) {
        if (u.getJSONObject("scores") == null) {
            u.put("scores", new JSONObject());
        }
        return u.getJSONObject("scores");
    }
}
