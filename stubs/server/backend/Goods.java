/*
 * Part of the backend stand-in (see Backend): product lists, search, product detail, reviews, shop
 * pages, album, follows, history and favourites ([D]).
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Goods {

    private Goods() {
    }

    static void register(Backend b) {
        b.on("Gooddetail", r -> detail(b, r));
        b.on("FenxiaoGooddetail", r -> detail(b, r));
        b.on("Guanzhushangjia", r -> follow(b, r));
    }

    /** A product's page: pictures, detail, promise, shop, specs, reviews and detail pictures; records the view. */
    static JsonObject detail(Backend b, JsonObject request) {
        JsonObject good = b.find("goods", "id", str(request, "good_id"));
        if (good == null) {
            return fail("商品不存在");
        }
        JsonObject shop = b.find("shops", "id", str(good, "shangjia_id"));
        String userId = str(request, "user_id");
        good.addProperty("view_count", String.valueOf(Integer.parseInt(str(good, "view_count")) + 1));
        if (!userId.isEmpty()) {
            JsonObject view = new JsonObject();
            view.addProperty("id", b.nextId("views"));
            view.addProperty("user_id", userId);
            view.addProperty("good_id", str(good, "id"));
            view.addProperty("time", Backend.now());
            b.table("views").add(view);
        }
        JsonObject data = new JsonObject();
        data.add("lunimg", urls(b, good.getAsJsonArray("imgs")));
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"shangjia_id", "id", "name", "brief", "price", "mktprice", "coins", "view_count", "dizhi", "weight", "unit", "guishu_id"}) {
            detail.addProperty(key, str(good, key));
        }
        detail.addProperty("logo", b.img(str(good, "logo")));
        detail.addProperty("type", str(good, "mall"));
        double min = Double.MAX_VALUE;
        double max = 0;
        int stock = 0;
        JsonArray specs = new JsonArray();
        for (JsonElement e : good.getAsJsonArray("specs")) {
            JsonObject spec = e.getAsJsonObject().deepCopy();
            spec.addProperty("guige_img", b.img(str(spec, "guige_img")));
            specs.add(spec);
            double price = Double.parseDouble(str(spec, "jiage"));
            min = Math.min(min, price);
            max = Math.max(max, price);
            stock += Integer.parseInt(str(spec, "kucun"));
        }
        detail.addProperty("minjiage", String.format("%.2f", min));
        detail.addProperty("maxjiage", String.format("%.2f", max));
        detail.addProperty("stock", String.valueOf(stock));
        JsonArray reviews = new JsonArray();
        for (JsonObject review : b.where("reviews", "good_id", str(good, "id"))) {
            JsonObject user = b.find("users", "id", str(review, "user_id"));
            JsonObject row = new JsonObject();
            row.addProperty("id", str(review, "id"));
            row.addProperty("text", str(review, "text"));
            JsonArray pictures = review.getAsJsonArray("listurl");
            row.addProperty("url", pictures.size() > 0 ? b.img(pictures.get(0).getAsString()) : "");
            row.addProperty("fen", str(review, "fen"));
            row.addProperty("user_name", user == null ? "" : str(user, "nickname"));
            row.addProperty("user_logo", user == null ? "" : b.img(str(user, "headimgurl")));
            reviews.add(row);
        }
        detail.addProperty("comments_count", String.valueOf(reviews.size()));
        detail.addProperty("buy_count", str(good, "sales"));
        detail.addProperty("baozhi", "正品保障");
        detail.addProperty("fuwu", "送货上门");
        detail.addProperty("carriage_type", "包邮");
        detail.addProperty("shoucang", favourite(b, userId, str(good, "id")) == null ? "0" : "1");
        data.add("detail", detail);
        data.addProperty("chengnuo", str(good, "chengnuo"));
        JsonObject seller = new JsonObject();
        seller.addProperty("shangjianame", str(shop, "shangjianame"));
        seller.addProperty("lianxiphone", str(shop, "lianxiphone"));
        seller.addProperty("logo", b.img(str(shop, "logo")));
        data.add("shangjia", seller);
        data.add("goodguige", specs);
        data.add("pinglun", reviews);
        data.add("gooddetail", urls(b, good.getAsJsonArray("detail_imgs")));
        return ok("获取成功", data);
    }

    /** The user's favourite record of a product, or null. */
    static JsonObject favourite(Backend b, String userId, String goodId) {
        for (JsonObject row : b.where("favourites", "user_id", userId)) {
            if (str(row, "good_id").equals(goodId)) {
                return row;
            }
        }
        return null;
    }

    private static JsonArray urls(Backend b, JsonArray names) {
        JsonArray rows = new JsonArray();
        for (JsonElement name : names) {
            JsonObject row = new JsonObject();
            row.addProperty("url", b.img(name.getAsString()));
            rows.add(row);
        }
        return rows;
    }

    /** Follows the shop, or unfollows it when the user already follows it. */
    private static JsonObject follow(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "user_id", "shangjia_id");
        if (missing != null) {
            return missing;
        }
        JsonObject shop = b.find("shops", "id", str(request, "shangjia_id"));
        if (shop == null || b.user(request) == null) {
            return fail("商家不存在");
        }
        int fans = Integer.parseInt(str(shop, "guanzhu"));
        for (JsonObject row : b.where("follows", "user_id", str(request, "user_id"))) {
            if (str(row, "shangjia_id").equals(str(shop, "id"))) {
                b.table("follows").remove(row);
                shop.addProperty("guanzhu", String.valueOf(fans - 1));
                return ok("已取消关注", "");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", b.nextId("follows"));
        row.addProperty("user_id", str(request, "user_id"));
        row.addProperty("shangjia_id", str(shop, "id"));
        b.table("follows").add(row);
        shop.addProperty("guanzhu", String.valueOf(fans + 1));
        return ok("关注成功", "");
    }
}
