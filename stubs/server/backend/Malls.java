/*
 * Part of the backend stand-in (see Backend): the gift mall, the local mall and the live replays.
 * Gifts are the goods of mall "4" (coins plus an optional cash price). A local mall serves one
 * area ("local_malls": city and district as the app sends them, its top categories); its shops are
 * the mall "2" shops with its local_mall id, grouped in "series". The live replays answer the GETs
 * Broadcast/<action> from "video_banners", "video_types" and "videos" of the app id in the path.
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

final class Malls {

    private static final int PAGE = 20;

    private Malls() {
    }

    static void register(Backend b) {
        b.on("LpscShouye", r -> gifts(b, r));
        b.on("Indigenindex", r -> localIndex(b, r));
        b.on("Seriesstorelist", r -> seriesStores(b, r));
        b.on("Twoclassifylist", r -> subCategories(b, r));
        b.on("Indigenlist", r -> localGoods(b, r));
        b.on("Broadcast/index", r -> replayIndex(b, r));
        b.on("Broadcast/search", r -> replaySearch(b, r));
        b.on("Broadcast/type", r -> replayTypes(b, r));
        b.on("Broadcast/lists", r -> replayList(b, r));
        b.on("Broadcast/detail", r -> replayDetail(b, r));
    }

    // ---- gift mall ----

    /** The user's coins and the gifts, by id, by sales (xiaoliang) or by coins then cash (jiage). */
    private static JsonObject gifts(Backend b, JsonObject request) {
        JsonObject user = b.user(request);
        if (user == null) {
            return fail("用户不存在");
        }
        List<JsonObject> goods = b.where("goods", "mall", "4");
        if (str(request, "xiaoliang").equals("1")) {
            goods.sort(Comparator.comparingInt((JsonObject g) -> (int) Logistics.number(g, "sales")).reversed());
        } else if (str(request, "jiage").equals("1")) {
            goods.sort(Comparator.comparingInt((JsonObject g) -> (int) Logistics.number(g, "coins"))
                    .thenComparingDouble(g -> Logistics.number(g, "price")));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject good : goods) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(good, "id"));
            row.addProperty("logo", b.img(str(good, "logo")));
            row.addProperty("name", str(good, "name"));
            row.addProperty("coins", str(good, "coins"));
            row.addProperty("level", str(good, "level"));
            row.addProperty("price", Logistics.number(good, "price") > 0 ? str(good, "price") : "");
            rows.add(row);
        }
        JsonObject me = new JsonObject();
        me.addProperty("id", str(user, "id"));
        me.addProperty("mobile", str(user, "mobile"));
        me.addProperty("nickname", str(user, "nickname"));
        me.addProperty("headimgurl", b.img(str(user, "headimgurl")));
        me.addProperty("coins", str(user, "coins"));
        me.addProperty("integral", str(user, "coins"));
        JsonObject data = new JsonObject();
        data.add("user", me);
        data.add("goodlist", rows);
        return ok("获取成功", data);
    }

    // ---- local mall ----

    /** The local mall serving the address: its id, top categories, series and shops. */
    private static JsonObject localIndex(Backend b, JsonObject request) {
        if (str(request, "address").isEmpty()) {
            return fail("请选择地区");
        }
        JsonObject mall = b.find("local_malls", "address", str(request, "address"));
        if (mall == null) {
            return fail("该地区暂未开通本地商城");
        }
        JsonArray classify = new JsonArray();
        for (JsonElement id : mall.getAsJsonArray("classify")) {
            classify.add(named(b, b.find("categories", "id", id.getAsString()), "name"));
        }
        JsonArray series = new JsonArray();
        for (JsonObject row : b.where("series", "local_mall", str(mall, "id"))) {
            series.add(named(b, row, "name"));
        }
        JsonArray stores = new JsonArray();
        for (JsonObject shop : shops(b, str(mall, "id"))) {
            stores.add(named(b, shop, "shangjianame"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("shangjia_id", str(mall, "id"));
        data.add("classify", classify);
        data.add("series", series);
        data.add("storelist", stores);
        return ok("获取成功", data);
    }

    /** The shops of one series of a local mall, each with its pictures. */
    private static JsonObject seriesStores(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "shangjia_id", "type_id");
        if (missing != null) {
            return missing;
        }
        if (b.find("local_malls", "id", str(request, "shangjia_id")) == null) {
            return fail("本地商城不存在");
        }
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : shops(b, str(request, "shangjia_id"))) {
            if (Logistics.list(shop, "series").toString().contains("\"" + str(request, "type_id") + "\"")) {
                shops.add(shop);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject shop : page(shops, str(request, "page"))) {
            JsonObject row = named(b, shop, "shangjianame");
            JsonArray pictures = new JsonArray();
            JsonArray banner = Logistics.list(shop, "banner");
            for (int i = 0; i < banner.size(); i++) {
                JsonObject picture = new JsonObject();
                picture.addProperty("id", String.valueOf(i + 1));
                picture.addProperty("info_img", b.img(banner.get(i).getAsString()));
                pictures.add(picture);
            }
            row.add("banner", pictures);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("storelist", rows);
        return ok("获取成功", data);
    }

    /** The categories under one category (falianka_id). */
    private static JsonObject subCategories(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "falianka_id");
        if (missing != null) {
            return missing;
        }
        JsonArray rows = new JsonArray();
        for (JsonObject category : b.where("categories", "parent", str(request, "falianka_id"))) {
            rows.add(named(b, category, "name"));
        }
        return ok("获取成功", rows);
    }

    /**
     * The goods of a local mall (shangjia_id, or the one serving address), filtered by category
     * (type_id, at any level above the goods'), keyword, style and texture, sorted by sales (most
     * first) or price (lowest first), with the style and texture options.
     */
    private static JsonObject localGoods(Backend b, JsonObject request) {
        JsonObject mall = b.find("local_malls", "id", str(request, "shangjia_id"));
        if (mall == null) {
            mall = b.find("local_malls", "address", str(request, "address"));
        }
        if (mall == null) {
            return fail("该地区暂未开通本地商城");
        }
        String type = str(request, "type_id");
        String search = str(request, "search");
        String style = str(request, "style_id");
        String texture = str(request, "texture_id");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject shop : shops(b, str(mall, "id"))) {
            for (JsonObject good : b.where("goods", "shangjia_id", str(shop, "id"))) {
                if ((type.isEmpty() || under(b, str(good, "category"), type)) && str(good, "name").contains(search)
                        && (style.isEmpty() || str(good, "fengge").equals(style))
                        && (texture.isEmpty() || str(good, "caizhi").equals(texture))) {
                    goods.add(good);
                }
            }
        }
        goods.sort(Comparator.comparingInt(g -> Integer.parseInt(str(g, "id"))));
        if (request.has("sales")) {
            goods.sort(Comparator.comparingInt((JsonObject g) -> (int) Logistics.number(g, "sales")).reversed());
        } else if (request.has("price")) {
            goods.sort(Comparator.comparingDouble(g -> Logistics.number(g, "price")));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject good : page(goods, str(request, "page"))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(good, "id"));
            row.addProperty("name", str(good, "name"));
            row.addProperty("logo", b.img(str(good, "logo")));
            row.addProperty("view_count", str(good, "view_count"));
            row.addProperty("price", str(good, "price"));
            row.addProperty("guishu_id", str(good, "guishu_id"));
            row.addProperty("good_fid", str(good, "id"));
            row.addProperty("cshangjia_id", str(good, "shangjia_id"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("good_list", rows);
        data.add("style", options(b, "fengge"));
        data.add("texture", options(b, "caizhi"));
        return ok("获取成功", data);
    }

    private static List<JsonObject> shops(Backend b, String localMall) {
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : b.where("shops", "local_mall", localMall)) {
            if (str(shop, "mall").equals("2")) {
                shops.add(shop);
            }
        }
        return shops;
    }

    /** Whether the category is the one named or lies beneath it. */
    private static boolean under(Backend b, String category, String ancestor) {
        for (JsonObject c = b.find("categories", "id", category); c != null; c = b.find("categories", "id", str(c, "parent"))) {
            if (str(c, "id").equals(ancestor)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray options(Backend b, String table) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : b.table(table)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(e.getAsJsonObject(), "id"));
            row.addProperty("name", str(e.getAsJsonObject(), "name"));
            rows.add(row);
        }
        return rows;
    }

    /** {id, nameKey, logo} of a record. */
    private static JsonObject named(Backend b, JsonObject record, String nameKey) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(record, "id"));
        row.addProperty(nameKey, str(record, nameKey));
        row.addProperty("logo", b.img(str(record, "logo")));
        return row;
    }

    /** One page (from "1") of a list. */
    private static <T> List<T> page(List<T> rows, String page) {
        int from = ((page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * PAGE;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size()));
    }

    // ---- live replays ----

    /** The replay home: banners, the categories with a 更多 cell (id "0"), the recommended replays. */
    private static JsonObject replayIndex(Backend b, JsonObject request) {
        String app = str(request, "appId");
        JsonArray banners = new JsonArray();
        for (JsonObject banner : b.where("video_banners", "app_id", app)) {
            JsonObject row = new JsonObject();
            row.addProperty("url", b.img(str(banner, "url")));
            banners.add(row);
        }
        JsonArray types = types(b, app);
        JsonObject more = new JsonObject();
        more.addProperty("id", "0");
        more.addProperty("typename", "更多");
        more.addProperty("type_img", b.img("vt_more.png"));
        types.add(more);
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject video : b.where("videos", "app_id", app)) {
            if (str(video, "recommend").equals("1")) {
                videos.add(video);
            }
        }
        videos.sort(Comparator.comparingInt((JsonObject v) -> Integer.parseInt(str(v, "play_cont"))).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject video : videos) {
            JsonObject row = tile(b, video);
            row.addProperty("video_address", b.img(str(video, "video_address")));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("banner", banners);
        data.add("type", types);
        data.add("video", rows);
        return ok("获取成功", data);
    }

    /** The replays whose title holds the keyword. */
    private static JsonObject replaySearch(Backend b, JsonObject request) {
        String keyword = str(request, "keyword");
        if (keyword.isEmpty()) {
            return fail("请输入搜索内容");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject video : b.where("videos", "app_id", str(request, "appId"))) {
            if (str(video, "title").contains(keyword)) {
                rows.add(tile(b, video));
            }
        }
        return ok("获取成功", rows);
    }

    private static JsonObject replayTypes(Backend b, JsonObject request) {
        return ok("获取成功", types(b, str(request, "appId")));
    }

    /** The replays of one category. */
    private static JsonObject replayList(Backend b, JsonObject request) {
        String app = str(request, "appId");
        boolean known = false;
        for (JsonObject type : b.where("video_types", "app_id", app)) {
            known |= str(type, "id").equals(str(request, "type_id"));
        }
        if (!known) {
            return fail("分类不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject video : b.where("videos", "type_id", str(request, "type_id"))) {
            if (str(video, "app_id").equals(app)) {
                rows.add(tile(b, video));
            }
        }
        return ok("获取成功", rows);
    }

    /** One replay, counting this play. */
    private static JsonObject replayDetail(Backend b, JsonObject request) {
        JsonObject video = b.find("videos", "id", str(request, "id"));
        if (video == null || !str(video, "app_id").equals(str(request, "appId"))) {
            return fail("视频不存在");
        }
        video.addProperty("play_cont", String.valueOf(Integer.parseInt(str(video, "play_cont")) + 1));
        JsonObject data = new JsonObject();
        data.addProperty("title", str(video, "title"));
        data.addProperty("video_address", b.img(str(video, "video_address")));
        data.addProperty("play_cont", str(video, "play_cont"));
        data.addProperty("content", str(video, "content"));
        return ok("获取成功", data);
    }

    private static JsonArray types(Backend b, String app) {
        JsonArray rows = new JsonArray();
        for (JsonObject type : b.where("video_types", "app_id", app)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(type, "id"));
            row.addProperty("typename", str(type, "typename"));
            row.addProperty("type_img", b.img(str(type, "type_img")));
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject tile(Backend b, JsonObject video) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(video, "id"));
        row.addProperty("title", str(video, "title"));
        row.addProperty("video_img", b.img(str(video, "video_img")));
        row.addProperty("play_cont", str(video, "play_cont"));
        return row;
    }
}
