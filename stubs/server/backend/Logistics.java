/*
 * Part of the backend stand-in (see Backend): the logistics mall. Logistics stores are the
 * shops of mall "3", with a service type ("1" 物流, "2" 三包物流), tags and routes; their goods
 * carry a logistics_type ("1" 物流, "2" 配送, "3" 安装).
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Logistics {

    static final String MALL = "3";

    private Logistics() {
    }

    static void register(Backend b) {
        b.on("Logisticscentreindex", r -> index(b, r));
        b.on("Logisticscentrelist", r -> list(b, r));
        b.on("Logisticsshops", r -> shop(b, r));
    }

    /** The logistics mall's home: its banners and the recommended stores. */
    private static JsonObject index(Backend b, JsonObject request) {
        JsonArray banners = new JsonArray();
        for (JsonElement e : b.table("logistics_banners")) {
            JsonObject banner = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", str(banner, "id"));
            row.addProperty("url", b.img(str(banner, "url")));
            row.addProperty("pic_url", b.img(str(banner, "pic_url")));
            banners.add(row);
        }
        JsonArray stores = new JsonArray();
        for (JsonObject shop : b.where("shops", "mall", MALL)) {
            if (str(shop, "recommend").equals("1")) {
                stores.add(store(b, shop));
            }
        }
        JsonObject data = new JsonObject();
        data.add("banner", banners);
        data.add("recommendstore", stores);
        return ok("获取成功", data);
    }

    /**
     * Stores by route (emit, goal: region names from the province down, matched against the
     * stores' routes at whatever depth either names), service type and keyword; sorted by the
     * sales of their goods (sales_volume) or by their lowest price (price).
     */
    private static JsonObject list(Backend b, JsonObject request) {
        String emit = str(request, "emit");
        String goal = str(request, "goal");
        String type = str(request, "service_type");
        String search = str(request, "search");
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : b.where("shops", "mall", MALL)) {
            if (!type.isEmpty() && !str(shop, "service_type").equals(type)) {
                continue;
            }
            if (!search.isEmpty() && !(str(shop, "shangjianame").contains(search) || str(shop, "intro").contains(search)
                    || list(shop, "tags").toString().contains(search))) {
                continue;
            }
            if ((!emit.isEmpty() || !goal.isEmpty()) && !servesRoute(shop, emit, goal)) {
                continue;
            }
            shops.add(shop);
        }
        if (str(request, "sales_volume").equals("1")) {
            shops.sort(Comparator.comparingInt((JsonObject s) -> sales(b, s)).reversed());
        } else if (str(request, "price").equals("1")) {
            shops.sort(Comparator.comparingDouble(s -> lowestPrice(b, s)));
        }
        JsonArray stores = new JsonArray();
        for (JsonObject shop : shops) {
            stores.add(store(b, shop));
        }
        JsonObject data = new JsonObject();
        data.add("recommendstore", stores);
        return ok("获取成功", data);
    }

    /** A store's page: whether the user follows it and its goods of one service, searched and sorted. */
    private static JsonObject shop(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "shangjia_id");
        if (missing != null) {
            return missing;
        }
        JsonObject shop = b.find("shops", "id", str(request, "shangjia_id"));
        if (shop == null || !str(shop, "mall").equals(MALL)) {
            return fail("商家不存在");
        }
        String type = str(request, "logistics_type").isEmpty() ? "1" : str(request, "logistics_type");
        String search = str(request, "seach");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject good : b.where("goods", "shangjia_id", str(shop, "id"))) {
            if (str(good, "logistics_type").equals(type) && str(good, "name").contains(search)) {
                goods.add(good);
            }
        }
        if (str(request, "buy_count").equals("1")) {
            goods.sort(Comparator.comparingInt((JsonObject g) -> (int) number(g, "sales")).reversed());
        } else if (str(request, "price").equals("1")) {
            goods.sort(Comparator.comparingDouble(g -> number(g, "price")));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject good : goods) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(good, "id"));
            row.addProperty("price", str(good, "price"));
            row.addProperty("logo", b.img(str(good, "logo")));
            row.addProperty("view_count", str(good, "view_count"));
            row.addProperty("buy_count", str(good, "sales"));
            row.addProperty("guishu_id", str(good, "guishu_id"));
            rows.add(row);
        }
        boolean followed = false;
        for (JsonObject follow : b.where("follows", "user_id", str(request, "user_id"))) {
            followed |= str(follow, "shangjia_id").equals(str(shop, "id"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("attention", followed ? "1" : "0");
        data.add("good_list", rows);
        return ok("获取成功", data);
    }

    private static JsonObject store(Backend b, JsonObject shop) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(shop, "id"));
        row.addProperty("shangjianame", str(shop, "shangjianame"));
        row.addProperty("service_type", str(shop, "service_type"));
        row.addProperty("logo", b.img(str(shop, "logo")));
        row.addProperty("service_type_name", str(shop, "service_type_name"));
        row.add("type", list(shop, "tags").deepCopy());
        return row;
    }

    /** Whether one of the store's routes runs from emit to goal; an empty end matches any. */
    private static boolean servesRoute(JsonObject shop, String emit, String goal) {
        for (JsonElement e : list(shop, "routes")) {
            JsonObject route = e.getAsJsonObject();
            if (covers(str(route, "emit"), emit) && covers(str(route, "goal"), goal)) {
                return true;
            }
        }
        return false;
    }

    /** A route end such as "广东省" covers "广东省广州市天河区", and the other way round. */
    private static boolean covers(String routeEnd, String asked) {
        return asked.startsWith(routeEnd) || routeEnd.startsWith(asked);
    }

    private static int sales(Backend b, JsonObject shop) {
        int sales = 0;
        for (JsonObject good : b.where("goods", "shangjia_id", str(shop, "id"))) {
            sales += (int) number(good, "sales");
        }
        return sales;
    }

    private static double lowestPrice(Backend b, JsonObject shop) {
        double lowest = Double.MAX_VALUE;
        for (JsonObject good : b.where("goods", "shangjia_id", str(shop, "id"))) {
            lowest = Math.min(lowest, number(good, "price"));
        }
        return lowest;
    }

    /** A record's list, empty when it has none. */
    static JsonArray list(JsonObject record, String key) {
        return record.has(key) && record.get(key).isJsonArray() ? record.getAsJsonArray(key) : new JsonArray();
    }

    /** A record's number, 0 when it has none. */
    static double number(JsonObject record, String key) {
        return str(record, key).isEmpty() ? 0 : Double.parseDouble(str(record, key));
    }
}
