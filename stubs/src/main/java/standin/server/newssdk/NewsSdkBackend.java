// Stand-in server (not the real servers): the bundled news SDK's (com.belratix) pages, comment API, ad click track, analytics and H5 update.
package standin.server.newssdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.server.Backend;
import standin.server.Request;
import standin.server.StandInServer;

/**
 * The news SDK's servers under {@code /news/} (its address settings point there): the H5 pages
 * (list, article, comments, favourites), {@code api/item/comment|commentCount|collectReset}, the ad
 * click track {@code promotion/clk}, the analytics agent's {@code cfg/sdk} and {@code event}, the
 * daily {@code api/user/property} and the H5 update ({@code recom/default.version},
 * {@code recom/download/<v>.zip}). State in memory, seeded from {@code standin/newssdk-seed.json};
 * "{base}" in answers becomes this backend's address.
 */
public class NewsSdkBackend extends Backend {

    private final JSONObject seed;
    private final Map<String, JSONObject> articles = new LinkedHashMap<>();
    private final List<JSONObject> comments = new ArrayList<>();
    private final Map<String, String> collections = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, JSONObject> properties = new HashMap<>();
    /** Extra entries of each published H5 version's zip, by version. */
    private final Map<String, Map<String, String>> h5 = new HashMap<>();
    private String h5Version;

