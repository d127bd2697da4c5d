// Stand-in server (not the real backend): luckygold task detail, trial reports, step rewards, screenshot steps, the
// storage service's form upload (the app's pictures) and the super-master ranking.
package standin.server.luckygold;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.Backend.HttpError;
import standin.server.Request;
import standin.server.luckygold.LuckygoldBackend.Fail;

/**
 * mission/detail: the task with the account's status, reached level and claimed steps, and each screenshot step's
 * user_progress and user_picture. mission/clickreward: a reached step's reward_1, once. other/getUploadToken: a token
 * of the storage service's form ({@code ak:sign:base64url({"scope","deadline"})}) for one key; {@link #UPLOAD_PATH}
 * takes a multipart post (token, key, crc32, file) only with such a token and its key, keeps the file (served back
 * at its key) and records an avatar (the account's image) or a task page (mission/upload_rule: in review).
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

    /** Where the stand-in storage takes uploads: the app's setting luckygold.uploadHost is this server's host plus this path. */
    static final String UPLOAD_PATH = "qiniu";

    private final LuckygoldBackend b;
    /** Reached level and claimed steps (claimed: the step numbers paid) by uid/tid, of tasks paid by step. */
    private final Map<String, JSONObject> progress = new HashMap<>();
    /** Upload tokens handed out: uid, key, tid, and for a task page type, img_type and phone. */
    private final Map<String, JSONObject> grants = new HashMap<>();
    /** Uploaded files by key. */
    private final Map<String, byte[]> files = new HashMap<>();
    /** Task pages uploaded (TaskUploadActivity), by uid/tid/type: img_url, img2_url, phone. */
    private final Map<String, JSONObject> pages = new HashMap<>();
    /** Trial minutes reported, by uid/tid. */
    private final Map<String, Integer> minutes = new HashMap<>();
    /** Submitted steps by uid/tid/step_id: content, pictures, status "2" (in review). */
    final Map<String, JSONObject> steps = new HashMap<>();

    TasksRoutes(LuckygoldBackend b) {
        this.b = b;
        for (Object o : b.seedArray("task_progress")) {
            JSONObject p = (JSONObject) o;
            if (p.containsKey("level")) {
                progress.put(p.getString("uid") + "/" + p.getString("tid"), p);
            }
        }
        b.on("mission/detail", req -> detail(b.me(req), task(req)));
        b.on("mission/queryinfo2", req -> {
            JSONObject r = new JSONObject();
            r.put("level", detail(b.me(req), task(req)).getString("level"));
            return r;
        });
        b.on("mission/clickreward", req -> {
            JSONObject u = b.me(req);
            JSONObject t = task(req);
            JSONObject p = progress.get(u.getString("uid") + "/" + t.getString("tid"));
            int step = req.intParam("step", 0);
            if (p == null || step < 1 || step > p.getIntValue("level") || step > t.getJSONArray("rule").size()) {
                throw new Fail("该步骤尚未完成");
            }
            if (p.getJSONArray("claimed").contains(step)) {
                throw new Fail("奖励已领取");
            }
            p.getJSONArray("claimed").add(step);
            String reward = t.getJSONArray("rule").getJSONObject(step - 1).getString("reward_1");
            b.credit(u, Long.parseLong(reward), "任务步骤奖励");
            JSONObject r = new JSONObject();
            r.put("reward", reward);
            return r;
        });
        b.on("other/getUploadToken", req -> {
            JSONObject grant = new JSONObject(true);
            grant.put("uid", b.me(req).getString("uid"));
            grant.put("key", req.param("save_name", req.param("fkey", "")));
            for (String name : new String[]{"tid", "type", "img_type", "phone"}) {
                grant.put(name, req.param(name));
            }
            if (grant.getString("key").isEmpty()) {
                throw new Fail("缺少文件名");
            }
            JSONObject policy = new JSONObject(true);
            policy.put("scope", "luckygold:" + grant.getString("key"));
            // The storage service refuses a token whose deadline has passed, but upload here only
            // looks the token up in grants and never reads this deadline, so a granted token stays
            // valid for as long as the server runs.
            policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
            // The storage service signs the encoded policy with an HMAC-SHA1 of the secret key,
            // while this stub puts a random UUID in the sign part and accepts a token only because
            // it is a key of grants.
            String token = "standin:" + java.util.UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
            grants.put(token, grant);
            JSONObject r = new JSONObject();
            r.put("uploadToken", token);
            return r;
        });
        b.on(UPLOAD_PATH, req -> upload(req));
        for (String dir : new String[]{"wx_head/*", "task/*", "up_image/*"}) {
            b.on(dir, req -> {
                if (!files.containsKey(req.path())) {
                    throw new HttpError(404, "no such file");
                }
                return files.get(req.path());
            });
        }
        b.on("mission/upload_rule", req -> {
            JSONObject u = b.me(req);
            String key = u.getString("uid") + "/" + task(req).getString("tid");
            JSONArray r = new JSONArray();
            String[][] rules = {{"上传试玩截图", "", ""}, {"上传充值截图", "充值页面截图", "到账记录截图"}};
            for (int type = 0; type < rules.length; type++) {
                JSONObject page = pages.getOrDefault(key + "/" + type, new JSONObject());
                JSONObject item = new JSONObject(true);
                item.put("rule", rules[type][0]);
                item.put("rule1", rules[type][1]);
                item.put("rule2", rules[type][2]);
                item.put("status", !page.isEmpty() || b.taskStatus.getOrDefault(key, 0) >= 2 ? 1 : 0);
                item.put("img_url", page.getString("img_url") == null ? "" : page.getString("img_url"));
                item.put("img2_url", page.getString("img2_url") == null ? "" : page.getString("img2_url"));
                item.put("phone", page.getString("phone") == null ? u.getString("phone") : page.getString("phone"));
                r.add(item);
            }
            return r;
        });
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
            for (Object key : pictures) {
                if (!files.containsKey(String.valueOf(key))) {
                    throw new Fail("截图未上传");
                }
            }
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

    /**
     * The storage service's form upload: 401 for a token this server did not give, 403 for another key than the
     * token's, 406 when the crc32 field does not match the file; else keeps the file and answers its key and hash.
     */
    private String upload(Request req) {
        JSONObject grant = grants.get(req.param("token", ""));
        if (grant == null) {
            throw new HttpError(401, "{\"error\":\"bad token\"}");
        }
        String key = req.param("key", "");
        byte[] data = req.files().get("file");
        if (!key.equals(grant.getString("key"))) {
            throw new HttpError(403, "{\"error\":\"key doesn't match with scope\"}");
        }
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(data == null ? new byte[0] : data);
        if (data == null || (req.param("crc32") != null && !req.param("crc32").equals(String.valueOf(crc.getValue())))) {
            throw new HttpError(406, "{\"error\":\"crc32 not match\"}");
        }
        files.put(key, data);
        JSONObject u = b.users.get(grant.getString("uid"));
        if (grant.getString("type") != null) {
            String page = grant.getString("uid") + "/" + grant.getString("tid") + "/" + grant.getString("type");
            JSONObject p = pages.computeIfAbsent(page, k -> new JSONObject());
            p.put("0".equals(grant.getString("img_type")) ? "img_url" : "img2_url", "{base}" + key);
            p.put("phone", grant.getString("phone"));
        } else if (grant.getString("tid") == null) {
            u.put("image", "{base}" + key);
        }
        JSONObject r = new JSONObject(true);
        // The storage service answers an etag, a URL-safe Base64 of a SHA-1 based digest of the
        // content, while this stub answers the file's CRC32 in hex, so the hash never matches the
        // real one.
        r.put("hash", Long.toHexString(crc.getValue()));
        r.put("key", key);
        return r.toJSONString();
    }

    /** The task as the account sees it (see the class comment). */
    private JSONObject detail(JSONObject u, JSONObject task) {
        String key = u.getString("uid") + "/" + task.getString("tid");
        JSONObject t = JSON.parseObject(task.toJSONString());
        int status = b.taskStatus.getOrDefault(key, 0);
        JSONObject p = progress.get(key);
        int step = status;
        if (p != null) {
            for (step = 0; p.getJSONArray("claimed").contains(step + 1); step++) {
                // the steps claimed one after another from the first
            }
        }
        t.put("status", status);
        t.put("level", String.valueOf(p == null ? status : p.getIntValue("level")));
        t.put("step", step);
        for (Object br : t.getJSONArray("branch") == null ? new JSONArray() : t.getJSONArray("branch")) {
            for (Object o : ((JSONObject) br).getJSONArray("procedure")) {
                JSONObject done = steps.get(key + "/" + ((JSONObject) o).getString("stepId"));
                if (done != null) {
                    ((JSONObject) o).put("user_progress", done);
                    JSONArray pictures = new JSONArray();
                    for (Object picture : done.getJSONArray("pictures")) {
                        pictures.add(new JSONObject().fluentPut("user_picture_url", "{base}" + picture));
                    }
                    ((JSONObject) o).put("user_picture", pictures);
                }
            }
        }
        return t;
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
