// Stand-in server (not the real backend): luckygold2 messages, help, games, news reading, the ad material server.
package standin.server.luckygold2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.server.luckygold2.Luckygold2Backend.Fail;

/** Paths public/message, public/reading, public/faq, public/feedback, game/*, information/*, adapi/*. */
class ContentRoutes {

    private final Luckygold2Backend b;

    ContentRoutes(Luckygold2Backend b) {
        this.b = b;
        b.on("public/message", req -> {
            JSONObject u = b.me(req);
            JSONArray out = new JSONArray();
            for (Object o : b.seed.getJSONArray("messages")) {
                JSONObject x = new JSONObject(true);
                x.putAll((JSONObject) o);
                x.put("isread", read(u).contains(x.getString("id")) ? 1 : 0);
                out.add(x);
            }
            JSONObject r = new JSONObject();
            r.put("lists", Luckygold2Backend.page(out, req.intParam("page", 1), 20));
            return r;
        });
        b.on("public/reading", req -> {
            JSONObject u = b.me(req);
            String id = req.param("message_id", "");
            boolean known = false;
            for (Object o : b.seed.getJSONArray("messages")) {
                known |= ((JSONObject) o).getString("id").equals(id);
            }
            if (!known) {
                throw new Fail("消息不存在");
            }
            if (!read(u).contains(id)) {
                read(u).add(id);
            }
            return new JSONObject();
        });
        b.on("public/faq", req -> {
            JSONObject r = new JSONObject();
            r.put("faq", b.seed.getJSONArray("faq"));
            return r;
        });
        b.on("public/feedback", req -> {
            String words = req.param("keywords", "").trim();
            if (words.isEmpty()) {
                throw new Fail("请输入您的问题");
            }
            JSONObject best = null;
            int bestScore = 0;
            for (Object o : b.seed.getJSONArray("faq")) {
                JSONObject f = (JSONObject) o;
                int score = 0;
                for (int i = 0; i + 1 < words.length(); i++) {
                    score += (f.getString("title") + f.getString("content")).contains(words.substring(i, i + 2)) ? 1 : 0;
                }
                if (score > bestScore) {
                    best = f;
                    bestScore = score;
                }
            }
            JSONObject r = new JSONObject();
            r.put("message", best == null ? "暂时没有找到相关答案，请联系客服。" : best.getString("content"));
            return r;
        });
        b.on("game/index", req -> {
            JSONObject r = new JSONObject(true);
            r.put("slide", b.seed.getJSONObject("home").getJSONArray("ads"));
            r.put("recommend", games(null));
            return r;
        });
        b.on("game/list", req -> {
            JSONObject r = new JSONObject();
            r.put("lists", Luckygold2Backend.page(games(req.param("type")), req.intParam("page", 1), 20));
            return r;
        });
        b.on("game/detail", req -> {
            JSONObject g = game(req.param("id"));
            JSONObject d = new JSONObject(true);
            d.putAll(g);
            d.remove("levels");
            JSONArray ranking = new JSONArray();
            List<JSONObject> players = new ArrayList<>();
            for (JSONObject u : b.users.values()) {
                if (plays(u, g) > 0) {
                    players.add(u);
                }
            }
            players.sort((x, y) -> plays(y, g) - plays(x, g));
            JSONArray levels = g.getJSONArray("levels");
            for (int i = 0; i < players.size(); i++) {
                JSONObject level = levels.getJSONObject(Math.min(plays(players.get(i), g), levels.size()) - 1);
                JSONObject row = new JSONObject(true);
                row.put("index", i + 1);
                row.put("nickname", players.get(i).getString("nickname"));
                row.put("avatar", players.get(i).getString("avatar") == null ? "" : players.get(i).getString("avatar"));
                row.put("order_name", level.getString("order_name"));
                row.put("level", level.getString("level"));
                row.put("reward", level.getString("reward"));
                ranking.add(row);
            }
            d.put("ranking", ranking);
            d.put("percent", players.size() * 100 / Math.max(1, b.users.size()));
            return d;
        });
        b.on("game/logs", req -> {
            JSONObject u = b.me(req);
            JSONObject g = game(req.param("game_id"));
            u.put("_game_" + g.getString("aId"), plays(u, g) + 1);
            return new JSONObject();
        });
        b.on("game/history", req -> {
            JSONObject u = b.me(req);
            JSONArray out = new JSONArray();
            for (Object o : games(null)) {
                if (plays(u, (JSONObject) o) > 0) {
                    out.add(o);
                }
            }
            JSONObject r = new JSONObject();
            r.put("lists", out);
            return r;
        });
        b.on("information/list", req -> {
            JSONArray out = new JSONArray();
            for (Object o : b.seed.getJSONArray("information")) {
                JSONObject x = new JSONObject(true);
                for (String k : new String[]{"id", "title", "image", "link", "create_time"}) {
                    x.put(k, ((JSONObject) o).get(k));
                }
                out.add(x);
            }
            JSONObject r = new JSONObject();
            r.put("lists", Luckygold2Backend.page(out, req.intParam("page", 1), 10));
            return r;
        });
        b.on("information/detail", req -> {
            JSONObject i = information(req.param("id"));
            JSONObject rule = b.seed.getJSONObject("information_rule");
            JSONObject d = new JSONObject(true);
            d.putAll(i);
            d.put("length_time", rule.getIntValue("length_time"));
            d.put("rule", rule.getString("rule"));
            d.put("share_title", i.getString("title"));
            d.put("share_description", i.getString("content"));
            d.put("share_image", i.getString("image"));
            d.put("share_link", i.getString("link"));
            return d;
        });
        b.on("information/reward", req -> {
            JSONObject u = b.me(req);
            JSONObject i = information(req.param("information_id"));
            JSONObject rule = b.seed.getJSONObject("information_rule");
            if (req.intParam("time", 0) < rule.getIntValue("length_time")) {
                throw new Fail("阅读时间不足" + rule.getIntValue("length_time") + "秒");
            }
            if (u.containsKey("_info_" + i.getString("id"))) {
                throw new Fail("该资讯已领取过奖励");
            }
            if (b.dayCount(u, "read") >= rule.getIntValue("daily_limit")) {
                throw new Fail("今日阅读奖励已达上限");
            }
            u.put("_info_" + i.getString("id"), Luckygold2Backend.now());
            b.countDay(u, "read");
            b.credit(u, i.getLongValue("reward"), "阅读资讯");
            JSONObject r = new JSONObject();
            r.put("reward", i.getString("reward"));
            return r;
        });
        b.on("adapi/adMaterialApi/getAdMaterial", req -> {
            JSONObject ad = b.seed.getJSONObject("ad_materials").getJSONObject(req.param("adPositionId", ""));
            JSONObject r = new JSONObject(true);
            r.put("successed", ad != null);
            r.put("message", ad == null ? "no ad for this position" : "");
            r.put("returnValue", ad);
            return JSON.toJSONString(r);
        });
    }

