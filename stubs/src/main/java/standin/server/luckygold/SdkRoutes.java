// Stand-in server (not the real servers): the servers of the SDKs bundled in luckygold, the ValdeRen task SDK
// (setting sdk.valderenServerUrl = this server + /valderen) and the galribex ad configuration (sdk.galribexConfigUrl).
package standin.server.luckygold;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import standin.server.Backend.HttpError;
import standin.server.Request;

/**
 * ValdeRen, form posts carrying appId (the seed's {@code valderen.app_id}) and userId (a luckygold uid):
 * valderen/task/list (type "1" normal, "2" deep: a JSON array of tasks), valderen/task/detail (taskId, the task's
 * own id or its luckygold tid: the task JSON), valderen/task/score, valderen/task/report (taskId, packageName,
 * action download|install|open|complete), valderen/radar and valderen/radar/extra (data: Base64 JSON), and
 * valderen/apk/{taskId}.apk. A task as answered: taskId, packageName, appName, downloadUrl, fileName, taskState
 * (0 open, 2 done), validCount (seconds in front), taskDate (today). Reports and the score answer
 * {@code {"code":0,"msg":"","data":{...}}}, another code with the reason when refused; the complete report is taken
 * once per user and marks the linked luckygold task done (status 2). Reports and radar data are
 * kept in {@link #reports}.
 * galribex/config?key=..&type=banner|native: {@code {"rations":[{type,name,key,key2,slotId}]}}, the seed's
 * {@code galribex_rations[type][key]} (none for an unknown key).
 */
class SdkRoutes {

    private static final int APK_SIZE = 64 * 1024;

    private final LuckygoldBackend b;
    private final JSONObject seed;
    /** Every report and radar upload: userId, taskId (none for radar), action ("radar", "radar/extra" or the report's). */
    final List<JSONObject> reports = new ArrayList<>();

    SdkRoutes(LuckygoldBackend b) {
        this.b = b;
        this.seed = b.seed.getJSONObject("valderen");
        b.on("valderen/task/list", req -> {
            app(req);
            JSONArray list = new JSONArray();
            for (Object o : seed.getJSONArray("tasks")) {
                if (((JSONObject) o).getString("type").equals(req.param("type"))) {
                    list.add(task(req, (JSONObject) o));
                }
            }
            return list.toJSONString();
        });
        b.on("valderen/task/detail", req -> task(req, find(req.param("taskId"))).toJSONString());
        b.on("valderen/task/score", req -> {
            String refused = refusal(req);
            int score = 0;
            for (Object o : seed.getJSONArray("tasks")) {
                score += state(req, (JSONObject) o) == 2 ? ((JSONObject) o).getIntValue("score") : 0;
            }
            return refused != null ? refused : answer(0, "", new JSONObject().fluentPut("score", score));
        });
        b.on("valderen/task/report", req -> report(req));
        for (String radar : new String[]{"radar", "radar/extra"}) {
            b.on("valderen/" + radar, req -> {
                String refused = refusal(req);
                if (refused != null) {
                    return refused;
                }
                Object data = null;
                try {
                    data = JSON.parse(new String(Base64.getDecoder().decode(req.param("data", "")), StandardCharsets.UTF_8));
                } catch (RuntimeException notBase64Json) {
                    // refused below
                }
                if (data == null) {
                    return answer(2001, "数据错误", null);
                }
                record(req, radar, null);
                return answer(0, "", new JSONObject());
            });
        }
        b.on("valderen/apk/*", req -> {
            app(req);
            JSONObject t = find(req.path().substring("valderen/apk/".length()).replace(".apk", ""));
            byte[] apk = new byte[APK_SIZE];
            byte[] name = t.getString("packageName").getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < apk.length; i++) {
                apk[i] = name[i % name.length];
            }
            return apk;
        });
        b.on("galribex/config", req -> {
            JSONObject types = b.seed.getJSONObject("galribex_rations").getJSONObject(req.param("type", ""));
            JSONArray rations = types == null ? null : types.getJSONArray(req.param("key", ""));
            return new JSONObject().fluentPut("rations", rations == null ? new JSONArray() : rations).toJSONString();
        });
    }

    /** The refusal of a request from another app than the seed's, or null. */
    private String refusal(Request req) {
        return seed.getString("app_id").equals(req.param("appId")) ? null : answer(1001, "appId 无效", null);
    }

    private void app(Request req) {
        if (refusal(req) != null) {
            throw new HttpError(403, "appId 无效");
        }
    }

    private JSONObject find(String id) {
        for (Object o : seed.getJSONArray("tasks")) {
            JSONObject t = (JSONObject) o;
            if (t.getString("taskId").equals(id) || (id != null && id.equals(t.getString("tid")))) {
                return t;
            }
        }
        throw new HttpError(404, "任务不存在");
    }

    /** 2 once the user completed the task, else 0. */
    private int state(Request req, JSONObject t) {
        return reported(req, t, "complete") ? 2 : 0;
    }

    private JSONObject task(Request req, JSONObject t) {
        app(req);
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"taskId", "packageName", "appName", "validCount"}) {
            out.put(key, t.get(key));
        }
        out.put("downloadUrl", "{base}valderen/apk/" + t.getString("taskId") + ".apk");
        out.put("fileName", t.getString("packageName") + "_" + t.getString("taskId"));
        out.put("taskState", state(req, t));
        out.put("taskDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return out;
    }

    private String report(Request req) {
        String refused = refusal(req);
        if (refused != null) {
            return refused;
        }
        JSONObject t;
        try {
            t = find(req.param("taskId"));
        } catch (HttpError e) {
            return answer(2001, "任务不存在", null);
        }
        String action = req.param("action", "");
        if (!t.getString("packageName").equals(req.param("packageName"))
                || !Arrays.asList("download", "install", "open", "complete").contains(action)) {
            return answer(2001, "任务数据错误", null);
        }
        if ("complete".equals(action)) {
            if (state(req, t) == 2) {
                return answer(2005, "任务已完成", null);
            }
            if (t.getString("tid") != null) {
                b.taskStatus.put(req.param("userId") + "/" + t.getString("tid"), 2);
            }
        }
        record(req, action, t.getString("taskId"));
        return answer(0, "", new JSONObject(true).fluentPut("taskId", t.getString("taskId")).fluentPut("action", action));
    }

    private boolean reported(Request req, JSONObject t, String action) {
        for (JSONObject r : reports) {
            if (r.getString("userId").equals(req.param("userId", "")) && action.equals(r.getString("action"))
                    && t.getString("taskId").equals(r.getString("taskId"))) {
                return true;
            }
        }
        return false;
    }

    private void record(Request req, String action, String taskId) {
        JSONObject r = new JSONObject(true);
        r.put("userId", req.param("userId", ""));
        r.put("taskId", taskId);
        r.put("action", action);
        reports.add(r);
    }

    private static String answer(int code, String msg, JSONObject data) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return r.toJSONString();
    }
}