    public NewsSdkBackend() {
        try (InputStream in = NewsSdkBackend.class.getResourceAsStream("/standin/newssdk-seed.json")) {
            seed = JSON.parseObject(new String(StandInServer.readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Object o : seed.getJSONArray("articles")) {
            articles.put(((JSONObject) o).getString("item_id"), (JSONObject) o);
        }
        for (Object o : seed.getJSONArray("comments")) {
            comments.add((JSONObject) o);
        }
        h5Version = seed.getString("h5_version");
        route("recom/default/index.html", req -> listPage());
        route("recom/default/favorite.html", req -> favoritePage());
        route("recom/item/*", req -> articlePage(article(req.path().replaceAll(".*/|\\.html$", ""))));
        route("recom/comment.html", req -> commentPage(req.param("commentId", "")));
        route("ad/*", req -> "<html><body><h1>" + req.path() + "</h1></body></html>");
        route("api/item/comment", this::comment);
        route("api/item/commentCount", req -> commentCount(article(req.param("itemId", "")).getString("item_id")));
        route("api/item/collectReset", req -> {
            String uid = required(req, "uid");
            collections.put(uid, req.param("item", ""));
            JSONObject r = new JSONObject(true);
            r.put("uid", uid);
            r.put("item", collections.get(uid));
            return r;
        });
        route("promotion/clk", req -> {
            required(req, "uuid");
            String ad = required(req, "ad_id");
            ad(ad);
            add("click/" + ad);
            return "{}";
        });
        route("cfg/sdk", req -> {
            add("cfg/" + required(req, "appkey"));
            return seed.getJSONObject("config");
        });
        route("event", req -> {
            JSONObject body = JSON.parseObject(new String(StandInServer.readAll(new GZIPInputStream(
                    new ByteArrayInputStream(req.body()))), StandardCharsets.UTF_8));
            for (Object o : body.getJSONArray("events")) {
                add("event/" + ((JSONObject) o).getString("id"));
            }
            return "{}";
        });
        route("api/user/property", req -> {
            JSONObject p = new JSONObject(true);
            for (String k : new String[]{"ak", "birthday", "sex", "extra"}) {
                p.put(k, req.param(k, ""));
            }
            properties.put(required(req, "uuid"), p);
            return "{\"status\":\"ok\"}";
        });
        route("recom/default.version", req -> h5Version);
        route("recom/download/*", req -> zip(req.path().replaceAll(".*/|\\.zip$", "")));
    }

    @Override
    public synchronized Object handle(Request req) throws Exception {
        Object answer = super.handle(req);
        if (answer instanceof byte[]) {
            return answer;
        }
        String text = answer instanceof String ? (String) answer : JSON.toJSONString(answer);
        return text.replace("{base}", StandInServer.url() + "/news/");
    }

    /** Publishes H5 version {@code version}, whose zip holds the pages and then {@code entries} (name to text). */
    public synchronized void publishH5(String version, Map<String, String> entries) {
        h5.put(version, entries);
        h5Version = version;
    }

    /** How often {@code key} happened: "event/&lt;name&gt;" (analytics events), "click/&lt;ad_id&gt;", "cfg/&lt;appkey&gt;". */
    public synchronized int count(String key) {
        return counts.getOrDefault(key, 0);
    }

    /** The properties last reported for the device {@code uuid} (ak, birthday, sex, extra), or null. */
    public synchronized JSONObject property(String uuid) {
        return properties.get(uuid);
    }

    private void add(String key) {
        counts.merge(key, 1, Integer::sum);
    }

    private JSONObject commentCount(String itemId) {
        JSONObject r = new JSONObject(true);
        r.put("item_id", itemId);
        r.put("cmtSum", itemComments(itemId).size());
        return r;
    }

    private Object comment(Request req) {
        String uid = required(req, "uid");
        String content = required(req, "content");
        JSONObject item = article(req.param("itemId", ""));
        String replyId = req.param("replyId", "0");
        String main = req.param("mainReplyId", "0");
        if (!"0".equals(replyId) && comment(replyId) == null) {
            throw new HttpError(404, "no comment " + replyId);
        }
        JSONObject c = new JSONObject(true);
        c.put("id", "c" + (comments.size() + 1));
        c.put("item_id", item.getString("item_id"));
        c.put("uid", uid);
        c.put("content", content);
        c.put("replyId", replyId);
        c.put("mainReplyId", main);
        comments.add(c);
        JSONObject r = new JSONObject(true);
        r.put("cmtSum", String.valueOf(itemComments(item.getString("item_id")).size()));
        r.put("supportCount", "0");
        r.put("opposeCount", "0");
        r.put("commentId", c.getString("id"));
        r.put("mainReplyId", "0".equals(main) ? c.getString("id") : main);
        return r;
    }

    private static String required(Request req, String name) {
        String v = req.param(name, "");
        if (v.isEmpty() || "null".equals(v)) {
            throw new HttpError(400, name + " missing");
        }
        return v;
    }

    private JSONObject article(String id) {
        JSONObject a = articles.get(id);
        if (a == null) {
            throw new HttpError(404, "no item " + id);
        }
        return a;
    }

    private JSONObject comment(String id) {
        for (JSONObject c : comments) {
            if (c.getString("id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    private JSONObject ad(String id) {
        for (Object o : seed.getJSONArray("ads")) {
            if (((JSONObject) o).getString("ad_id").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new HttpError(404, "no ad " + id);
    }

    private List<JSONObject> itemComments(String itemId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : comments) {
            if (c.getString("item_id").equals(itemId)) {
                out.add(c);
            }
        }
        return out;
    }

    private static String page(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    /** The list: each article opens through _CPLUSB.openItem, each ad through _ADCPLUSB.openAd. */
    private String listPage() {
        StringBuilder b = new StringBuilder("<ul>");
        for (JSONObject a : articles.values()) {
            JSONObject open = new JSONObject(true);
            open.put("itemid", a.getString("item_id"));
            open.put("url", "{base}recom/item/" + a.getString("item_id") + ".html");
            open.put("set", "default");
            b.append("<li onclick='_CPLUSB.openItem(").append(esc(JSON.toJSONString(open))).append(")'>")
                    .append(esc(a.getString("title"))).append(" · ").append(itemComments(a.getString("item_id")).size())
                    .append("评</li>");
        }
        for (Object o : seed.getJSONArray("ads")) {
            JSONObject ad = (JSONObject) o;
            b.append("<li onclick='_ADCPLUSB.openAd(").append(esc(ad.toJSONString())).append(")'>")
                    .append(esc(ad.getString("title"))).append(" 广告</li>");
        }
        return page(b.append("</ul>").toString());
    }

    /** An article: it tells the app its item on load; each comment's 回复 opens the comment page. */
    private String articlePage(JSONObject a) {
        JSONObject loaded = new JSONObject(true);
        for (String k : new String[]{"item_id", "title", "fmedia"}) {
            loaded.put(k, a.getString(k));
        }
        StringBuilder b = new StringBuilder("<h1>").append(esc(a.getString("title"))).append("</h1><p>")
                .append(esc(a.getString("content"))).append("</p><ul>");
        for (JSONObject c : itemComments(a.getString("item_id"))) {
            JSONObject open = new JSONObject(true);
            open.put("clickUrl", "{base}recom/comment.html?commentId=" + c.getString("id"));
            open.put("itemId", a.getString("item_id"));
            open.put("replyName", c.getString("uid"));
            open.put("commentId", c.getString("id"));
            b.append("<li>").append(esc(c.getString("content"))).append(" <a onclick='_CPLUSB.openComments(")
                    .append(esc(open.toJSONString())).append(")'>回复</a></li>");
        }
        return page(b.append("</ul><script>_CPLUSB.itemLoadedBroadcast('").append(esc(loaded.toJSONString()))
                .append("')</script>").toString());
    }

    /** A comment and its replies. */
    private String commentPage(String id) {
        JSONObject main = comment(id);
        if (main == null) {
            throw new HttpError(404, "no comment " + id);
        }
        StringBuilder b = new StringBuilder("<p>").append(esc(main.getString("content"))).append("</p><ul>");
        for (JSONObject c : comments) {
            if (id.equals(c.getString("mainReplyId"))) {
                b.append("<li>").append(esc(c.getString("content"))).append("</li>");
            }
        }
        return page(b.append("</ul>").toString());
    }

    /** The favourites: the app hands the collected ids (_CPLUSB.getCollections), the page shows those articles. */
    private String favoritePage() {
        JSONArray all = new JSONArray();
        for (JSONObject a : articles.values()) {
            JSONObject x = new JSONObject(true);
            x.put("itemid", a.getString("item_id"));
            x.put("title", a.getString("title"));
            x.put("url", "{base}recom/item/" + a.getString("item_id") + ".html");
            all.add(x);
        }
        return page("<ul id='l'></ul><script>var ids=_CPLUSB.getCollections().split(','),all=" + all.toJSONString()
                + ";all.forEach(function(a){if(ids.indexOf(a.itemid)<0)return;var li=document.createElement('li');"
                + "li.textContent=a.title;li.onclick=function(){_CPLUSB.openItem(JSON.stringify(a))};"
                + "document.getElementById('l').appendChild(li)})</script>");
    }

    /** The H5 pages of {@code version} as a zip: list and favourites, then the version's published entries. */
    private byte[] zip(String version) throws IOException {
        if (!version.equals(seed.getString("h5_version")) && !h5.containsKey(version)) {
            throw new HttpError(404, "no H5 version " + version);
        }
        Map<String, String> entries = new LinkedHashMap<>();
        entries.put("index.html", listPage());
        entries.put("favorite.html", favoritePage());
        entries.putAll(h5.getOrDefault(version, new HashMap<>()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, String> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue().replace("{base}", StandInServer.url() + "/news/").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
