/*
 * Part of the stand-in for the app's HTTP backend: the shop's endpoints (index.php?m=Api&c=...&a=...).
 * Its sections in data.json:
 * products {goods_id, cat_id, brand_id, brand_logo, goods_name, goods_remark, goods_content, shop_price (JPY),
 *   rmb_price, src_price, prom_type, original_img, img_width, img_height, is_free, is_free_shipping, if_from_free,
 *   if_from_japan, if_7day_return, end_time (on time-limited sale), goods_attr_list, gallery [paths],
 *   comments [{nickname, head_pic, content, collect_number, point_number, img}],
 *   specs [{spec_name, item_id, item, src}] (one spec's options together), spec_prices [{key "id_id", price, rmb_price}]};
 * categories {id, parent_id, mobile_name, image}; shop_banners {image, type}; shop_search_words {title};
 * shop_config {name, value}; recent_orders {order_addr, goods_img};
 * coupons {coupon_id, user_id, type (1 by id, 2 by code), name, code, money, condition, goods_id, used};
 * shipping {code, name, fee}; addresses {address_id, user_id, consignee, mobile, address, zipcode, add_site, is_default};
 * carts {cart_id, user_id, goods_id, goods_spec "id,id", goods_num, selected}; collects {user_id, goods_id};
 * orders {order_id, order_sn, user_id, status, add_time, goods_list [{goods_id, cat_id, goods_spec, goods_name, goods_num,
 *   original_img, member_goods_price, rmb_price}], shipping_name, shipping_price, consignee, mobile, address,
 *   total_amount, order_amount, integral, user_money, coupon_id, invoice_title, user_note, recover_time (1 any time,
 *   2 weekdays, 3 weekends), confirm_time, express_no, tracks [{context, time}]}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class ShopApi {
    private static final String P = "index.php?m=Api&c=";
    private static final List<String> INTS = Arrays.asList("goods_id", "cat_id", "brand_id", "prom_type", "img_width",
            "img_height", "is_free", "is_free_shipping", "if_from_free", "if_7day_return", "if_only_quality_return",
            "if_from_japan", "if_mine");
    private static final List<String> STATUS = Arrays.asList("WAITPAY", "待付款", "WAITSEND", "待发货",
            "WAITRECEIVE", "待收货", "WAITCCOMMENT", "待评价", "FINISH", "已完成", "CANCEL", "已取消");

    private ShopApi() {
    }

    static void register(StubServer s) {
        s.on(P + "Index&a=ourSearch", r -> Reply.ok(Json.pickAll(r.store.list("shop_search_words"), "title")));
        s.on(P + "Index&a=banner", r -> Reply.ok(Json.pickAll(r.store.list("shop_banners"), "image", "type")));
        s.on(P + "Index&a=config", r -> Reply.ok(Json.pickAll(r.store.list("shop_config"), "name", "value")));
        s.on(P + "Index&a=groomBrand", r -> Reply.ok(r.page(goods(r.store.list("products"),
                "goods_id", "goods_name", "goods_remark", "rmb_price", "src_price", "prom_type", "original_img", "img_width", "img_height"))));
        s.on(P + "Index&a=timeLimit", r -> {
            r.shopUser();
            JsonArray sale = new JsonArray();
            for (JsonElement e : r.store.list("products")) {
                if (!Json.str(e.getAsJsonObject(), "end_time").isEmpty()) sale.add(e);
            }
            return Reply.ok(goods(sale, "goods_id", "goods_name", "original_img", "brand_logo", "shop_price", "src_price", "end_time"));
        });
        s.on(P + "Index&a=newOrder", r -> {
            JsonArray recent = r.store.list("recent_orders").deepCopy();
            for (JsonElement e : r.store.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                recent.add(Json.obj("order_addr", Json.str(o, "address").replaceAll("(..).*", "$1"),
                        "goods_img", Json.str(o.getAsJsonArray("goods_list").get(0).getAsJsonObject(), "original_img")));
            }
            JsonArray five = new JsonArray();
            for (int i = recent.size() - 1; i >= 0 && five.size() < 5; i--) five.add(recent.get(i));
            return Reply.ok(five);
        });
        s.on(P + "Goods&a=classify", r -> Reply.ok(Json.pickAll(r.store.where("categories", "parent_id", r.param("id", "1")), "mobile_name", "image")));
        s.on(P + "Goods&a=goodsDetail", r -> {
            JsonObject g = product(r, r.need("goods_id"));
            JsonObject me = r.store.userByToken(r.param("token"));
            JsonObject goods = pick(g, "goods_name", "goods_remark", "goods_content", "shop_price", "rmb_price",
                    "src_price", "brand_logo", "original_img", "goods_attr_list", "goods_id", "cat_id", "brand_id", "prom_type",
                    "is_free", "is_free_shipping", "if_from_free", "if_7day_return", "if_only_quality_return", "if_from_japan", "if_mine");
            goods.addProperty("mine_collect", me != null && collect(r, me, Json.str(g, "goods_id")) != null);
            goods.add("goods_spec_list", array(g, "specs"));
            JsonArray gallery = new JsonArray();
            JsonArray pictures = array(g, "gallery").deepCopy();
            if (pictures.size() == 0) pictures.add(Json.str(g, "original_img"));
            for (JsonElement e : pictures) gallery.add(Json.obj("image_url", "http://mall.example/" + e.getAsString()));
            return Reply.ok(Json.obj("goods", goods, "gallery", gallery, "comment", array(g, "comments").toString(),
                    "spec_goods_price", array(g, "spec_prices")));
        });
        s.on(P + "Goods&a=otherGoods", r -> {
            JsonObject g = product(r, r.need("goods_id"));
            JsonArray same = new JsonArray();
            for (JsonElement e : r.store.where("products", "brand_id", Json.str(g, "brand_id"))) {
                if (e != g && !Json.str(g, "brand_id").isEmpty()) same.add(e);
            }
            return Reply.ok(goods(same, "goods_id", "goods_name", "rmb_price", "original_img"));
        });
        s.on(P + "Goods&a=interfixGoods", r -> Reply.ok(goods(r.store.where("products", "cat_id", r.param("cat_id")),
                "goods_id", "goods_name", "goods_remark", "shop_price", "rmb_price", "original_img", "img_width", "img_height")));
        s.on(P + "Goods&a=goodsCoupon", r -> Reply.ok(Json.pickAll(r.store.where("coupons", "goods_id", r.need("goods_id")), "name")));
        s.on(P + "Goods&a=search", r -> {
            String key = r.param("keyword", "").trim().toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement e : r.store.list("products")) {
                JsonObject g = e.getAsJsonObject();
                if ((Json.str(g, "goods_name") + Json.str(g, "goods_remark")).toLowerCase().contains(key)) found.add(g);
            }
            return Reply.ok(Json.obj("goods_list", r.page(goods(found,
                    "goods_id", "goods_name", "goods_remark", "original_img", "rmb_price", "shop_price"))));
        });

        s.on(P + "Cart&a=addCart", r -> {
            JsonObject me = r.shopUser();
            JsonObject g = product(r, r.need("goods_id"));
            addToCart(r, me, g, spec(g, r.param("goods_spec", "")), Math.max(1, r.intParam("goods_num", 1)));
            return Reply.ok("加入购物车成功", null);
        });
        s.on(P + "Cart&a=cartList", r -> {
            JsonObject me = r.shopUser();
            String form = r.param("cart_form_data");
            for (JsonElement e : form == null ? new JsonArray() : new JsonParser().parse(form).getAsJsonArray()) {
                JsonObject change = e.getAsJsonObject();
                JsonObject line = mine(r, "carts", "cart_id", Json.str(change, "cart_id"), me);
                line.addProperty("goods_num", Math.max(1, (int) Json.num(change, "goods_num")));
                line.addProperty("selected", (int) Json.num(change, "selected"));
            }
            JsonArray lines = new JsonArray();
            int num = 0;
            for (JsonElement e : r.store.where("carts", "user_id", Json.str(me, "id"))) {
                lines.add(line(r, e.getAsJsonObject()));
                num += (int) Json.num(e.getAsJsonObject(), "goods_num");
            }
            double[] total = total(r, selected(r, me));
            return Reply.ok(Json.obj("num", num, "products", lines, "total_price",
                    Json.obj("rmb", money(total[1]), "jpy", money(total[0]), "postage", money(total[2]))));
        });
        s.on(P + "Cart&a=delCart", r -> {
            JsonObject me = r.shopUser();
            for (String id : r.need("ids").split(",")) r.store.remove("carts", mine(r, "carts", "cart_id", id, me));
            return Reply.ok("删除成功", null);
        });
        s.on(P + "Cart&a=confirmOrder", r -> {
            JsonObject me = r.shopUser();
            JsonArray lines = new JsonArray();
            for (JsonElement e : selected(r, me)) lines.add(line(r, e.getAsJsonObject()));
            if (lines.size() == 0) return Reply.fail("请选择商品");
            JsonArray coupons = new JsonArray();
            for (JsonElement e : r.store.where("coupons", "user_id", Json.str(me, "id"))) {
                if (Json.num(e.getAsJsonObject(), "used") == 0) coupons.add(coupon(e.getAsJsonObject()));
            }
            JsonObject data = Json.obj("delivers", Json.pickAll(r.store.list("shipping"), "name", "code"), "products", lines,
                    "coupons", coupons, "userInfo", Json.obj("pay_points", (int) Json.num(me, "integral"),
                            "user_money", Json.num(me, "user_money")));
            JsonArray addresses = addresses(r, me);
            if (addresses.size() > 0) data.add("consigneeAddress", addresses.get(0));
            return Reply.ok(data);
        });
        s.on(P + "Cart&a=orderPrice", r -> Reply.ok(quote(r, r.shopUser()).get("fees")));
        s.on(P + "Cart&a=submitOrder", r -> {
            JsonObject me = r.shopUser();
            JsonObject q = quote(r, me);
            JsonObject address = mine(r, "addresses", "address_id", r.param("address_id"), me);
            JsonObject fees = q.getAsJsonObject("fees");
            double amount = Json.num(fees, "rmb_payables");
            JsonArray goodsList = new JsonArray();
            for (JsonElement e : selected(r, me)) {
                JsonObject cart = e.getAsJsonObject();
                JsonObject g = r.store.find("products", "goods_id", Json.str(cart, "goods_id"));
                String[] price = price(g, Json.str(cart, "goods_spec"));
                goodsList.add(Json.obj("goods_id", Json.str(g, "goods_id"), "cat_id", Json.str(g, "cat_id"),
                        "goods_spec", Json.str(cart, "goods_spec"), "goods_name", Json.str(g, "goods_name"),
                        "goods_num", (int) Json.num(cart, "goods_num"), "original_img", Json.str(g, "original_img"),
                        "member_goods_price", price[0], "rmb_price", price[1]));
                r.store.remove("carts", cart);
            }
            int points = q.get("points").getAsInt();
            if (points > 0) r.store.addPoints(me, -points, "订单抵扣");
            me.addProperty("user_money", money(Json.num(me, "user_money") - Json.num(fees, "balance")));
            if (q.has("coupon")) q.getAsJsonObject("coupon").addProperty("used", 1);
            String id = r.store.nextId();
            String sn = new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
            r.store.add("orders", Json.obj("order_id", id, "order_sn", sn, "user_id", Json.str(me, "id"),
                    "status", amount > 0 ? "WAITPAY" : "WAITSEND", "add_time", Store.now(), "goods_list", goodsList,
                    "shipping_name", q.get("shipping_name"), "shipping_price", fees.get("postFee"),
                    "consignee", Json.str(address, "consignee"), "mobile", Json.str(address, "mobile"),
                    "address", Json.str(address, "add_site") + Json.str(address, "address"),
                    "total_amount", money(Json.num(fees, "goodsFee") + Json.num(fees, "postFee")), "order_amount", money(amount),
                    "integral", points, "user_money", fees.get("balance"),
                    "coupon_id", q.has("coupon") ? Json.str(q.getAsJsonObject("coupon"), "coupon_id") : "",
                    "invoice_title", r.param("invoice_title", ""), "user_note", r.param("user_note", ""),
                    "recover_time", r.param("recover_time", "1")));
            return Reply.ok(money(amount), Json.obj("order_sn", sn, "order_id", id));
        });
        s.on(P + "Cart&a=checkCoupon", r -> {
            JsonObject me = r.shopUser();
            for (JsonElement e : r.store.where("coupons", "code", r.need("code"))) {
                JsonObject c = e.getAsJsonObject();
                if (Json.str(c, "user_id").equals(Json.str(me, "id")) && Json.num(c, "used") == 0) return Reply.ok(coupon(c));
            }
            return Reply.fail("优惠券码无效");
        });

        s.on(P + "User&a=collectList", r -> {
            JsonObject me = r.shopUser();
            JsonArray goods = new JsonArray();
            for (JsonElement e : r.store.where("collects", "user_id", Json.str(me, "id"))) {
                goods.add(r.store.find("products", "goods_id", Json.str(e.getAsJsonObject(), "goods_id")));
            }
            return Reply.ok(Json.pickAll(goods, "goods_id", "goods_name", "shop_price", "rmb_price", "original_img"));
        });
        s.on(P + "User&a=collectGoods", r -> {
            JsonObject me = r.shopUser();
            String id = Json.str(product(r, r.need("goods_id")), "goods_id");
            JsonObject c = collect(r, me, id);
            if ("1".equals(r.param("type"))) {
                if (c != null) r.store.remove("collects", c);
                return Reply.ok("已取消收藏", null);
            }
            if (c == null) r.store.add("collects", Json.obj("user_id", Json.str(me, "id"), "goods_id", id));
            return Reply.ok("收藏成功", null);
        });
        s.on(P + "User&a=orderList", r -> {
            JsonObject me = r.shopUser();
            String type = r.param("type", "");
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement e : r.store.where("orders", "user_id", Json.str(me, "id"))) {
                if (type.isEmpty() || type.equals(Json.str(e.getAsJsonObject(), "status"))) orders.add(e.getAsJsonObject());
            }
            orders.sort((a, b) -> Double.compare(Json.num(b, "add_time"), Json.num(a, "add_time")));
            JsonArray list = new JsonArray();
            for (JsonObject o : orders) {
                JsonObject order = Json.pick(o, "order_sn", "order_amount", "shipping_name", "goods_list");
                order.addProperty("order_id", (int) Json.num(o, "order_id"));
                order.addProperty("rmb_price", Json.str(o, "order_amount"));
                order.addProperty("order_status_code", Json.str(o, "status"));
                order.addProperty("order_status_desc", STATUS.get(STATUS.indexOf(Json.str(o, "status")) + 1));
                list.add(order);
            }
            return Reply.ok(r.page(list));
        });
        s.on(P + "User&a=cancelOrder", r -> {
            JsonObject me = r.shopUser();
            JsonObject o = order(r, me, "WAITPAY", "订单不能取消");
            o.addProperty("status", "CANCEL");
            if (Json.num(o, "integral") > 0) r.store.addPoints(me, (int) Json.num(o, "integral"), "取消订单退还");
            me.addProperty("user_money", money(Json.num(me, "user_money") + Json.num(o, "user_money")));
            JsonObject c = r.store.find("coupons", "coupon_id", Json.str(o, "coupon_id"));
            if (c != null) c.addProperty("used", 0);
            return Reply.ok("取消成功", null);
        });
        s.on(P + "User&a=orderConfirm", r -> {
            JsonObject o = order(r, r.shopUser(), "WAITRECEIVE", "订单不能确认收货");
            o.addProperty("status", "WAITCCOMMENT");
            o.addProperty("confirm_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return Reply.ok("确认收货成功", null);
        });
        s.on(P + "User&a=delOrder", r -> {
            JsonObject o = order(r, r.shopUser(), null, null);
            if (!Arrays.asList("CANCEL", "FINISH").contains(Json.str(o, "status"))) return Reply.fail("订单不能删除");
            r.store.remove("orders", o);
            return Reply.ok("删除成功", null);
        });
        s.on(P + "User&a=buyAgain", r -> {
            JsonObject me = r.shopUser();
            for (JsonElement e : order(r, me, null, null).getAsJsonArray("goods_list")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject g = product(r, Json.str(item, "goods_id"));
                addToCart(r, me, g, spec(g, Json.str(item, "goods_spec")), (int) Json.num(item, "goods_num"));
            }
            return Reply.ok("已加入购物车", null);
        });
        s.on(P + "User&a=payOrder", r -> {
            JsonObject o = order(r, r.shopUser(), "WAITPAY", "订单不能支付");
            o.addProperty("status", "WAITSEND");
            return Reply.ok("支付成功", Json.obj("cat_id", Json.str(o.getAsJsonArray("goods_list").get(0).getAsJsonObject(), "cat_id")));
        });
        s.on(P + "User&a=express", r -> {
            JsonObject o = order(r, r.shopUser(), null, null);
            if (Json.str(o, "express_no").isEmpty()) return Reply.ok(null);
            JsonArray steps = new JsonArray();
            for (JsonElement e : array(o, "tracks")) steps.add(Json.pick(e.getAsJsonObject(), "context", "time"));
            JsonArray newestFirst = new JsonArray();
            for (int i = steps.size() - 1; i >= 0; i--) newestFirst.add(steps.get(i));
            return Reply.ok(Json.obj("nu", Json.str(o, "express_no"), "state", Json.str(o, "status").equals("WAITRECEIVE") ? "5" : "3", "data", newestFirst));
        });
        s.on(P + "User&a=orderDetail", r -> {
            JsonObject o = order(r, r.shopUser(), null, null);
            JsonObject d = Json.pick(o, "consignee", "mobile", "address", "shipping_name", "order_amount", "total_amount",
                    "shipping_price", "confirm_time", "goods_list");
            d.addProperty("order_id", (int) Json.num(o, "order_id"));
            d.addProperty("rmb_price", Json.str(o, "order_amount"));
            d.addProperty("integral", (int) Json.num(o, "integral"));
            d.addProperty("send_score", String.valueOf((int) Json.num(o, "total_amount")));
            return Reply.ok(d);
        });
        s.on(P + "User&a=addressList", r -> Reply.ok(addresses(r, r.shopUser())));
        s.on(P + "User&a=addAddress", r -> {
            JsonObject me = r.shopUser();
            JsonObject a = r.param("address_id", "").isEmpty()
                    ? r.store.add("addresses", Json.obj("address_id", r.store.nextId(), "user_id", Json.str(me, "id")))
                    : mine(r, "addresses", "address_id", r.param("address_id"), me);
            for (String f : new String[] {"consignee", "mobile", "address", "zipcode", "add_site"}) a.addProperty(f, r.need(f));
            boolean first = r.store.where("addresses", "user_id", Json.str(me, "id")).size() == 1;
            if ("1".equals(r.param("is_default")) || first) {
                for (JsonElement e : r.store.where("addresses", "user_id", Json.str(me, "id"))) {
                    e.getAsJsonObject().addProperty("is_default", "0");
                }
            }
            a.addProperty("is_default", "1".equals(r.param("is_default")) || first ? "1" : "0");
            return Reply.ok("保存成功", null);
        });
        s.on(P + "User&a=delAddress", r -> {
            JsonObject me = r.shopUser();
            r.store.remove("addresses", mine(r, "addresses", "address_id", r.need("address_id"), me));
            JsonArray rest = r.store.where("addresses", "user_id", Json.str(me, "id"));
            if (rest.size() > 0 && !"1".equals(Json.str(addresses(r, me).get(0).getAsJsonObject(), "is_default"))) {
                rest.get(0).getAsJsonObject().addProperty("is_default", "1");
            }
            return Reply.ok("删除成功", null);
        });
    }

    private static JsonArray goods(JsonArray products, String... fields) {
        JsonArray a = new JsonArray();
        for (JsonElement e : products) a.add(pick(e.getAsJsonObject(), fields));
        return a;
    }

    /** Json.pick, with the fields the app reads as ints as numbers (0 when missing). */
    private static JsonObject pick(JsonObject o, String... fields) {
        JsonObject p = Json.pick(o, fields);
        for (String f : fields) if (INTS.contains(f)) p.addProperty(f, (int) Json.num(o, f));
        return p;
    }

    private static JsonArray array(JsonObject o, String field) {
        return o.has(field) ? o.getAsJsonArray(field) : new JsonArray();
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static JsonObject product(Req r, String id) {
        JsonObject g = r.store.find("products", "goods_id", id);
        if (g == null) throw Reply.fail("商品不存在");
        return g;
    }

    /** The user's own record of a section; another user's or a missing one ends the request. */
    private static JsonObject mine(Req r, String section, String field, String id, JsonObject me) {
        JsonObject o = r.store.find(section, field, id);
        if (o == null || !Json.str(o, "user_id").equals(Json.str(me, "id"))) throw Reply.fail("记录不存在");
        return o;
    }

    private static JsonObject order(Req r, JsonObject me, String status, String wrongStatus) {
        JsonObject o = mine(r, "orders", "order_id", r.need("order_id"), me);
        if (status != null && !status.equals(Json.str(o, "status"))) throw Reply.fail(wrongStatus);
        return o;
    }

    private static JsonObject collect(Req r, JsonObject me, String goodsId) {
        for (JsonElement e : r.store.where("collects", "user_id", Json.str(me, "id"))) {
            if (goodsId.equals(Json.str(e.getAsJsonObject(), "goods_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject coupon(JsonObject c) {
        return Json.obj("couponID", Json.str(c, "coupon_id"), "couponType", (int) Json.num(c, "type"),
                "name", Json.str(c, "name"), "code", Json.str(c, "code"), "money", Json.str(c, "money"));
    }

    /** The user's addresses, the default one first. */
    private static JsonArray addresses(Req r, JsonObject me) {
        JsonArray a = new JsonArray();
        for (String isDefault : new String[] {"1", "0"}) {
            for (JsonElement e : r.store.where("addresses", "user_id", Json.str(me, "id"))) {
                if (isDefault.equals(Json.str(e.getAsJsonObject(), "is_default"))) {
                    a.add(Json.pick(e.getAsJsonObject(), "address_id", "consignee", "mobile", "address", "zipcode", "add_site", "is_default"));
                }
            }
        }
        return a;
    }

    /** The spec "id,id" of a goods: for each of its specs the given option, else the first one. */
    private static String spec(JsonObject g, String given) {
        List<String> ids = Arrays.asList(given.split(","));
        List<String> chosen = new ArrayList<>();
        String group = null;
        for (JsonElement e : array(g, "specs")) {
            JsonObject item = e.getAsJsonObject();
            String id = Json.str(item, "item_id");
            if (!Json.str(item, "spec_name").equals(group)) {
                group = Json.str(item, "spec_name");
                chosen.add(id);
            }
            if (ids.contains(id)) chosen.set(chosen.size() - 1, id);
        }
        chosen.sort((a, b) -> Integer.compare(Integer.parseInt(a), Integer.parseInt(b)));
        return String.join(",", chosen);
    }

    /** The unit prices {JPY, RMB} of a goods in a spec. */
    private static String[] price(JsonObject g, String spec) {
        for (JsonElement e : array(g, "spec_prices")) {
            JsonObject p = e.getAsJsonObject();
            if (Json.str(p, "key").equals(spec.replace(",", "_"))) return new String[] {Json.str(p, "price"), Json.str(p, "rmb_price")};
        }
        return new String[] {Json.str(g, "shop_price"), Json.str(g, "rmb_price")};
    }

    private static void addToCart(Req r, JsonObject me, JsonObject g, String spec, int num) {
        for (JsonElement e : r.store.where("carts", "user_id", Json.str(me, "id"))) {
            JsonObject line = e.getAsJsonObject();
            if (Json.str(line, "goods_id").equals(Json.str(g, "goods_id")) && Json.str(line, "goods_spec").equals(spec)) {
                line.addProperty("goods_num", (int) Json.num(line, "goods_num") + num);
                return;
            }
        }
        r.store.add("carts", Json.obj("cart_id", r.store.nextId(), "user_id", Json.str(me, "id"), "goods_id", Json.str(g, "goods_id"),
                "goods_spec", spec, "goods_num", num, "selected", 1));
    }

    /** A cart line as the app's SPProduct. */
    private static JsonObject line(Req r, JsonObject cart) {
        JsonObject g = r.store.find("products", "goods_id", Json.str(cart, "goods_id"));
        String spec = Json.str(cart, "goods_spec");
        StringBuilder specName = new StringBuilder();
        for (JsonElement e : array(g, "specs")) {
            JsonObject item = e.getAsJsonObject();
            if (Arrays.asList(spec.split(",")).contains(Json.str(item, "item_id"))) {
                specName.append(specName.length() > 0 ? " " : "").append(Json.str(item, "spec_name")).append(':').append(Json.str(item, "item"));
            }
        }
        String[] price = price(g, spec);
        return Json.obj("cart_id", Json.str(cart, "cart_id"), "goods_id", Json.str(g, "goods_id"), "goods_name", Json.str(g, "goods_name"),
                "original_img", Json.str(g, "original_img"), "spec_key_name", specName.toString(),
                "goods_num", (int) Json.num(cart, "goods_num"), "goods_price", price[0], "shop_price", price[0],
                "rmb_price", price[1], "rmb_member_goods_price", price[1], "market_price", Json.str(g, "src_price"),
                "prom_type", (int) Json.num(g, "prom_type"), "selected", (int) Json.num(cart, "selected"), "is_comment", "1");
    }

    private static JsonArray selected(Req r, JsonObject me) {
        JsonArray a = new JsonArray();
        for (JsonElement e : r.store.where("carts", "user_id", Json.str(me, "id"))) {
            if (Json.num(e.getAsJsonObject(), "selected") == 1) a.add(e);
        }
        return a;
    }

    /** {JPY, RMB, postage} of cart lines: postage is the shipping's fee unless every goods ships free. */
    private static double[] total(Req r, JsonArray lines) {
        double[] t = new double[3];
        boolean free = true;
        for (JsonElement e : lines) {
            JsonObject cart = e.getAsJsonObject();
            JsonObject g = r.store.find("products", "goods_id", Json.str(cart, "goods_id"));
            String[] price = price(g, Json.str(cart, "goods_spec"));
            t[0] += Double.parseDouble(price[0]) * Json.num(cart, "goods_num");
            t[1] += Double.parseDouble(price[1]) * Json.num(cart, "goods_num");
            free &= Json.num(g, "is_free_shipping") == 1;
        }
        JsonObject shipping = r.store.find("shipping", "code", r.param("shipping_code"));
        if (shipping == null) shipping = r.store.list("shipping").get(0).getAsJsonObject();
        t[2] = free || lines.size() == 0 ? 0 : Json.num(shipping, "fee");
        return t;
    }

    /**
     * The price of the user's selected lines with the order's options (shipping_code, coupon, pay_points and
     * user_money, capped by what the user has and what is left to pay): {fees, points, shipping_name, coupon?}.
     */
    private static JsonObject quote(Req r, JsonObject me) {
        JsonArray lines = selected(r, me);
        if (lines.size() == 0) throw Reply.fail("请选择商品");
        double[] t = total(r, lines);
        JsonObject shipping = r.store.find("shipping", "code", r.param("shipping_code"));
        if (shipping == null) shipping = r.store.list("shipping").get(0).getAsJsonObject();
        JsonObject q = Json.obj("shipping_name", Json.str(shipping, "name"));
        double couponFee = 0;
        JsonObject c = "1".equals(r.param("couponTypeSelect"))
                ? r.store.find("coupons", "coupon_id", r.param("coupon_id")) : r.store.find("coupons", "code", r.param("couponCode"));
        if (c != null && Json.str(c, "user_id").equals(Json.str(me, "id")) && Json.num(c, "used") == 0
                && t[1] >= Json.num(c, "condition")) {
            couponFee = Math.min(Json.num(c, "money"), t[1]);
            q.add("coupon", c);
        }
        double rate = Json.num(r.store.find("shop_config", "name", "point_rate"), "value");
        double left = t[1] + t[2] - couponFee;
        int allPoints = (int) Math.min(Json.num(me, "integral"), Math.floor(left * rate));
        int points = Math.max(0, Math.min(r.intParam("pay_points", 0), allPoints));
        left -= points / rate;
        double balance = Math.max(0, Math.min(Math.min(number(r.param("user_money")), Json.num(me, "user_money")), left));
        left -= balance;
        q.addProperty("points", points);
        q.add("fees", Json.obj("goodsFee", money(t[1]), "postFee", money(t[2]), "couponFee", money(couponFee),
                "all_pay_point", String.valueOf(allPoints), "pointsFee", money(points / rate), "balance", money(balance),
                "payables", money(t[0]), "rmb_payables", money(left), "order_prom_amount", 0));
        return q;
    }
}
