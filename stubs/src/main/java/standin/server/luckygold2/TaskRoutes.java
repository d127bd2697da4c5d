// Stand-in server (not the real backend): luckygold2 home, app-experience missions, day tasks, sign-in, ad rewards.
package standin.server.luckygold2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import standin.server.Request;
import standin.server.luckygold2.Luckygold2Backend.Fail;

/** Paths index/index, Mission/*, Missionday/*, public/signIn, public/getSignIn, public/getMissionFailedCause, ads/*. */
class TaskRoutes {

    private final Luckygold2Backend b;

    TaskRoutes(Luckygold2Backend b) {
        this.b = b;
        b.on("index/index", req -> {
            JSONObject home = new JSONObject(true);
            home.putAll(b.seed.getJSONObject("home"));
            JSONArray news = new JSONArray();
            for (JSONObject u : b.users.values()) {
                JSONArray done = u.getJSONArray("_withdrawals");
                String phone = u.getString("phone");
                if (done != null && !done.isEmpty() && phone != null && phone.length() == 11) {
                    JSONObject n = new JSONObject();
                    n.put("title", "用户" + phone.substring(0, 3) + "****" + phone.substring(7) + " 提现 "
                            + done.getJSONObject(0).getIntValue("money") + " 元成功");
                    news.add(n);
                }
            }
            news.addAll(home.getJSONArray("hotNews"));
            home.put("hotNews", news);
            return home;
        });
        b.on("Mission/getAllMissionList", req -> lists(missions(req, null)));
        b.on("Mission/getMissionList", req -> {
            JSONObject r = lists(missions(req, req.param("put_position", "")));
            JSONObject names = new JSONObject(true);
            names.put("0", "未参与");
            names.put("1", "进行中");
            names.put("2", "已完成");
            r.put("statuss", names);
            return r;
        });
        b.on("Mission/getMissionInfo", req -> {
            JSONObject m = mission(req.param("id"));
            JSONObject u = b.me(req);
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"id", "title", "show_logo", "inventory", "custom_price", "introduction",
                    "warm_prompt", "attention_matters", "day_put_total", "app_size", "tags", "app_name", "app_link", "sub_phone"}) {
                d.put(k, m.get(k));
            }
            d.put("inventory", String.valueOf(inventory(m)));
            d.put("children_branch", steps(u, m.getJSONArray("branches"), m.getString("id")));
            JSONObject ranking = new JSONObject(true);
            JSONArray conf = m.getJSONArray("ranking_conf") == null ? new JSONArray() : m.getJSONArray("ranking_conf");
            ranking.put("ranking_conf", conf);
            ranking.put("ranking_list", rankings(conf));
            d.put("award_ranking", ranking);
            JSONObject joined = u.getJSONObject("_mission_" + m.getString("id"));
            JSONArray third = new JSONArray();
            if (joined != null && joined.getString("phone") != null) {
                JSONObject phone = new JSONObject(true);
                phone.put("title", "手机号");
                phone.put("content", joined.getString("phone"));
                third.add(phone);
            }
            d.put("user_third_info", third);
            JSONObject r = new JSONObject();
            r.put("lists", d);
            return r;
        });
        b.on("Mission/submitPhone", req -> {
            JSONObject m = mission(req.param("id"));
            if (!req.param("phone", "").matches("1\\d{10}")) {
                throw new Fail("手机号格式不正确");
            }
            join(b.me(req), m).put("phone", req.param("phone"));
            return new JSONObject();
        });
        b.on("Mission/userClickLink", req -> {
            join(b.me(req), mission(req.param("mid")));
            return new JSONObject();
        });
        b.on("Mission/submitMission", this::submitMission);
        b.on("Mission/userGetMissionAward", req -> {
            JSONObject u = b.me(req);
            JSONObject st = branchState(u, req.param("id"));
            if (st.getIntValue("status") != 4) {
                throw new Fail("该步骤暂无可领取的奖励");
            }
            JSONObject br = branch(req.param("id"));
            st.put("status", 3);
            b.credit(u, br.getLongValue("custom_price"), "应用体验 " + br.getString("describe"));
            return new JSONObject();
        });
        b.on("public/getMissionFailedCause", req -> {
            JSONObject r = new JSONObject();
            r.put("content", branchState(b.me(req), req.param("id")).getString("cause"));
            return r;
        });
        b.on("Missionday/getUserMission", req -> {
            JSONObject u = b.me(req);
            JSONArray out = new JSONArray();
            for (Object o : b.seed.getJSONArray("day_tasks")) {
                JSONObject t = (JSONObject) o;
                if (t.getString("type").equals(req.param("type"))) {
                    JSONObject x = new JSONObject(true);
                    x.putAll(t);
                    x.remove("check");
                    x.put("status", dayTaskStatus(u, t));
                    out.add(x);
                }
            }
            return out;
        });
        b.on("Missionday/getUserMissionAward", req -> {
            JSONObject u = b.me(req);
            JSONObject t = null;
            for (Object o : b.seed.getJSONArray("day_tasks")) {
                if (((JSONObject) o).getString("n_id").equals(req.param("n_id"))) {
                    t = (JSONObject) o;
                }
            }
            if (t == null) {
                throw new Fail("任务不存在");
            }
            if (dayTaskStatus(u, t) != 1) {
                throw new Fail(dayTaskStatus(u, t) == 2 ? "奖励已领取" : "任务未完成");
            }
            u.put("_task_" + t.getString("n_id"), t.getString("type").equals("day_user_mission") ? Luckygold2Backend.today() : "done");
            b.credit(u, t.getLongValue("reward"), "任务奖励 " + t.getString("title"));
            return new JSONObject();
        });
        b.on("public/signIn", req -> {
            JSONObject u = b.me(req);
            if (Luckygold2Backend.today().equals(u.getString("_sign_last"))) {
                throw new Fail("用户已签到");
            }
            int days = continuous(u) + 1;
            JSONArray rewards = b.seed.getJSONArray("sign_rewards");
            long reward = rewards.getLongValue((days - 1) % rewards.size());
            u.put("_sign_last", Luckygold2Backend.today());
            u.put("_sign_days", days);
            b.credit(u, reward, "签到第" + days + "天");
            JSONObject r = new JSONObject(true);
            r.put("reward", reward);
            r.put("continuous_num", days);
            return r;
        });
        b.on("public/getSignIn", req -> {
            JSONObject u = b.me(req);
            JSONObject r = new JSONObject(true);
            r.put("today_sign", Luckygold2Backend.today().equals(u.getString("_sign_last")) ? 1 : 0);
            r.put("continuous_num", continuous(u));
            return r;
        });
        b.on("ads/click", req -> {
            JSONObject u = b.me(req);
            b.countDay(u, "adclick");
            String ad = "_adclick_" + req.param("ad_id", "");
            u.put(ad, u.getIntValue(ad) + 1);
            return new JSONObject();
        });
        b.on("ads/reward", req -> {
            JSONObject u = b.me(req);
            String type = req.param("type", "");
            Long reward = b.seed.getJSONObject("ad_rewards").getLong(type);
            if (reward == null) {
                throw new Fail("广告类型不正确");
            }
            if (Integer.parseInt(req.param("time", "0")) < b.seed.getJSONObject("ad_watch_seconds").getIntValue(type)) {
                throw new Fail("广告观看时间不足");
            }
            if (b.dayCount(u, "ad" + type) >= b.seed.getIntValue("ad_daily_limit")) {
                throw new Fail("今日奖励次数已用完");
            }
            b.countDay(u, "ad" + type);
            b.countDay(u, "ad");
            b.credit(u, reward, "广告奖励");
            JSONObject r = new JSONObject();
            r.put("reward", reward);
            return r;
        });
    }

    private static JSONObject lists(JSONArray list) {
        JSONObject r = new JSONObject();
        r.put("lists", list);
        return r;
    }

    /** Days signed in a row up to today or yesterday (0 when the row broke). */
    private static int continuous(JSONObject u) {
        String last = u.getString("_sign_last");
        return Luckygold2Backend.today().equals(last) || Luckygold2Backend.yesterday().equals(last) ? u.getIntValue("_sign_days") : 0;
    }

    /** 0 to do, 1 done and the reward waiting, 2 reward taken. */
    private int dayTaskStatus(JSONObject u, JSONObject t) {
        String taken = u.getString("_task_" + t.getString("n_id"));
        if (taken != null && (taken.equals("done") || taken.equals(Luckygold2Backend.today()))) {
            return 2;
        }
        boolean done;
        switch (t.getString("check")) {
            case "phone":
                done = u.getString("phone") != null && !u.getString("phone").isEmpty();
                break;
            case "wechat":
                done = u.containsKey("_openid");
                break;
            case "alipay":
                done = u.getJSONArray("_alipay") != null && !u.getJSONArray("_alipay").isEmpty();
                break;
            case "sign":
                done = Luckygold2Backend.today().equals(u.getString("_sign_last"));
                break;
            default:
                done = b.dayCount(u, t.getString("check")) > 0;
        }
        return done ? 1 : 0;
    }

    private JSONArray missions(Request req, String position) {
        JSONObject u = req.param("loginKey") == null ? null : b.me(req);
        JSONArray out = new JSONArray();
        for (Object o : b.seed.getJSONArray("missions")) {
            JSONObject m = (JSONObject) o;
            if (position != null && !position.equals(m.getString("put_position"))) {
                continue;
            }
            JSONObject x = new JSONObject(true);
            for (String k : new String[]{"id", "title", "show_logo", "put_total", "day_put_total", "custom_price", "introduction"}) {
                x.put(k, m.get(k));
            }
            JSONObject joined = u == null ? null : u.getJSONObject("_mission_" + m.getString("id"));
            int done = 0, all = 0;
            for (JSONArray group : groups(m)) {
                for (Object br : group) {
                    int s = u == null ? -1 : branchState(u, ((JSONObject) br).getString("id")).getIntValue("status");
                    done += s == 3 || s == 5 ? 1 : 0;
                    all++;
                }
            }
            x.put("status", joined == null ? 0 : done == all ? 2 : 1);
            x.put("user_join", joined == null ? 0 : 1);
            x.put("inventory", inventory(m));
            x.put("already_put_total", joinedCount(m, false));
            x.put("already_put_day_total", joinedCount(m, true));
            x.put("user_play_validity", "7");
            x.put("priority", "0");
            x.put("mission_price_type", 1);
            out.add(x);
        }
        return out;
    }

    private int joinedCount(JSONObject m, boolean today) {
        int n = 0;
        for (JSONObject u : b.users.values()) {
            JSONObject j = u.getJSONObject("_mission_" + m.getString("id"));
            n += j != null && (!today || j.getString("at").startsWith(Luckygold2Backend.today())) ? 1 : 0;
        }
        return n;
    }

    private int inventory(JSONObject m) {
        return Math.max(0, m.getIntValue("put_total") - joinedCount(m, false));
    }

    private JSONObject mission(String id) {
        for (Object o : b.seed.getJSONArray("missions")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new Fail("任务不存在");
    }

    private JSONObject branch(String id) {
        for (Object br : groupOf(id)) {
            if (((JSONObject) br).getString("id").equals(id)) {
                return (JSONObject) br;
            }
        }
        throw new Fail("任务步骤不存在");
    }

    private JSONObject missionOf(String branchId) {
        for (Object o : b.seed.getJSONArray("missions")) {
            for (JSONArray group : groups((JSONObject) o)) {
                for (Object br : group) {
                    if (((JSONObject) br).getString("id").equals(branchId)) {
                        return (JSONObject) o;
                    }
                }
            }
        }
        throw new Fail("任务步骤不存在");
    }

    /** The steps (in order) that the step of this id is one of. */
    private JSONArray groupOf(String branchId) {
        for (JSONArray group : groups(missionOf(branchId))) {
            for (Object br : group) {
                if (((JSONObject) br).getString("id").equals(branchId)) {
                    return group;
                }
            }
        }
        throw new Fail("任务步骤不存在");
    }

    /** A mission's step lists: its steps, or, for a mission with sub-steps, each branch's children. */
    private static List<JSONArray> groups(JSONObject m) {
        List<JSONArray> out = new ArrayList<>();
        for (Object o : m.getJSONArray("branches")) {
            JSONArray sub = ((JSONObject) o).getJSONArray("children");
            if (sub == null) {
                return Collections.singletonList(m.getJSONArray("branches"));
            }
            out.add(sub);
        }
        return out;
    }

    /** The steps as the app reads them (AppDetailsBranchBean), each with the user's state and its sub-steps. */
    private JSONArray steps(JSONObject u, JSONArray list, String mid) {
        JSONArray out = new JSONArray();
        for (Object o : list) {
            JSONObject br = (JSONObject) o;
            JSONObject st = branchState(u, br.getString("id"));
            JSONObject x = new JSONObject(true);
            x.putAll(br);
            x.remove("children");
            x.put("mid", mid);
            x.put("status", st.getIntValue("status"));
            x.put("text_message", st.getString("text_message"));
            x.put("cause_id", br.getString("id"));
            x.put("is_examine", br.getIntValue("examine_type") == 0 || br.getIntValue("examine_type") == 4 ? 0 : 1);
            JSONArray samples = new JSONArray();
            if (br.getIntValue("examine_type") == 2 || br.getIntValue("examine_type") == 3) {
                JSONObject s = new JSONObject(true);
                s.put("img", "{base}img/sample_" + br.getString("id") + ".png");
                s.put("text", br.getString("sample_text"));
                samples.add(s);
            }
            x.put("sample_img", samples);
            JSONArray sub = br.getJSONArray("children");
            x.put("children_branch", sub == null ? new JSONArray() : steps(u, sub, br.getString("id")));
            out.add(x);
        }
        return out;
    }

    /**
     * The live ranking of each ranking rule: the users who finished its step, first done first,
     * one place for each award (null while nobody holds it).
     */
    private JSONArray rankings(JSONArray conf) throws ParseException {
        JSONArray out = new JSONArray();
        for (Object o : conf) {
            JSONObject c = (JSONObject) o;
            List<JSONObject> done = new ArrayList<>();
            for (JSONObject u : b.users.values()) {
                JSONObject st = u.getJSONObject("_branch_" + c.getString("branch"));
                if (st != null && st.getString("at") != null && st.getIntValue("status") != 2) {
                    JSONObject r = new JSONObject(true);
                    r.put("userId", u.getString("userId"));
                    r.put("third_name", u.getString("nickname"));
                    r.put("create_at", String.valueOf(Luckygold2Backend.seconds(st.getString("at"))));
                    done.add(r);
                }
            }
            done.sort(Comparator.comparing(r -> r.getLongValue("create_at")));
            JSONArray places = new JSONArray();
            for (int i = 0; i < c.getJSONArray("award_conf").size(); i++) {
                JSONObject r = i < done.size() ? done.get(i) : null;
                if (r != null) {
                    r.put("ranking", i + 1);
                }
                places.add(r);
            }
            JSONObject x = new JSONObject(true);
            x.put("intro", c.getString("describe"));
            x.put("ranking_list", places);
            out.add(x);
        }
        return out;
    }

    /** The user's state of one step: status -1 not done, 2 failed (cause), 3 reward taken, 4 reward waiting. */
    private static JSONObject branchState(JSONObject u, String branchId) {
        JSONObject st = u.getJSONObject("_branch_" + branchId);
        if (st == null) {
            st = new JSONObject(true);
            st.put("status", -1);
            u.put("_branch_" + branchId, st);
        }
        return st;
    }

    private JSONObject join(JSONObject u, JSONObject m) {
        JSONObject j = u.getJSONObject("_mission_" + m.getString("id"));
        if (j == null) {
            if (inventory(m) <= 0) {
                throw new Fail("任务名额已满");
            }
            j = new JSONObject(true);
            j.put("at", Luckygold2Backend.now());
            u.put("_mission_" + m.getString("id"), j);
        }
        return j;
    }

    /**
     * Reviews a step on the spot: a text step needs its text, a screenshot step pictures uploaded here;
     * a timed step is paid at once.
     */
    private Object submitMission(Request req) {
        JSONObject u = b.me(req);
        JSONObject br = branch(req.param("id"));
        JSONObject m = missionOf(br.getString("id"));
        join(u, m);
        for (Object o : groupOf(br.getString("id"))) {
            String id = ((JSONObject) o).getString("id");
            if (id.equals(br.getString("id"))) {
                break;
            }
            int s = branchState(u, id).getIntValue("status");
            if (s != 3 && s != 4 && s != 5) {
                throw new Fail("请先完成上一步骤");
            }
        }
        JSONObject st = branchState(u, br.getString("id"));
        if (st.getIntValue("status") == 3 || st.getIntValue("status") == 4) {
            throw new Fail("该步骤已完成");
        }
        String text = req.param("sample_text", "").trim();
        String images = req.param("sample_img", "").trim();
        int type = br.getIntValue("examine_type");
        // a timed step: the app submits the seconds used once its timer ran out
        if (type == 4 && (text.matches("\\d+") ? Long.parseLong(text) : 0) < br.getLongValue("lower_limit")) {
            throw new Fail("体验时间不足");
        }
        st.put("text_message", text);
        st.put("at", Luckygold2Backend.now());
        String cause = type == 1 && text.isEmpty() ? "未填写" + br.getString("sample_text")
                : type == 2 || type == 3 ? pictures(images, br.getString("sample_text")) : null;
        if (cause != null) {
            st.put("status", 2);
            st.put("cause", cause);
        } else if (type == 4) {
            st.put("status", 3);
            b.credit(u, br.getLongValue("custom_price"), "应用体验 " + br.getString("describe"));
        } else {
            st.put("status", 4);
            st.remove("cause");
        }
        return new JSONObject();
    }

    /** Why the screenshots (addresses joined by ",") fail the review, or null when each is a picture uploaded here. */
    private String pictures(String images, String name) {
        if (images.isEmpty()) {
            return "未上传" + name;
        }
        String[] urls = images.split(",");
        for (int i = 0; i < urls.length; i++) {
            byte[] file = b.uploads.get(urls[i].substring(urls[i].indexOf("/lg2/") + 5));
            try {
                if (file == null || ImageIO.read(new ByteArrayInputStream(file)) == null) {
                    return "第" + (i + 1) + "张截图不是上传的图片";
                }
            } catch (IOException e) {
                return "第" + (i + 1) + "张截图不是上传的图片";
            }
        }
        return null;
    }
}
