// Stand-in server (not the real backend): luckygold task trial reports, screenshot steps and the super-master ranking.
package standin.server.luckygold;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.Request;
import standin.server.luckygold.LuckygoldBackend.Fail;

/**
 * mission/keeplive: one report a minute while the task's app is in front; after {@link #TRIAL_MINUTES} an open
 * task (state 0) becomes started (1). mission/submitScreenshot: a step's text and pictures, kept for review
 * (the task becomes submitted, 2). activity/superMasterPhases, activity/superMasterRank: the weekly ranking of
 * masters by apprentices (type 1), and the week's lucky draw among them (type 2).
 */
class TasksRoutes {

    static final int TRIAL_MINUTES = 3;
    private static final int PHASES = 5;
    private static final int PHASE_PAGE = 10;
    private static final int RANK_PAGE = 10;
    private static final long[] RANK_REWARDS = {5000, 3000, 1000};
    private static final int LUCKY_SIZE = 3;
    private static final long LUCKY_REWARD = 888;

    private final LuckygoldBackend b;
    /** Trial minutes reported, by uid/tid. */
    private final Map<String, Integer> minutes = new HashMap<>();
    /** Submitted steps by uid/tid/step_id: content, pictures, status "2" (in review). */
    final Map<String, JSONObject> steps = new HashMap<>();

    TasksRoutes(LuckygoldBackend b) {
        this.b = b;
        b.on("mission/keeplive", req -> {
            JSONObject u = b.me(req);
            String key = u.getString("uid") + "/" + task(req).getString("tid");
            int m = minutes.merge(key, 1, Integer::sum);
            if (m >= TRIAL_MINUTES && b.taskStatus.getOrDefault(key, 0) == 0) {
                b.taskStatus.put(key, 1);
            }
            JSONObject r = new JSONObject();
            r.put("minutes", m);
            return r;
        });
        b.on("mission/submitScreenshot", req -> {
            JSONObject u = b.me(req);
            JSONObject t = task(req);
            JSONObject step = null;
            for (Object br : t.getJSONArray("branch") == null ? new JSONArray() : t.getJSONArray("branch")) {
                for (Object p : ((JSONObject) br).getJSONArray("procedure")) {
                    if (((JSONObject) p).getString("stepId").equals(req.param("step_id"))) {
                        step = (JSONObject) p;
                    }
                }
            }
            if (step == null) {
                throw new Fail("步骤不存在");
            }
            JSONArray pictures = JSONArray.parseArray(req.param("pictures", "[]"));
            if ("1".equals(step.getString("submit_content")) && req.param("content", "").trim().isEmpty()) {
                throw new Fail("请输入提交内容");
            }
            if ("1".equals(step.getString("upload_picture")) && pictures.size() < step.getJSONArray("example_picture").size()) {
                throw new Fail("请上传全部截图");
            }
            JSONObject progress = new JSONObject(true);
            progress.put("status", "2");
            progress.put("content", req.param("content", ""));
            progress.put("pictures", pictures);
            steps.put(u.getString("uid") + "/" + t.getString("tid") + "/" + req.param("step_id"), progress);
            b.taskStatus.put(u.getString("uid") + "/" + t.getString("tid"), 2);
            return new JSONObject();
        });
        b.on("activity/superMasterPhases", req -> {
            b.me(req);
            List<JSONObject> phases = new ArrayList<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            for (int i = 1; i <= PHASES; i++) {
                c.add(Calendar.DAY_OF_MONTH, -7);
                JSONObject p = new JSONObject(true);
                p.put("phase_id", new SimpleDateFormat("yyyyMMdd").format(c.getTime()));
                p.put("title", "第" + (PHASES - i + 1) + "期");
                p.put("start_date", day.format(c.getTime()));
                Calendar end = (Calendar) c.clone();
                end.add(Calendar.DAY_OF_MONTH, 6);
                p.put("end_date", day.format(end.getTime()));
                phases.add(p);
            }
            return pageOf(phases, req, PHASE_PAGE);
        });
        b.on("activity/superMasterRank", req -> {
            JSONObject u = b.me(req);
            String phase = req.param("phase_id", "");
            List<JSONObject> masters = new ArrayList<>();
            for (JSONObject m : b.users.values()) {
                if (!b.apprentices(m).isEmpty()) {
                    masters.add(m);
                }
            }
            boolean lucky = "2".equals(req.param("type"));
            masters.sort(lucky ? Comparator.comparingInt((JSONObject m) -> (phase + m.getString("uid")).hashCode())
                    : Comparator.comparingInt((JSONObject m) -> -b.apprentices(m).size()));
            List<JSONObject> rows = new ArrayList<>();
            String mine = "未上榜";
            for (int i = 0; i < masters.size() && (!lucky || i < LUCKY_SIZE); i++) {
                JSONObject m = masters.get(i);
                JSONObject row = new JSONObject(true);
                row.put("ranking", String.valueOf(i + 1));
                row.put("userID", m.getString("uid"));
                row.put("active_num", String.valueOf(b.apprentices(m).size()));
                row.put("userNick", m.getString("nick_name"));
                row.put("userAvatar", m.getString("image"));
                row.put("money", String.valueOf(lucky ? LUCKY_REWARD : i < RANK_REWARDS.length ? RANK_REWARDS[i] : 0));
                rows.add(row);
                if (!lucky && m.getString("uid").equals(u.getString("uid"))) {
                    mine = "第" + (i + 1) + "名";
                }
            }
            JSONObject r = pageOf(rows, req, lucky ? LUCKY_SIZE : RANK_PAGE);
            r.put("ranking", mine);
            return r;
        });
    }

    private JSONObject pageOf(List<JSONObject> all, Request req, int size) {
        int page = Integer.parseInt(req.param("page", "1"));
        JSONObject r = new JSONObject(true);
        r.put("list", LuckygoldBackend.page(all, page, size));
        r.put("more", page * size < all.size() ? 1 : 0);
        return r;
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
}
