// Stand-in server (not the real backend): luckygold main tabs: money, banners, headlines, tasks, invites, rankings.
package standin.server.luckygold;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import standin.server.luckygold.LuckygoldBackend.Fail;

/**
 * Paths of the main screen and its tabs: mission/is_display, other/advertising_display, other/banner_advertising,
 * other/getRadio, other/activityList, exchange/recentOrder, ucenter/getUserMoney, mission/deviceinfo,
 * reward/getRegReward, mission/index, weixin/shareTask, mission/getCpaAvailableCount, master/index, other/getRanklist.
 */
class HomeRoutes {

    /** Rewards of the top three places of a ranking, in fen. */
    private static final long[] RANK_REWARDS = {1000, 500, 200};
    /** Friends invited to reach each of the ten apprentice levels (the app's level_msg). */
    private static final int[] LEVEL_FRIENDS = {1, 3, 5, 10, 20, 30, 50, 80, 100, 200};

    private final LuckygoldBackend b;

    HomeRoutes(LuckygoldBackend b) {
        this.b = b;
        b.on("mission/is_display", req -> {
            b.me(req);
            JSONObject r = new JSONObject();
            r.put("display", 1);
            return r;
        });
        b.on("other/advertising_display", req -> b.seed.getJSONObject("ad_display"));
        b.on("other/banner_advertising", req -> b.seed.getJSONObject("banners"));
        b.on("other/getRadio", req -> {
            JSONObject r = new JSONObject();
            r.put("radio", b.seedArray("radio"));
            return r;
        });
        b.on("other/activityList", req -> {
            JSONObject r = new JSONObject();
            r.put("list", b.seedArray("activities"));
            return r;
        });
        b.on("exchange/recentOrder", req -> {
            JSONArray list = new JSONArray();
            for (int i = b.orders.size() - 1; i >= 0; i--) {
                JSONObject o = b.orders.get(i);
                JSONObject u = b.users.get(o.getString("uid"));
                JSONObject item = new JSONObject(true);
                item.put("userID", u.getString("uid"));
                item.put("userNick", u.getString("nick_name"));
                item.put("userAvatar", u.getString("image"));
                item.put("facePrice", o.getString("facePrice"));
                item.put("update_at", new SimpleDateFormat("MM-dd HH:mm").format(new Date(o.getLongValue("time"))));
                list.add(item);
            }
            JSONObject r = new JSONObject();
            r.put("list", list);
            return r;
        });
        b.on("ucenter/getUserMoney", req -> {
            JSONObject u = b.me(req);
            JSONObject money = new JSONObject(true);
            money.put("bean", String.valueOf(u.getLongValue("bean")));
            money.put("rmb", String.valueOf(u.getLongValue("rmb")));
            money.put("income_today", String.valueOf(b.income(u, LuckygoldBackend.today(), null)));
            money.put("income_total", String.valueOf(b.income(u, 0, null)));
            JSONObject r = new JSONObject();
            r.put("moneyinfo", money);
            return r;
        });
        b.on("mission/deviceinfo", req -> {
            b.me(req).put("device_info", req.param("device_info", ""));
            return new JSONObject();
        });
        b.on("reward/getRegReward", req -> {
            JSONObject u = b.me(req);
            boolean isNew = "1".equals(u.getString("is_new"));
            JSONObject r = new JSONObject();
            if (req.intParam("type", 0) == 0) {
                r.put("is_new", isNew ? 1 : 0);
                return r;
            }
            if (!isNew) {
                throw new Fail("新手奖励已领取");
            }
            long reward = 100;
            b.credit(u, reward, "注册奖励");
            u.put("is_new", "0");
            r.put("reward", reward);
            return r;
        });
        b.on("mission/index", req -> {
            JSONObject r = new JSONObject();
            r.put("list", tasks(b.me(req)));
            return r;
        });
        b.on("weixin/shareTask", req -> {
            JSONObject u = b.me(req);
            JSONArray list = new JSONArray();
            for (Object o : b.seedArray("share_tasks")) {
                JSONObject t = (JSONObject) ((JSONObject) o).clone();
                t.put("share_url", "{base}page/share/" + t.getString("tid") + "/" + u.getString("invite"));
                Integer status = b.taskStatus.get(u.getString("uid") + "/" + t.getString("tid"));
                t.put("status", status == null ? 0 : status);
                list.add(t);
            }
            JSONObject r = new JSONObject();
            r.put("list", list);
            return r;
        });
        b.on("mission/getCpaAvailableCount", req -> {
            int count = 0;
            for (JSONObject t : tasks(b.me(req))) {
                count += t.getIntValue("status") == 0 ? 1 : 0;
            }
            JSONObject r = new JSONObject();
            r.put("count", count);
            return r;
        });
        b.on("master/index", req -> apprenticeInfo(b.me(req)));
        b.on("other/getRanklist", req -> {
            b.me(req);
            JSONObject r = new JSONObject();
            r.put("ranklist", rankList(req.intParam("type", 1)));
            return r;
        });
    }

