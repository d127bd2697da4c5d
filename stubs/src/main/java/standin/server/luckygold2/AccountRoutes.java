// Stand-in server (not the real backend): luckygold2 accounts: token, version, sign-up, login, codes, profile.
package standin.server.luckygold2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

import standin.server.Request;
import standin.server.luckygold2.Luckygold2Backend.Fail;

/** Paths token/get, public/*, user/*, userinfo/* (profile and alipay), upload/file. */
class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Luckygold2Backend b;

    AccountRoutes(Luckygold2Backend b) {
        this.b = b;
        b.on("token/get", req -> {
            JSONObject t = new JSONObject(true);
            t.put("TokenKey", UUID.randomUUID().toString().replace("-", ""));
            t.put("TokenValue", UUID.randomUUID().toString().replace("-", ""));
            return t;
        });
        b.on("public/getLatestVersion", req -> b.seed.getJSONObject("version"));
        b.on("public/checkImei", req -> {
            String imei = req.param("imei", "");
            JSONObject r = new JSONObject();
            r.put("status", b.seed.getJSONArray("blocked_imeis").contains(imei) ? 0 : 1);
            return r;
        });
        b.on("public/getTerms", req -> b.seed.getJSONArray("terms"));
        b.on("public/sendVerificationCode", this::sendCode);
        b.on("user/register", this::register);
        b.on("user/login", this::login);
        b.on("user/logout", req -> {
            b.me(req);
            b.loginKeys.remove(req.param("loginKey"));
            return new JSONObject();
        });
        b.on("user/retrievePassword", req -> setPassword(req, "retrieve_pwd"));
        b.on("user/resetPassword", req -> setPassword(req, "reset_pwd"));
        b.on("userinfo/getUserInfo", req -> b.userInfo(b.me(req)));
        b.on("user/updateUserInfo", this::updateUserInfo);
        b.on("user/updateBindingUserInfo", this::updateBinding);
        b.on("userinfo/bindwechat", req -> {
            JSONObject u = b.me(req);
            String openid = req.param("openid", "");
            if (!openid.matches("[A-Za-z0-9_-]{28}")) {
                throw new Fail("微信唯一id格式不正确,请点击约钱公众号-我要绑定,获取正确的微信唯一码!");
            }
            for (JSONObject other : b.users.values()) {
                if (other != u && openid.equals(other.getString("_openid"))) {
                    throw new Fail("该微信已绑定其他账号");
                }
            }
            u.put("_openid", openid);
            return b.userInfo(u);
        });
        b.on("userinfo/alipay", req -> {
            JSONObject r = new JSONObject();
            JSONArray list = b.me(req).getJSONArray("_alipay");
            r.put("list", list == null ? new JSONArray() : list);
            return r;
        });
        b.on("userinfo/alidefault", req -> {
            JSONArray list = b.me(req).getJSONArray("_alipay");
            JSONObject chosen = null;
            for (Object o : list == null ? new JSONArray() : list) {
                if (((JSONObject) o).getString("id").equals(req.param("id"))) {
                    chosen = (JSONObject) o;
                }
            }
            if (chosen == null) {
                throw new Fail("支付宝账号不存在");
            }
            for (Object o : list) {
                ((JSONObject) o).put("is_default", o == chosen ? 1 : 0);
            }
            return chosen;
        });
        b.on("upload/file", req -> {
            b.me(req);
            byte[] file = req.files().get("uploads");
            if (file == null || file.length == 0) {
                throw new Fail("请选择图片");
            }
            String name = req.param("uploads", "image.png");
            String path = "upload/" + (b.uploads.size() + 1) + name.substring(Math.max(0, name.lastIndexOf('.')));
            b.uploads.put(path, file);
            JSONObject r = new JSONObject();
            r.put("url", "{base}" + path);
            return r;
        });
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private JSONObject byPhone(String phone) {
        for (JSONObject u : b.users.values()) {
            if (phone.equals(u.getString("phone"))) {
                return u;
            }
        }
        return null;
    }

    private Object sendCode(Request req) {
        String phone = req.param("phone_num");
        String type = req.param("type", "");
        if (!isPhone(phone)) {
            throw new Fail("手机号格式不正确");
        }
        boolean known = byPhone(phone) != null;
        if (type.equals("register") && known) {
            throw new Fail("该手机号已注册");
        }
        if ((type.equals("retrieve_pwd") || type.equals("reset_pwd")) && !known) {
            throw new Fail("该手机号未注册");
        }
        if (type.equals("other_verify_code") && known) {
            throw new Fail("该手机号已被绑定");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        b.codes.put(phone + "/" + type, code);
        System.out.println("[stand-in sms] " + phone + " " + type + ": " + code);
        return new JSONObject();
    }

    private void checkCode(String phone, String type, String code) {
        String sent = b.codes.get(phone + "/" + type);
        if (sent == null || !sent.equals(code)) {
            throw new Fail("验证码错误");
        }
        b.codes.remove(phone + "/" + type);
    }

    private Object register(Request req) {
        String phone = req.param("phone_num");
        String password = req.param("password", "");
        if (!isPhone(phone)) {
            throw new Fail("手机号格式不正确");
        }
        if (byPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        if (password.length() < 6) {
            throw new Fail("密码至少6位");
        }
        if (!password.equals(req.param("password_two"))) {
            throw new Fail("两次输入的密码不一致");
        }
        checkCode(phone, "register", req.param("verify_code"));
        JSONObject u = new JSONObject(true);
        u.put("userId", String.valueOf(b.nextUserId++));
        u.put("phone", phone);
        u.put("password", password);
        u.put("nickname", req.param("nickname", "用户" + phone.substring(7)));
        u.put("sex", 0);
        u.put("birthday", "");
        u.put("balance", 0L);
        u.put("count_balance", 0L);
        String parent = req.param("parentId", "");
        u.put("parent_id", b.users.containsKey(parent) ? parent : "");
        u.put("create_at", Luckygold2Backend.now());
        b.users.put(u.getString("userId"), u);
        if (b.users.containsKey(parent)) {
            b.credit(b.users.get(parent), b.seed.getJSONObject("invite").getLongValue("daily_reward_per_friend"),
                    "邀请好友 " + u.getString("nickname"));
        }
        JSONObject r = new JSONObject();
        r.put("userId", u.getString("userId"));
        return r;
    }

    private Object login(Request req) {
        JSONObject u;
        if ("1".equals(req.param("is_tourist"))) {
            String device = req.param("device_id", req.param("imei", ""));
            u = b.users.get("tourist:" + device);
            if (u == null) {
                u = new JSONObject(true);
                u.put("userId", "0");
                u.put("phone", "");
                u.put("nickname", "游客");
                u.put("sex", 0);
                u.put("birthday", "");
                u.put("balance", 0L);
                u.put("count_balance", 0L);
                u.put("_key", "tourist:" + device);
                b.users.put("tourist:" + device, u);
            }
        } else {
            String account = req.param("account", "");
            if (account.isEmpty() || req.param("password", "").isEmpty()) {
                throw new Fail("请输入账号和密码");
            }
            u = byPhone(account);
            if (u == null) {
                throw new Fail("账号不存在");
            }
            if (!u.getString("password").equals(req.param("password"))) {
                throw new Fail("密码错误");
            }
        }
        String id = u.containsKey("_key") ? u.getString("_key") : u.getString("userId");
        for (java.util.Iterator<java.util.Map.Entry<String, String>> it = b.loginKeys.entrySet().iterator(); it.hasNext(); ) {
            java.util.Map.Entry<String, String> e = it.next();
            if (e.getValue().equals(id)) {
                b.replacedKeys.add(e.getKey());
                it.remove();
            }
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        b.loginKeys.put(key, id);
        JSONObject r = new JSONObject(true);
        r.put("loginKey", key);
        r.put("userId", u.getString("userId"));
        return r;
    }

    private Object setPassword(Request req, String type) {
        String phone = req.param("phone_num", "");
        JSONObject u = byPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (req.param("password", "").length() < 6) {
            throw new Fail("密码至少6位");
        }
        checkCode(phone, type, req.param("verify_code"));
        u.put("password", req.param("password"));
        return new JSONObject();
    }

    private Object updateUserInfo(Request req) {
        JSONObject u = b.me(req);
        if (req.param("nickname") != null) {
            if (req.param("nickname").trim().isEmpty()) {
                throw new Fail("昵称不能为空");
            }
            u.put("nickname", req.param("nickname").trim());
        }
        if (req.param("sex") != null) {
            int sex = req.intParam("sex", -1);
            if (sex < 0 || sex > 2) {
                throw new Fail("性别不正确");
            }
            u.put("sex", sex);
        }
        if (req.param("birthday") != null) {
            u.put("birthday", req.param("birthday"));
        }
        if (req.param("avatar") != null) {
            u.put("avatar", req.param("avatar"));
        }
        return b.userInfo(u);
    }

    private Object updateBinding(Request req) {
        JSONObject u = b.me(req);
        String type = req.param("type", "");
        if (type.equals("phone")) {
            String phone = req.param("phone_num");
            if (!isPhone(phone)) {
                throw new Fail("手机号格式不正确");
            }
            if (byPhone(phone) != null) {
                throw new Fail("该手机号已被绑定");
            }
            checkCode(phone, "other_verify_code", req.param("verify_code"));
            u.put("phone", phone);
        } else if (type.equals("alipay")) {
            String account = req.param("account", "");
            if (req.param("real_name", "").isEmpty() || account.isEmpty()) {
                throw new Fail("请填写支付宝账号和真实姓名");
            }
            if (!account.equals(req.param("account_two"))) {
                throw new Fail("两次输入的支付宝账号不一致");
            }
            JSONArray list = u.getJSONArray("_alipay");
            if (list == null) {
                list = new JSONArray();
                u.put("_alipay", list);
            }
            JSONObject ali = new JSONObject(true);
            ali.put("id", String.valueOf(list.size() + 1));
            ali.put("account", account);
            ali.put("name", req.param("real_name"));
            ali.put("is_default", list.isEmpty() ? 1 : 0);
            list.add(ali);
        } else {
            throw new Fail("绑定类型不正确");
        }
        return b.userInfo(u);
    }
}
