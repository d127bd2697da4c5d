// Stand-in server (not the real servers): the servers of the small bundled SDK libraries, the points SDK com.android.main
// (setting sdk.integralApiUrl = this server + /integral), the balance wall com.bb.dd (sdk.bbddServerUrl, + /bbdd) and
// the install reports of com.sellevo (sdk.sellevoServerUrl, + /sellevo).
package standin.server.luckygold;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.Backend.HttpError;
import standin.server.Request;

/**
 * integral: the form post MSG, Base64 of RSA blocks (128 bytes, the SDK's 1024-bit public key). Without the private
 * key nothing in it can be read: MSGs of whole blocks are kept in {@link #integralMessages}, and every post is
 * refused with {@code {"error":..}} (no Code, which the SDK takes as an error).
 * bbdd/register?appId&appSecret&test: 200 only for the seed's {@code bbdd} app id and secret, else 403;
 * bbdd/wall and bbdd/apps ?appId&userId&test: the offer wall (each app with its points, activated through the page's
 * {@code bbdd.onActive(packageName, amount)}) and the list of more apps, pages of the seed's {@code bbdd.apps}
 * (403 for another app id).
 * sellevo/report?event(install_start|installed)&pkg&appKey&from and sellevo/sync (JSON appKey, from, apps):
 * {@code {"code":0}}, each kept in {@link #sellevo} under its app key ("install_start pkg", "installed pkg",
 * "sync [apps]"); a report without a package or of another event is refused (400).
 */
class LibraryRoutes {

    private static final int RSA_BLOCK = 128;

    final List<String> integralMessages = new ArrayList<>();
    final Map<String, List<String>> sellevo = new HashMap<>();

    LibraryRoutes(LuckygoldBackend b) {
        JSONObject bbdd = b.seed.getJSONObject("bbdd");
        b.on("integral", req -> {
            String msg = req.param("MSG", "");
            byte[] data;
            try {
                data = Base64.getDecoder().decode(msg.replaceAll("\\s", ""));
            } catch (IllegalArgumentException notBase64) {
                data = new byte[0];
            }
            boolean blocks = data.length > 0 && data.length % RSA_BLOCK == 0;
            if (blocks) {
                integralMessages.add(msg);
            }
            return new JSONObject().fluentPut("error", blocks ? "MSG 无法解密" : "MSG 不是 RSA 密文").toJSONString();
        });
        b.on("bbdd/register", req -> {
            app(bbdd, req);
            if (!bbdd.getString("app_secret").equals(req.param("appSecret"))) {
                throw new HttpError(403, "appSecret 无效");
            }
            return new JSONObject(true).fluentPut("appId", req.param("appId")).fluentPut("test", req.param("test")).toJSONString();
        });
        for (String list : new String[]{"wall", "apps"}) {
            b.on("bbdd/" + list, req -> {
                app(bbdd, req);
                StringBuilder page = new StringBuilder("<html><body><h1>").append(list.equals("wall") ? "积分墙" : "更多应用")
                        .append("</h1><p>用户 ").append(req.param("userId", "")).append("1".equals(req.param("test")) ? "（测试）" : "").append("</p>");
                for (Object o : bbdd.getJSONArray("apps")) {
                    JSONObject a = (JSONObject) o;
                    page.append(list.equals("wall") ? "<p><a href=\"javascript:bbdd.onActive('" + a.getString("packageName") + "',"
                            + a.getIntValue("amount") + ")\">" + a.getString("appName") + " +" + a.getIntValue("amount") + "</a></p>"
                            : "<p>" + a.getString("appName") + "</p>");
                }
                return page.append("</body></html>").toString();
            });
        }
        b.on("sellevo/report", req -> {
            if (req.param("pkg", "").isEmpty() || !Arrays.asList("install_start", "installed").contains(req.param("event"))) {
                throw new HttpError(400, "event 或 pkg 无效");
            }
            return sellevo(req, req.param("event") + " " + req.param("pkg"));
        });
        b.on("sellevo/sync", req -> sellevo(req, "sync " + JSON.parseArray(req.param("apps", "[]"))));
    }

    private static void app(JSONObject bbdd, Request req) {
        if (!bbdd.getString("app_id").equals(req.param("appId"))) {
            throw new HttpError(403, "appId 无效");
        }
    }

    private String sellevo(Request req, String what) {
        sellevo.computeIfAbsent(req.param("appKey", ""), k -> new ArrayList<>()).add(what);
        return "{\"code\":0}";
    }
}
