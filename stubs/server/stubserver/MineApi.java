/*
 * Part of the stand-in for the app's HTTP backend: the mine area's endpoints (profile, questionnaire, my
 * comments, my news, points log, sign-in). Sections:
 *   sign_questions {member_id, start_year, year, vocal_concert, album, like_song, like_album}
 *   follows        {member_id (follower), focus_id (followed), add_time}
 *   sign_positions {member_id, code (1 a fan's sign-in, 2 the artist's), latitude, longitude, add_time}
 * It reads users, integral_logs, likes, article_comments, bottles and bottle_comments.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class MineApi {
    static final String[] QUESTIONS = {"start_year", "year", "vocal_concert", "album", "like_song", "like_album"};
    static final int SIGN_POINTS = 5;

    private MineApi() {
    }

    static void register(StubServer s) {
        s.on("Api/UsersCenter/saveData", r -> {
            JsonObject me = r.user();
            String nick = r.param("nick_name", "").trim();
            JsonObject other = r.store.find("users", "nick_name", nick);
            if (other != null && other != me) return Reply.fail("昵称已被使用");
            for (String field : new String[] {"nick_name", "birthday", "address", "detail"}) {
                String value = r.param(field, "").trim();
                if (!value.isEmpty()) me.addProperty(field, value);
            }
            if (r.param("sex") != null) me.addProperty("sex", r.intParam("sex", 0));
            JsonObject data = new JsonObject();
            Req.Upload photo = r.file("photo_path");
            if (photo != null) {
                String path = r.store.keep("Uploads/head/" + Json.str(me, "id") + "_" + r.store.nextId() + ".jpg", photo);
                me.addProperty("photo_path", path);
                data.addProperty("photo_path", path);
            }
            return Reply.ok("保存成功", data);
        });

        s.on("//Api/UsersCenter/questions", r -> {
            JsonObject answers = r.store.find("sign_questions", "member_id", Json.str(r.user(), "id"));
            if (answers != null) return Reply.ok(Json.pick(answers, QUESTIONS));
            JsonObject blank = Json.obj("start_year", "0");
            for (int i = 1; i < QUESTIONS.length; i++) blank.addProperty(QUESTIONS[i], "");
            return Reply.ok(blank);
        });

        s.on("index.php/Api/UsersCenter/generateQuestions", r -> {
            JsonObject me = r.user();
            JsonObject answers = Json.obj("member_id", Json.str(me, "id"));
            for (String q : QUESTIONS) answers.addProperty(q, r.need(q).trim());
            r.store.remove("sign_questions", r.store.find("sign_questions", "member_id", Json.str(me, "id")));
            r.store.add("sign_questions", answers);
            String sign = String.format("%s年入坑，做粉丝%s年，看过%s场演唱会，收藏%s张专辑，最爱《%s》和专辑《%s》",
                    Arrays.stream(QUESTIONS).map(q -> Json.str(answers, q)).toArray());
            me.addProperty("autograph", sign);
            return Reply.ok("签名已生成", sign);
        });

        s.on("index.php/Api/Comment/comment", r -> Reply.ok(Json.pickAll(r.page(newest(
                r.store.where("article_comments", "member_id", Json.str(r.user(), "id")))),
                "content", "add_time", "article_id")));

        s.on("Member/FocusApi/index", r -> {
            JsonObject code = code(r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : newest(r.store.where("follows", "focus_id", Json.str(member(r, code), "id")))) {
                rows.add(row(r.store, e.getAsJsonObject(), "member_id", ""));
            }
            return Reply.ok(page(rows, code));
        });

        s.on("Member/AdmireApi/index", r -> {
            JsonObject code = code(r);
            JsonArray rows = new JsonArray();
            String me = Json.str(member(r, code), "id");
            for (JsonElement e : newest(r.store.where("likes", "owner_id", me))) {
                if (!me.equals(Json.str(e.getAsJsonObject(), "member_id"))) rows.add(row(r.store, e.getAsJsonObject(), "member_id", " 赞了你"));
            }
            return Reply.ok(page(rows, code));
        });

        s.on("Member/CommentApi/index", r -> {
            JsonObject code = code(r);
            String me = Json.str(member(r, code), "id");
            JsonArray comments = new JsonArray();
            for (JsonElement e : r.store.list("article_comments")) {
                JsonObject parent = r.store.find("article_comments", "comment_id", Json.str(e.getAsJsonObject(), "parent_id"));
                if (parent != null && me.equals(Json.str(parent, "member_id"))) comments.add(e);
            }
            for (JsonElement e : r.store.list("bottle_comments")) {
                JsonObject bottle = r.store.find("bottles", "bottle_id", Json.str(e.getAsJsonObject(), "bottle_id"));
                if (bottle != null && me.equals(Json.str(bottle, "member_id"))) comments.add(e);
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : newest(comments)) {
                JsonObject c = e.getAsJsonObject();
                if (!me.equals(Json.str(c, "member_id"))) rows.add(row(r.store, c, "member_id", "：" + Json.str(c, "content")));
            }
            return Reply.ok(page(rows, code));
        });

        s.on("Api/UsersCenter/myIntegralLog", r -> Reply.ok(Json.pickAll(r.page(newest(
                r.store.where("integral_logs", "member_id", Json.str(r.user(), "id")))),
                "log_id", "add_time", "title", "inc_integral", "status")));

        s.on("index.php/Api/Sign/getSignPosition", r ->
                Reply.ok(Json.pickAll(r.store.list("sign_positions"), "code", "latitude", "longitude")));

        s.on("index.php/Api/Sign/setAction", r -> {
            JsonObject me = r.user();
            String today = day(Store.now());
            for (JsonElement e : r.store.where("sign_positions", "member_id", Json.str(me, "id"))) {
                if (today.equals(day((long) Json.num(e.getAsJsonObject(), "add_time")))) return Reply.fail("今天已经签到过了");
            }
            r.store.add("sign_positions", Json.obj("member_id", Json.str(me, "id"), "code", 1,
                    "latitude", Double.parseDouble(r.need("latitude")), "longitude", Double.parseDouble(r.need("longitude")),
                    "add_time", Store.now()));
            r.store.addPoints(me, SIGN_POINTS, "签到");
            return Reply.ok("签到成功", Json.obj("integral", (int) Json.num(me, "integral"), "increase", SIGN_POINTS));
        });
    }

    /** The Member API's one form field `code`: a JSON text holding token and p. */
    static JsonObject code(Req r) {
        return new JsonParser().parse(r.need("code")).getAsJsonObject();
    }

    /** The user of the token in `code`; an unknown one ends the request with "token错误". */
    static JsonObject member(Req r, JsonObject code) {
        JsonObject u = r.store.userByToken(Json.str(code, "token"));
        if (u == null) throw Reply.fail("token错误");
        return u;
    }

    /** Page `p` of `code` (10 a page, [] past the end). */
    static JsonArray page(JsonArray all, JsonObject code) {
        int p = Math.max(1, (int) Json.num(code, "p"));
        JsonArray a = new JsonArray();
        for (int i = (p - 1) * Req.PAGE; i < Math.min(all.size(), p * Req.PAGE); i++) a.add(all.get(i));
        return a;
    }

    /** The records, newest add_time first (the later-stored first among equal times). */
    static JsonArray newest(JsonArray records) {
        List<JsonElement> l = new ArrayList<>();
        records.forEach(e -> l.add(0, e));
        l.sort(Comparator.comparingDouble(e -> -Json.num(e.getAsJsonObject(), "add_time")));
        JsonArray sorted = new JsonArray();
        l.forEach(sorted::add);
        return sorted;
    }

    /** A message row {image, name, time}: the avatar and nickname of the record's user, then the text. */
    static JsonObject row(Store store, JsonObject record, String userField, String text) {
        JsonObject u = store.user(Json.str(record, userField));
        return Json.obj("image", u == null ? "" : Json.str(u, "photo_path"),
                "name", (u == null ? "" : Json.str(u, "nick_name")) + text,
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((long) Json.num(record, "add_time") * 1000)));
    }

    static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }
}
