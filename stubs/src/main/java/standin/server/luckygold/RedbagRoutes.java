// Stand-in server (not the real backend): luckygold red packets: the timed grab, the packet chain (crp), the sweep and solitaire games.
package standin.server.luckygold;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import standin.server.Request;
import standin.server.luckygold.LuckygoldBackend.Fail;

/**
 * activity/*RedEnvelope* (a round in the first ten minutes of each hour, status 2, after it 1 (ended); a grab, refused
 * outside the round, gives 1/10000-yuan units, paid in fen), activity/*Crp* (packets of 100000 beans in five shares, one of them 5000: who takes it becomes the master
 * and sends the next packet), Sweeping/* (the sweep grid and the solitaire packets, played over
 * {@link GameSocketServer}). Times are in seconds. Beans are the account's "bean". The seed's players are accounts
 * with beans enough for these games.
 */
class RedbagRoutes {

    private static final int ROUND_SECONDS = 600;
    private static final long CRP_TOTAL = 100000;
    private static final int CRP_SHARES = 5;
    private static final long CRP_MASTER_SHARE = 5000;
    /** Beans an account needs to join the chain, the sweep or the solitaire. */
    private static final long CRP_MIN_BEANS = 100000;
    private static final long GAME_MIN_BEANS = 20000;
    private static final int SOLITAIRE_SHARES = 4;
    private static final long SOLITAIRE_TOTAL = 20000;
    private static final int GRID = 70;
    private static final int BOMBS = 10;

    private static volatile RedbagRoutes current;

    private final LuckygoldBackend b;
    private final Random random = new Random();
    private final JSONObject envelope;
    /** Grabs of the timed round: uid, reward (1/10000 yuan), time (s). */
    private final List<JSONObject> envelopeGrabs = new ArrayList<>();
    /** Chain packets: crp_id, master_id, time, shares (beans), grabs (uid, number, create_at). */
    private final List<JSONObject> crps = new ArrayList<>();
    /** Solitaire packets: id, uid, total, time, shares, grabs (uid, number, time). */
    private final List<JSONObject> solitaires = new ArrayList<>();
    private final Map<String, String> loginKeys = new HashMap<>();
    private JSONObject period;
    private JSONObject lastPeriod;
    /** Sweep records by uid + "/" + sn: sn, time, award, punish. */
    private final Map<String, JSONObject> sweepRecords = new HashMap<>();
    /** Opened cells, newest last: userNick, time, bean, type. */
    private final List<JSONObject> rolls = new ArrayList<>();

