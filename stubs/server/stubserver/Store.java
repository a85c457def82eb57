/*
 * Part of the stand-in for the app's HTTP backend: its in-memory data, seeded from data.json beside
 * this file (one top-level section per kind of thing, each a list of records). Handlers run one at a
 * time while holding this object's lock.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class Store {
    private JsonObject data;
    private int lastId;
    /** Uploaded files by the path the server gave them (e.g. "Uploads/head/1_1001.jpg"); GET of that path answers them. */
    private final Map<String, Req.Upload> uploads = new HashMap<>();

    Store() {
        reset();
    }

    void reset() {
        try (InputStream in = Store.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("stubserver/data.json is not on the class path");
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        lastId = 1000;
        uploads.clear();
    }

    /** Keeps the uploaded file under the path, which it returns. */
    public String keep(String path, Req.Upload file) {
        uploads.put(path, file);
        return path;
    }

    /** The file kept under the path, or null. */
    public Req.Upload upload(String path) {
        return uploads.get(path);
    }

    /** The whole data, for a section that is not a list. */
    public JsonObject data() {
        return data;
    }

    /** A section's records (an empty section is created when missing). */
    public JsonArray list(String section) {
        if (!data.has(section)) data.add(section, new JsonArray());
        return data.getAsJsonArray(section);
    }

    /** The first record of the section whose field equals the value (compared as strings), or null. */
    public JsonObject find(String section, String field, String value) {
        for (JsonElement e : list(section)) {
            if (value != null && value.equals(Json.str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The section's records whose field equals the value, in stored order (the records themselves). */
    public JsonArray where(String section, String field, String value) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list(section)) {
            if (value != null && value.equals(Json.str(e.getAsJsonObject(), field))) a.add(e);
        }
        return a;
    }

    public JsonObject add(String section, JsonObject record) {
        list(section).add(record);
        return record;
    }

    public boolean remove(String section, JsonObject record) {
        for (Iterator<JsonElement> it = list(section).iterator(); it.hasNext(); ) {
            if (it.next() == record) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** A new id, as a string, unique in the whole store (seeded ids stay below 1000). */
    public String nextId() {
        return String.valueOf(++lastId);
    }

    /** Now in unix seconds (the "add_time" the callers read). */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public JsonObject user(String id) {
        return find("users", "id", id);
    }

    /** The user whose phone, email or nick_name is the login name. */
    public JsonObject userByLogin(String name) {
        for (String field : new String[] {"phone", "email", "nick_name"}) {
            JsonObject u = find("users", field, name);
            if (u != null && !name.isEmpty()) return u;
        }
        return null;
    }

    /** The user of a login `key` (issued by login_new), or null. */
    public JsonObject userByKey(String key) {
        return key == null || key.isEmpty() ? null : find("users", "key", key);
    }

    /** The user of a shop `token` (login_new's shop_token), or null. */
    public JsonObject userByToken(String token) {
        return token == null || token.isEmpty() ? null : find("users", "shop_token", token);
    }

    /**
     * Adds points (negative: takes them) to the user's "integral" and logs the change in "integral_logs"
     * as {log_id, member_id, add_time, title, inc_integral, status (1 gained, 2 spent)}.
     */
    public void addPoints(JsonObject user, int amount, String title) {
        user.addProperty("integral", String.valueOf((long) Json.num(user, "integral") + amount));
        add("integral_logs", Json.obj("log_id", nextId(), "member_id", Json.str(user, "id"), "add_time", now(),
                "title", title, "inc_integral", String.valueOf(Math.abs(amount)), "status", amount >= 0 ? 1 : 2));
    }
}
