// Stand-in server (not the real backend): luckygold2 withdrawals, withdrawal records, coin records.
package standin.server.luckygold2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.server.Request;
import standin.server.luckygold2.Luckygold2Backend.Fail;

/**
 * Paths withdraw/*, userinfo/getBillingDetails. Withdrawals take the coins at once; type 1 alipay, 2 wechat. Times the app reads as a number are in seconds.
 * A user may withdraw {@value #DAY_LIMIT} times a day, and only while withdrawals are left ({@code _withdraw_num}, one used per withdrawal).
 */
class MoneyRoutes {

    static final int DAY_LIMIT = 6;
    static final String OVER_DAY_LIMIT = "单日提现限6笔，单笔提现金额不限";

    private final Luckygold2Backend b;

    MoneyRoutes(Luckygold2Backend b) {
        this.b = b;
        b.on("withdraw/index", req -> {
            JSONObject u = b.me(req);
            JSONObject r = new JSONObject(true);
            r.put("balance", String.valueOf(u.getLongValue("balance")));
            JSONObject wechat = new JSONObject();
            wechat.put("first", withdrawals(u, "2").isEmpty() ? 1 : 0);
            JSONObject alipay = new JSONObject();
            alipay.put("first", withdrawals(u, "1").isEmpty() ? 1 : 0);
            JSONObject payment = new JSONObject(true);
            payment.put("wechat", wechat);
            payment.put("alipay", alipay);
            r.put("payment", payment);
            return r;
        });
        b.on("withdraw/show", req -> {
            JSONObject u = b.me(req);
            if (b.dayCount(u, "withdraw") >= DAY_LIMIT) {
                throw new Fail(OVER_DAY_LIMIT);
            }
            boolean wechat = !"alipay".equals(req.param("type"));
            JSONObject r = new JSONObject(true);
            r.put("balance", u.getLongValue("balance"));
            boolean bound = wechat ? u.containsKey("_openid") : u.getJSONArray("_alipay") != null && !u.getJSONArray("_alipay").isEmpty();
            r.put("isBand", bound ? 1 : 0);
            r.put("alipay", !wechat && bound ? b.defaultAlipay(u).getString("account") : "");
            r.put("realname", !wechat && bound ? b.defaultAlipay(u).getString("name") : "");
            r.put("withdraw_num", String.valueOf(u.getIntValue("_withdraw_num")));
            JSONArray items = new JSONArray();
            for (Object o : b.seed.getJSONObject("withdraw").getJSONArray("items")) {
                JSONObject it = (JSONObject) o;
                JSONObject x = new JSONObject(true);
                x.put("id", it.getString("id"));
                x.put("coin_des", it.getLongValue("coin") + "金币");
                x.put("amount_des", it.getIntValue("money") + "元");
                items.add(x);
            }
            r.put("withdraw", items);
            return r;
        });
        b.on("withdraw/alipay", req -> withdraw(req, "1"));
        b.on("withdraw/wechat", req -> withdraw(req, "2"));
        b.on("withdraw/logs", req -> {
            JSONObject r = new JSONObject();
            r.put("lists", Luckygold2Backend.page(withdrawals(b.me(req), req.param("type", "1")), req.intParam("page", 1), 20));
            return r;
        });
        b.on("userinfo/getBillingDetails", req -> {
            JSONObject u = b.me(req);
            String type = req.param("type", "all");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject bill : b.bills) {
                if (bill.getString("userId").equals(u.getString("userId"))
                        && ("all".equals(type) || type.equals(bill.getString("currency_status")))) {
                    JSONObject x = new JSONObject(true);
                    x.putAll(bill);
                    x.put("create_at", Luckygold2Backend.seconds(bill.getString("create_at")));
                    out.add(x);
                }
            }
            return Luckygold2Backend.page(out, req.intParam("page", 1), 20);
        });
    }

    private List<JSONObject> withdrawals(JSONObject u, String type) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = u.getJSONArray("_withdrawals");
        for (Object o : all == null ? new JSONArray() : all) {
            if (channel(type).equals(((JSONObject) o).getString("type"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** The channel's name as the records show it: type 1 alipay, 2 wechat. */
    private static String channel(String type) {
        return "2".equals(type) ? "微信提现" : "支付宝提现";
    }

    private Object withdraw(Request req, String type) {
        JSONObject u = b.me(req);
        if ("0".equals(u.getString("userId"))) {
            throw new Fail("游客不能提现，请先注册");
        }
        if (type.equals("1") ? u.getJSONArray("_alipay") == null || u.getJSONArray("_alipay").isEmpty() : !u.containsKey("_openid")) {
            throw new Fail(type.equals("1") ? "您尚未绑定支付宝！" : "请先绑定微信");
        }
        if (b.dayCount(u, "withdraw") >= DAY_LIMIT) {
            throw new Fail(OVER_DAY_LIMIT);
        }
        if (u.getIntValue("_withdraw_num") <= 0) {
            throw new Fail("您还不能提现，赶快去做棋牌任务积累提现次数吧");
        }
        JSONObject item = null;
        for (Object o : b.seed.getJSONObject("withdraw").getJSONArray("items")) {
            if (((JSONObject) o).getString("id").equals(req.param("id"))) {
                item = (JSONObject) o;
            }
        }
        if (item == null) {
            throw new Fail("提现金额不正确");
        }
        b.credit(u, -item.getLongValue("coin"), (type.equals("1") ? "支付宝" : "微信") + "提现" + item.getIntValue("money") + "元");
        JSONArray all = u.getJSONArray("_withdrawals");
        if (all == null) {
            all = new JSONArray();
            u.put("_withdrawals", all);
        }
        JSONObject rec = new JSONObject(true);
        rec.put("type", channel(type));
        rec.put("consume_coin", String.valueOf(item.getLongValue("coin")));
        rec.put("create_time", Luckygold2Backend.now());
        rec.put("status", 0);
        rec.put("money", item.getIntValue("money"));
        all.add(0, rec);
        u.put("_withdraw_num", u.getIntValue("_withdraw_num") - 1);
        b.countDay(u, "withdraw");
        JSONObject r = new JSONObject();
        r.put("balance", u.getLongValue("balance"));
        return r;
    }
}