    RedbagRoutes(LuckygoldBackend b) {
        this.b = b;
        JSONObject seed = b.seed.getJSONObject("redbag");
        for (Object o : seed.getJSONArray("players")) {
            JSONObject u = (JSONObject) o;
            b.users.put(u.getString("uid"), u);
            b.nextUid = Math.max(b.nextUid, u.getIntValue("uid") + 1);
        }
        envelope = seed.getJSONObject("envelope");
        for (Object o : seed.getJSONArray("crp")) {
            JSONObject s = (JSONObject) o;
            JSONObject p = newCrp(s.getIntValue("crp_id"), s.getString("master_id"), now() - s.getIntValue("minutes_ago") * 60L);
            for (Object uid : s.getJSONArray("grabs")) {
                grabCrp(p, b.users.get((String) uid), false);
            }
        }
        for (Object o : seed.getJSONArray("solitaire")) {
            JSONObject s = (JSONObject) o;
            JSONObject p = newSolitaire(s.getLongValue("id"), s.getString("uid"), s.getLongValue("total"),
                    now() - s.getIntValue("minutes_ago") * 60L);
            for (Object uid : s.getJSONArray("grabs")) {
                grabSolitaire(p, b.users.get((String) uid), false);
            }
        }
        lastPeriod = newPeriod(1);
        for (Object cell : lastPeriod.getJSONArray("list")) {
            ((JSONObject) cell).put("status", 1);
        }
        period = newPeriod(2);
        current = this;

        b.on("activity/showRedEnvelope", req -> {
            b.me(req);
            long money = envelope.getLongValue("reward_money");
            for (JSONObject g : envelopeGrabs) {
                money += g.getLongValue("reward");
            }
            long intoHour = now() % 3600;
            JSONObject r = new JSONObject(true);
            r.put("rewardNumber", envelope.getIntValue("reward_number") + envelopeGrabs.size());
            r.put("rewardMoney", money);
            r.put("status", intoHour < ROUND_SECONDS ? 2 : 1);
            r.put("grab_permission", 1);
            r.put("next_time", 3600 - intoHour);
            r.put("surplus_time", Math.max(0, ROUND_SECONDS - intoHour));
            JSONArray rollist = new JSONArray();
            for (int i = envelopeGrabs.size() - 1; i >= 0 && rollist.size() < 10; i--) {
                JSONObject item = new JSONObject(true);
                item.put("userNick", b.users.get(envelopeGrabs.get(i).getString("uid")).getString("nick_name"));
                item.put("reward", yuan(envelopeGrabs.get(i).getLongValue("reward")));
                rollist.add(item);
            }
            r.put("rollist", rollist);
            return r;
        });
        b.on("activity/grabRedEnvelope", req -> {
            JSONObject u = b.me(req);
            if (now() % 3600 >= ROUND_SECONDS) {
                throw new Fail("活动已结束");
            }
            long reward = 100 + random.nextInt(4901);
            JSONObject g = new JSONObject(true);
            g.put("uid", u.getString("uid"));
            g.put("reward", reward);
            g.put("time", now());
            envelopeGrabs.add(g);
            b.credit(u, reward / 100, "红包大派送");
            JSONObject r = new JSONObject();
            r.put("reward", reward);
            return r;
        });
        b.on("activity/redEnvelopeRecord", req -> {
            JSONObject u = b.me(req);
            List<JSONObject> mine = new ArrayList<>();
            for (int i = envelopeGrabs.size() - 1; i >= 0; i--) {
                JSONObject g = envelopeGrabs.get(i);
                if (g.getString("uid").equals(u.getString("uid"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(g.getLongValue("time") * 1000)));
                    item.put("reward", String.valueOf(g.getLongValue("reward")));
                    mine.add(item);
                }
            }
            JSONObject r = new JSONObject();
            r.put("record", LuckygoldBackend.page(mine, req.intParam("page", 1), 10));
            return r;
        });

        b.on("activity/joinCrp", req -> {
            JSONObject r = new JSONObject();
            r.put("status", b.me(req).getLongValue("bean") >= CRP_MIN_BEANS ? 1 : 0);
            return r;
        });
        b.on("activity/crpQuery", req -> {
            JSONObject u = b.me(req);
            JSONArray list = new JSONArray();
            for (JSONObject p : crps.subList(Math.max(0, crps.size() - 10), crps.size())) {
                list.add(crpFor(p, u));
            }
            return list;
        });
        b.on("activity/grabCrp", req -> {
            JSONObject u = b.me(req);
            JSONObject p = crp(req.intParam("crp_id", 0));
            if (grab(p, u) != null) {
                throw new Fail("你已抢过该红包");
            }
            if (p.getJSONArray("grabs").size() >= CRP_SHARES) {
                throw new Fail("红包已领完");
            }
            if (u.getLongValue("bean") < CRP_MIN_BEANS) {
                throw new Fail("金豆不足10万，无法参与");
            }
            JSONObject r = new JSONObject();
            r.put("money", grabCrp(p, u, true));
            return r;
        });
        b.on("activity/crpRankList", req -> {
            JSONArray list = new JSONArray();
            for (Object o : crp(req.intParam("crp_id", 0)).getJSONArray("grabs")) {
                JSONObject g = (JSONObject) o;
                JSONObject u = b.users.get(g.getString("uid"));
                JSONObject item = new JSONObject(true);
                item.put("userNick", u.getString("nick_name"));
                item.put("userAvatar", u.getString("image"));
                item.put("number", String.valueOf(g.getLongValue("number")));
                item.put("create_at", g.getLongValue("create_at"));
                list.add(item);
            }
            return list;
        });

        b.on("Sweeping/getGameLoginKey", req -> {
            String key = UUID.randomUUID().toString().replace("-", "");
            loginKeys.put(key, b.me(req).getString("uid"));
            JSONObject r = new JSONObject();
            r.put("loginKey", key);
            return r;
        });
        b.on("Sweeping/getMineSweepingData", req -> {
            b.me(req);
            return "last".equals(req.param("type")) ? lastPeriod : shown(period);
        });
        b.on("Sweeping/getMineSweepingRollLog", req -> {
            b.me(req);
            List<JSONObject> list = new ArrayList<>(rolls.subList(Math.max(0, rolls.size() - 20), rolls.size()));
            Collections.reverse(list);
            return list;
        });
        b.on("Sweeping/getMyMineSweepingLog", req -> {
            String uid = b.me(req).getString("uid");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject r : sweepRecords.values()) {
                if (r.getString("uid").equals(uid)) {
                    list.add(r);
                }
            }
            list.sort((x, y) -> Long.compare(y.getLongValue("time"), x.getLongValue("time")));
            return LuckygoldBackend.page(list, req.intParam("page", 1), 10);
        });
        b.on("Sweeping/getRedPacketLinkData", req -> {
            JSONObject u = b.me(req);
            JSONArray list = new JSONArray();
            for (JSONObject p : solitaires) {
                list.add(solitaireFor(p, u));
            }
            return list;
        });
        b.on("Sweeping/getRedPacketLinkDataLog", req -> {
            JSONObject u = b.me(req);
            boolean sent = req.intParam("type", 0) == 1;
            List<JSONObject> list = new ArrayList<>();
            for (int i = solitaires.size() - 1; i >= 0; i--) {
                JSONObject p = solitaires.get(i);
                JSONObject g = grab(p, u);
                if (sent ? p.getString("uid").equals(u.getString("uid")) : g != null) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", p.getLongValue("id"));
                    item.put("uid", p.getString("uid"));
                    item.put("userNick", b.users.get(p.getString("uid")).getString("nick_name"));
                    item.put("userAvatar", b.users.get(p.getString("uid")).getString("image"));
                    item.put("bean_number", sent ? p.getLongValue("total") : g.getLongValue("number"));
                    item.put("time", sent ? p.getLongValue("time") : g.getLongValue("time"));
                    list.add(item);
                }
            }
            return LuckygoldBackend.page(list, req.intParam("page", 1), 10);
        });
    }

    static RedbagRoutes current() {
        return current;
    }

    /** A new socket: known login keys are told the link is up. */
    void onOpen(GameSocketServer.Connection c) throws IOException {
        boolean known;
        synchronized (b) {
            known = loginKeys.containsKey(c.param("loginKey"));
        }
        c.send(message("link", known ? "200" : "403", null).toJSONString());
    }

    /** A command of the games: {"c":"MineSweeping","a":"clickGrid"|"getRedPacketLink","id":...}. */
    void onMessage(GameSocketServer.Connection c, String text) throws IOException {
        List<JSONObject> answers = new ArrayList<>();
        synchronized (b) {
            JSONObject cmd = JSON.parseObject(text);
            String uid = loginKeys.get(c.param("loginKey"));
            JSONObject u = uid == null ? null : b.users.get(uid);
            if (u == null) {
                answers.add(message("link", "403", null));
            } else if ("clickGrid".equals(cmd.getString("a"))) {
                clickGrid(u, cmd.getString("id"), answers);
            } else if ("getRedPacketLink".equals(cmd.getString("a"))) {
                getRedPacketLink(u, cmd.getLongValue("id"), answers);
            } else {
                answers.add(fail("未知的请求"));
            }
        }
        for (JSONObject a : answers) {
            c.send(a.toJSONString());
        }
    }

    private void clickGrid(JSONObject u, String id, List<JSONObject> answers) {
        JSONObject cell = null;
        for (Object o : period.getJSONArray("list")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                cell = (JSONObject) o;
            }
        }
        if (cell == null || cell.getIntValue("status") == 1) {
            answers.add(fail("该格子已被翻开"));
            return;
        }
        if (u.getLongValue("bean") < GAME_MIN_BEANS) {
            answers.add(fail("金豆不足，请充值～"));
            return;
        }
        cell.put("status", 1);
        long bean = cell.getLongValue("bean");
        boolean bomb = "bomb".equals(cell.getString("type"));
        b.addBeans(u, bomb ? -bean : bean, bomb ? "扫雷炸弹" : "扫雷红包");
        String key = u.getString("uid") + "/" + period.getString("sn");
        JSONObject record = sweepRecords.get(key);
        if (record == null) {
            record = new JSONObject(true);
            record.put("uid", u.getString("uid"));
            record.put("sn", period.getString("sn"));
            record.put("award", 0L);
            record.put("punish", 0L);
            sweepRecords.put(key, record);
        }
        record.put("time", now());
        record.put(bomb ? "punish" : "award", record.getLongValue(bomb ? "punish" : "award") + bean);
        JSONObject roll = new JSONObject(true);
        roll.put("userNick", u.getString("nick_name"));
        roll.put("time", now());
        roll.put("bean", bean);
        roll.put("type", cell.getString("type"));
        rolls.add(roll);
        JSONObject m = message("event", "200", null);
        m.put("id", id);
        m.put("type", cell.getString("type"));
        m.put("bean", String.valueOf(bean));
        answers.add(m);
        for (Object o : period.getJSONArray("list")) {
            if (((JSONObject) o).getIntValue("status") == 0) {
                return;
            }
        }
        period.put("status", "over");
        lastPeriod = period;
        period = newPeriod(period.getIntValue("number") + 1);
        answers.add(message("event", "200", "over"));
    }

    private void getRedPacketLink(JSONObject u, long id, List<JSONObject> answers) {
        JSONObject p = null;
        for (JSONObject s : solitaires) {
            if (s.getLongValue("id") == id) {
                p = s;
            }
        }
        if (p == null) {
            answers.add(fail("红包不存在"));
            return;
        }
        JSONObject m;
        if (grab(p, u) != null) {
            m = solitaireEvent(p, u, "is_get", grab(p, u).getLongValue("number"));
        } else if (p.getJSONArray("grabs").size() >= SOLITAIRE_SHARES) {
            m = solitaireEvent(p, u, "over", p.getLongValue("total"));
            JSONArray ranks = new JSONArray();
            for (Object o : p.getJSONArray("grabs")) {
                JSONObject g = (JSONObject) o;
                JSONObject rank = new JSONObject(true);
                rank.put("userNick", b.users.get(g.getString("uid")).getString("nick_name"));
                rank.put("userAvatar", b.users.get(g.getString("uid")).getString("image"));
                rank.put("number", String.valueOf(g.getLongValue("number")));
                ranks.add(rank);
            }
            m.put("data", ranks.toJSONString());
        } else if (u.getLongValue("bean") < GAME_MIN_BEANS) {
            m = fail("金豆不足，请充值～");
        } else {
            long number = grabSolitaire(p, u, true);
            m = solitaireEvent(p, u, "is_get", number);
        }
        answers.add(m);
    }

    private JSONObject solitaireEvent(JSONObject p, JSONObject u, String status, long beanNumber) {
        JSONObject m = message("event", "200", status);
        m.put("id", String.valueOf(p.getLongValue("id")));
        m.put("bean_number", String.valueOf(beanNumber));
        m.put("is_next_owner", String.valueOf(solitaireFor(p, u).getIntValue("is_next_owner")));
        m.put("time", String.valueOf(p.getLongValue("time")));
        return m;
    }

    private static JSONObject message(String linkType, String code, String status) {
        JSONObject m = new JSONObject(true);
        m.put("link_type", linkType);
        m.put("code", code);
        if (status != null) {
            m.put("status", status);
        }
        return m;
    }

    private static JSONObject fail(String msg) {
        JSONObject m = message("event", "400", null);
        m.put("msg", msg);
        return m;
    }

    private JSONObject newCrp(int crpId, String masterId, long time) {
        JSONObject p = new JSONObject(true);
        p.put("crp_id", crpId);
        p.put("master_id", masterId);
        p.put("time", time);
        List<Long> shares = split(CRP_TOTAL - CRP_MASTER_SHARE, CRP_SHARES - 1, new Random(crpId));
        shares.add(new Random(crpId).nextInt(CRP_SHARES), CRP_MASTER_SHARE);
        p.put("shares", shares);
        p.put("grabs", new JSONArray());
        crps.add(p);
        return p;
    }

    /** The next share to {@code u} (paid when {@code pay}); the master share makes {@code u} send the next packet (from its beans). */
    private long grabCrp(JSONObject p, JSONObject u, boolean pay) {
        JSONArray grabs = p.getJSONArray("grabs");
        long number = p.getJSONArray("shares").getLongValue(grabs.size());
        JSONObject g = new JSONObject(true);
        g.put("uid", u.getString("uid"));
        g.put("number", number);
        g.put("create_at", p.getLongValue("time") + grabs.size() + 1);
        grabs.add(g);
        if (pay) {
            b.addBeans(u, number, "红包接龙");
        }
        if (number == CRP_MASTER_SHARE) {
            if (pay) {
                b.addBeans(u, -CRP_TOTAL, "红包接龙发红包");
            }
            newCrp(crps.get(crps.size() - 1).getIntValue("crp_id") + 1, u.getString("uid"), p.getLongValue("time") + grabs.size() + 1);
        }
        return number;
    }

    private JSONObject crp(int crpId) {
        for (JSONObject p : crps) {
            if (p.getIntValue("crp_id") == crpId) {
                return p;
            }
        }
        throw new Fail("红包不存在");
    }

    /** A chain packet as {@code u} sees it (the app's RedbagHistory). */
    private JSONObject crpFor(JSONObject p, JSONObject u) {
        JSONObject master = b.users.get(p.getString("master_id"));
        JSONObject g = grab(p, u);
        boolean empty = p.getJSONArray("grabs").size() >= CRP_SHARES;
        int masters = 0;
        for (JSONObject other : crps) {
            masters += other.getString("master_id").equals(p.getString("master_id")) ? 1 : 0;
        }
        JSONObject h = new JSONObject(true);
        h.put("crp_id", p.getIntValue("crp_id"));
        h.put("time", p.getLongValue("time"));
        h.put("type", 0);
        h.put("is_grap", g == null && !empty ? "1" : "0");
        h.put("usernick", master.getString("nick_name"));
        h.put("useravatar", master.getString("image"));
        h.put("master_id", p.getString("master_id"));
        h.put("isEmpty", empty);
        h.put("reward", g == null ? null : String.valueOf(g.getLongValue("number")));
        h.put("master_num", String.valueOf(masters));
        return h;
    }

    private JSONObject newSolitaire(long id, String uid, long total, long time) {
        JSONObject p = new JSONObject(true);
        p.put("id", id);
        p.put("uid", uid);
        p.put("total", total);
        p.put("time", time);
        p.put("shares", split(total, SOLITAIRE_SHARES, new Random(id)));
        p.put("grabs", new JSONArray());
        solitaires.add(p);
        return p;
    }

    /** The next share to {@code u} (paid when {@code pay}); who takes the last one sends the next packet (from its beans). */
    private long grabSolitaire(JSONObject p, JSONObject u, boolean pay) {
        JSONArray grabs = p.getJSONArray("grabs");
        long number = p.getJSONArray("shares").getLongValue(grabs.size());
        JSONObject g = new JSONObject(true);
        g.put("uid", u.getString("uid"));
        g.put("number", number);
        g.put("time", p.getLongValue("time") + grabs.size() + 1);
        grabs.add(g);
        if (pay) {
            b.addBeans(u, number, "红包接龙");
        }
        if (grabs.size() == SOLITAIRE_SHARES) {
            if (pay) {
                b.addBeans(u, -SOLITAIRE_TOTAL, "红包接龙发红包");
            }
            newSolitaire(solitaires.get(solitaires.size() - 1).getLongValue("id") + 1, u.getString("uid"), SOLITAIRE_TOTAL,
                    p.getLongValue("time") + grabs.size() + 1);
        }
        return number;
    }

    /** A solitaire packet as {@code u} sees it (the app's SolitaireBean). */
    private JSONObject solitaireFor(JSONObject p, JSONObject u) {
        JSONObject sender = b.users.get(p.getString("uid"));
        JSONArray grabs = p.getJSONArray("grabs");
        JSONObject g = grab(p, u);
        JSONObject s = new JSONObject(true);
        s.put("id", p.getLongValue("id"));
        s.put("uid", p.getString("uid"));
        s.put("userNick", sender.getString("nick_name"));
        s.put("userAvatar", sender.getString("image"));
        s.put("bean_number", g == null ? p.getLongValue("total") : g.getLongValue("number"));
        s.put("time", p.getLongValue("time"));
        s.put("status", g != null ? "is_get" : grabs.size() >= SOLITAIRE_SHARES ? "over" : "going");
        s.put("is_owner", p.getString("uid").equals(u.getString("uid")) ? 1 : 0);
        s.put("is_next_owner", grabs.size() == SOLITAIRE_SHARES
                && ((JSONObject) grabs.get(grabs.size() - 1)).getString("uid").equals(u.getString("uid")) ? 1 : 0);
        return s;
    }

    private static JSONObject grab(JSONObject p, JSONObject u) {
        for (Object o : p.getJSONArray("grabs")) {
            if (((JSONObject) o).getString("uid").equals(u.getString("uid"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A sweep period: GRID cells, BOMBS of them bombs; cells closed. */
    private JSONObject newPeriod(int number) {
        JSONObject p = new JSONObject(true);
        p.put("number", number);
        p.put("sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", number));
        p.put("status", "going");
        List<Integer> bombs = new ArrayList<>();
        for (int i = 0; i < GRID; i++) {
            bombs.add(i);
        }
        Collections.shuffle(bombs, random);
        bombs = bombs.subList(0, BOMBS);
        JSONArray list = new JSONArray();
        for (int i = 0; i < GRID; i++) {
            JSONObject cell = new JSONObject(true);
            cell.put("id", number + "-" + i);
            cell.put("status", 0);
            cell.put("type", bombs.contains(i) ? "bomb" : "redPacked");
            cell.put("bean", bombs.contains(i) ? 2000 : 100 + random.nextInt(10) * 100);
            list.add(cell);
        }
        p.put("list", list);
        return p;
    }

    /** The period as players see it: closed cells without their type and beans. */
    private static JSONObject shown(JSONObject period) {
        JSONObject p = (JSONObject) period.clone();
        JSONArray list = new JSONArray();
        for (Object o : period.getJSONArray("list")) {
            JSONObject cell = (JSONObject) ((JSONObject) o).clone();
            if (cell.getIntValue("status") == 0) {
                cell.remove("type");
                cell.remove("bean");
            }
            list.add(cell);
        }
        p.put("list", list);
        return p;
    }

    /** {@code total} in {@code n} shares of at least 1000, each a multiple of 100. */
    private static List<Long> split(long total, int n, Random r) {
        List<Long> shares = new ArrayList<>();
        long left = total;
        for (int i = n; i > 1; i--) {
            long max = left - 1000L * (i - 1);
            long share = 1000 + (long) r.nextInt((int) ((max - 1000) / 100) + 1) * 100;
            shares.add(share);
            left -= share;
        }
        shares.add(left);
        return shares;
    }

    private static String yuan(long tenThousandths) {
        return String.format("%.2f", tenThousandths / 10000.0);
    }

    private static long now() {
        return LuckygoldBackend.now() / 1000;
    }
}
