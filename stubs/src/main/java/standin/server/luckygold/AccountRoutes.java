// Stand-in server (not the real backend): luckygold accounts: config, SMS codes, register, login, password, phone.
package standin.server.luckygold;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

import standin.server.Request;
import standin.server.luckygold.LuckygoldBackend.Fail;

/** Paths other/checkNewVersion, login/*, ucenter/bindPhone, ucenter/updateNickname. */
class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final LuckygoldBackend b;

    AccountRoutes(LuckygoldBackend b) {
        this.b = b;
        b.on("other/checkNewVersion", req -> b.seed.getJSONObject("config"));
        b.on("login/sendCode", this::sendCode);
        b.on("login/phoneRegister", this::register);
        b.on("login/index", req -> {
            JSONObject u = byPhone(req.param("phone", ""));
            if (u == null || !u.getString("password").equals(req.param("password"))) {
                throw new Fail("账号或密码错误");
            }
            return b.login(u);
        });
        b.on("login/automaticLogin", req -> b.personalInfo(b.me(req)));
        b.on("login/oneKeyLogin", req -> {
            String device = req.param("device_token", "");
            if (device.isEmpty()) {
                throw new Fail("无法识别设备");
            }
            for (JSONObject u : b.users.values()) {
                if (device.equals(u.getString("device_token"))) {
                    return b.login(u);
                }
            }
            JSONObject u = newUser("", "游客" + device.substring(0, Math.min(4, device.length())), null);
            u.put("vistor", 1);
            u.put("device_token", device);
            return b.login(u);
        });
        b.on("login/forgetpwd", req -> {
            String phone = req.param("phone", "");
            JSONObject u = byPhone(phone);
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            checkCode(phone, req.param("code"));
            u.put("password", password(req));
            return new JSONObject();
        });
        b.on("ucenter/bindPhone", req -> {
            JSONObject me = b.me(req);
            // type, the new user's telecom packet: 1 binds the phone for it, 0 gives it up (nothing is bound)
            String type = req.param("type");
            if ("0".equals(type)) {
                me.put("is_new", "0");
                return b.personalInfo(me);
            }
            String phone = req.param("phone", "");
            JSONObject other = byPhone(phone);
            if (other != null && other != me) {
                throw new Fail("该手机号已被绑定");
            }
            checkCode(phone, req.param("code"));
            me.put("phone", phone);
            me.put("vistor", 0);
            if (type != null) {
                me.put("is_new", "0");
            }
            return b.personalInfo(me);
        });
        b.on("ucenter/updateNickname", req -> {
            JSONObject me = b.me(req);
            String nick = req.param("nick_name", "").trim();
            if (nick.isEmpty()) {
                throw new Fail("请输入昵称");
            }
            me.put("nick_name", nick);
            return new JSONObject();
        });
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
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
        String phone = req.param("phone");
        if (!isPhone(phone)) {
            throw new Fail("请输入正确的手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        b.codes.put(phone, code);
        System.out.println("[stand-in sms] " + phone + ": " + code);
        return new JSONObject();
    }

    private void checkCode(String phone, String code) {
        String sent = b.codes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new Fail("验证码错误");
        }
        b.codes.remove(phone);
    }

    private static String password(Request req) {
        String password = req.param("password", "");
        if (password.length() < 6) {
            throw new Fail("密码至少6位");
        }
        return password;
    }

    private Object register(Request req) {
        String phone = req.param("phone", "");
        if (!isPhone(phone)) {
            throw new Fail("请输入正确的手机号");
        }
        if (byPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        String nick = req.param("nick_name", "");
        if (nick.isEmpty()) {
            throw new Fail("请输入昵称");
        }
        String password = password(req);
        checkCode(phone, req.param("code"));
        JSONObject u = newUser(phone, nick, password);
        JSONObject r = new JSONObject();
        r.put("uid", u.getString("uid"));
        return r;
    }

    private JSONObject newUser(String phone, String nick, String password) {
        String uid = String.valueOf(b.nextUid++);
        JSONObject u = new JSONObject(true);
        u.put("uid", uid);
        u.put("phone", phone);
        u.put("password", password);
        u.put("nick_name", nick);
        u.put("image", "{base}img/avatar" + uid + ".png");
        u.put("vistor", 0);
        u.put("is_rookie", 1);
        u.put("is_new", "1");
        u.put("invite", "A" + uid);
        u.put("alipay", "");
        u.put("bean", 0);
        u.put("rmb", 0);
        u.put("daily_content", "");
        u.put("reg_time", System.currentTimeMillis());
        b.users.put(uid, u);
        return u;
    }
}
