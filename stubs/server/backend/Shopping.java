/*
 * Part of the backend stand-in (see Backend): cart, checkout, payment, addresses and
 * orders.
 * Tables: cart (a user's rows: good, spec, count, mall), addresses (soft-deleted by is_del),
 * orders (one per shop: state 1 unpaid, 2 paid / to ship, 3 shipped, 4 received / to review,
 * 5 reviewed, 9 cancelled; items keep the name, spec and prices of the time of order; an unpaid
 * order closes at its expire_time), reminders (remind-to-ship notices), reviews (shared with the
 * product pages). WeChat Pay and Alipay are outside services: the pay calls answer what the app
 * hands to them and leave the order unpaid. Points orders are paid here, with the pay password.
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Shopping {

    /** Orders per page of the order list. */
    private static final int PAGE = 5;
    /** Minutes an order may stay unpaid. */
    private static final int PAY_MINUTES = 30;
    /** The merchant account the stand-in signs WeChat Pay requests for (made up). */
    private static final String WX_APPID = "wx5f0c3a1b2d4e6f70";
    private static final String WX_PARTNER = "1600000001";
    private static final String WX_KEY = "lianka-standin-merchant-key-0001";

    private Shopping() {
    }

    static void register(Backend b) {
        b.on("Cartadd", r -> cartAdd(b, r));
        b.on("Cartlist", r -> cartList(b, r));
        b.on("Cartedit", r -> cartEdit(b, r));
        b.on("Cartdel", r -> cartDel(b, r));
        b.on("Guigelist", r -> specList(b, r));
        b.on("Guigeedit", r -> specEdit(b, r));
        b.on("Addressdefault", r -> addressDefault(b, r));
        b.on("Addresslist", r -> addressList(b, r));
        b.on("Addressadd", r -> addressAdd(b, r));
        b.on("Addressdel", r -> addressDel(b, r));
        b.on("Orderadd", r -> orderAdd(b, r));
        b.on("Orderbuy", r -> orderBuy(b, r, false));
        b.on("Orderaddbuy", r -> orderBuy(b, r, true));
        b.on("Orderpay", r -> pay(b, r, false));
        b.on("FenxiaoOrderpay", r -> pay(b, r, true));
        b.on("Payresult", r -> payResult(b, r));
        b.on("Orderlist", r -> orderList(b, r));
        b.on("Orderdetail", r -> orderDetail(b, r));
        b.on("Quxiaoorder", r -> step(b, r, "1", "9", "订单已取消", "该订单无法取消"));
        b.on("Shouhuo", r -> step(b, r, "3", "4", "已确认收货", "该订单无法确认收货"));
        b.on("Tixingfahuo", r -> remind(b, r));
        b.on("Orderaddressedit", r -> orderAddress(b, r, "address_id"));
        b.on("Orderaddressedit_wuliu", r -> orderAddress(b, r, "fetch_address_id"));
        b.on("Pinglun", r -> review(b, r));
    }

    // ---- cart ----

    /** Puts a product (with its spec) in the user's cart of its mall, adding to a row that holds it already. */
    private static JsonObject cartAdd(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "user_id", "good_id");
        if (missing != null) {
            return missing;
        }
        JsonObject good = b.find("goods", "id", str(request, "good_id"));
        if (good == null || b.user(request) == null) {
            return fail("商品不存在");
        }
        String specId = str(request, "guige_id");
        if (specId.isEmpty()) {
            specId = str(good.getAsJsonArray("specs").get(0).getAsJsonObject(), "id");
        }
        boolean known = false;
        for (JsonElement e : good.getAsJsonArray("specs")) {
            known |= str(e.getAsJsonObject(), "id").equals(specId);
        }
        if (!known) {
            return fail("规格不存在");
        }
        int num = str(request, "goods_num").isEmpty() ? 1 : Integer.parseInt(str(request, "goods_num"));
        for (JsonObject row : b.where("cart", "user_id", str(request, "user_id"))) {
            if (str(row, "good_id").equals(str(good, "id")) && str(row, "guige_id").equals(specId)) {
                row.addProperty("goods_num", String.valueOf(Integer.parseInt(str(row, "goods_num")) + num));
                return ok("加入购物车成功", "");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", b.nextId("cart"));
        row.addProperty("user_id", str(request, "user_id"));
        row.addProperty("good_id", str(good, "id"));
        row.addProperty("guige_id", specId);
        row.addProperty("goods_num", String.valueOf(num));
        row.addProperty("mall", str(good, "mall"));
        b.table("cart").add(row);
        return ok("加入购物车成功", "");
    }

    /** The user's cart of one mall (type), grouped by shop; an empty cart is answered with code 0. */
    private static JsonObject cartList(Backend b, JsonObject request) {
        if (b.user(request) == null) {
            return fail("用户不存在");
        }
        String mall = str(request, "type").isEmpty() ? "1" : str(request, "type");
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        for (JsonObject row : b.where("cart", "user_id", str(request, "user_id"))) {
            if (!str(row, "mall").equals(mall)) {
                continue;
            }
            JsonObject good = b.find("goods", "id", str(row, "good_id"));
            JsonObject spec = spec(good, str(row, "guige_id"));
            JsonObject shop = b.find("shops", "id", str(good, "shangjia_id"));
            JsonObject group = shops.get(str(shop, "id"));
            if (group == null) {
                group = new JsonObject();
                group.addProperty("shangjianname", str(shop, "shangjianame"));
                group.addProperty("shangjia_id", str(shop, "id"));
                group.addProperty("logo", b.img(str(shop, "logo")));
                group.add("list", new JsonArray());
                shops.put(str(shop, "id"), group);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", str(row, "id"));
            item.addProperty("user_id", str(row, "user_id"));
            item.addProperty("good_id", str(good, "id"));
            item.addProperty("good_name", str(good, "name"));
            item.addProperty("market_price", str(good, "mktprice"));
            item.addProperty("goods_price", str(spec, "jiage"));
            item.addProperty("goods_num", str(row, "goods_num"));
            item.addProperty("good_logo", b.img(str(spec, "guige_img")));
            item.addProperty("shangjia_name", str(shop, "shangjianame"));
            item.addProperty("shangjia_id", str(shop, "id"));
            item.addProperty("item_id", str(spec, "id"));
            item.addProperty("guige", str(spec, "guige"));
            item.addProperty("guishu_id", str(good, "guishu_id"));
            item.addProperty("conins", str(spec, "coins"));
            group.getAsJsonArray("list").add(item);
        }
        if (shops.isEmpty()) {
            return fail("购物车还是空的");
        }
        return ok("获取成功", new ArrayList<>(shops.values()));
    }

    /** Sets a cart row's count (at least 1, at most the spec's stock). */
    private static JsonObject cartEdit(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "cart_id", "goods_num");
        if (missing != null) {
            return missing;
        }
        JsonObject row = b.find("cart", "id", str(request, "cart_id"));
        if (row == null) {
            return fail("购物车商品不存在");
        }
        int num = Integer.parseInt(str(request, "goods_num"));
        if (num < 1) {
            return fail("商品数量至少为1");
        }
        JsonObject spec = spec(b.find("goods", "id", str(row, "good_id")), str(row, "guige_id"));
        if (num > Integer.parseInt(str(spec, "kucun"))) {
            return fail("库存不足");
        }
        row.addProperty("goods_num", String.valueOf(num));
        return ok("修改成功", "");
    }

    /** Deletes the cart rows named by cart_id ("3-7-9"). */
    private static JsonObject cartDel(Backend b, JsonObject request) {
        if (str(request, "cart_id").isEmpty()) {
            return fail("请选择要删除的商品");
        }
        for (String id : str(request, "cart_id").split("-")) {
            JsonObject row = b.find("cart", "id", id);
            if (row == null) {
                return fail("购物车商品不存在");
            }
        }
        for (String id : str(request, "cart_id").split("-")) {
            b.table("cart").remove(b.find("cart", "id", id));
        }
        return ok("删除成功", "");
    }

    /** A product's specs. */
    private static JsonObject specList(Backend b, JsonObject request) {
        JsonObject good = b.find("goods", "id", str(request, "good_id"));
        if (good == null) {
            return fail("商品不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : good.getAsJsonArray("specs")) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "guige", "jiage", "kucun"}) {
                row.addProperty(key, str(spec, key));
            }
            row.addProperty("guige_img", b.img(str(spec, "guige_img")));
            data.add(row);
        }
        return ok("获取成功", data);
    }

    /** Moves a cart row to another spec of its product, joining a row that holds that spec already. */
    private static JsonObject specEdit(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "cart_id", "user_id", "guige_id");
        if (missing != null) {
            return missing;
        }
        JsonObject row = b.find("cart", "id", str(request, "cart_id"));
        if (row == null || !str(row, "user_id").equals(str(request, "user_id"))) {
            return fail("购物车商品不存在");
        }
        String specId = str(request, "guige_id");
        if (spec(b.find("goods", "id", str(row, "good_id")), specId) == null) {
            return fail("规格不存在");
        }
        for (JsonObject other : b.where("cart", "user_id", str(row, "user_id"))) {
            if (other != row && str(other, "good_id").equals(str(row, "good_id")) && str(other, "guige_id").equals(specId)) {
                other.addProperty("goods_num", String.valueOf(Integer.parseInt(str(other, "goods_num")) + Integer.parseInt(str(row, "goods_num"))));
                b.table("cart").remove(row);
                return ok("修改成功", "");
            }
        }
        row.addProperty("guige_id", specId);
        return ok("修改成功", "");
    }

    /** The spec of a product with this id, or null. */
    private static JsonObject spec(JsonObject good, String specId) {
        if (good == null) {
            return null;
        }
        for (JsonElement e : good.getAsJsonArray("specs")) {
            if (str(e.getAsJsonObject(), "id").equals(specId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- addresses ----

    private static final String[] ADDRESS_KEYS = {"id", "username", "phone", "sheng", "shi", "qu", "detail", "user_id", "is_del", "is_default"};

    private static JsonObject addressView(JsonObject address) {
        JsonObject row = new JsonObject();
        for (String key : ADDRESS_KEYS) {
            row.addProperty(key, str(address, key));
        }
        return row;
    }

    /** The user's address with this id that is not deleted, or null. */
    private static JsonObject address(Backend b, String userId, String id) {
        JsonObject address = b.find("addresses", "id", id);
        return address == null || !str(address, "user_id").equals(userId) || str(address, "is_del").equals("1") ? null : address;
    }

    private static List<JsonObject> addresses(Backend b, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject address : b.where("addresses", "user_id", userId)) {
            if (!str(address, "is_del").equals("1")) {
                rows.add(address);
            }
        }
        return rows;
    }

    private static JsonObject addressDefault(Backend b, JsonObject request) {
        for (JsonObject address : addresses(b, str(request, "user_id"))) {
            if (str(address, "is_default").equals("1")) {
                return ok("获取成功", addressView(address));
            }
        }
        return fail("请先添加收货地址");
    }

    private static JsonObject addressList(Backend b, JsonObject request) {
        if (b.user(request) == null) {
            return fail("用户不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject address : addresses(b, str(request, "user_id"))) {
            data.add(addressView(address));
        }
        return ok("获取成功", data);
    }

    /** Adds an address; a default one (or the user's first) becomes the only default. */
    private static JsonObject addressAdd(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "user_id", "username", "phone", "sheng", "detail");
        if (missing != null) {
            return missing;
        }
        if (b.user(request) == null) {
            return fail("用户不存在");
        }
        if (!str(request, "phone").matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        List<JsonObject> others = addresses(b, str(request, "user_id"));
        boolean isDefault = str(request, "is_default").equals("1") || others.isEmpty();
        if (isDefault) {
            for (JsonObject other : others) {
                other.addProperty("is_default", "0");
            }
        }
        JsonObject address = new JsonObject();
        address.addProperty("id", b.nextId("addresses"));
        for (String key : new String[]{"user_id", "username", "phone", "sheng", "shi", "qu", "detail"}) {
            address.addProperty(key, str(request, key));
        }
        address.addProperty("sex", "");
        address.addProperty("is_del", "0");
        address.addProperty("is_default", isDefault ? "1" : "0");
        b.table("addresses").add(address);
        return ok("添加成功", str(address, "id"));
    }

    /** Deletes the addresses named by address_id ("3-7-9"); orders keep showing them. */
    private static JsonObject addressDel(Backend b, JsonObject request) {
        if (str(request, "address_id").isEmpty()) {
            return fail("请选择要删除的地址");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String id : str(request, "address_id").split("-")) {
            JsonObject address = b.find("addresses", "id", id);
            if (address == null || str(address, "is_del").equals("1")) {
                return fail("地址不存在");
            }
            rows.add(address);
        }
        for (JsonObject address : rows) {
            address.addProperty("is_del", "1");
            address.addProperty("is_default", "0");
        }
        return ok("删除成功", "");
    }

    // ---- checkout ----

    /** One line of an order being made. */
    private static final class Line {
        final JsonObject good;
        final JsonObject spec;
        final int num;

        Line(JsonObject good, JsonObject spec, int num) {
            this.good = good;
            this.spec = spec;
            this.num = num;
        }
    }

    /** Orders the cart rows named by cart ("3-7-9"): one order per shop, then the rows leave the cart. */
    private static JsonObject orderAdd(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "user_id", "cart");
        if (missing != null) {
            return missing;
        }
        List<JsonObject> rows = new ArrayList<>();
        Map<String, List<Line>> shops = new LinkedHashMap<>();
        for (String id : str(request, "cart").split("-")) {
            JsonObject row = b.find("cart", "id", id);
            if (row == null || !str(row, "user_id").equals(str(request, "user_id"))) {
                return fail("购物车商品不存在");
            }
            JsonObject good = b.find("goods", "id", str(row, "good_id"));
            rows.add(row);
            shops.computeIfAbsent(str(good, "shangjia_id"), k -> new ArrayList<>())
                    .add(new Line(good, spec(good, str(row, "guige_id")), Integer.parseInt(str(row, "goods_num"))));
        }
        JsonObject answer = makeOrders(b, request, str(rows.get(0), "mall"), shops);
        if (answer.get("code").getAsInt() > 0) {
            for (JsonObject row : rows) {
                b.table("cart").remove(row);
            }
        }
        return answer;
    }

    /** Orders one product now (Orderbuy), or one points-mall gift (Orderaddbuy). */
    private static JsonObject orderBuy(Backend b, JsonObject request, boolean points) {
        JsonObject missing = Backend.missing(request, "user_id", "good_id", "guige_id", "goods_num");
        if (missing != null) {
            return missing;
        }
        JsonObject good = b.find("goods", "id", str(request, "good_id"));
        JsonObject spec = spec(good, str(request, "guige_id"));
        if (spec == null || points != str(good, "mall").equals("4")) {
            return fail("商品不存在");
        }
        int num = Integer.parseInt(str(request, "goods_num"));
        if (num < 1) {
            return fail("商品数量至少为1");
        }
        Map<String, List<Line>> shops = new LinkedHashMap<>();
        shops.put(str(good, "shangjia_id"), new ArrayList<>(List.of(new Line(good, spec, num))));
        return makeOrders(b, request, str(good, "mall"), shops);
    }

    /**
     * Checks the addresses, stock and coupons of a checkout, then makes one unpaid order per shop
     * and answers their ids. youhuijuan and remark are JSON objects by shop id.
     */
    private static JsonObject makeOrders(Backend b, JsonObject request, String mall, Map<String, List<Line>> shops) {
        String userId = str(request, "user_id");
        if (b.user(request) == null) {
            return fail("用户不存在");
        }
        if (address(b, userId, str(request, "address_id")) == null) {
            return fail("请先添加收货地址");
        }
        if (mall.equals("3") && address(b, userId, str(request, "fetch_address_id")) == null) {
            return fail("请选择取货地址");
        }
        JsonObject coupons = str(request, "youhuijuan").isEmpty() ? new JsonObject() : JsonParser.parseString(str(request, "youhuijuan")).getAsJsonObject();
        JsonObject remarks = str(request, "remark").isEmpty() ? new JsonObject() : JsonParser.parseString(str(request, "remark")).getAsJsonObject();
        Map<String, JsonObject> used = new LinkedHashMap<>();
        for (Map.Entry<String, List<Line>> shop : shops.entrySet()) {
            BigDecimal subtotal = BigDecimal.ZERO;
            for (Line line : shop.getValue()) {
                if (line.num > Integer.parseInt(str(line.spec, "kucun"))) {
                    return fail(str(line.good, "name") + "库存不足");
                }
                subtotal = subtotal.add(money(str(line.spec, "jiage")).multiply(BigDecimal.valueOf(line.num)));
            }
            String couponId = str(coupons, shop.getKey());
            if (!couponId.isEmpty()) {
                JsonObject coupon = Coupons.usable(b, userId, couponId);
                if (coupon == null || used.containsKey(couponId)) {
                    return fail("优惠券不可用");
                }
                if (subtotal.compareTo(money(str(coupon, "youhui"))) <= 0 || subtotal.compareTo(money(str(coupon, "zuidi"))) < 0) {
                    return fail("未满足优惠券使用条件");
                }
                used.put(couponId, coupon);
            }
        }
        JsonArray ids = new JsonArray();
        for (Map.Entry<String, List<Line>> shop : shops.entrySet()) {
            JsonObject order = new JsonObject();
            String id = b.nextId("orders");
            String now = Backend.now();
            order.addProperty("id", id);
            order.addProperty("order_no", "LK" + now.replaceAll("\\D", "") + String.format("%04d", Integer.parseInt(id)));
            order.addProperty("user_id", userId);
            order.addProperty("mall", mall);
            order.addProperty("shangjia_id", shop.getKey());
            order.addProperty("state", "1");
            order.addProperty("address_id", str(request, "address_id"));
            order.addProperty("fetch_address_id", mall.equals("3") ? str(request, "fetch_address_id") : "");
            order.addProperty("remark", str(remarks, shop.getKey()));
            order.addProperty("quyu", str(request, "quyu"));
            BigDecimal goods = BigDecimal.ZERO;
            int coins = 0;
            JsonArray items = new JsonArray();
            for (Line line : shop.getValue()) {
                JsonObject item = new JsonObject();
                item.addProperty("goods_id", str(line.good, "id"));
                item.addProperty("guige_id", str(line.spec, "id"));
                item.addProperty("goods_name", str(line.good, "name"));
                item.addProperty("spec_key_name", str(line.spec, "guige"));
                item.addProperty("goods_num", String.valueOf(line.num));
                item.addProperty("goods_price", str(line.spec, "jiage"));
                item.addProperty("coins", str(line.spec, "coins"));
                items.add(item);
                goods = goods.add(money(str(line.spec, "jiage")).multiply(BigDecimal.valueOf(line.num)));
                coins += Integer.parseInt(str(line.spec, "coins")) * line.num;
            }
            order.add("items", items);
            String couponId = str(coupons, shop.getKey());
            BigDecimal offer = couponId.isEmpty() ? BigDecimal.ZERO : money(str(used.get(couponId), "youhui"));
            if (!couponId.isEmpty()) {
                Coupons.use(b, userId, couponId, id);
            }
            order.addProperty("coupon_id", couponId);
            order.addProperty("goods_price", fmt(goods));
            order.addProperty("special_offer", fmt(offer));
            order.addProperty("totle_price", fmt(goods.subtract(offer)));
            order.addProperty("coins", String.valueOf(coins));
            order.addProperty("start_time", now);
            order.addProperty("expire_time", time(System.currentTimeMillis() + PAY_MINUTES * 60_000L));
            order.addProperty("pay_time", "");
            order.addProperty("paytype", "");
            order.addProperty("prepay_id", "");
            order.addProperty("kuaidi", "");
            b.table("orders").add(order);
            ids.add(id);
        }
        return ok("下单成功", ids);
    }

    // ---- payment ----

    /**
     * Orderpay and FenxiaoOrderpay. With a paypwd (points orders) the points are paid here; with a
     * paytype the cash is handed to WeChat Pay (the fields its SDK takes) or Alipay, and the orders
     * stay unpaid until those services report a payment, which the stand-in never receives.
     */
    private static JsonObject pay(Backend b, JsonObject request, boolean points) {
        JsonObject missing = Backend.missing(request, "user_id", "order_list");
        if (missing != null) {
            return missing;
        }
        JsonObject user = b.user(request);
        if (user == null) {
            return fail("用户不存在");
        }
        expire(b);
        List<JsonObject> orders = new ArrayList<>();
        for (String id : str(request, "order_list").split("-")) {
            JsonObject order = order(b, str(user, "id"), id);
            if (order == null) {
                return fail("订单不存在");
            }
            if (!str(order, "state").equals("1")) {
                return fail("订单状态已变更，请刷新");
            }
            orders.add(order);
        }
        if (points && !str(request, "paypwd").isEmpty()) {
            return payPoints(user, orders, str(request, "paypwd"));
        }
        String paytype = str(request, "paytype");
        if (paytype.equals("alipay")) {
            // Alipay's app SDK pays from a signed order string, but this stub answers an empty
            // string and builds no Alipay order, so the orders stay in state 1 until they expire
            // or are cancelled.
            return ok("请在支付宝中完成支付", "");
        }
        if (!paytype.equals("wxpay")) {
            return fail("请选择支付方式");
        }
        // WeChat Pay issues the prepay id from its unified-order request, but this stub makes one
        // locally from the current time and 16 random hex digits. Every order paid together gets
        // the same id, which is how Payresult later finds them.
        String prepayId = "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        for (JsonObject order : orders) {
            order.addProperty("prepay_id", prepayId);
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("appid", WX_APPID);
        data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        data.put("package", "Sign=WXPay");
        data.put("partnerid", WX_PARTNER);
        data.put("prepayid", prepayId);
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : data.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        data.put("sign", md5(signed.append("key=").append(WX_KEY).toString()));
        return ok("请在微信中完成支付", data);
    }

    /** Pays points-only orders with the user's points, after the pay password. */
    private static JsonObject payPoints(JsonObject user, List<JsonObject> orders, String paypwd) {
        if (str(user, "paypwd").isEmpty()) {
            return fail("请先设置支付密码");
        }
        if (!str(user, "paypwd").equals(paypwd)) {
            return fail("支付密码错误");
        }
        int coins = 0;
        for (JsonObject order : orders) {
            if (money(str(order, "totle_price")).signum() > 0) {
                return fail("该订单需在线支付现金部分");
            }
            coins += Integer.parseInt(str(order, "coins"));
        }
        int balance = Integer.parseInt(str(user, "coins"));
        if (coins > balance) {
            return fail("积分不足");
        }
        user.addProperty("coins", String.valueOf(balance - coins));
        for (JsonObject order : orders) {
            order.addProperty("state", "2");
            order.addProperty("pay_time", Backend.now());
            order.addProperty("paytype", "coins");
        }
        return ok("支付成功", "");
    }

    /** The orders of a WeChat payment as the stand-in holds them: amount, times and numbers. */
    private static JsonObject payResult(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "user_id", "prepay_id");
        if (missing != null) {
            return missing;
        }
        BigDecimal money = BigDecimal.ZERO;
        List<String> numbers = new ArrayList<>();
        JsonObject first = null;
        for (JsonObject order : b.where("orders", "prepay_id", str(request, "prepay_id"))) {
            if (str(order, "user_id").equals(str(request, "user_id"))) {
                first = first == null ? order : first;
                money = money.add(money(str(order, "totle_price")));
                numbers.add(str(order, "order_no"));
            }
        }
        if (first == null) {
            return fail("支付记录不存在");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("money", fmt(money));
        data.put("start_time", str(first, "start_time"));
        data.put("pay_time", str(first, "pay_time"));
        data.put("order_no", String.join(",", numbers));
        return ok(str(first, "pay_time").isEmpty() ? "支付结果待确认" : "支付成功", data);
    }

    // ---- orders ----

    /** The user's order with this id, or null. */
    private static JsonObject order(Backend b, String userId, String id) {
        JsonObject order = b.find("orders", "id", id);
        return order == null || !str(order, "user_id").equals(userId) ? null : order;
    }

    /** Closes the unpaid orders whose time to pay has run out. */
    static void expire(Backend b) {
        long now = System.currentTimeMillis();
        for (JsonElement e : b.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, "state").equals("1") && millis(str(order, "expire_time")) <= now) {
                order.addProperty("state", "9");
            }
        }
    }

    /** A page of the user's orders of one mall (type) and state ("0": all), newest first. */
    private static JsonObject orderList(Backend b, JsonObject request) {
        if (b.user(request) == null) {
            return fail("用户不存在");
        }
        expire(b);
        String mall = str(request, "type").isEmpty() ? "1" : str(request, "type");
        String state = str(request, "state");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : b.where("orders", "user_id", str(request, "user_id"))) {
            if (str(order, "mall").equals(mall) && (state.isEmpty() || state.equals("0") || str(order, "state").equals(state))) {
                rows.add(0, order);
            }
        }
        int page = str(request, "page").isEmpty() ? 1 : Integer.parseInt(str(request, "page"));
        JsonArray data = new JsonArray();
        for (JsonObject order : rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE))) {
            JsonObject shop = b.find("shops", "id", str(order, "shangjia_id"));
            JsonObject user = b.find("users", "id", str(order, "user_id"));
            JsonObject row = new JsonObject();
            row.addProperty("id", str(order, "id"));
            row.addProperty("state", str(order, "state"));
            row.addProperty("shangjia_name", str(shop, "shangjianame"));
            row.addProperty("new_price", str(order, "totle_price"));
            row.addProperty("coins", str(order, "coins"));
            row.addProperty("shangjia_id", str(shop, "id"));
            row.addProperty("user_name", str(user, "nickname"));
            row.addProperty("lianxiphone", str(shop, "lianxiphone"));
            row.addProperty("logo", b.img(str(shop, "logo")));
            JsonArray list = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject line = new JsonObject();
                for (String key : new String[]{"goods_id", "goods_name", "goods_num", "spec_key_name", "goods_price", "coins"}) {
                    line.addProperty(key, str(item, key));
                }
                line.addProperty("good_pic", picture(b, item));
                list.add(line);
            }
            row.add("list", list);
            data.add(row);
        }
        return ok("获取成功", data);
    }

    /** The picture of an ordered spec (its product's when the spec is gone). */
    private static String picture(Backend b, JsonObject item) {
        JsonObject good = b.find("goods", "id", str(item, "goods_id"));
        JsonObject spec = spec(good, str(item, "guige_id"));
        return b.img(spec != null ? str(spec, "guige_img") : str(good, "logo"));
    }

    /** One order: state, time left to pay ("H:M:S"), shop, totals, times, addresses and lines. */
    private static JsonObject orderDetail(Backend b, JsonObject request) {
        expire(b);
        JsonObject order = order(b, str(request, "user_id"), str(request, "order_id"));
        if (order == null) {
            return fail("订单不存在");
        }
        JsonObject shop = b.find("shops", "id", str(order, "shangjia_id"));
        JsonObject detail = new JsonObject();
        long left = str(order, "state").equals("1") ? (millis(str(order, "expire_time")) - System.currentTimeMillis() + 999) / 1000 : 0;
        detail.addProperty("stime", left / 3600 + ":" + left % 3600 / 60 + ":" + left % 60);
        for (String key : new String[]{"id", "state", "shangjia_id", "totle_price", "goods_price", "special_offer", "order_no", "start_time", "pay_time", "remark", "user_id", "address_id", "kuaidi"}) {
            detail.addProperty(key, str(order, key));
        }
        detail.addProperty("new_price", str(order, "totle_price"));
        detail.addProperty("coins", str(order, "coins"));
        detail.addProperty("type", str(order, "mall"));
        detail.addProperty("shangjia_name", str(shop, "shangjianame"));
        detail.addProperty("shangjia_logo", b.img(str(shop, "logo")));
        detail.addProperty("lianxiphone", str(shop, "lianxiphone"));
        JsonObject address = b.find("addresses", "id", str(order, "address_id"));
        detail.addProperty("user_name", str(address, "username"));
        detail.addProperty("mobile", str(address, "phone"));
        detail.addProperty("address", str(address, "sheng") + str(address, "shi") + str(address, "qu") + str(address, "detail"));
        if (str(order, "mall").equals("3")) {
            JsonObject fetch = addressView(b.find("addresses", "id", str(order, "fetch_address_id")));
            fetch.addProperty("sex", "");
            detail.add("quhuo", fetch);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject good = b.find("goods", "id", str(item, "goods_id"));
            JsonObject line = new JsonObject();
            for (String key : new String[]{"goods_id", "goods_name", "goods_num", "goods_price", "spec_key_name"}) {
                line.addProperty(key, str(item, key));
            }
            line.addProperty("final_price", fmt(money(str(item, "goods_price")).multiply(new BigDecimal(str(item, "goods_num")))));
            line.addProperty("spec_key", str(item, "guige_id"));
            line.addProperty("status", str(order, "state"));
            line.addProperty("good_pic", picture(b, item));
            line.addProperty("guishu_id", str(good, "guishu_id"));
            list.add(line);
        }
        detail.add("list", list);
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        return ok("获取成功", data);
    }

    /** Moves the user's order from one state to the next (cancel: 1 → 9; receipt: 3 → 4). */
    private static JsonObject step(Backend b, JsonObject request, String from, String to, String done, String refused) {
        expire(b);
        JsonObject order = order(b, str(request, "user_id"), str(request, "order_id"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (!str(order, "state").equals(from)) {
            return fail(refused);
        }
        order.addProperty("state", to);
        if (to.equals("9") && !str(order, "coupon_id").isEmpty()) {
            Coupons.release(b, str(order, "user_id"), str(order, "coupon_id"));
        }
        return ok(done, "");
    }

    /** Reminds the shop to ship a paid order, once a day. */
    private static JsonObject remind(Backend b, JsonObject request) {
        JsonObject order = order(b, str(request, "user_id"), str(request, "order_id"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (!str(order, "state").equals("2")) {
            return fail("该订单无需提醒发货");
        }
        String today = Backend.now().substring(0, 10);
        for (JsonObject reminder : b.where("reminders", "order_id", str(order, "id"))) {
            if (str(reminder, "time").startsWith(today)) {
                return fail("今天已经提醒过商家了，请耐心等待");
            }
        }
        JsonObject reminder = new JsonObject();
        reminder.addProperty("id", b.nextId("reminders"));
        reminder.addProperty("order_id", str(order, "id"));
        reminder.addProperty("shangjia_id", str(order, "shangjia_id"));
        reminder.addProperty("time", Backend.now());
        b.table("reminders").add(reminder);
        return ok("已提醒商家尽快发货", "");
    }

    /** Sets the delivery (address_id) or pickup (fetch_address_id) address of an order not yet shipped. */
    private static JsonObject orderAddress(Backend b, JsonObject request, String key) {
        JsonObject missing = Backend.missing(request, "user_id", "order_id", key);
        if (missing != null) {
            return missing;
        }
        expire(b);
        JsonObject order = order(b, str(request, "user_id"), str(request, "order_id"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (key.equals("fetch_address_id") && !str(order, "mall").equals("3")) {
            return fail("该订单没有取货地址");
        }
        if (!str(order, "state").equals("1") && !str(order, "state").equals("2")) {
            return fail("订单已发货，不能修改地址");
        }
        if (address(b, str(request, "user_id"), str(request, key)) == null) {
            return fail("地址不存在");
        }
        order.addProperty(key, str(request, key));
        return ok("地址已修改", "");
    }

    /**
     * Reviews a received order: each line's text (and pictures) becomes a review of its product,
     * scored by the two stars; the order is then done.
     */
    private static JsonObject review(Backend b, JsonObject request) {
        JsonObject missing = Backend.missing(request, "user_id", "order_id", "pinglun");
        if (missing != null) {
            return missing;
        }
        JsonObject order = order(b, str(request, "user_id"), str(request, "order_id"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (!str(order, "state").equals("4")) {
            return fail("该订单暂不能评价");
        }
        int wlfw = str(request, "wlfw").isEmpty() ? 0 : Integer.parseInt(str(request, "wlfw"));
        int fwtd = str(request, "fwtd").isEmpty() ? 0 : Integer.parseInt(str(request, "fwtd"));
        if (wlfw < 1 || wlfw > 5 || fwtd < 1 || fwtd > 5) {
            return fail("请为物流服务和服务态度打分");
        }
        JsonArray entries = JsonParser.parseString(str(request, "pinglun")).getAsJsonArray();
        for (JsonElement e : entries) {
            boolean ordered = false;
            for (JsonElement item : order.getAsJsonArray("items")) {
                ordered |= str(item.getAsJsonObject(), "goods_id").equals(str(e.getAsJsonObject(), "good_id"));
            }
            if (!ordered) {
                return fail("商品不在该订单中");
            }
            if (str(e.getAsJsonObject(), "text").trim().isEmpty()) {
                return fail("请输入评价内容");
            }
        }
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", b.nextId("reviews"));
            row.addProperty("good_id", str(entry, "good_id"));
            row.addProperty("user_id", str(order, "user_id"));
            row.addProperty("order_id", str(order, "id"));
            row.addProperty("guige", str(entry, "guige"));
            row.addProperty("text", str(entry, "text"));
            row.add("listurl", entry.has("listurl") ? entry.getAsJsonArray("listurl") : new JsonArray());
            row.addProperty("fen", String.valueOf(Math.round((wlfw + fwtd) / 2.0)));
            row.addProperty("niming", str(request, "niming").equals("1") ? "1" : "0");
            row.addProperty("time", Backend.now());
            b.table("reviews").add(row);
        }
        order.addProperty("wlfw", String.valueOf(wlfw));
        order.addProperty("fwtd", String.valueOf(fwtd));
        order.addProperty("state", "5");
        return ok("评价成功", "");
    }

    /** The coupons a user claimed (Home's user_coupons: used "0"/"1", id of the coupon in coupon_id). */
    private static final class Coupons {

        /** The coupon if the user holds it unused and it has not ended, else null. */
        static JsonObject usable(Backend b, String userId, String couponId) {
            JsonObject claim = Home.held(b, userId, couponId);
            JsonObject coupon = b.find("coupons", "id", couponId);
            if (claim == null || coupon == null || !str(claim, "used").equals("0") || Backend.now().substring(0, 10).compareTo(str(coupon, "end")) > 0) {
                return null;
            }
            return coupon;
        }

        static void use(Backend b, String userId, String couponId, String orderId) {
            JsonObject claim = Home.held(b, userId, couponId);
            claim.addProperty("used", "1");
            claim.addProperty("order_id", orderId);
        }

        /** A cancelled order gives its coupon back. */
        static void release(Backend b, String userId, String couponId) {
            JsonObject claim = Home.held(b, userId, couponId);
            if (claim != null) {
                claim.addProperty("used", "0");
                claim.remove("order_id");
            }
        }
    }

    // ---- helpers ----

    private static BigDecimal money(String value) {
        return new BigDecimal(value.isEmpty() ? "0" : value).setScale(2, RoundingMode.HALF_UP);
    }

    private static String fmt(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
