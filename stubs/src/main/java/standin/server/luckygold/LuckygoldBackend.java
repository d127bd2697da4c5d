// Stand-in server (not the real backend): the luckygold app's backend, the paths of its http/ApiClient.
package standin.server.luckygold;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.server.Backend;
import standin.server.Request;
import standin.server.Route;
import standin.server.StandInServer;

/**
 * The luckygold backend. Every answer but pages, images and downloads is the app's HttpResult:
 * {@code {"code":200,"msg":"","data":...}}; a refusal carries another code and the message the app shows
 * (401 when the token was replaced by a later login of its account, 403 for no or unknown token).
 * State lives in memory, seeded from {@code standin/luckygold-seed.json}; "{base}" in answers becomes this
 * backend's address. Money is in fen. The areas register their routes: {@link AccountRoutes},
 * {@link HomeRoutes}, {@link MoreRoutes}, {@link RedbagRoutes}, {@link MineRoutes}; the bundled SDKs' servers
 * {@link SdkRoutes}, {@link LibraryRoutes}.
 */
public class LuckygoldBackend extends Backend {

    static final int OK = 200;
    static final int FAIL = 400;
    static final int LOGIN_ELSEWHERE = 401;
    static final int NOT_LOGGED_IN = 403;

    private static volatile LuckygoldBackend last;
    /** How far this backend's clock is from the machine's (ms); see {@link #setClock}. */
    private static volatile long clockOffset;

