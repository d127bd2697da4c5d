// Stand-in server (not the real backend): luckygold match hall (game/*): games, entry fees, rooms, yesterday's ranks.
package standin.server.luckygold;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.server.luckygold.LuckygoldBackend.Fail;

/**
 * The match hall, seeded from "arena" (header rows type -1 and games type 0 with their entry fee "cost"),
 * "arena_scores" and "arena_seats". Entering a game (game/join_newgame) or sitting at one of its rooms
 * (game/join_room) takes the fee in beans; a room seats room_pnum players. game/yestodayRank ranks
 * yesterday's best scores of the games of one rank type, the first three rewarded.
 * Paths: game/newgameList, join_newgame, yestodayRank, room_list, room_detail, join_room.
 */
class ArenaRoutes {

    static final int ROOMS = 3;
    static final long[] RANK_REWARDS = {300, 200, 100};

    private final LuckygoldBackend b;
    /** Seats: sid, room, uid, time (s). */
    private final List<JSONObject> seats = new ArrayList<>();
    /** Scores: uid, sid, score, time (ms). */
    private final List<JSONObject> scores = new ArrayList<>();

    ArenaRoutes(LuckygoldBackend b) {
        this.b = b;
        for (Object o : b.seedArray("arena_seats")) {
            JSONObject s = (JSONObject) ((JSONObject) o).clone();
            s.put("time", System.currentTimeMillis() / 1000);
            seats.add(s);
        }
        for (Object o : b.seedArray("arena_scores")) {
            JSONObject s = (JSONObject) ((JSONObject) o).clone();
            s.put("time", LuckygoldBackend.daysAgo(s.getIntValue("days_ago")));
            scores.add(s);
        }
        b.on("game/newgameList", req -> {
            b.me(req);
            JSONArray list = new JSONArray();
            for (Object o : b.seedArray("arena")) {
                JSONObject item = (JSONObject) ((JSONObject) o).clone();
                item.remove("rank_type");
                list.add(item);
            }
            return list;
        });
        b.on("game/join_newgame", req -> {
            pay(b.me(req), game(req.param("sid")));
            return new JSONObject();
        });
        b.on("game/yestodayRank", req -> {
            b.me(req);
            String type = req.param("type", "0");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject s : scores) {
                if (type.equals(game(s.getString("sid")).getString("rank_type"))
                        && s.getLongValue("time") >= LuckygoldBackend.daysAgo(1) - 12 * 3600 * 1000L
                        && s.getLongValue("time") < LuckygoldBackend.today()) {
                    list.add(s);
                }
            }
            list.sort((x, y) -> Long.compare(y.getLongValue("score"), x.getLongValue("score")));
            JSONArray ranks = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject u = b.users.get(list.get(i).getString("uid"));
                JSONObject item = new JSONObject(true);
                item.put("rank", i + 1);
                item.put("userNick", u.getString("nick_name"));
                item.put("userAvatar", u.getString("image"));
                item.put("score", list.get(i).getString("score"));
                item.put("reward", String.valueOf(i < RANK_REWARDS.length ? RANK_REWARDS[i] : 0));
                ranks.add(item);
            }
            return ranks;
        });
        b.on("game/room_list", req -> {
            b.me(req);
            JSONObject g = game(req.param("sid"));
            JSONArray rooms = new JSONArray();
            for (int room = 1; room <= ROOMS; room++) {
                JSONObject item = new JSONObject(true);
                item.put("rid", rid(g, room));
                item.put("room_pnum", g.getIntValue("room_pnum"));
                item.put("table_type", 0);
                item.put("room_act_num", seated(g.getString("sid"), room).size());
                rooms.add(item);
            }
            JSONObject r = new JSONObject();
            r.put("room_list", rooms);
            return r;
        });
        b.on("game/room_detail", req -> {
            b.me(req);
            long rid = rid(req.param("rid"));
            JSONObject g = game(String.valueOf(rid / 100));
            JSONArray players = new JSONArray();
            for (JSONObject s : seated(g.getString("sid"), (int) (rid % 100))) {
                players.add(player(s.getString("uid"), "0", s.getLongValue("time"), null));
            }
            JSONArray history = new JSONArray();
            for (JSONObject s : scores) {
                if (g.getString("sid").equals(s.getString("sid"))) {
                    history.add(player(s.getString("uid"), s.getString("score"), s.getLongValue("time") / 1000, String.valueOf(rid)));
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("has_card", 0);
            r.put("list", players);
            r.put("history_list", history);
            return r;
        });
        b.on("game/join_room", req -> {
            JSONObject u = b.me(req);
            long rid = rid(req.param("rid"));
            JSONObject g = game(String.valueOf(rid / 100));
            List<JSONObject> seated = seated(g.getString("sid"), (int) (rid % 100));
            for (JSONObject s : seated) {
                if (u.getString("uid").equals(s.getString("uid"))) {
                    throw new Fail("您已在该房间");
                }
            }
            if (seated.size() >= g.getIntValue("room_pnum")) {
                throw new Fail("房间已满，请稍后再来");
            }
            pay(u, g);
            JSONObject seat = new JSONObject(true);
            seat.put("sid", g.getString("sid"));
            seat.put("room", rid % 100);
            seat.put("uid", u.getString("uid"));
            seat.put("time", System.currentTimeMillis() / 1000);
            seats.add(seat);
            return new JSONObject();
        });
    }

    private JSONObject game(String sid) {
        for (Object o : b.seedArray("arena")) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("type") == 0 && g.getString("sid").equals(sid)) {
                return g;
            }
        }
        throw new Fail("比赛不存在");
    }

    private void pay(JSONObject u, JSONObject g) {
        long cost = g.getLongValue("cost");
        if (u.getLongValue("bean") < cost) {
            throw new Fail("金豆不足");
        }
        b.addBeans(u, -cost, g.getString("gamename") + "报名");
    }

    private List<JSONObject> seated(String sid, int room) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : seats) {
            if (sid.equals(s.getString("sid")) && s.getIntValue("room") == room) {
                list.add(s);
            }
        }
        return list;
    }

    private JSONObject player(String uid, String score, long time, String roomId) {
        JSONObject u = b.users.get(uid);
        JSONObject p = new JSONObject(true);
        p.put("userNick", u.getString("nick_name"));
        p.put("userAvatar", u.getString("image"));
        p.put("score", score);
        p.put("time", time);
        p.put("room_id", roomId);
        return p;
    }

    private static long rid(JSONObject g, int room) {
        return Long.parseLong(g.getString("sid")) * 100 + room;
    }

    private long rid(String text) {
        try {
            long rid = Long.parseLong(text);
            if (rid % 100 < 1 || rid % 100 > ROOMS) {
                throw new NumberFormatException();
            }
            return rid;
        } catch (RuntimeException e) {
            throw new Fail("房间不存在");
        }
    }
}
