/*
 * Part of the stand-in for the app's HTTP backend: the city area's endpoints (cities, venues, city articles
 * and photos). Sections:
 *   cities      {id, city_name, is_open (the text shown), venue_name, intro_time, address, ori_default_img,
 *                long, latitude, content (html of the venue page)}
 *   city_photos {id, city_id, ori_img_path, thumb_small_path, img_width (string), img_height (number), is_cover,
 *                add_time}
 *   city_banner {img}  (one record: the picture above the city list)
 * City articles are records of home's articles with a city_id, listed newest first.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class CityApi {
    private CityApi() {
    }

    static void register(StubServer s) {
        // VocalConcertFragment and CityManagerActivity read data."0".."4" and data.img
        s.on("Api/Index/city", r -> {
            JsonObject data = new JsonObject();
            JsonArray cities = r.store.list("cities");
            for (int i = 0; i < cities.size(); i++) {
                data.add(String.valueOf(i), Json.pick(cities.get(i).getAsJsonObject(), "id", "city_name", "is_open"));
            }
            data.addProperty("img", Json.str(r.store.list("city_banner").get(0).getAsJsonObject(), "img"));
            return Reply.ok(data);
        });

        s.on("Api/Index/cityDetail", r -> {
            JsonObject city = city(r);
            JsonObject data = Json.pick(city, "ori_default_img", "venue_name", "intro_time", "address", "long", "latitude");
            data.addProperty("img_num", String.valueOf(r.store.where("city_photos", "city_id", Json.str(city, "id")).size()));
            return Reply.ok(data);
        });

        s.on("Api/Index/cityArticleList", r -> Reply.ok(Json.pickAll(
                r.page(MineApi.newest(r.store.where("articles", "city_id", Json.str(city(r), "id")))),
                "id", "name", "add_time", "click_count", "type", "is_video", "photo_path")));

        s.on("Api/Index/cityPhotos", r -> Reply.ok(Json.pickAll(
                r.store.where("city_photos", "city_id", Json.str(city(r), "id")),
                "id", "city_id", "ori_img_path", "is_cover", "add_time", "thumb_small_path", "img_height", "img_width")));

        s.on("Api/Index/cityWebview", r -> {
            JsonObject city = city(r);
            return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + Json.str(city, "venue_name")
                    + "</title></head><body>" + Json.str(city, "content") + "</body></html>");
        });
    }

    private static JsonObject city(Req r) {
        JsonObject city = r.store.find("cities", "id", r.need("city_id"));
        if (city == null) throw Reply.fail("城市不存在");
        return city;
    }
}