    final JSONObject seed;
    /**
     * Accounts by uid: the seed's fields, "password", "master" (uid of who invited), "reg_time" (ms; the seed's
     * "reg_days_ago"), "device_token" of a visitor.
     */
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** Every token handed out, to its uid; {@link #currentTokens} holds each account's valid one. */
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> currentTokens = new HashMap<>();
    /** SMS codes sent, by phone. */
    final Map<String, String> codes = new HashMap<>();
    /** Money records: uid, money (fen), time (ms), describe; a friend's commission also "from" (the friend's uid). */
    final List<JSONObject> records = new ArrayList<>();
    /** Bean records: uid, money (beans), time (ms), describe. */
    final List<JSONObject> beanRecords = new ArrayList<>();
    /** Exchange orders: uid, facePrice, time; those made in the app also what {@link MineRoutes} says. */
    final List<JSONObject> orders = new ArrayList<>();
    /** Task states by uid + "/" + tid. */
    final Map<String, Integer> taskStatus = new HashMap<>();
    int nextUid = 100001;
    private final SdkRoutes sdk;
    private final LibraryRoutes libraries;

    public LuckygoldBackend() {
        try (InputStream in = LuckygoldBackend.class.getResourceAsStream("/standin/luckygold-seed.json")) {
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
            users.put(u.getString("uid"), u);
            if (u.containsKey("reg_days_ago")) {
                u.put("reg_time", daysAgo(u.getIntValue("reg_days_ago")));
            }
            nextUid = Math.max(nextUid, u.getIntValue("uid") + 1);
        }
        for (String name : new String[]{"records", "bean_records"}) {
            for (Object o : seed.getJSONArray(name)) {
                JSONObject r = (JSONObject) ((JSONObject) o).clone();
                r.put("time", daysAgo(r.getIntValue("days_ago")));
                (name.equals("records") ? records : beanRecords).add(r);
            }
        }
        for (Object o : seed.getJSONArray("orders")) {
            JSONObject r = (JSONObject) ((JSONObject) o).clone();
            r.put("time", daysAgo(r.getIntValue("days_ago")));
            orders.add(r);
        }
        for (Object o : seed.getJSONArray("task_progress")) {
            JSONObject p = (JSONObject) o;
            taskStatus.put(p.getString("uid") + "/" + p.getString("tid"), p.getInteger("status"));
        }
        route("img/*", req -> image(req.path()));
        route("page/*", req -> "<html><body><h1>" + req.path() + "</h1></body></html>");
        route("download/*", req -> ("stand-in download " + req.path()).getBytes(StandardCharsets.UTF_8));
        // the short-link service of http.api.ShortUrlApi (not an HttpResult): the link comes back under s/
        route("2/short_url/shorten.json", req -> "{\"urls\":[{\"url_short\":\"{base}s/"
                + Integer.toHexString(req.param("url_long", "").hashCode()) + "\",\"url_long\":"
                + JSON.toJSONString(req.param("url_long", "")) + "}]}");
        new AccountRoutes(this);
        new HomeRoutes(this);
        new MoreRoutes(this);
        EntertainmentRoutes entertainment = new EntertainmentRoutes(this);
        new QuizRoutes(this);
        new ArenaRoutes(this);
        new RedbagRoutes(this);
        new TasksRoutes(this);
        new MineRoutes(this, entertainment);
        sdk = new SdkRoutes(this);
        libraries = new LibraryRoutes(this);
        last = this;
        clockOffset = 0;
    }

    /**
     * Sets the running backend's clock (ms), which then runs on from there: tests use it to run the rules bound to the
     * time (the quiz periods, the red-packet round) at a chosen time. A new backend starts at the machine's time.
     */
    public static void setClock(long millis) {
        clockOffset = millis - System.currentTimeMillis();
    }

    /** The backend's time (ms). */
    static long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** The last SMS code the running backend sent to {@code phone} (the stand-in's SMS outbox), or null. */
    public static String sentCode(String phone) {
        LuckygoldBackend b = last;
        synchronized (b) {
            return b.codes.get(phone);
        }
    }

    /** The ValdeRen SDK's reports and radar uploads from {@code uid}, in order: "taskId action", or "radar" / "radar/extra". */
    public static List<String> valderenReports(String uid) {
        LuckygoldBackend b = last;
        List<String> out = new ArrayList<>();
        synchronized (b) {
            for (JSONObject r : b.sdk.reports) {
                if (uid.equals(r.getString("userId"))) {
                    out.add(r.getString("taskId") == null ? r.getString("action") : r.getString("taskId") + " " + r.getString("action"));
                }
            }
        }
        return out;
    }

    /** The points SDK's MSGs of whole RSA blocks, in the order posted. */
    public static List<String> integralMessages() {
        LuckygoldBackend b = last;
        synchronized (b) {
            return new ArrayList<>(b.libraries.integralMessages);
        }
    }

    /** The install SDK's reports and syncs of this app key, in order ("install_start pkg", "installed pkg", "sync [apps]"). */
    public static List<String> sellevoRecords(String appKey) {
        LuckygoldBackend b = last;
        synchronized (b) {
            return new ArrayList<>(b.libraries.sellevo.getOrDefault(appKey, new ArrayList<>()));
        }
    }

    /** Sets a field of the app config that {@code other/checkNewVersion} answers (update, maintain, version, url, info). */
    public static void setConfig(String key, Object value) {
        LuckygoldBackend b = last;
        synchronized (b) {
            b.seed.getJSONObject("config").put(key, value);
        }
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
            result.put("code", OK);
            result.put("msg", "");
        } catch (Fail f) {
            data = null;
            result.put("code", f.code);
            result.put("msg", f.getMessage());
        }
        result.put("data", data);
        return withBase(JSON.toJSONString(result));
    }

    private static String withBase(String s) {
        return s.replace("{base}", StandInServer.url() + "/");
    }

    /** A refusal: the app shows {@code message}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(FAIL, message);
        }
    }

    /** The account of the request's token. */
    JSONObject me(Request req) {
        String token = req.param("token");
        String uid = token == null ? null : tokens.get(token);
        if (uid == null) {
            throw new Fail(NOT_LOGGED_IN, "请先登录");
        }
        if (!token.equals(currentTokens.get(uid))) {
            throw new Fail(LOGIN_ELSEWHERE, "该账号已经在其他手机上登录");
        }
        return users.get(uid);
    }

    /** Logs the account in: a new token, which replaces the account's previous one. */
    JSONObject login(JSONObject u) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getString("uid"));
        currentTokens.put(u.getString("uid"), token);
        JSONObject info = personalInfo(u);
        info.put("token", token);
        return info;
    }

    /** The account as the app reads it (PersonalInfo). */
    JSONObject personalInfo(JSONObject u) {
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"uid", "phone", "nick_name", "image", "vistor", "is_rookie", "is_new",
                "daily_content", "invite", "alipay"}) {
            out.put(key, u.get(key));
        }
        out.put("token", currentTokens.get(u.getString("uid")));
        return out;
    }

    /** Adds money to the account and writes the record. */
    void credit(JSONObject u, long fen, String describe) {
        u.put("rmb", u.getLongValue("rmb") + fen);
        JSONObject r = new JSONObject(true);
        r.put("uid", u.getString("uid"));
        r.put("money", fen);
        r.put("time", System.currentTimeMillis());
        r.put("describe", describe);
        records.add(r);
    }

    /** Adds beans to the account and writes the record. */
    void addBeans(JSONObject u, long beans, String describe) {
        u.put("bean", u.getLongValue("bean") + beans);
        JSONObject r = new JSONObject(true);
        r.put("uid", u.getString("uid"));
        r.put("money", beans);
        r.put("time", System.currentTimeMillis());
        r.put("describe", describe);
        beanRecords.add(r);
    }

    /** The sum of the account's earnings (positive records) since {@code from} (ms), with {@code describe} or any when null. */
    long income(JSONObject u, long from, String describe) {
        long sum = 0;
        for (JSONObject r : records) {
            if (r.getString("uid").equals(u.getString("uid")) && r.getLongValue("time") >= from && r.getLongValue("money") > 0
                    && (describe == null || describe.equals(r.getString("describe")))) {
                sum += r.getLongValue("money");
            }
        }
        return sum;
    }

    List<JSONObject> apprentices(JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject other : users.values()) {
            if (u.getString("uid").equals(other.getString("master"))) {
                list.add(other);
            }
        }
        return list;
    }

    /** Items {@code page} (from 1) of {@code list}, {@code size} a page. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    static long today() {
        return daysAgo(0);
    }

    static long daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTimeInMillis() + (days == 0 ? 0 : 12 * 3600 * 1000L);
    }

    JSONArray seedArray(String name) {
        return seed.getJSONArray(name);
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
