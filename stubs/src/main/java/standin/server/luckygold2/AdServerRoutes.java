// Stand-in server (not the real ad server): the raltedex ad SDK's order and event API (v1/getOrder, v1/stat).
package standin.server.luckygold2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chenzp.sdk.util.JniUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import standin.server.Request;
import standin.server.StandInServer;

/**
 * Paths v1/getOrder and v1/stat. The client sends {@code data=<JniUtil.jniEncrypt(URL-encoded JSON params,
 * app secret, iv)>,<iv>} with its app id in the "appid" header; the secret is the seed's
 * {@code ad_apps[appid]}. getOrder answers {@code {"status_code":200,"data":"<encrypted URL-encoded ad
 * order>,<iv>"}} with the seed's {@code raltedex_ads} of the requested ad_type; stat counts the event per
 * ad. A request that can't be read gets status_code 400 and a status_msg.
 */
class AdServerRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Luckygold2Backend b;

    AdServerRoutes(Luckygold2Backend b) {
        this.b = b;
        b.on("v1/getOrder", req -> answer(() -> {
            JSONObject p = decrypt(req);
            String type = p.getString("ad_type");
            if (type == null) {
                throw new IllegalArgumentException("ad_type missing");
            }
            JSONArray list = new JSONArray();
            StringBuilder ids = new StringBuilder();
            for (Object o : b.seed.getJSONArray("raltedex_ads")) {
                JSONObject ad = (JSONObject) o;
                if (type.equals(ad.getString("ad_type"))) {
                    JSONObject item = (JSONObject) JSON.parse(ad.toJSONString()
                            .replace("{base}", StandInServer.url() + "/lg2/"));
                    item.remove("ad_type");
                    list.add(item);
                    ids.append(ids.length() == 0 ? "" : ",").append(item.getString("adId"));
                }
            }
            JSONObject order = new JSONObject(true);
            order.put("ad_ids", ids.toString());
            order.put("ad_list", list);
            order.put("banner_high", b.seed.getJSONArray("raltedex_banner_high"));
            order.put("roll_time", b.seed.getIntValue("raltedex_roll_time"));
            order.put("is_show__close", b.seed.getString("raltedex_show_close"));
            String iv = randomIv();
            JSONObject r = ok();
            r.put("data", JniUtil.jniEncrypt(URLEncoder.encode(order.toJSONString(), "utf-8")
                    .getBytes(StandardCharsets.UTF_8), secret(req), iv) + "," + iv);
            return r;
        }));
        b.on("v1/stat", req -> answer(() -> {
            JSONObject p = decrypt(req);
            String adId = p.getString("ad_id");
            String event = p.getString("event");
            if (adId == null || event == null) {
                throw new IllegalArgumentException("ad_id or event missing");
            }
            b.adEvents.merge(adId + "/" + event, 1, Integer::sum);
            return ok();
        }));
    }

    private interface Body {
        JSONObject get() throws Exception;
    }

    /** The answer as JSON text (the backend passes text on as is, outside its HttpResult). */
    private static String answer(Body body) {
        JSONObject r;
        try {
            r = body.get();
        } catch (Exception e) {
            r = new JSONObject(true);
            r.put("status_code", 400);
            r.put("status_msg", "bad request: " + e.getMessage());
        }
        return r.toJSONString();
    }

    private static JSONObject ok() {
        JSONObject r = new JSONObject(true);
        r.put("status_code", 200);
        r.put("status_msg", "");
        return r;
    }

    private String secret(Request req) {
        String appId = req.header("appid");
        String secret = appId == null ? null : b.seed.getJSONObject("ad_apps").getString(appId);
        if (secret == null) {
            throw new IllegalArgumentException("unknown appid " + appId);
        }
        return secret;
    }

    /** The request's parameters from its encrypted "data" field. */
    private JSONObject decrypt(Request req) throws Exception {
        String data = req.param("data");
        int comma = data == null ? -1 : data.lastIndexOf(',');
        if (comma < 0) {
            throw new IllegalArgumentException("data missing");
        }
        byte[] plain = JniUtil.jniDecrypt(data.substring(0, comma), secret(req), data.substring(comma + 1));
        return JSON.parseObject(URLDecoder.decode(new String(plain, StandardCharsets.UTF_8), "utf-8"));
    }

    private static String randomIv() {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            s.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return s.toString();
    }
}
