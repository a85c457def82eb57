/*
 * Part of the stand-in for the app's HTTP backend: one request as an endpoint sees it. Query, form
 * and multipart parameters are read alike; helpers check the login key / shop token and page lists.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

public final class Req {
    /** Page size of every list the app pages by `p`. */
    public static final int PAGE = 10;

    /** A file part of a multipart body (type: its Content-Type, application/octet-stream when none was sent). */
    public static final class Upload {
        public final String filename;
        public final String type;
        public final byte[] bytes;

        Upload(String filename, String type, byte[] bytes) {
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public final Store store;
    /** The route key, e.g. "api/user/login_new". */
    public final String route;
    private final Map<String, String> params;
    private final Map<String, Upload> files;

    Req(Store store, String route, Map<String, String> params, Map<String, Upload> files) {
        this.store = store;
        this.route = route;
        this.params = params;
        this.files = files;
    }

    /** The parameter, or null when not sent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String whenMissing) {
        String v = params.get(name);
        return v == null ? whenMissing : v;
    }

    /** The parameter; a missing or blank one ends the request with status 0. */
    public String need(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) throw Reply.fail("缺少参数 " + name);
        return v;
    }

    public int intParam(String name, int whenMissing) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return whenMissing;
        }
    }

    /** The uploaded file of that name, or null. */
    public Upload file(String name) {
        return files.get(name);
    }

    /**
     * The user of the `key` parameter, or null (anonymous: no key, or one never issued); a key that a later
     * login of its user replaced ends the request with status -1 ("logged in elsewhere").
     */
    public JsonObject userOrNull() {
        if (store.find("replaced_keys", "key", params.get("key")) != null) throw Reply.of(-1, "您的账号已在其他地方登陆", null);
        return store.userByKey(params.get("key"));
    }

    /** The user of the `key` parameter; a missing or never issued key ends the request with status 0. */
    public JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw Reply.fail("请先登录");
        return u;
    }

    /** The user of the shop `token` parameter; a missing or unknown one ends it with status 0, "token错误". */
    public JsonObject shopUser() {
        JsonObject u = store.userByToken(params.get("token"));
        if (u == null) throw Reply.fail("token错误");
        return u;
    }

    /** The page (`p`, or the shop's `page`; 1-based) of the list: at most 10 records, [] past the end. */
    public JsonArray page(JsonArray all) {
        int p = Math.max(1, intParam("p", intParam("page", 1)));
        JsonArray a = new JsonArray();
        for (int i = (p - 1) * PAGE; i < Math.min(all.size(), p * PAGE); i++) a.add(all.get(i));
        return a;
    }
}
