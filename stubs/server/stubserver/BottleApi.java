/*
 * Part of the stand-in for the app's HTTP backend: the bottle area's endpoints (message bottles, bottle
 * comments, points and ranks). Sections:
 *   bottles           {bottle_id, member_id (thrower), holder (member holding it, "" = in the sea), bottle_content,
 *                      bottle_img [{img}], bottle_void, bottle_oss_img, site, longitude, latitude,
 *                      bottle_integral (points for the one who picks it), add_time}
 *   bottle_picks      {bottle_id, member_id, add_time}  (the picker's "picked" list)
 *   bottle_comments   {id, bottle_id, member_id, content, add_time}
 *   bottle_shares     {bottle_id, member_id, add_time}
 *   bottle_complaints {bottle_id, member_id, content, add_time}
 * Likes are records of the shared section likes {member_id, owner_id, target "bottle", target_id, add_time}.
 * Ranks read users, bottle_comments, bottle_shares and mine's sign_positions.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class BottleApi {
    private BottleApi() {
    }

    static void register(StubServer s) {
        s.on("Api/UsersCenter/getMyIntegral", r -> {
            JsonObject me = r.userOrNull();
            if (me == null) return Reply.fail("请先登录");
            return Reply.ok((long) Json.num(me, "integral"));
        });

        s.on("index.php/Api/Bottle/pick_bottle", r -> {
            String me = id(r.user());
            for (JsonElement e : r.store.list("bottles")) {
                JsonObject b = e.getAsJsonObject();
                if (Json.str(b, "holder").isEmpty() && !Json.str(b, "member_id").equals(me) && pick(r, b, me) == null) {
                    b.addProperty("holder", me);
                    r.store.add("bottle_picks", Json.obj("bottle_id", Json.str(b, "bottle_id"), "member_id", me,
                            "add_time", Store.now()));
                    r.store.addPoints(r.user(), (int) Json.num(b, "bottle_integral"), "捡到漂流瓶");
                    return Reply.ok(bottle(r, b, me));
                }
            }
            return Reply.fail("大海里暂时没有瓶子了，过会儿再来吧");
        });

        s.on("index.php/Api/Bottle/throw_bottle", r -> {
            JsonObject me = r.user();
            String content = r.param("bottle_content", "").trim();
            if (content.isEmpty()) return Reply.fail("请输入漂流瓶内容");
            String bottleId = r.store.nextId();
            JsonArray images = new JsonArray();
            for (int i = 0; r.file("bottle_img" + i) != null; i++) {
                images.add(Json.obj("img", r.store.keep("Uploads/bottle/" + bottleId + "_" + i + ".jpg", r.file("bottle_img" + i))));
            }
            r.store.add("bottles", Json.obj("bottle_id", bottleId, "member_id", id(me), "holder", "",
                    "bottle_content", content, "bottle_img", images, "bottle_void", "", "bottle_oss_img", "",
                    "site", Json.str(me, "address"), "longitude", r.param("longitude", ""),
                    "latitude", r.param("latitude", ""), "bottle_integral", "5",
                    "add_time", Store.now()));
            return Reply.ok("漂流瓶已扔进大海", bottleId);
        });

        s.on("index.php/Api/Bottle/throw_back", r -> {
            String me = id(r.user());
            JsonObject b = find(r);
            if (!Json.str(b, "holder").equals(me)) return Reply.fail("这个瓶子不在你手里");
            b.addProperty("holder", "");
            return Reply.ok("瓶子已扔回大海", null);
        });

        s.on("index.php/Api/Bottle/details", r -> Reply.ok(bottle(r, find(r), id(r.user()))));

        s.on("index.php/Api/Bottle/bottle_click", r -> {
            String me = id(r.user());
            JsonObject b = find(r);
            for (JsonObject like : likes(r, b)) {
                if (Json.str(like, "member_id").equals(me)) {
                    r.store.remove("likes", like);
                    return Reply.ok("已取消点赞", null);
                }
            }
            r.store.add("likes", Json.obj("member_id", me, "owner_id", Json.str(b, "member_id"), "target", "bottle",
                    "target_id", Json.str(b, "bottle_id"), "add_time", Store.now()));
            return Reply.ok("点赞成功", null);
        });

        s.on("index.php/Api/Bottle/complain", r -> {
            String me = id(r.user());
            JsonObject b = find(r);
            String content = r.param("content", "").trim();
            if (content.isEmpty()) return Reply.fail("请输入投诉内容");
            r.store.add("bottle_complaints", Json.obj("bottle_id", Json.str(b, "bottle_id"), "member_id", me,
                    "content", content, "add_time", Store.now()));
            return Reply.ok("已收到你的投诉", null);
        });

        s.on("index.php/Api/Bottle/bottleShare", r -> {
            String me = id(r.user());
            r.store.add("bottle_shares", Json.obj("bottle_id", Json.str(find(r), "bottle_id"), "member_id", me,
                    "add_time", Store.now()));
            return Reply.ok("分享已记录", null);
        });

        s.on("index.php/Api/Bottle/comment_list", r -> {
            r.user();
            JsonArray rows = new JsonArray();
            for (JsonObject c : newestFirst(r.store.where("bottle_comments", "bottle_id", Json.str(find(r), "bottle_id")))) {
                JsonObject u = r.store.user(Json.str(c, "member_id"));
                rows.add(Json.obj("id", Json.str(c, "id"), "member_id", Json.str(c, "member_id"),
                        "nick_name", u == null ? "" : Json.str(u, "nick_name"), "content", Json.str(c, "content"),
                        "add_time", time(c), "photo_path", u == null ? "" : Json.str(u, "photo_path")));
            }
            return Reply.ok(r.page(rows));
        });

        s.on("index.php/Api/Bottle/bottle_comment", r -> {
            String me = id(r.user());
            JsonObject b = find(r);
            String content = r.param("content", "").trim();
            if (content.isEmpty()) return Reply.fail("请输入评论内容");
            r.store.add("bottle_comments", Json.obj("id", r.store.nextId(), "bottle_id", Json.str(b, "bottle_id"),
                    "member_id", me, "content", content, "add_time", Store.now()));
            return Reply.ok("评论成功", null);
        });

        s.on("index.php/Api/Bottle/del_comment", r -> {
            String me = id(r.user());
            JsonObject c = r.store.find("bottle_comments", "id", r.need("comment_id"));
            if (c == null) return Reply.fail("评论不存在");
            if (!Json.str(c, "member_id").equals(me)) return Reply.fail("只能删除自己的评论");
            r.store.remove("bottle_comments", c);
            return Reply.ok("删除成功", null);
        });

        s.on("Api/Bottle/me_bottle", r -> {
            String me = id(r.user());
            List<JsonObject> mine = new ArrayList<>();
            if (r.intParam("id", 2) == 1) {
                mine = newestFirst(r.store.where("bottles", "member_id", me));
            } else {
                for (JsonObject p : newestFirst(r.store.where("bottle_picks", "member_id", me))) {
                    mine.add(r.store.find("bottles", "bottle_id", Json.str(p, "bottle_id")));
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject b : mine) {
                rows.add(Json.obj("bottle_id", Json.str(b, "bottle_id"), "bottle_content", Json.str(b, "bottle_content"),
                        "bottle_time", time(b)));
            }
            return Reply.ok(r.page(rows));
        });

        s.on("index.php/Api/Bottle/me_bottleDel", r -> {
            String me = id(r.user());
            JsonObject b = find(r);
            if ("1".equals(r.param("id"))) {
                if (!Json.str(b, "member_id").equals(me)) return Reply.fail("只能删除自己扔出的瓶子");
                r.store.remove("bottles", b);
                for (JsonObject like : likes(r, b)) r.store.remove("likes", like);
                for (String section : new String[] {"bottle_picks", "bottle_comments", "bottle_shares", "bottle_complaints"}) {
                    for (JsonElement e : r.store.where(section, "bottle_id", Json.str(b, "bottle_id"))) {
                        r.store.remove(section, e.getAsJsonObject());
                    }
                }
            } else {
                JsonObject p = pick(r, b, me);
                if (p == null) return Reply.fail("这个瓶子不在你的列表里");
                r.store.remove("bottle_picks", p);
                if (Json.str(b, "holder").equals(me)) b.addProperty("holder", "");
            }
            return Reply.ok("删除成功", null);
        });

        s.on("index.php/Api/Bottle/bottle_sort", r -> {
            int type = r.intParam("id", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : r.store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                long num = type == 3 ? (long) Json.num(u, "integral")
                        : type == 1 ? r.store.where("bottle_comments", "member_id", id(u)).size()
                        : type == 2 ? r.store.where("bottle_shares", "member_id", id(u)).size()
                        : signIns(r, id(u));
                // RankAdapter puts "http://app.example/Uploads/" in front of photo_path
                if (num > 0) rows.add(Json.obj("photo_path", Json.str(u, "photo_path").replaceFirst("^Uploads/", ""), "nick_name",
                        Json.str(u, "nick_name"), "num", String.valueOf(num)));
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(Json.str(b, "num")), Long.parseLong(Json.str(a, "num"))));
            JsonArray ranked = new JsonArray();
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).addProperty("list", String.valueOf(i + 1));
                ranked.add(rows.get(i));
            }
            return Reply.ok(r.page(ranked));
        });
    }

    private static String id(JsonObject user) {
        return Json.str(user, "id");
    }

    private static JsonObject find(Req r) {
        JsonObject b = r.store.find("bottles", "bottle_id", r.need("bottle_id"));
        if (b == null) throw Reply.fail("瓶子不存在");
        return b;
    }

    private static JsonObject pick(Req r, JsonObject bottle, String member) {
        for (JsonElement e : r.store.where("bottle_picks", "bottle_id", Json.str(bottle, "bottle_id"))) {
            if (Json.str(e.getAsJsonObject(), "member_id").equals(member)) return e.getAsJsonObject();
        }
        return null;
    }

    private static long signIns(Req r, String member) {
        long n = 0;
        for (JsonElement e : r.store.where("sign_positions", "member_id", member)) {
            if (Json.num(e.getAsJsonObject(), "code") == 1) n++;
        }
        return n;
    }

    /** A bottle as pick_bottle and details answer it, with the like state of the member asking. */
    private static JsonObject bottle(Req r, JsonObject b, String me) {
        JsonObject o = Json.pick(b, "bottle_id", "longitude", "latitude", "bottle_content", "bottle_void",
                "bottle_oss_img", "site", "bottle_integral", "bottle_img");
        JsonObject author = r.store.user(Json.str(b, "member_id"));
        o.addProperty("photo_path", author == null ? "" : Json.str(author, "photo_path"));
        o.addProperty("nick_name", author == null ? "" : Json.str(author, "nick_name"));
        List<JsonObject> likes = likes(r, b);
        o.addProperty("bottle_click", String.valueOf(likes.size()));
        o.addProperty("click", likes.removeIf(l -> Json.str(l, "member_id").equals(me)) ? 1 : 0);
        return o;
    }

    private static List<JsonObject> likes(Req r, JsonObject bottle) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : r.store.where("likes", "target_id", Json.str(bottle, "bottle_id"))) {
            if ("bottle".equals(Json.str(e.getAsJsonObject(), "target"))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> newestFirst(JsonArray records) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : MineApi.newest(records)) list.add(e.getAsJsonObject());
        return list;
    }

    private static String time(JsonObject record) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((long) Json.num(record, "add_time") * 1000));
    }
}
