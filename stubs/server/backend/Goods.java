/*
 * Part of the backend stand-in (see Backend): product lists, search, product detail, reviews, shop
 * pages, album, follows, history and favourites.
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

final class Goods {

    private Goods() {
    }

    static void register(Backend b) {
        b.on("Gooddetail", r -> detail(b, r));
        b.on("FenxiaoGooddetail", r -> detail(b, r));
        b.on("Guanzhushangjia", r -> follow(b, r));
        b.on("Goodslist", r -> goodsList(b, r));
        b.on("Fengge", r -> options(b, r));
        b.on("Sslog", r -> searchLog(b, r));
        b.on("Pinglunlist", r -> reviews(b, r));
        b.on("Indigenstoredetails", r -> shop(b, r));
        b.on("Indigenstoregoodlist", r -> shopGoods(b, r));
        b.on("Indigenstoreclassify", r -> shopCategories(b, r));
        b.on("Tuce", r -> album(b, r));
        b.on("Guanzhu", r -> followed(b, r));
        b.on("Liulan", r -> byDate(b, r, "views"));
        b.on("Shoucang", r -> byDate(b, r, "favourites"));
        b.on("Shoucangedit", r -> favouriteEdit(b, r));
    }

    /** The home page's sections (home_goods), by the neixing of their "查看更多". */
    private static final String[] SECTIONS = {"", "cuxiao", "gaoduan", "zhiming", "pinjia", "gongcheng"};
    private static final int PAGE = 10;

    /** A goods tile of the lists: {id, view_count, price, name, logo, guishu_id}. */
    private static JsonObject tile(Backend b, JsonObject good) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "view_count", "price", "name", "guishu_id"}) {
            row.addProperty(key, str(good, key));
        }
        row.addProperty("logo", b.img(str(good, "logo")));
        return row;
    }

    private static double number(JsonObject row, String key) {
        return Double.parseDouble(str(row, key));
    }

    /** One page (of PAGE rows, page from 1) of the goods as tiles. */
    private static JsonArray page(Backend b, List<JsonObject> goods, String page) {
        int from = (page.matches("[1-9][0-9]*") ? Integer.parseInt(page) - 1 : 0) * PAGE;
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(goods.size(), from + PAGE); i++) {
            rows.add(tile(b, goods.get(i)));
        }
        return rows;
    }

    /** Whether the category or one of its parents has this id. */
    private static boolean inCategory(Backend b, String category, String id) {
        for (JsonObject c = b.find("categories", "id", category); c != null; c = b.find("categories", "id", str(c, "parent"))) {
            if (str(c, "id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Product list: the goods of one shop (shangjia_id), or of a home section (neixing) sold in the
     * place quyu as the home page shows them, or else of the mall; narrowed by keyword (in name or
     * brief; kept in the user's search log), goods_two_type_id (a category at any level), fengge and
     * caizhi; sorted by ordertype 2 (sales, most first) or 3 (price, lowest first).
     */
    private static JsonObject goodsList(Backend b, JsonObject request) {
        String shop = str(request, "shangjia_id");
        String neixing = str(request, "neixing");
        String keyword = str(request, "keyword").trim();
        String category = str(request, "goods_two_type_id");
        if (!neixing.isEmpty() && !neixing.matches("[1-5]")) {
            return fail("类型错误");
        }
        List<JsonObject> goods = new ArrayList<>();
        List<String> section = new ArrayList<>();
        for (JsonObject entry : b.where("home_goods", "section", neixing.isEmpty() ? "" : SECTIONS[Integer.parseInt(neixing)])) {
            section.add(str(entry, "good_id"));
        }
        for (JsonElement e : b.table("goods")) {
            JsonObject good = e.getAsJsonObject();
            boolean hit = !shop.isEmpty() ? str(good, "shangjia_id").equals(shop)
                    : !neixing.isEmpty() ? section.contains(str(good, "id")) && str(good, "dizhi").startsWith(str(request, "quyu"))
                    : str(good, "mall").equals("1");
            hit &= keyword.isEmpty() || str(good, "name").contains(keyword) || str(good, "brief").contains(keyword);
            hit &= category.isEmpty() || inCategory(b, str(good, "category"), category);
            hit &= str(request, "fengge").isEmpty() || str(good, "fengge").equals(str(request, "fengge"));
            hit &= str(request, "caizhi").isEmpty() || str(good, "caizhi").equals(str(request, "caizhi"));
            if (hit) {
                goods.add(good);
            }
        }
        sort(goods, str(request, "ordertype").equals("2"), str(request, "ordertype").equals("3"));
        if (!keyword.isEmpty() && b.user(request) != null) {
            for (JsonObject row : b.where("searches", "user_id", str(request, "user_id"))) {
                if (str(row, "keyword").equals(keyword)) {
                    b.table("searches").remove(row);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", b.nextId("searches"));
            row.addProperty("user_id", str(request, "user_id"));
            row.addProperty("keyword", keyword);
            row.addProperty("time", Backend.now());
            b.table("searches").add(row);
        }
        return ok("获取成功", page(b, goods, str(request, "page")));
    }

    private static void sort(List<JsonObject> goods, boolean bySales, boolean byPrice) {
        if (bySales) {
            goods.sort(Comparator.comparingDouble((JsonObject g) -> number(g, "sales")).reversed());
        } else if (byPrice) {
            goods.sort(Comparator.comparingDouble(g -> number(g, "price")));
        }
    }

    /** The style (type 1) or material (type 2) options: [{id, name}]. */
    private static JsonObject options(Backend b, JsonObject request) {
        String type = str(request, "type");
        if (!type.equals("1") && !type.equals("2")) {
            return fail("类型错误");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : b.table(type.equals("1") ? "fengge" : "caizhi")) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(e.getAsJsonObject(), "id"));
            row.addProperty("name", str(e.getAsJsonObject(), "name"));
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    /** The user's past search words, newest first: [{id, keyword}]. */
    private static JsonObject searchLog(Backend b, JsonObject request) {
        if (b.user(request) == null) {
            return fail("用户不存在");
        }
        List<JsonObject> searches = b.where("searches", "user_id", str(request, "user_id"));
        searches.sort(Comparator.comparing((JsonObject s) -> str(s, "time")).thenComparing(s -> Integer.parseInt(str(s, "id"))).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject search : searches) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(search, "id"));
            row.addProperty("keyword", str(search, "keyword"));
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    /** A product's reviews, newest first: [{user_logo, user_name, guige, text, listurl[]}]. */
    private static JsonObject reviews(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "good_id");
        if (missing != null) {
            return missing;
        }
        if (b.find("goods", "id", str(request, "good_id")) == null) {
            return fail("商品不存在");
        }
        List<JsonObject> reviews = b.where("reviews", "good_id", str(request, "good_id"));
        reviews.sort(Comparator.comparing((JsonObject r) -> str(r, "time")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject review : reviews) {
            JsonObject user = b.find("users", "id", str(review, "user_id"));
            JsonObject row = new JsonObject();
            row.addProperty("user_logo", user == null ? "" : b.img(str(user, "headimgurl")));
            row.addProperty("user_name", user == null ? "" : str(review, "niming").equals("1") ? "匿名用户" : str(user, "nickname"));
            row.addProperty("guige", str(review, "guige"));
            row.addProperty("text", str(review, "text"));
            JsonArray pictures = new JsonArray();
            for (JsonElement picture : list(review, "listurl")) {
                pictures.add(b.img(picture.getAsString()));
            }
            row.add("listurl", pictures);
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    /** A record's list of picture names; empty when the record has none. */
    private static JsonArray list(JsonObject record, String key) {
        return record.has(key) && record.get(key).isJsonArray() ? record.getAsJsonArray(key) : new JsonArray();
    }

    /** Whether the user follows the shop. */
    private static boolean follows(Backend b, String userId, String shopId) {
        for (JsonObject row : b.where("follows", "user_id", userId)) {
            if (str(row, "shangjia_id").equals(shopId)) {
                return true;
            }
        }
        return false;
    }

    /** The shop's goods of all malls. */
    private static List<JsonObject> goodsOf(Backend b, JsonObject shop) {
        return b.where("goods", "shangjia_id", str(shop, "id"));
    }

    /**
     * A shop's page (DpxqActivity, its 首页 and the local mall's SjdpsyActivity): id, shangjianame,
     * lianxiphone, guanzhu ("1" when the user follows it, else "0"), shangjia_img (an object whose
     * keys are the banner's addresses) and goodlist (its best sellers).
     */
    private static JsonObject shop(Backend b, JsonObject request) {
        JsonObject shop = b.find("shops", "id", str(request, "store_id"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", str(shop, "id"));
        data.addProperty("shangjianame", str(shop, "shangjianame"));
        data.addProperty("lianxiphone", str(shop, "lianxiphone"));
        data.addProperty("guanzhu", follows(b, str(request, "user_id"), str(shop, "id")) ? "1" : "0");
        JsonObject banner = new JsonObject();
        for (JsonElement picture : list(shop, "banner")) {
            banner.addProperty(b.img(picture.getAsString()), "");
        }
        data.add("shangjia_img", banner);
        List<JsonObject> goods = goodsOf(b, shop);
        sort(goods, true, false);
        data.add("goodlist", page(b, goods.subList(0, Math.min(6, goods.size())), "1"));
        return ok("获取成功", data);
    }

    /**
     * 全部宝贝: a shop's goods narrowed by style_id and caizhi, sorted by sales="1" (most first) or
     * price="1" (lowest first): {goodlist[]}.
     */
    private static JsonObject shopGoods(Backend b, JsonObject request) {
        JsonObject shop = b.find("shops", "id", str(request, "store_id"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject good : goodsOf(b, shop)) {
            if ((str(request, "style_id").isEmpty() || str(good, "fengge").equals(str(request, "style_id")))
                    && (str(request, "caizhi").isEmpty() || str(good, "caizhi").equals(str(request, "caizhi")))) {
                goods.add(good);
            }
        }
        sort(goods, str(request, "sales").equals("1"), str(request, "price").equals("1"));
        JsonObject data = new JsonObject();
        data.add("goodlist", page(b, goods, str(request, "page")));
        return ok("获取成功", data);
    }

    /** 热门分类: the categories of a shop's goods, [{id, name, logo}]. */
    private static JsonObject shopCategories(Backend b, JsonObject request) {
        JsonObject shop = b.find("shops", "id", str(request, "store_id"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        JsonArray rows = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject good : goodsOf(b, shop)) {
            JsonObject category = b.find("categories", "id", str(good, "category"));
            if (category != null && !seen.contains(str(category, "id"))) {
                seen.add(str(category, "id"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(category, "id"));
                row.addProperty("name", str(category, "name"));
                row.addProperty("logo", b.img(str(category, "logo")));
                rows.add(row);
            }
        }
        return ok("获取成功", rows);
    }

    /** A shop's album, narrowed by fengge and caizhi: [{id, title, detail, img, url}]. */
    private static JsonObject album(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "shangjia_id");
        if (missing != null) {
            return missing;
        }
        JsonArray rows = new JsonArray();
        for (JsonObject picture : b.where("tuce", "shangjia_id", str(request, "shangjia_id"))) {
            if ((str(request, "fengge").isEmpty() || str(picture, "fengge").equals(str(request, "fengge")))
                    && (str(request, "caizhi").isEmpty() || str(picture, "caizhi").equals(str(request, "caizhi")))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(picture, "id"));
                row.addProperty("title", str(picture, "title"));
                row.addProperty("detail", str(picture, "detail"));
                row.addProperty("img", b.img(str(picture, "img")));
                row.addProperty("url", b.img(str(picture, "url")));
                rows.add(row);
            }
        }
        return ok("获取成功", rows);
    }

    /** The shops the user follows in one mall (type 1..4): [{id, shangjianame, logo, dian, guanzhu}]. */
    private static JsonObject followed(Backend b, JsonObject request) {
        if (b.user(request) == null) {
            return fail("用户不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject follow : b.where("follows", "user_id", str(request, "user_id"))) {
            JsonObject shop = b.find("shops", "id", str(follow, "shangjia_id"));
            if (shop != null && str(shop, "mall").equals(str(request, "type"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "shangjianame", "dian", "guanzhu"}) {
                    row.addProperty(key, str(shop, key));
                }
                row.addProperty("logo", b.img(str(shop, "logo")));
                rows.add(row);
            }
        }
        return ok("获取成功", rows);
    }

    /**
     * Browsing history (views) or favourites of the user's goods in one mall (type 1..4), newest
     * first, grouped under their dates: {"yyyy-MM-dd": [{id, name, logo, price, guishu_id}]}; a
     * product shows once a date.
     */
    private static JsonObject byDate(Backend b, JsonObject request, String table) {
        if (b.user(request) == null) {
            return fail("用户不存在");
        }
        List<JsonObject> rows = b.where(table, "user_id", str(request, "user_id"));
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "time")).thenComparing(r -> Integer.parseInt(str(r, "id"))).reversed());
        JsonObject data = new JsonObject();
        for (JsonObject row : rows) {
            JsonObject good = b.find("goods", "id", str(row, "good_id"));
            if (good == null || !str(good, "mall").equals(str(request, "type"))) {
                continue;
            }
            String date = str(row, "time").substring(0, 10);
            if (!data.has(date)) {
                data.add(date, new JsonArray());
            }
            JsonObject item = tile(b, good);
            item.remove("view_count");
            if (!data.getAsJsonArray(date).contains(item)) {
                data.getAsJsonArray(date).add(item);
            }
        }
        return ok("获取成功", data);
    }

    /** Favourites the product, or takes it out of the favourites when it is there. */
    private static JsonObject favouriteEdit(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "user_id", "good_id");
        if (missing != null) {
            return missing;
        }
        if (b.find("goods", "id", str(request, "good_id")) == null || b.user(request) == null) {
            return fail("商品不存在");
        }
        JsonObject row = favourite(b, str(request, "user_id"), str(request, "good_id"));
        if (row != null) {
            b.table("favourites").remove(row);
            return ok("已取消收藏", "");
        }
        row = new JsonObject();
        row.addProperty("id", b.nextId("favourites"));
        row.addProperty("user_id", str(request, "user_id"));
        row.addProperty("good_id", str(request, "good_id"));
        row.addProperty("time", Backend.now());
        b.table("favourites").add(row);
        return ok("收藏成功", "");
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
            row.addProperty("user_name", user == null ? "" : str(review, "niming").equals("1") ? "匿名用户" : str(user, "nickname"));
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
