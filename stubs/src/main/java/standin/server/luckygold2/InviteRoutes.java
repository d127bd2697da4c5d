// Stand-in server (not the real backend): luckygold2 invites, invite rankings and prizes.
package standin.server.luckygold2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.server.luckygold2.Luckygold2Backend.Fail;

/** Paths invite/*, activity/* (counts from the accounts' parent_id; "mission..." rankings by friends' earnings, a past period's (id) by its recorded rows). */
class InviteRoutes {

    private final Luckygold2Backend b;

    InviteRoutes(Luckygold2Backend b) {
        this.b = b;
        b.on("invite/link", req -> {
            JSONObject r = new JSONObject();
            r.put("url", "{base}page/invite?parentId=" + b.me(req).getString("userId"));
            return r;
        });
        b.on("invite/index", req -> {
            JSONObject u = b.me(req);
            JSONObject rule = b.seed.getJSONObject("invite");
            long perFriend = rule.getLongValue("daily_reward_per_friend");
            List<JSONObject> all = friends(u);
            int today = 0;
            for (JSONObject f : all) {
                today += f.getString("create_at") != null && f.getString("create_at").startsWith(Luckygold2Backend.today()) ? 1 : 0;
            }
            JSONObject r = new JSONObject(true);
            r.put("daily_friends", today);
            r.put("daily_reward", today * perFriend);
            r.put("total_friends", all.size());
            r.put("total", all.size());
            r.put("total_reward", all.size() * perFriend);
            r.put("task_reward", rule.getLongValue("task_reward"));
            r.put("friends_income", friendsIncome(all));
            r.put("rule", rule.getString("rule"));
            r.put("url", "{base}page/invite?parentId=" + u.getString("userId"));
            r.put("reward_list", rule.getJSONArray("reward_list"));
            return r;
        });
        b.on("invite/personality", req -> b.seed.getJSONArray("invite_images"));
        b.on("activity/getMyInvite", req -> {
            JSONObject u = b.me(req);
            List<JSONObject> all = friends(u);
            int today = 0;
            for (JSONObject f : all) {
                today += f.getString("create_at") != null && f.getString("create_at").startsWith(Luckygold2Backend.today()) ? 1 : 0;
            }
            long per = b.seed.getJSONObject("invite").getLongValue("daily_reward_per_friend");
            JSONObject r = new JSONObject(true);
            r.put("total_user_num", String.valueOf(all.size()));
            r.put("today_user_num", String.valueOf(today));
            r.put("total_award_num", String.valueOf(all.size() * per));
            r.put("today_award_num", String.valueOf(today * per));
            return r;
        });
        b.on("activity/getMyInviteUser", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject f : Luckygold2Backend.page(friends(b.me(req)), req.intParam("page", 1), 20)) {
                JSONObject x = new JSONObject(true);
                x.put("userId", f.getString("userId"));
                x.put("nickname", f.getString("nickname"));
                x.put("avatar", f.getString("avatar") == null ? "" : f.getString("avatar"));
                x.put("create_at", Luckygold2Backend.seconds(f.getString("create_at")));
                out.add(x);
            }
            return out;
        });
        b.on("activity/getRankingList", req -> {
            JSONObject u = b.me(req);
            JSONObject period = req.param("id") == null ? null : b.seed.getJSONObject("period_rankings").getJSONObject(req.param("id"));
            if (req.param("id") != null && period == null) {
                throw new Fail("该期排行不存在");
            }
            List<JSONObject> ranked = new ArrayList<>();
            for (JSONObject x : b.users.values()) {
                if (period == null ? !"0".equals(x.getString("userId")) : period.containsKey(x.getString("userId"))) {
                    ranked.add(x);
                }
            }
            boolean byMissions = period != null || req.param("type", "").startsWith("mission");
            ranked.sort((x, y) -> byMissions ? Long.compare(award(period, y), award(period, x))
                    : friends(y).size() - friends(x).size());
            long per = b.seed.getJSONObject("invite").getLongValue("daily_reward_per_friend");
            JSONArray list = new JSONArray();
            for (int i = 0; i < ranked.size(); i++) {
                list.add(row(ranked.get(i), i, period, per));
            }
            // the user's own figures, ranked or not (ranking 0: outside the ranking)
            int place = ranked.indexOf(u);
            JSONObject self = row(u, place, period, per);
            self.remove("nickname");
            self.remove("avatar");
            self.put("userId", u.getString("userId"));
            if (place < 0) {
                self.put("predict_award", "0");
            }
            JSONObject r = new JSONObject(true);
            r.put("self_info", self);
            r.put("ranking_list", list);
            return r;
        });
        b.on("activity/getPrize", req -> b.seed.getJSONArray("prizes"));
        b.on("activity/getPeriodsList", req -> b.seed.getJSONArray("periods"));
    }

    /** The user's row at place i (0-based; -1 outside the ranking: ranking 0, no prize). */
    private JSONObject row(JSONObject x, int i, JSONObject period, long per) {
        int n = friends(x).size();
        JSONObject row = new JSONObject(true);
        row.put("nickname", x.getString("nickname"));
        row.put("avatar", x.getString("avatar") == null ? "" : x.getString("avatar"));
        row.put("invitation_user", String.valueOf(n));
        row.put("invitation_award", String.valueOf(n * per));
        row.put("mission_award", String.valueOf(award(period, x)));
        row.put("predict_award", i >= 0 && i < b.seed.getJSONArray("prizes").size()
                ? b.seed.getJSONArray("prizes").getJSONObject(i).getString("prize_name") : "");
        row.put("ranking", i + 1);
        return row;
    }

    private List<JSONObject> friends(JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : b.users.values()) {
            if (u.getString("userId").equals(x.getString("parent_id")) && !"0".equals(u.getString("userId"))) {
                out.add(x);
            }
        }
        return out;
    }

    /** A user's mission earnings: in a past period its recorded ones, else the friends' income now. */
    private long award(JSONObject period, JSONObject u) {
        return period != null ? period.getLongValue(u.getString("userId")) : friendsIncome(friends(u));
    }

    private static long friendsIncome(List<JSONObject> friends) {
        long n = 0;
        for (JSONObject f : friends) {
            n += f.getLongValue("count_balance");
        }
        return n / 10;
    }
}