    /** The task list with the account's state of each (0 open, else its progress). */
    private List<JSONObject> tasks(JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : b.seedArray("tasks")) {
            JSONObject t = (JSONObject) ((JSONObject) o).clone();
            Integer status = b.taskStatus.get(u.getString("uid") + "/" + t.getString("tid"));
            t.put("status", status == null ? 0 : status);
            list.add(t);
        }
        return list;
    }

    private JSONObject apprenticeInfo(JSONObject u) {
        List<JSONObject> apprentices = b.apprentices(u);
        int count = apprentices.size();
        int todayCount = friendsSince(u, LuckygoldBackend.today());
        int level = level(count);
        JSONArray cards = u.getJSONArray("cards");
        JSONArray card = new JSONArray();
        for (int i = 0; i < LEVEL_FRIENDS.length; i++) {
            card.add(cards != null && cards.contains(i) ? 1 : 0);
        }
        JSONObject r = new JSONObject(true);
        r.put("count", count);
        r.put("today_count", todayCount);
        r.put("income", b.income(u, 0, "徒弟提成"));
        r.put("today_income", b.income(u, LuckygoldBackend.today(), "徒弟提成"));
        r.put("user_level", level);
        r.put("progress", level);
        r.put("card", card);
        r.put("apprentice_url", "{base}page/invite/" + u.getString("invite"));
        return r;
    }

    /** The account's friends registered since {@code from} (ms); seeded friends without a time count as long ago. */
    private int friendsSince(JSONObject u, long from) {
        int count = 0;
        for (JSONObject a : b.apprentices(u)) {
            count += a.getLongValue("reg_time") >= from ? 1 : 0;
        }
        return count;
    }

    /** Midnight of this month's first day. */
    private static long monthStart() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(LuckygoldBackend.today());
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /** The apprentice level reached with this many friends, 0 to 10. */
    static int level(int friends) {
        int level = 0;
        while (level < LEVEL_FRIENDS.length && friends >= LEVEL_FRIENDS[level]) {
            level++;
        }
        return level;
    }

    /**
     * Registered accounts ranked by what the type names, its "number": friends invited today (4) or this month (5),
     * income today (2) or this month (3), all income (1, the overall list). "count" and "income" are all-time.
     */
    private List<JSONObject> rankList(int type) {
        boolean friends = type == 4 || type == 5;
        long from = type == 4 || type == 2 ? LuckygoldBackend.today() : type == 5 || type == 3 ? monthStart() : 0;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : b.users.values()) {
            if (u.getIntValue("vistor") == 1) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            item.put("userNick", u.getString("nick_name"));
            item.put("userAvatar", u.getString("image"));
            item.put("count", String.valueOf(b.apprentices(u).size()));
            item.put("income", String.valueOf(b.income(u, 0, null)));
            item.put("number", String.valueOf(friends ? friendsSince(u, from) : b.income(u, from, null)));
            list.add(item);
        }
        list.sort((x, y) -> Long.compare(Long.parseLong(y.getString("number")), Long.parseLong(x.getString("number"))));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).put("reward", String.valueOf(i < RANK_REWARDS.length ? RANK_REWARDS[i] : 0));
        }
        return list;
    }
}
