// Stand-in server (not the real backend): the luckygold2 app's backend, the net/ApiService paths.
package standin.server.luckygold2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import standin.server.Backend;
import standin.server.Request;
import standin.server.Route;
import standin.server.StandInServer;

/**
 * The luckygold2 backend. Every answer but pages, images and the ad server's is the app's HttpResult:
 * {@code {"code":"SUCCESS","message":"","data":...}}; a failure carries another code and its message
 * ("LOGOUT" for an unknown loginKey, "OTHER_LOGIN" for a key replaced by a later login). State lives in
 * memory, seeded from {@code standin/luckygold2-seed.json} ("{today}" in its join times is the day it
 * starts); "{base}" in answers becomes this backend's address. The areas register their routes: {@link AccountRoutes}, {@link TaskRoutes},
 * {@link InviteRoutes}, {@link MoneyRoutes}, {@link ContentRoutes}, {@link AdServerRoutes} (the
 * ad SDK's server; its client's {@code luckygold2.adUrl} is {@code <url>/lg2}).
 */
public class Luckygold2Backend extends Backend {

    final JSONObject seed;
    /** Accounts by userId; keys starting with "_" and the password are kept out of answers. */
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, String> loginKeys = new HashMap<>();
    final Set<String> replacedKeys = new HashSet<>();
    /** Verification codes sent, by phone + "/" + type. */
    final Map<String, String> codes = new HashMap<>();
    /** Coin records of all users: userId, create_at, currency_status (0 in, 1 out), describe, number. */
    final List<JSONObject> bills = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Ad SDK events reported to v1/stat, counted by ad_id + "/" + event. */
    final Map<String, Integer> adEvents = new HashMap<>();
    int nextUserId = 10001;