    /** Messages the user has not read yet. */
    static int unread(Luckygold2Backend b, JSONObject u) {
        JSONArray read = u.getJSONArray("_read");
        return b.seed.getJSONArray("messages").size() - (read == null ? 0 : read.size());
    }

    private static JSONArray read(JSONObject u) {
        JSONArray read = u.getJSONArray("_read");
        if (read == null) {
            read = new JSONArray();
            u.put("_read", read);
        }
        return read;
    }

    private JSONArray games(String type) {
        JSONArray out = new JSONArray();
        for (Object o : b.seed.getJSONArray("games")) {
            JSONObject g = (JSONObject) o;
            if (type == null || type.equals(g.getString("type"))) {
                JSONObject x = new JSONObject(true);
                for (String k : new String[]{"aId", "game_name", "icon", "type", "reward", "package_size"}) {
                    x.put(k, g.get(k));
                }
                x.put("id", g.getString("aId"));
                out.add(x);
            }
        }
        return out;
    }

    private static int plays(JSONObject u, JSONObject g) {
        return u.getIntValue("_game_" + g.getString("aId"));
    }

    private JSONObject game(String id) {
        for (Object o : b.seed.getJSONArray("games")) {
            if (((JSONObject) o).getString("aId").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new Fail("游戏不存在");
    }

    private JSONObject information(String id) {
        for (Object o : b.seed.getJSONArray("information")) {
            if (id != null && id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        throw new Fail("资讯不存在");
    }
}
