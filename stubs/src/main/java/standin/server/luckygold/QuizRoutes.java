// Stand-in server (not the real backend): luckygold guessing game "28" (speed28/*) and its bet modes.
package standin.server.luckygold;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import standin.server.luckygold.LuckygoldBackend.Fail;

/**
 * The game "28": period n runs until (n + 1) * PERIOD seconds; three digits 0-9 are drawn for it (from the
 * period number) and their sum 0..27 is the winning number. Bets are beans on each of the 28 numbers, taken
 * from the account when placed; after the draw the bet on the winning number comes back times its rate.
 * Rates are 1000 / (ways three digits make the number). Paths: speed28/index, betting, bettingSave,
 * bettingDetail, myBetting, modelList, addModel, editModel, delModel, autoset, autosetSave.
 */
class QuizRoutes {

    static final long PERIOD = 210;
    /** Betting on a period closes this many seconds before its draw. */
    static final long CLOSE = 10;
    static final int HISTORY = 50;
    static final int[] WAYS = {1, 3, 6, 10, 15, 21, 28, 36, 45, 55, 63, 69, 73, 75,
            75, 73, 69, 63, 55, 45, 36, 28, 21, 15, 10, 6, 3, 1};

    private final LuckygoldBackend b;
    /** Bets by uid + "/" + period: the beans on each number. */
    private final Map<String, long[]> bets = new HashMap<>();
    /** Bet keys in the order placed. */
    private final List<String> betOrder = new ArrayList<>();
    /** Winnings of settled bets, by key. */
    private final Map<String, Long> wins = new HashMap<>();
    /** Bet modes: uid, ID, modelName, speed28Value. */
    private final List<JSONObject> modes = new ArrayList<>();
    /** Auto-betting settings by uid. */
    private final Map<String, JSONObject> autos = new HashMap<>();
    private final Set<String> settled = new HashSet<>();
    private int nextModeId = 1;