    public Luckygold2Backend() {
        try (InputStream in = Luckygold2Backend.class.getResourceAsStream("/standin/luckygold2-seed.json")) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            seed = JSON.parseObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (u.containsKey("create_at")) {
                u.put("create_at", u.getString("create_at").replace("{today}", today()));
            }
            users.put(u.getString("userId"), u);
            nextUserId = Math.max(nextUserId, u.getIntValue("userId") + 1);
        }
        for (Object o : seed.getJSONArray("bills")) {
            bills.add((JSONObject) o);
        }
        route("img/*", req -> image(req.path()));
        route("upload/*", req -> {
            byte[] data = uploads.get(req.path());
            if (data == null) {
                throw new HttpError(404, "no upload " + req.path());
            }
            return data;
        });
        route("page/*", req -> "<html><body><h1>" + req.path() + "</h1></body></html>");
        route("download/*", req -> ("stand-in download " + req.path()).getBytes(StandardCharsets.UTF_8));
        new AccountRoutes(this);
        new TaskRoutes(this);
        new InviteRoutes(this);
        new MoneyRoutes(this);
        new ContentRoutes(this);
        new AdServerRoutes(this);
    }

    /** The last verification code sent to {@code phone} for {@code type} (the stand-in's SMS outbox), or null. */
    public synchronized String sentCode(String phone, String type) {
        return codes.get(phone + "/" + type);
    }

    /** The seed that the answers are made from: a test may change it ({@code StandInServer.reseedLuckygold2()} restores it). */
    public JSONObject seed() {
        return seed;
    }

    /** Publishes an app version: public/getLatestVersion answers it from now on. */
    public synchronized void publishVersion(int version, String info) {
        seed.getJSONObject("version").put("version", version);
        seed.getJSONObject("version").put("info", info);
    }

    /** How often the ad SDK reported {@code event} for {@code adId} (v1/stat). */
    public synchronized int adEvents(String adId, String event) {
        return adEvents.getOrDefault(adId + "/" + event, 0);
    }

    /** How often the account {@code userId} clicked the ad {@code adId} (ads/click). */
    public synchronized int adClicks(String userId, String adId) {
        return users.get(userId).getIntValue("_adclick_" + adId);
    }

    /** The coins of the account with this phone. */
    public synchronized long balance(String phone) {
        for (JSONObject u : users.values()) {
            if (phone.equals(u.getString("phone"))) {
                return u.getLongValue("balance");
            }
        }
        throw new IllegalArgumentException("no account " + phone);
    }

    void on(String path, Route route) {
        route(path, route);
    }

    @Override
    public synchronized Object handle(Request req) throws Exception {
        Object data;
        JSONObject result = new JSONObject(true);
        try {
            data = super.handle(req);
            if (data instanceof byte[]) {
                return data;
            }
            if (data instanceof String) {
                return withBase((String) data);
            }
            result.put("code", "SUCCESS");
            result.put("message", "");
        } catch (Fail f) {
            data = null;
            result.put("code", f.code);
            result.put("message", f.getMessage());
        }
        result.put("data", data);
        return withBase(JSON.toJSONString(result));
    }

    private static String withBase(String s) {
        return s.replace("{base}", StandInServer.url() + "/lg2/");
    }

    /** A failed answer: the app shows {@code message} (or acts on "LOGOUT" / "OTHER_LOGIN"). */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this("FAIL", message);
        }
    }

    /** The account of the request's loginKey. */
    JSONObject me(Request req) {
        String key = req.param("loginKey");
        if (key != null && replacedKeys.contains(key)) {
            throw new Fail("OTHER_LOGIN", "该账号已在其他设备登录");
        }
        String id = key == null ? null : loginKeys.get(key);
        if (id == null) {
            throw new Fail("LOGOUT", "请先登录");
        }
        return users.get(id);
    }

    /** The account as the app reads it (UserInfoBean). */
    JSONObject userInfo(JSONObject u) {
        JSONObject out = new JSONObject(true);
        for (Map.Entry<String, Object> e : u.entrySet()) {
            if (!e.getKey().startsWith("_") && !e.getKey().equals("password")) {
                out.put(e.getKey(), e.getValue());
            }
        }
        String today = today();
        long todayIn = 0;
        for (JSONObject b : bills) {
            if (b.getString("userId").equals(u.getString("userId")) && b.getIntValue("currency_status") == 0
                    && b.getString("create_at").startsWith(today)) {
                todayIn += b.getLongValue("number");
            }
        }
        out.put("today_balance", todayIn);
        JSONArray alipay = u.getJSONArray("_alipay");
        out.put("alipay", alipay == null || alipay.isEmpty() ? "" : defaultAlipay(u).getString("account"));
        out.put("avatar", u.getString("avatar") == null ? "" : u.getString("avatar"));
        out.put("withdraw_num", String.valueOf(u.getIntValue("_withdraw_num")));
        out.put("no_read_message", ContentRoutes.unread(this, u));
        return out;
    }

    JSONObject defaultAlipay(JSONObject u) {
        JSONArray list = u.getJSONArray("_alipay");
        for (Object o : list) {
            if (((JSONObject) o).getIntValue("is_default") == 1) {
                return (JSONObject) o;
            }
        }
        return list.getJSONObject(0);
    }

    /** Adds (positive) or takes (negative) coins and writes the record. */
    void credit(JSONObject u, long coins, String describe) {
        if (coins < 0 && u.getLongValue("balance") < -coins) {
            throw new Fail("金币余额不足");
        }
        u.put("balance", u.getLongValue("balance") + coins);
        if (coins > 0) {
            u.put("count_balance", u.getLongValue("count_balance") + coins);
        }
        JSONObject bill = new JSONObject(true);
        bill.put("userId", u.getString("userId"));
        bill.put("create_at", now());
        bill.put("currency_status", coins >= 0 ? 0 : 1);
        bill.put("describe", describe);
        bill.put("number", String.valueOf(Math.abs(coins)));
        bills.add(0, bill);
    }

    /** Counts a per-day event of the user ("_day_<name>" holds date:count). */
    int dayCount(JSONObject u, String name) {
        String v = u.getString("_day_" + name);
        return v != null && v.startsWith(today() + ":") ? Integer.parseInt(v.substring(11)) : 0;
    }

    void countDay(JSONObject u, String name) {
        u.put("_day_" + name, today() + ":" + (dayCount(u, name) + 1));
    }

    /** Items {@code page} (from 1) of {@code list}, {@code size} a page. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in seconds since 1970 (0 for none), as the app's beans read times. */
    static long seconds(String time) throws java.text.ParseException {
        return time == null || time.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String yesterday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
    }

    /** A plain placeholder image: one solid colour taken from the name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.5f, 0.85f);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
