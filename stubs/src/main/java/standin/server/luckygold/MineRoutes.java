// Stand-in server (not the real backend): luckygold exchange goods, recharge cards and their records.
package standin.server.luckygold;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.server.Request;
import standin.server.luckygold.LuckygoldBackend.Fail;

/**
 * The goods of the exchange screens (exchange/exchangeInfo, the seed's "exchange_goods"), exchanging them
 * (recharge cards, WeChat cash-out, 3C goods, mobile data) from the account's money (fen) or beans, and
 * what the records screens read of the orders (ucenter/getActualGoodsLog, exchange/rechargeCard*). Every
 * order goes into the backend's orders with its "type" (as the records screen asks: rechargecard, wechat,
 * 3c, traffic), "params" (what was bought), "credits" and "utype" (0 fen, 1 beans), "status" (0 waiting,
 * 1 done) and "order_num".
 */
class MineRoutes {

    /** Beans per fen when paying with beans. */
    private static final long BEANS_PER_FEN = 10;
    private static final String[] CARRIERS = {"移动", "联通", "电信"};
    /** The recharge cards by goods number: carrier (goods / 2), 50 or 100 yuan (goods % 2). */
    private static final int[] CARD_YUAN = {50, 100};
    private static final int[] WECHAT_YUAN = {5, 10, 30, 50, 100, 300};

    private final LuckygoldBackend b;
    private final SecureRandom random = new SecureRandom();
    private int nextOrder = 1;

