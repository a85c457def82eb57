/*
 * Part of the stand-in for the app's HTTP backend: account endpoints (login, register, codes,
 * passwords, third-party login, feedback and the user agreement). Sections: "users" (register and
 * thirdPartyLogin add users; the latter's carry an "openid"),
 *   replaced_keys {key, member_id}  (keys that a later login replaced: Req answers them with status -1)
 *   verify_codes {account (phone or e-mail), code (6 digits), add_time}  (the code last issued; used up by
 *                register and retrievePwd)
 *   feedbacks    {id, member_id, content, add_time}
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

final class AccountApi {
    private static final Random RANDOM = new Random();
    private AccountApi() {
    }

    static void register(StubServer s) {
        s.on("index.php/Api/User/login_new",
                r -> Reply.ok("登录成功", login(r.store, r.need("login_name"), r.need("password"))));
        s.on("Api/user/sendSmsCode", r -> sendCode(r, r.need("phone"), "1\\d{10}", "手机号格式不正确"));
        s.on("Api/user/sendEmail", r -> sendCode(r, r.need("email"), "[^@\\s]+@[^@\\s]+", "邮箱格式不正确"));
        s.on("Api/User/checkCode", r -> {
            useCode(r, false);
            return Reply.ok("验证码正确", null);
        });
        s.on("Api/User/register", r -> {
            String account = r.need("account");
            String nick = r.need("nick_name");
            String password = password(r, "password", "repassword");
            if (r.store.userByLogin(account) != null) return Reply.fail("该账号已注册");
            if (r.store.userByLogin(nick) != null) return Reply.fail("该昵称已被使用");
            useCode(r, true);
            boolean email = r.intParam("type", 1) == 2;
            newUser(r, email ? "" : account, email ? account : "", nick, password);
            return Reply.ok("注册成功", null);
        });
        s.on("Api/user/retrievePwd", r -> {
            String password = password(r, "password", "repassword");
            JsonObject u = r.store.userByLogin(r.need("account"));
            if (u == null) return Reply.fail("该账号未注册");
            useCode(r, true);
            u.addProperty("password", password);
            return Reply.ok("密码已重置，请登录", null);
        });
        s.on("Api/UsersCenter/savePassword", r -> {
            JsonObject me = r.user();
            if (!Json.str(me, "password").equals(r.need("oldPwd"))) return Reply.fail("旧密码错误");
            me.addProperty("password", password(r, "newPwd", "rePwd"));
            me.remove("key");
            me.remove("shop_token");
            return Reply.ok("密码修改成功，请重新登录", null);
        });
        // LoginPresenter.thirdPartyLogin: the platform's user id is the openid; a new one makes an account
        s.on("Api/user/thirdPartyLogin", r -> {
            String openid = r.need("openid");
            JsonObject u = r.store.find("users", "openid", openid);
            if (u == null) {
                u = newUser(r, "", "", r.param("nick_name", ""), "");
                u.addProperty("openid", openid);
                u.addProperty("sex", r.intParam("sex", 0));
                u.addProperty("photo_path", r.param("photo_path", ""));
                u.addProperty("address", r.param("address", ""));
            }
            int status = (int) Json.num(u, "status");
            if (status == 1) newKey(r.store, u);
            JsonObject d = Json.pick(u, "key", "id", "nick_name", "birthday", "photo_path", "address", "shop_token");
            d.addProperty("status", status);
            d.addProperty("is_comment", (int) Json.num(u, "is_comment"));
            d.addProperty("sex", (int) Json.num(u, "sex"));
            return Reply.ok("登录成功", d);
        });
        s.on("index.php/Api/FeedBack/feedback", r -> {
            JsonObject me = r.user();
            r.store.add("feedbacks", Json.obj("id", r.store.nextId(), "member_id", Json.str(me, "id"),
                    "content", r.need("count"), "add_time", Store.now()));
            return Reply.ok("提交成功，感谢您的反馈", null);
        });
        s.on("Api/Index/agreement", r -> Reply.html("<html><head><meta charset=\"utf-8\"><title>用户协议</title></head>"
                + "<body><h3>用户协议</h3><p>注册即表示您同意遵守本应用的使用规则，文明发言，不发布违法信息；"
                + "我们仅为提供服务而使用您的账号资料。</p></body></html>"));
    }

    /** Issues a new 6-digit code for the account (it replaces the last one); nothing is sent anywhere. */
    private static Reply sendCode(Req r, String account, String pattern, String wrongFormat) {
        if (!account.matches(pattern)) return Reply.fail(wrongFormat);
        JsonObject old = r.store.find("verify_codes", "account", account);
        if (old != null) r.store.remove("verify_codes", old);
        r.store.add("verify_codes", Json.obj("account", account, "code", String.format("%06d", RANDOM.nextInt(1000000)),
                "add_time", Store.now()));
        return Reply.ok("验证码已发送", null);
    }

    /** Checks `code` against the one issued to `account`; used up when consume. */
    private static void useCode(Req r, boolean consume) {
        JsonObject c = r.store.find("verify_codes", "account", r.need("account"));
        if (c == null || !Json.str(c, "code").equals(r.need("code"))) throw Reply.fail("验证码错误");
        if (consume) r.store.remove("verify_codes", c);
    }

    private static String password(Req r, String name, String repeat) {
        String p = r.need(name);
        if (!p.equals(r.need(repeat))) throw Reply.fail("两次密码不一致");
        return p;
    }

    private static JsonObject newUser(Req r, String phone, String email, String nick, String password) {
        return r.store.add("users", Json.obj("id", r.store.nextId(), "phone", phone, "email", email, "nick_name", nick,
                "password", password, "status", 1, "is_comment", 1, "birthday", "", "sex", 0, "photo_path", "",
                "address", "", "type", "1", "autograph", "", "detail", "", "integral", "0", "user_money", "0.00"));
    }

    /** Issues a new key and shop token; the key they replace goes to replaced_keys ("logged in elsewhere"). */
    private static void newKey(Store store, JsonObject u) {
        if (u.has("key")) store.add("replaced_keys", Json.obj("key", Json.str(u, "key"), "member_id", Json.str(u, "id")));
        u.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("shop_token", UUID.randomUUID().toString().replace("-", ""));
    }

    /** Checks account (phone, email or nick_name) and password; issues a new key and shop token. */
    static JsonObject login(Store store, String name, String password) {
        JsonObject u = store.userByLogin(name);
        if (u == null || !Json.str(u, "password").equals(password)) throw Reply.fail("账号或密码错误");
        if (Json.num(u, "status") != 1) return Json.obj("status", 0);
        newKey(store, u);
        JsonObject d = Json.pick(u, "key", "id", "phone", "nick_name", "birthday", "photo_path", "address",
                "email", "shop_token", "type", "autograph");
        d.addProperty("status", 1);
        d.addProperty("is_comment", (int) Json.num(u, "is_comment"));
        d.addProperty("sex", (int) Json.num(u, "sex"));
        return d;
    }
}
