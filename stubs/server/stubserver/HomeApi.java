/*
 * Part of the stand-in for the app's HTTP backend: the home area's endpoints (ads, articles, their
 * comments, likes and collections, the article and guide pages). Sections:
 *   ads              {id, ad_pic, link_url, title}
 *   articles         {id, name, introduce, content (html), author, add_time, click_count (views), type (0 small
 *                     picture, 1 big), is_video, video_url, photo_path, share_url, is_recomment ("1" hot), city_id}
 *   article_comments {comment_id, article_id, parent_id ("" top level, else the comment it answers), member_id,
 *                     content, add_time}
 *   likes            {member_id (who liked), owner_id (whose comment/article), target ("comment"/"article"),
 *                     target_id, add_time}
 *   article_collects {member_id, article_id, add_time}
 * The home lists leave out city articles (those with a city_id). An article's comment_count counts its
 * top-level comments; a comment's counts its replies.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer s) {
        s.on("Api/Index/adList", r -> Reply.ok(Json.pickAll(r.store.list("ads"), "ad_pic", "link_url", "title")));

        s.on("Api/Index/articleList", r -> {
            List<JsonObject> list = records(r.store.list("articles"));
            list.removeIf(a -> !Json.str(a, "city_id").isEmpty());
            boolean hot = r.intParam("type", 0) == 1;
            if (hot) list.removeIf(a -> !"1".equals(Json.str(a, "is_recomment")));
            list.sort(Comparator.comparingDouble(a -> -Json.num(a, hot ? "click_count" : "add_time")));
            JsonArray rows = new JsonArray();
            for (JsonElement e : r.page(array(list))) {
                JsonObject a = e.getAsJsonObject();
                JsonObject row = Json.pick(a, "id", "name", "introduce", "add_time", "click_count", "type",
                        "photo_path", "is_video", "is_recomment");
                row.addProperty("tap_count", String.valueOf(likes(r.store, "article", Json.str(a, "id")).size()));
                rows.add(row);
            }
            return Reply.ok(rows);
        });

        s.on("index.php/Api/Comment/collect", r -> {
            List<JsonObject> mine = records(r.store.where("article_collects", "member_id", Json.str(r.user(), "id")));
            mine.sort(Comparator.comparingDouble(c -> -Json.num(c, "add_time")));
            JsonArray rows = new JsonArray();
            for (JsonElement e : r.page(array(mine))) {
                JsonObject a = article(r, Json.str(e.getAsJsonObject(), "article_id"));
                JsonObject row = Json.pick(a, "name", "add_time", "click_count", "type", "is_video", "photo_path");
                row.addProperty("article_id", Json.str(a, "id"));
                rows.add(row);
            }
            return Reply.ok(rows);
        });

        s.on("Api/Index/articleWebview", r -> {
            JsonObject a = r.store.find("articles", "id", r.param("article_id"));
            if (a == null) return Reply.html("<html><body><p>文章不存在</p></body></html>");
            return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + Json.str(a, "name") + "</title></head><body>"
                    + Json.str(a, "content") + "</body></html>");
        });

        s.on("Api/Index/stragegy", r -> Reply.html("<html><head><meta charset=\"utf-8\"><title>攻略</title></head><body>"
                + "<h3>捞瓶子攻略</h3><p>每天签到领积分，用积分捞瓶子；扔出的瓶子被人捞到后可以互相评论。</p></body></html>"));

        s.on("Api/UsersCenter/articleDetail", r -> {
            JsonObject me = r.userOrNull();
            JsonObject a = article(r, r.need("article_id"));
            a.addProperty("click_count", String.valueOf((long) Json.num(a, "click_count") + 1));
            String id = Json.str(a, "id");
            JsonObject data = Json.pick(a, "name", "add_time", "author", "is_video", "video_url", "photo_path",
                    "introduce", "share_url");
            data.addProperty("tap_count", String.valueOf(likes(r.store, "article", id).size()));
            data.addProperty("comment_count", String.valueOf(replies(r.store, id, "").size()));
            data.addProperty("tap", liked(r.store, me, "article", id) ? 1 : 0);
            data.addProperty("collect", me != null && collectOf(r.store, me, id) != null ? 1 : 0);
            return Reply.ok(data);
        });

        s.on("Api/UsersCenter/articleComment", r -> {
            JsonObject me = r.userOrNull();
            List<JsonObject> top = replies(r.store, Json.str(article(r, r.need("article_id")), "id"), "");
            top.sort(Comparator.comparingDouble(c -> -Json.num(c, "add_time")));
            JsonArray rows = new JsonArray();
            for (JsonElement e : r.page(array(top))) {
                JsonObject c = e.getAsJsonObject();
                JsonArray children = new JsonArray();
                for (JsonObject child : replies(r.store, null, Json.str(c, "comment_id"))) children.add(comment(r.store, me, child));
                JsonObject row = comment(r.store, me, c);
                row.addProperty("photo_path", Json.str(author(r.store, c), "photo_path"));
                row.addProperty("comment_count", String.valueOf(children.size()));
                if (children.size() > 0) row.add("child_comment", children); // none yet: the key is left out
                rows.add(row);
            }
            return Reply.ok(rows);
        });

        s.on("Api/UsersCenter/addComment", r -> {
            JsonObject me = r.user();
            JsonObject a = article(r, r.need("article_id"));
            String parent = r.param("parent_id", "");
            if (!parent.isEmpty()) {
                JsonObject p = r.store.find("article_comments", "comment_id", parent);
                if (p == null || !Json.str(p, "parent_id").isEmpty()) return Reply.fail("评论不存在");
            }
            String id = r.store.nextId();
            r.store.add("article_comments", Json.obj("comment_id", id, "article_id", Json.str(a, "id"), "parent_id", parent,
                    "member_id", Json.str(me, "id"), "content", r.need("content"), "add_time", Store.now()));
            return Reply.ok(parent.isEmpty() ? "评论成功" : "回复成功", id);
        });

        s.on("Api/UsersCenter/articleTag", r -> toggleLike(r, "article", Json.str(article(r, r.need("article_id")), "id")));

        s.on("Api/UsersCenter/commentTag", r -> toggleLike(r, "comment", Json.str(comment(r), "comment_id")));

        s.on("Api/Article/collection", r -> {
            JsonObject me = r.user();
            String id = Json.str(article(r, r.need("article_id")), "id");
            if (collectOf(r.store, me, id) != null) return Reply.ok("已收藏", null);
            r.store.add("article_collects", Json.obj("member_id", Json.str(me, "id"), "article_id", id, "add_time", Store.now()));
            return Reply.ok("收藏成功", null);
        });

        s.on("Api/Article/cancelCollect", r -> {
            JsonObject c = collectOf(r.store, r.user(), r.need("article_id"));
            if (c == null) return Reply.ok("未收藏", null);
            r.store.remove("article_collects", c);
            return Reply.ok("已取消收藏", null);
        });

        s.on("Api/UsersCenter/delComment", r -> {
            JsonObject me = r.user();
            JsonObject c = comment(r);
            if (!Json.str(c, "member_id").equals(Json.str(me, "id"))) return Reply.fail("只能删除自己的评论");
            List<JsonObject> gone = replies(r.store, null, Json.str(c, "comment_id"));
            gone.add(c);
            for (JsonObject g : gone) {
                r.store.remove("article_comments", g);
                for (JsonObject like : likes(r.store, "comment", Json.str(g, "comment_id"))) r.store.remove("likes", like);
            }
            return Reply.ok("删除成功", null);
        });

        s.on("Api/UsersCenter/commentChild", r -> {
            JsonObject me = r.userOrNull();
            JsonObject c = comment(r);
            JsonArray children = new JsonArray();
            for (JsonObject child : replies(r.store, null, Json.str(c, "comment_id"))) children.add(comment(r.store, me, child));
            JsonObject data = Json.pick(c, "comment_id", "add_time", "content");
            data.addProperty("click_count", likes(r.store, "comment", Json.str(c, "comment_id")).size());
            data.addProperty("nick_name", Json.str(author(r.store, c), "nick_name"));
            data.addProperty("photo_path", Json.str(author(r.store, c), "photo_path"));
            data.addProperty("tap", liked(r.store, me, "comment", Json.str(c, "comment_id")) ? 1 : 0);
            data.add("child_comment", r.page(children));
            return Reply.ok(data);
        });
    }

    private static Reply toggleLike(Req r, String target, String id) {
        JsonObject me = r.user();
        for (JsonObject like : likes(r.store, target, id)) {
            if (Json.str(like, "member_id").equals(Json.str(me, "id"))) {
                r.store.remove("likes", like);
                return Reply.ok("已取消点赞", null);
            }
        }
        JsonObject owner = "article".equals(target) ? null : r.store.find("article_comments", "comment_id", id);
        r.store.add("likes", Json.obj("member_id", Json.str(me, "id"), "owner_id", owner == null ? "" : Json.str(owner, "member_id"),
                "target", target, "target_id", id, "add_time", Store.now()));
        return Reply.ok("点赞成功", null);
    }

    /** A comment or reply as the app reads it: counts as strings, user_id (non-empty: I liked it) and tap both. */
    private static JsonObject comment(Store store, JsonObject me, JsonObject c) {
        String id = Json.str(c, "comment_id");
        boolean liked = liked(store, me, "comment", id);
        JsonObject row = Json.pick(c, "comment_id", "parent_id", "member_id", "add_time", "content");
        row.addProperty("nick_name", Json.str(author(store, c), "nick_name"));
        row.addProperty("click_count", String.valueOf(likes(store, "comment", id).size()));
        row.addProperty("user_id", liked ? Json.str(me, "id") : "");
        row.addProperty("tap", liked ? 1 : 0);
        return row;
    }

    private static JsonObject article(Req r, String id) {
        JsonObject a = r.store.find("articles", "id", id);
        if (a == null) throw Reply.fail("文章不存在");
        return a;
    }

    private static JsonObject comment(Req r) {
        JsonObject c = r.store.find("article_comments", "comment_id", r.need("comment_id"));
        if (c == null) throw Reply.fail("评论不存在");
        return c;
    }

    private static JsonObject author(Store store, JsonObject c) {
        JsonObject u = store.user(Json.str(c, "member_id"));
        return u == null ? new JsonObject() : u;
    }

    /** Comments of the article (null: any) whose parent is the given id ("" top level), oldest first. */
    private static List<JsonObject> replies(Store store, String articleId, String parentId) {
        List<JsonObject> list = records(store.where("article_comments", "parent_id", parentId));
        if (articleId != null) list.removeIf(c -> !articleId.equals(Json.str(c, "article_id")));
        list.sort(Comparator.comparingDouble(c -> Json.num(c, "add_time")));
        return list;
    }

    private static List<JsonObject> likes(Store store, String target, String id) {
        List<JsonObject> list = records(store.where("likes", "target_id", id));
        list.removeIf(l -> !target.equals(Json.str(l, "target")));
        return list;
    }

    private static boolean liked(Store store, JsonObject me, String target, String id) {
        if (me == null) return false;
        for (JsonObject like : likes(store, target, id)) {
            if (Json.str(like, "member_id").equals(Json.str(me, "id"))) return true;
        }
        return false;
    }

    private static JsonObject collectOf(Store store, JsonObject me, String articleId) {
        for (JsonObject c : records(store.where("article_collects", "member_id", Json.str(me, "id")))) {
            if (Json.str(c, "article_id").equals(articleId)) return c;
        }
        return null;
    }

    private static List<JsonObject> records(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }
}
