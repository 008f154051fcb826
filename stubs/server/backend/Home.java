/*
 * Part of the backend stand-in (see Backend): the home page, categories, account page, headlines, flash sale, coupons, feedback and share.
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

final class Home {

    /** The home page's sections that answer as a plain list under their own key. */
    private static final String[] SECTIONS = {"zhiming", "pinjia", "gongcheng"};
    private static final int MIAOSHA_PAGE = 10;

    private Home() {
    }

    static void register(Backend b) {
        b.on("Shouye", r -> shouye(b, r));
        b.on("Getcoupons", r -> getcoupons(b, r));
        b.on("Discountcouponlist", r -> discountcouponlist(b, r));
        b.on("Typelist", r -> typelist(b));
        b.on("Typelisttwo", r -> typelisttwo(b, r));
        b.on("Zhongxin", r -> zhongxin(b, r));
        b.on("Headlinelist", r -> headlinelist(b, r));
        b.on("Miaoshatime", r -> miaoshatime(b));
        b.on("Miaoshalist", r -> miaoshalist(b, r));
        b.on("Feedback", r -> feedback(b, r));
        b.on("Fenxiang", r -> fenxiang(b, r));
    }

    // ---- home ----

    /** The home feed for the place qyyu (city and district; "" for everywhere). */
    private static JsonObject shouye(Backend b, JsonObject request) {
        String qyyu = str(request, "qyyu");
        JsonObject data = new JsonObject();
        JsonArray banner = new JsonArray();
        for (JsonObject row : b.where("home_banners", "kind", "cuxiao")) {
            JsonObject slide = new JsonObject();
            slide.addProperty("id", str(row, "id"));
            slide.addProperty("title", str(row, "title"));
            // The screen shows "pic_url" as the slide's picture; "url" holds the picture too.
            slide.addProperty("url", b.img(str(row, "pic")));
            slide.addProperty("pic_url", b.img(str(row, "pic")));
            banner.add(slide);
        }
        List<JsonObject> top = b.where("home_banners", "kind", "top");
        data.addProperty("top_url", top.isEmpty() ? "" : b.img(str(top.get(0), "pic")));
        JsonObject cuxiao = new JsonObject();
        cuxiao.add("banner", banner);
        cuxiao.add("list", section(b, "cuxiao", qyyu));
        data.add("cuxiao", cuxiao);
        JsonArray coupons = new JsonArray();
        for (JsonElement e : b.table("coupons")) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "zuidi", "youhui"}) {
                row.addProperty(key, str(e.getAsJsonObject(), key));
            }
            coupons.add(row);
        }
        data.add("coupon", coupons);
        JsonObject slot = runningSlot(b);
        JsonArray miaosha = new JsonArray();
        for (JsonObject sale : slot == null ? new ArrayList<JsonObject>() : b.where("miaosha_goods", "slot_id", str(slot, "id"))) {
            JsonObject good = b.find("goods", "id", str(sale, "good_id"));
            JsonObject row = new JsonObject();
            row.addProperty("id", str(good, "id"));
            row.addProperty("name", str(good, "name"));
            row.addProperty("logo", b.img(str(good, "logo")));
            row.addProperty("price", str(sale, "price"));
            row.addProperty("yuanjia", str(good, "price"));
            row.addProperty("guishu_id", str(good, "guishu_id"));
            miaosha.add(row);
        }
        data.add("miaosha", miaosha);
        int left = secondsLeft(b);
        data.addProperty("miaoshatime", left / 3600 + ":" + left % 3600 / 60 + ":" + left % 60);
        JsonObject gaoduans = new JsonObject();
        gaoduans.add("list", section(b, "gaoduan", qyyu));
        JsonArray card = section(b, "gaoduan_banner", qyyu);
        if (card.size() > 0) {
            gaoduans.add("banner", card.get(0));
        }
        data.add("gaoduans", gaoduans);
        for (String name : SECTIONS) {
            data.add(name, section(b, name, qyyu));
        }
        return ok("获取成功", data);
    }

    /** The goods of a home section that are sold in the place (their dizhi starts with qyyu). */
    private static JsonArray section(Backend b, String section, String qyyu) {
        JsonArray rows = new JsonArray();
        for (JsonObject entry : b.where("home_goods", "section", section)) {
            JsonObject good = b.find("goods", "id", str(entry, "good_id"));
            if (good != null && str(good, "dizhi").startsWith(qyyu)) {
                rows.add(tile(b, good));
            }
        }
        return rows;
    }

    private static JsonObject tile(Backend b, JsonObject good) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "view_count", "price", "name", "guishu_id"}) {
            row.addProperty(key, str(good, key));
        }
        row.addProperty("logo", b.img(str(good, "logo")));
        return row;
    }

    // ---- coupons ----

    /** The user claims a coupon (hong_id); each coupon once. */
    private static JsonObject getcoupons(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "user_id", "hong_id");
        if (missing != null) {
            return missing;
        }
        if (b.user(request) == null) {
            return fail("用户不存在");
        }
        JsonObject coupon = b.find("coupons", "id", str(request, "hong_id"));
        if (coupon == null) {
            return fail("优惠券不存在");
        }
        if (held(b, str(request, "user_id"), str(coupon, "id")) != null) {
            return fail("您已领取过该优惠券");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", b.nextId("user_coupons"));
        row.addProperty("user_id", str(request, "user_id"));
        row.addProperty("coupon_id", str(coupon, "id"));
        row.addProperty("used", "0");
        row.addProperty("time", Backend.now());
        b.table("user_coupons").add(row);
        return ok("领取成功", "");
    }

    /** The user's claim of a coupon, or null. */
    static JsonObject held(Backend b, String userId, String couponId) {
        for (JsonObject row : b.where("user_coupons", "user_id", userId)) {
            if (str(row, "coupon_id").equals(couponId)) {
                return row;
            }
        }
        return null;
    }

    /** The user's coupons not yet used; id is the coupon's id. */
    private static JsonObject discountcouponlist(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "user_id");
        if (missing != null) {
            return missing;
        }
        JsonArray rows = new JsonArray();
        for (JsonObject claim : b.where("user_coupons", "user_id", str(request, "user_id"))) {
            JsonObject coupon = b.find("coupons", "id", str(claim, "coupon_id"));
            if (coupon != null && str(claim, "used").equals("0")) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "name", "youhui", "star", "end", "zuidi", "desc"}) {
                    row.addProperty(key, str(coupon, key));
                }
                rows.add(row);
            }
        }
        return ok("获取成功", rows);
    }

    // ---- categories ----

    private static JsonObject typelist(Backend b) {
        JsonArray rows = new JsonArray();
        for (JsonObject category : b.where("categories", "parent", "0")) {
            rows.add(category(b, category));
        }
        return ok("获取成功", rows);
    }

    /** The level-2 groups under the level-1 category fast_id, each with its level-3 entries. */
    private static JsonObject typelisttwo(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "fast_id");
        if (missing != null) {
            return missing;
        }
        JsonArray rows = new JsonArray();
        for (JsonObject group : b.where("categories", "parent", str(request, "fast_id"))) {
            JsonObject row = new JsonObject();
            row.addProperty("name", str(group, "name"));
            row.addProperty("logo", b.img(str(group, "logo")));
            JsonArray type = new JsonArray();
            for (JsonObject entry : b.where("categories", "parent", str(group, "id"))) {
                type.add(category(b, entry));
            }
            row.add("type", type);
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    private static JsonObject category(Backend b, JsonObject category) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(category, "id"));
        row.addProperty("name", str(category, "name"));
        row.addProperty("logo", b.img(str(category, "logo")));
        return row;
    }

    // ---- account page ----

    /** The user's avatar, nickname, points, favourites/follows/history counts, order counts and type. */
    private static JsonObject zhongxin(Backend b, JsonObject request) {
        JsonObject user = b.user(request);
        if (user == null) {
            return fail("用户不存在");
        }
        String id = str(user, "id");
        JsonObject data = new JsonObject();
        data.addProperty("logo", b.img(str(user, "headimgurl")));
        data.addProperty("nickname", str(user, "nickname"));
        data.addProperty("jifen", str(user, "coins"));
        data.addProperty("shoucang", String.valueOf(b.where("favourites", "user_id", id).size()));
        data.addProperty("guanzhu", String.valueOf(b.where("follows", "user_id", id).size()));
        Set<String> viewed = new HashSet<>();
        for (JsonObject view : b.where("views", "user_id", id)) {
            viewed.add(str(view, "good_id"));
        }
        data.addProperty("liulan", String.valueOf(viewed.size()));
        Shopping.expire(b);
        String[] keys = {"daifu", "daifa", "daishou", "pingjia"};
        for (int state = 1; state <= keys.length; state++) {
            int n = 0;
            for (JsonObject order : b.where("orders", "user_id", id)) {
                n += str(order, "state").equals(String.valueOf(state)) ? 1 : 0;
            }
            data.addProperty(keys[state - 1], String.valueOf(n));
        }
        data.addProperty("type", str(user, "type"));
        return ok("获取成功", data);
    }

    // ---- headlines ----

    /** A page (page, limit) of the headlines, newest first. */
    private static JsonObject headlinelist(Backend b, JsonObject request) {
        int page;
        int limit;
        try {
            page = Integer.parseInt(str(request, "page"));
            limit = Integer.parseInt(str(request, "limit"));
        } catch (NumberFormatException e) {
            return fail("缺少参数page");
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : b.table("headlines")) {
            all.add(e.getAsJsonObject());
        }
        all.sort((x, y) -> str(y, "time").compareTo(str(x, "time")));
        JsonArray rows = new JsonArray();
        for (int i = Math.max(0, (page - 1) * limit); i < Math.min(all.size(), page * limit); i++) {
            JsonObject headline = all.get(i);
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "zan", "time", "url"}) {
                row.addProperty(key, str(headline, key));
            }
            row.addProperty("img", b.img(str(headline, "img")));
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    // ---- flash sale ----

    /** Minutes since midnight in China. */
    private static int nowMinutes() {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }

    private static int minutes(JsonObject slot) {
        String[] hm = str(slot, "time").split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    /** The slot running now: the last one that has started today, or null before the first. */
    private static JsonObject runningSlot(Backend b) {
        JsonObject running = null;
        for (JsonElement e : b.table("miaosha_slots")) {
            JsonObject slot = e.getAsJsonObject();
            if (minutes(slot) <= nowMinutes() && (running == null || minutes(slot) > minutes(running))) {
                running = slot;
            }
        }
        return running;
    }

    /** Seconds until the next slot starts (or midnight), at least 1. */
    private static int secondsLeft(Backend b) {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        int seconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        int next = 24 * 3600;
        for (JsonElement e : b.table("miaosha_slots")) {
            int start = minutes(e.getAsJsonObject()) * 60;
            if (start > seconds && start < next) {
                next = start;
            }
        }
        return Math.max(1, next - seconds);
    }

    private static JsonObject miaoshatime(Backend b) {
        JsonObject running = runningSlot(b);
        List<JsonObject> slots = new ArrayList<>();
        for (JsonElement e : b.table("miaosha_slots")) {
            slots.add(e.getAsJsonObject());
        }
        slots.sort((x, y) -> minutes(x) - minutes(y));
        JsonArray rows = new JsonArray();
        for (JsonObject slot : slots) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(slot, "id"));
            row.addProperty("time", str(slot, "time"));
            row.addProperty("is_ok", slot == running ? "1" : "0");
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    /** A page of the goods of the slot id, with the share sold. */
    private static JsonObject miaoshalist(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "id");
        if (missing != null) {
            return missing;
        }
        if (b.find("miaosha_slots", "id", str(request, "id")) == null) {
            return fail("秒杀场次不存在");
        }
        int page = str(request, "page").isEmpty() ? 1 : Integer.parseInt(str(request, "page"));
        List<JsonObject> sales = b.where("miaosha_goods", "slot_id", str(request, "id"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * MIAOSHA_PAGE; i >= 0 && i < Math.min(sales.size(), page * MIAOSHA_PAGE); i++) {
            JsonObject sale = sales.get(i);
            JsonObject good = b.find("goods", "id", str(sale, "good_id"));
            int stock = Integer.parseInt(str(sale, "stock"));
            int sold = Integer.parseInt(str(sale, "buy_count"));
            JsonObject row = new JsonObject();
            row.addProperty("id", str(good, "id"));
            row.addProperty("name", str(good, "name"));
            row.addProperty("logo", b.img(str(good, "logo")));
            row.addProperty("price", str(sale, "price"));
            row.addProperty("mktprice", str(good, "price"));
            row.addProperty("stock", String.valueOf(stock));
            row.addProperty("buy_count", String.valueOf(sold));
            row.addProperty("percentage", String.valueOf(stock == 0 ? 100 : sold * 100 / stock));
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    // ---- feedback and share ----

    /** Stores the user's feedback: title, content, pictures (img, joined with ";") and phone. */
    private static JsonObject feedback(Backend b, JsonObject request) {
        if (b.user(request) == null) {
            return fail("用户不存在");
        }
        if (str(request, "content").trim().isEmpty()) {
            return fail("请输入问题描述");
        }
        if (str(request, "phone").isEmpty()) {
            return fail("请输入联系电话");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", b.nextId("feedback"));
        for (String key : new String[]{"user_id", "title", "content", "img", "phone"}) {
            row.addProperty(key, str(request, key));
        }
        row.addProperty("time", Backend.now());
        b.table("feedback").add(row);
        return ok("提交成功，感谢您的反馈", "");
    }

    /** The user's invitation code and the registration link that carries it. */
    private static JsonObject fenxiang(Backend b, JsonObject request) {
        JsonObject user = b.user(request);
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("yaoqing_code", str(user, "yaoqing_code"));
        data.addProperty("url", "http://shop.example/share/register.html?yaoqing_code=" + str(user, "yaoqing_code"));
        return ok("获取成功", data);
    }
}