    /** Takes the entertainment exchange's form of the same paths (the item's id). */
    MineRoutes(LuckygoldBackend b, EntertainmentRoutes entertainment) {
        this.b = b;
        b.on("exchange/exchangeInfo", req -> {
            b.me(req);
            return b.seed.getJSONObject("exchange_goods");
        });
        b.on("exchange/exchangeRechargeCard", req -> {
            if (req.param("id") != null) {
                return entertainment.rechargeCard(req);
            }
            JSONObject u = b.me(req);
            int goods = req.intParam("goods", -1);
            if (goods < 0 || goods >= CARRIERS.length * CARD_YUAN.length) {
                throw new Fail("请选择要兑换的商品");
            }
            int yuan = CARD_YUAN[goods % 2];
            String name = CARRIERS[goods / 2] + yuan + "元话费";
            JSONObject order = pay(u, req.intParam("pay_type", 0), yuan * 100L, "rechargecard", name);
            order.put("number", digits(16));
            order.put("secret", digits(18));
            order.put("status", 1);
            return balances(u);
        });
        b.on("exchange/wechatExchange", req -> {
            JSONObject u = b.me(req);
            int goods = req.intParam("goods", -1);
            if (goods < 0 || goods >= WECHAT_YUAN.length) {
                throw new Fail("请选择提现金额");
            }
            pay(u, 0, WECHAT_YUAN[goods] * 100L, "wechat", "微信提现" + WECHAT_YUAN[goods] + "元");
            return balances(u);
        });
        b.on("Exchange/exchangeRechargeActual", req -> {
            if (req.param("id") != null) {
                return entertainment.rechargeActual(req);
            }
            JSONObject u = b.me(req);
            JSONObject goodsData = b.seed.getJSONObject("exchange_goods");
            int goods = req.intParam("goods", -1);
            int payType = req.intParam("pay_type", 0);
            if ("traffic".equals(req.param("type"))) {
                int carrier = req.intParam("carrier", -1);
                if (carrier < 0 || carrier >= CARRIERS.length) {
                    throw new Fail("获取手机运营商失败");
                }
                JSONArray packs = goodsData.getJSONArray(payType == 1 ? "traffic_data_bean" : "traffic_data").getJSONArray(carrier);
                JSONObject pack = item(packs, goods);
                long price = pack.getLongValue("actual");
                // bean packs are priced in beans already
                pay(u, payType, payType == 1 ? price / BEANS_PER_FEN : price, "traffic",
                        CARRIERS[carrier] + pack.getIntValue("value") + "M流量");
            } else {
                JSONObject item = item(goodsData.getJSONArray("electronic"), goods);
                pay(u, payType, item.getLongValue("actual"), "3c", item.getString("name"))
                        .put("img_src", item.getString("img_src"));
            }
            return balances(u);
        });
        b.on("exchange/rechargeCardRecord", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject o : ordersOf(b.me(req), "rechargecard")) {
                JSONObject card = new JSONObject(true);
                card.put("type", o.getString("params"));
                card.put("number", o.getString("number"));
                card.put("secret", o.getString("secret"));
                card.put("create_time", time(o));
                list.add(card);
            }
            JSONObject r = new JSONObject();
            r.put("list", LuckygoldBackend.page(list, req.intParam("page", 1), 10));
            return r;
        });
        b.on("exchange/rechargeCardDetail", req -> {
            for (JSONObject o : ordersOf(b.me(req), "rechargecard")) {
                if (o.getString("order_num").equals(req.param("order_num"))) {
                    JSONObject card = new JSONObject(true);
                    card.put("type", o.getString("params"));
                    card.put("number", o.getString("number"));
                    card.put("secret", o.getString("secret"));
                    return card;
                }
            }
            throw new Fail("订单不存在");
        });
        b.on("ucenter/getActualGoodsLog", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject o : ordersOf(b.me(req), "3c")) {
                JSONObject item = new JSONObject(true);
                item.put("name", o.getString("params"));
                item.put("img_src", o.getString("img_src"));
                item.put("create_time", String.valueOf(o.getLongValue("time") / 1000));
                item.put("status", o.getIntValue("status"));
                item.put("utype", o.getIntValue("utype"));
                item.put("credits", o.getString("credits"));
                list.add(item);
            }
            return LuckygoldBackend.page(list, req.intParam("page", 1), 10);
        });
    }

    /**
     * Takes {@code fen} from the account's money (payType 0) or its worth in beans (payType 1) and writes
     * the order, still waiting (status 0).
     */
    private JSONObject pay(JSONObject u, int payType, long fen, String type, String params) {
        long credits = payType == 1 ? fen * BEANS_PER_FEN : fen;
        if (payType == 1) {
            if (u.getLongValue("bean") < credits) {
                throw new Fail("金豆不足");
            }
            b.addBeans(u, -credits, "兑换" + params);
        } else {
            if (u.getLongValue("rmb") < credits) {
                throw new Fail("余额不足");
            }
            b.credit(u, -credits, "兑换" + params);
        }
        JSONObject order = new JSONObject(true);
        order.put("uid", u.getString("uid"));
        order.put("time", System.currentTimeMillis());
        order.put("type", type);
        order.put("params", params);
        order.put("credits", String.valueOf(credits));
        order.put("utype", payType == 1 ? 1 : 0);
        order.put("status", 0);
        order.put("order_num", "E" + (nextOrder++));
        // what the home screen's recent orders show, in yuan
        order.put("facePrice", new BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString());
        b.orders.add(order);
        return order;
    }

    /** The account's orders of this type, newest first. */
    private List<JSONObject> ordersOf(JSONObject u, String type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : b.orders) {
            if (o.getString("uid").equals(u.getString("uid")) && type.equals(o.getString("type"))) {
                list.add(0, o);
            }
        }
        return list;
    }

    private static JSONObject item(JSONArray goods, int index) {
        if (index < 0 || index >= goods.size()) {
            throw new Fail("请选择要兑换的商品");
        }
        return goods.getJSONObject(index);
    }

    private static JSONObject balances(JSONObject u) {
        JSONObject r = new JSONObject(true);
        r.put("bean", String.valueOf(u.getLongValue("bean")));
        r.put("rmb", String.valueOf(u.getLongValue("rmb")));
        return r;
    }

    static String time(JSONObject order) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.getLongValue("time")));
    }

    private String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }
}