    QuizRoutes(LuckygoldBackend b) {
        this.b = b;
        long now = current();
        for (Object o : b.seedArray("quiz_bets")) {
            JSONObject s = (JSONObject) o;
            placeBet(s.getString("uid"), now - s.getIntValue("periods_ago"), values(s.getJSONArray("speed28Value")));
        }
        for (Object o : b.seedArray("quiz_modes")) {
            JSONObject s = (JSONObject) o;
            addMode(s.getString("uid"), s.getString("modelName"), values(s.getJSONArray("speed28Value")));
        }
        b.on("speed28/index", req -> {
            JSONObject u = settle(b.me(req));
            long n = current();
            int page = req.intParam("page", 1);
            JSONObject r = new JSONObject(true);
            r.put("time", LuckygoldBackend.now() / 1000);
            r.put("user_bean", u.getLongValue("bean"));
            r.put("is_auto", autos.containsKey(u.getString("uid")) ? 1 : 0);
            JSONArray open = new JSONArray();
            for (long k = n + 2; k >= n && page == 1; k--) {
                open.add(period(k, false));
            }
            r.put("speed28List", open);
            JSONArray ended = new JSONArray();
            for (int i = (page - 1) * 10; i < Math.min(page * 10, HISTORY); i++) {
                ended.add(period(n - 1 - i, true));
            }
            r.put("speed28EndList", ended);
            return r;
        });
        b.on("speed28/betting", req -> {
            JSONObject u = b.me(req);
            JSONObject r = new JSONObject(true);
            r.put("bettingInfo", strings(bets.get(u.getString("uid") + "/" + periodParam(req.param("periodNO")))));
            r.put("speed28Rate", rates());
            return r;
        });
        b.on("speed28/bettingSave", req -> {
            JSONObject u = b.me(req);
            long k = periodParam(req.param("periodNO"));
            long n = current();
            if (k < n || k > n + 2 || (k + 1) * PERIOD - LuckygoldBackend.now() / 1000 < CLOSE) {
                throw new Fail("当期已截止投注");
            }
            long[] v = values(req.param("speed28Value", ""));
            long total = sum(v);
            if (total <= 0) {
                throw new Fail("请先投注");
            }
            if (u.getLongValue("bean") < total) {
                throw new Fail("金豆不足");
            }
            b.addBeans(u, -total, "竞猜投注");
            placeBet(u.getString("uid"), k, v);
            return new JSONObject();
        });
        b.on("speed28/bettingDetail", req -> {
            JSONObject u = settle(b.me(req));
            String key = u.getString("uid") + "/" + periodParam(req.param("periodNO"));
            long[] v = bets.get(key);
            JSONObject r = new JSONObject(true);
            r.put("speed28Rate", rates());
            r.put("speed28Value", strings(v));
            r.put("insertID", v == null ? "" : key);
            r.put("insertF", v == null ? 0 : sum(v));
            r.put("winF", wins.containsKey(key) ? wins.get(key) : 0);
            return r;
        });
        b.on("speed28/myBetting", req -> {
            JSONObject u = settle(b.me(req));
            List<JSONObject> mine = new ArrayList<>();
            long differ = 0;
            int won = 0;
            int count = 0;
            for (int i = betOrder.size() - 1; i >= 0; i--) {
                String key = betOrder.get(i);
                if (!key.startsWith(u.getString("uid") + "/")) {
                    continue;
                }
                long insert = sum(bets.get(key));
                long win = wins.containsKey(key) ? wins.get(key) : 0;
                JSONObject item = new JSONObject(true);
                item.put("periodNO", key.substring(key.indexOf('/') + 1));
                item.put("insertF", String.valueOf(insert));
                item.put("winF", win);
                mine.add(item);
                if (wins.containsKey(key)) {
                    count++;
                    won += win > insert ? 1 : 0;
                    differ += win - insert;
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("totalNum", String.valueOf(mine.size()));
            r.put("differF", String.valueOf(differ));
            r.put("winRate", String.valueOf(count == 0 ? 0 : won * 100 / count));
            r.put("bettingList", LuckygoldBackend.page(mine, req.intParam("page", 1), 20));
            return r;
        });
        b.on("speed28/modelList", req -> {
            JSONArray list = new JSONArray();
            list.addAll(modesOf(b.me(req).getString("uid")));
            return list;
        });
        b.on("speed28/addModel", req -> {
            addMode(b.me(req).getString("uid"), modeName(req.param("modelName")), modeValues(req.param("speed28Value")));
            return new JSONObject();
        });
        b.on("speed28/editModel", req -> {
            JSONObject m = mode(b.me(req), req.param("ID"));
            m.put("modelName", modeName(req.param("modelName")));
            long[] v = modeValues(req.param("speed28Value"));
            m.put("speed28Value", strings(v));
            m.put("insertF", String.valueOf(sum(v)));
            return new JSONObject();
        });
        b.on("speed28/delModel", req -> {
            modes.remove(mode(b.me(req), req.param("ID")));
            return new JSONObject();
        });
        b.on("speed28/autoset", req -> autoSetting(b.me(req)));
        b.on("speed28/autosetSave", req -> {
            JSONObject u = b.me(req);
            if (!"1".equals(req.param("is_auto"))) {
                autos.remove(u.getString("uid"));
                return autoSetting(u);
            }
            JSONObject m = mode(u, req.param("modelID"));
            long min = Long.parseLong(req.param("minF", "0"));
            long max = Long.parseLong(req.param("maxF", "0"));
            if (max < min) {
                throw new Fail("投注最大值必须大于投注最小值");
            }
            if (req.intParam("periodNO", 0) <= 0) {
                throw new Fail("请输入投注期数");
            }
            JSONObject a = new JSONObject(true);
            a.put("modelID", m.getString("ID"));
            a.put("modelName", m.getString("modelName"));
            a.put("startNO", req.param("startNO", ""));
            a.put("periodNO", req.param("periodNO"));
            a.put("minF", String.valueOf(min));
            a.put("maxF", String.valueOf(max));
            for (Object o : JSONArray.parseArray(req.param("modelList", "[]"))) {
                JSONObject link = (JSONObject) o;
                if (m.getString("ID").equals(link.getString("ID"))) {
                    a.put("winModel", mode(u, link.getString("winModel")).getString("modelName"));
                    a.put("lossModel", mode(u, link.getString("lossModel")).getString("modelName"));
                }
            }
            autos.put(u.getString("uid"), a);
            return autoSetting(u);
        });
    }

    /** The period now open for betting. */
    static long current() {
        return LuckygoldBackend.now() / 1000 / PERIOD;
    }

    /** The three digits drawn for period k. */
    static int[] draw(long k) {
        Random r = new Random(k * 7919L);
        return new int[]{r.nextInt(10), r.nextInt(10), r.nextInt(10)};
    }

    static int winNO(long k) {
        int[] d = draw(k);
        return d[0] + d[1] + d[2];
    }

    static double rate(int number) {
        return Math.round(100000.0 / WAYS[number]) / 100.0;
    }

    private JSONObject period(long k, boolean ended) {
        JSONObject p = new JSONObject(true);
        p.put("periodNO", String.valueOf(k));
        p.put("cDate", (k + 1) * PERIOD);
        long total = 0;
        int people = 0;
        int winners = 0;
        for (String key : betOrder) {
            if (key.endsWith("/" + k)) {
                total += sum(bets.get(key));
                people++;
                winners += ended && bets.get(key)[winNO(k)] > 0 ? 1 : 0;
            }
        }
        p.put("totalF", total);
        p.put("totalCount", people);
        if (ended) {
            int[] d = draw(k);
            p.put("num1", String.valueOf(d[0]));
            p.put("num2", String.valueOf(d[1]));
            p.put("num3", String.valueOf(d[2]));
            p.put("winNO", String.valueOf(winNO(k)));
            p.put("winCount", winners);
        }
        return p;
    }

    /** Pays the account's bets on periods drawn since. */
    private JSONObject settle(JSONObject u) {
        long n = current();
        for (String key : betOrder) {
            long k = Long.parseLong(key.substring(key.indexOf('/') + 1));
            if (key.startsWith(u.getString("uid") + "/") && k < n && settled.add(key)) {
                long win = Math.round(bets.get(key)[winNO(k)] * rate(winNO(k)));
                wins.put(key, win);
                if (win > 0) {
                    b.addBeans(u, win, "竞猜中奖");
                }
            }
        }
        return u;
    }

    private void placeBet(String uid, long k, long[] v) {
        String key = uid + "/" + k;
        long[] old = bets.get(key);
        if (old == null) {
            bets.put(key, v);
            betOrder.add(key);
        } else {
            for (int i = 0; i < 28; i++) {
                old[i] += v[i];
            }
        }
    }

    private void addMode(String uid, String name, long[] v) {
        JSONObject m = new JSONObject(true);
        m.put("uid", uid);
        m.put("ID", String.valueOf(nextModeId++));
        m.put("modelName", name);
        m.put("insertF", String.valueOf(sum(v)));
        m.put("speed28Value", strings(v));
        modes.add(m);
    }

    private List<JSONObject> modesOf(String uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : modes) {
            if (uid.equals(m.getString("uid"))) {
                JSONObject item = (JSONObject) m.clone();
                item.remove("uid");
                list.add(item);
            }
        }
        return list;
    }

    private JSONObject mode(JSONObject u, String id) {
        for (JSONObject m : modes) {
            if (u.getString("uid").equals(m.getString("uid")) && m.getString("ID").equals(id)) {
                return m;
            }
        }
        throw new Fail("模式不存在");
    }

    private JSONObject autoSetting(JSONObject u) {
        JSONObject a = autos.get(u.getString("uid"));
        JSONObject r = a == null ? new JSONObject(true) : (JSONObject) a.clone();
        r.put("is_auto", a == null ? "0" : "1");
        r.put("modelList", modesOf(u.getString("uid")));
        return r;
    }

    private static String modeName(String name) {
        if (name == null || name.trim().isEmpty() || name.length() > 8) {
            throw new Fail("模式名称为1到8个字");
        }
        return name;
    }

    private static long[] modeValues(String text) {
        long[] v = values(text == null ? "" : text);
        if (sum(v) <= 0) {
            throw new Fail("请设置投注金豆");
        }
        return v;
    }

    private static long periodParam(String periodNO) {
        try {
            return Long.parseLong(periodNO);
        } catch (RuntimeException e) {
            throw new Fail("期号不存在");
        }
    }

    private static long[] values(String text) {
        String[] parts = text.split(",");
        if (parts.length != 28) {
            throw new Fail("投注数据有误");
        }
        long[] v = new long[28];
        try {
            for (int i = 0; i < 28; i++) {
                v[i] = Long.parseLong(parts[i].trim());
                if (v[i] < 0) {
                    throw new NumberFormatException();
                }
            }
        } catch (NumberFormatException e) {
            throw new Fail("投注数据有误");
        }
        return v;
    }

    private static long[] values(JSONArray array) {
        long[] v = new long[28];
        for (int i = 0; i < 28; i++) {
            v[i] = array.getLongValue(i);
        }
        return v;
    }

    private static long sum(long[] v) {
        long s = 0;
        for (long x : v) {
            s += x;
        }
        return s;
    }

    private static JSONArray strings(long[] v) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < 28; i++) {
            a.add(String.valueOf(v == null ? 0 : v[i]));
        }
        return a;
    }

    private static JSONArray rates() {
        JSONArray a = new JSONArray();
        for (int i = 0; i < 28; i++) {
            a.add(String.valueOf(rate(i)));
        }
        return a;
    }
}
