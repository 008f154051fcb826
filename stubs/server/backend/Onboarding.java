/*
 * Part of the backend stand-in (see Backend): the merchant applications and their review.
 * Table ruzhu: one application per user and kind, with its type (1 生产厂家, 2 代加工厂, 3 产销分离的代理商,
 * 4 分销, 5 运营中心, 6 本地经销商 with bendi "1" 企业 / "2" 商城店铺, 7 物流店铺), the step-1 fields as the
 * forms send them, the step-2 shop fields under "shop", and its status: "" not yet submitted, "0"
 * under review, "1" approved with the deposit due, "2" rejected (remark in beizhu), "4" approved
 * with the joining fee due, "5" rejected after approval. The review itself is staff work: its
 * decision is set in the data file (or by a test). updated orders a user's applications.
 * Tables ruzhu_fees (fees and name per type), ruzhu_config (service phone, company bank account,
 * WeChat merchant), ruzhu_areas (the opening areas by kind), goodlogistics_types (main categories
 * and service types by city; city "" everywhere) and ruzhu_payments (joining fee and deposit
 * payments: bank transfers wait for finance, WeChat ones stay unpaid).
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.missing;
import static backend.Backend.ok;
import static backend.Backend.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class Onboarding {

    /** The hub's five kinds and the application types each covers. */
    private static final String[][] KINDS = {
            {"changjia", "1", "2", "3"}, {"yunying", "5"}, {"jinxiao", "6"}, {"fenxiao", "4"}, {"wuliu", "7"}};

    private Onboarding() {
    }

    static void register(Backend b) {
        b.on("Shenhe", r -> shenhe(b, r));
        b.on("Ruzhu", r -> ruzhu(b, r));
        b.on("Renzhen_shengchanchangjia", r -> step1(b, r, "1",
                "mingcheng", "shxydm", "address", "yyzz", "jyxkz", "pingpai", "zhijian", "name", "shenfenzheng", "zhengjian_ren"));
        b.on("Renzhen_yunying", r -> step1(b, r, "5",
                "mingcheng", "shxydm", "address", "yyzz", "name", "shenfenzheng", "zhengjian_ren"));
        b.on("Renzhen_bendijingxiaoshang", r -> step1(b, r, "6",
                "mingcheng", "shxydm", "address", "yyzz", "name", "shenfenzheng", "zhengjian_ren", "type"));
        b.on("Renzhen_fenxiaoshang", r -> step1(b, r, "4",
                "name", "shenfenzheng", "zhengjian_zheng", "zhengjian_fan", "zhengjian_ren"));
        b.on("Renzhen_wuliu", r -> step1(b, r, "7",
                "mingcheng", "shxydm", "address", "yyzz", "jyxkz", "name", "shenfenzheng", "zhengjian_ren"));
        b.on("DPXinxi_CJ", r -> step2(b, r, "1",
                "logo", "shangjianame", "dian", "pingpai", "quyu", "dangci", "fengge", "address", "detail"));
        b.on("Shangjiaenter_yunying", r -> step2(b, r, "5",
                "logo", "shangjianame", "quyu", "shangjia_intro", "address", "detail"));
        b.on("Shangjiaenter_bendijinxiaoshang", r -> step2(b, r, "6",
                "logo", "shangjianame", "dian", "quyu", "address", "detail", "type"));
        b.on("Shangjiaenter_fenxiaoshang", r -> step2(b, r, "4", "quyu", "pingpai", "address", "detail"));
        b.on("Shangjiaenter_wuliu", r -> step2(b, r, "7",
                "logo", "shangjianame", "dian", "type_id", "shangjia_intro", "address", "detail"));
        b.on("FenggecailiaoList", r -> fenggeList(b, r));
        b.on("CityListsss", r -> areas(b, r));
        b.on("GoodlogisticsTypelist", r -> typeList(b, r));
        b.on("Changjialists", r -> brands(b, r));
        b.on("Moneydetails", r -> moneyDetails(b, r));
        b.on("Baozheng", r -> pay(b, r));
    }

    private static String kind(String type) {
        for (String[] kind : KINDS) {
            for (int i = 1; i < kind.length; i++) {
                if (kind[i].equals(type)) {
                    return kind[0];
                }
            }
        }
        return "";
    }

    /** The user's application of the kind that this type belongs to, or null. */
    private static JsonObject application(Backend b, String userId, String type) {
        for (JsonObject row : b.where("ruzhu", "user_id", userId)) {
            if (kind(str(row, "type")).equals(kind(type))) {
                return row;
            }
        }
        return null;
    }

    private static boolean approved(JsonObject application) {
        return str(application, "status").equals("1") || str(application, "status").equals("4");
    }

    /** Marks the application as the user's latest. */
    private static void touch(Backend b, JsonObject application) {
        int max = 0;
        for (JsonElement row : b.table("ruzhu")) {
            max = Math.max(max, Integer.parseInt(str(row.getAsJsonObject(), "updated").isEmpty() ? "0" : str(row.getAsJsonObject(), "updated")));
        }
        application.addProperty("updated", String.valueOf(max + 1));
    }

    /** The status of each of the user's five kinds, the latest remarks and the service phone. */
    private static JsonObject shenhe(Backend b, JsonObject r) {
        if (b.user(r) == null) {
            return fail("用户不存在");
        }
        Map<String, String> data = new LinkedHashMap<>();
        JsonObject remarked = null;
        for (String[] kind : KINDS) {
            JsonObject application = application(b, str(r, "user_id"), kind[1]);
            data.put(kind[0], application == null ? "" : str(application, "status"));
            if (application != null && !kind[0].equals("wuliu") && !str(application, "beizhu").isEmpty()
                    && (remarked == null || latest(application, remarked))) {
                remarked = application;
            }
        }
        JsonObject wuliu = application(b, str(r, "user_id"), "7");
        data.put("beizhu", remarked == null ? "" : str(remarked, "beizhu"));
        data.put("wuliu_beizhu", wuliu == null ? "" : str(wuliu, "beizhu"));
        data.put("kefu", str(b.find("ruzhu_config", "id", "1"), "kefu"));
        return ok("获取成功", data);
    }

    private static boolean latest(JsonObject x, JsonObject y) {
        return Integer.parseInt(str(x, "updated")) > Integer.parseInt(str(y, "updated"));
    }

    /** The user's latest submitted application, as the review status pages show it. */
    private static JsonObject ruzhu(Backend b, JsonObject r) {
        if (b.user(r) == null) {
            return fail("用户不存在");
        }
        JsonObject shown = null;
        for (JsonObject row : b.where("ruzhu", "user_id", str(r, "user_id"))) {
            if (!str(row, "status").isEmpty() && (shown == null || latest(row, shown))) {
                shown = row;
            }
        }
        if (shown == null) {
            return fail("暂无入驻申请");
        }
        String type = str(shown, "type");
        Map<String, String> data = new LinkedHashMap<>();
        data.put("id", str(shown, "id"));
        // A distributor is a person: the pages show the real name and the ID number.
        data.put("mingcheng", str(shown, type.equals("4") ? "name" : "mingcheng"));
        data.put("shxydm", str(shown, type.equals("4") ? "shenfenzheng" : "shxydm"));
        data.put("type", type);
        data.put("status", str(shown, "status"));
        data.put("neixing", type.equals("6") ? (str(shown, "type_bendi").equals("1") ? "企业" : "个体工商户")
                : str(b.find("ruzhu_fees", "type", type), "name"));
        return ok("获取成功", data);
    }

    /**
     * Step 1 of a kind: stores the licence and ID details (a new application, or the user's
     * unapproved one again) and answers its id. The status is left as it was: step 2 submits.
     */
    private static JsonObject step1(Backend b, JsonObject r, String type, String... keys) {
        if (b.user(r) == null) {
            return fail("用户不存在");
        }
        JsonObject lacking = missing(r, keys);
        if (lacking != null) {
            return lacking;
        }
        if (type.equals("6") && str(r, "type").equals("2") && str(r, "jyxkz").isEmpty()) {
            return fail("请上传营业许可证");
        }
        String code = str(r, "yaoqing_code");
        if (!code.isEmpty() && b.find("users", "yaoqing_code", code) == null) {
            return fail("邀请码不存在");
        }
        JsonObject application = application(b, str(r, "user_id"), type);
        if (application != null && approved(application)) {
            return fail("该类入驻已通过审核");
        }
        if (application == null) {
            application = new JsonObject();
            application.addProperty("id", b.nextId("ruzhu"));
            application.addProperty("user_id", str(r, "user_id"));
            application.addProperty("type", type);
            application.addProperty("status", "");
            application.addProperty("beizhu", "");
            application.addProperty("time", Backend.now());
            b.table("ruzhu").add(application);
        }
        for (String key : keys) {
            // The local dealer's "type" is its own kind (1 企业, 2 商城店铺), not the application type.
            application.addProperty(key.equals("type") ? "type_bendi" : key, str(r, key));
        }
        for (String key : new String[]{"jyxkz", "yaoqing_code"}) {
            if (r.has(key)) {
                application.addProperty(key, str(r, key));
            }
        }
        touch(b, application);
        return ok("保存成功", str(application, "id"));
    }

    /**
     * Step 2 of a kind: the shop's details, checked against the SMS code sent to the contact phone;
     * the application then waits for review. Save and submit send the same request.
     */
    private static JsonObject step2(Backend b, JsonObject r, String type, String... keys) {
        if (b.user(r) == null) {
            return fail("用户不存在");
        }
        JsonObject lacking = missing(r, keys);
        if (lacking == null) {
            lacking = missing(r, "lianxiphone", "code", "fid");
        }
        if (lacking != null) {
            return lacking;
        }
        JsonObject application = b.find("ruzhu", "id", str(r, "fid"));
        if (application == null || !str(application, "user_id").equals(str(r, "user_id"))
                || !kind(str(application, "type")).equals(kind(type))) {
            return fail("入驻申请不存在");
        }
        if (approved(application)) {
            return fail("该类入驻已通过审核");
        }
        String shopType = type;
        if (type.equals("1")) {
            // The manufacturer's three kinds differ by the shop kind that the hub's sheet chose.
            shopType = str(r, "dian").equals("直营店") ? "1" : str(r, "dian").equals("旗舰店") ? "2" : str(r, "dian").equals("专营店") ? "3" : "";
            if (shopType.isEmpty()) {
                return fail("店铺类型错误");
            }
            if (!str(r, "dangci").matches("[123]")) {
                return fail("请选择档次");
            }
            if (b.find("fengge", "id", str(r, "fengge")) == null) {
                return fail("请选择风格");
            }
        }
        if (type.equals("6")) {
            if (!area(b, "2", str(r, "quyu"))) {
                return fail("该区域暂未开通");
            }
            if (str(r, "type").equals("2")) {
                JsonObject more = missing(r, "type_id", "xiaofei", "lunbo", "xiangqing");
                if (more != null) {
                    return more;
                }
            } else if (str(r, "shangjia_intro").isEmpty()) {
                return fail("缺少参数shangjia_intro");
            }
        }
        if (r.has("type_id") && b.find("goodlogistics_types", "id", str(r, "type_id")) == null) {
            return fail("请选择类目");
        }
        if (type.equals("4")) {
            for (String id : str(r, "pingpai").split(";")) {
                JsonObject shop = b.find("shops", "id", id);
                if (shop == null || !str(shop, "mall").equals("1")) {
                    return fail("分销品牌不存在");
                }
            }
        }
        if (!b.useSmsCode(str(r, "lianxiphone"), str(r, "code"))) {
            return fail("验证码错误");
        }
        JsonObject shop = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            if (!e.getKey().equals("user_id") && !e.getKey().equals("code") && !e.getKey().equals("fid")) {
                shop.addProperty(e.getKey(), str(r, e.getKey()));
            }
        }
        application.add("shop", shop);
        application.addProperty("type", shopType);
        application.addProperty("status", "0");
        application.addProperty("beizhu", "");
        touch(b, application);
        return ok("提交成功，请等待审核", str(application, "id"));
    }

    private static boolean area(Backend b, String type, String name) {
        for (JsonObject row : b.where("ruzhu_areas", "type", type)) {
            if (str(row, "name").equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Type "1" the styles, "2" the materials: {id, name}. */
    private static JsonObject fenggeList(Backend b, JsonObject r) {
        String table = str(r, "type").equals("1") ? "fengge" : str(r, "type").equals("2") ? "caizhi" : "";
        if (table.isEmpty()) {
            return fail("缺少参数type");
        }
        List<Map<String, String>> data = new ArrayList<>();
        for (JsonElement row : b.table(table)) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("id", str(row.getAsJsonObject(), "id"));
            item.put("name", str(row.getAsJsonObject(), "name"));
            data.add(item);
        }
        return ok("获取成功", data);
    }

    /** The opening areas of a kind ("2": the local mall), as bare names. */
    private static JsonObject areas(Backend b, JsonObject r) {
        List<String> data = new ArrayList<>();
        for (JsonObject row : b.where("ruzhu_areas", "type", str(r, "type"))) {
            data.add(str(row, "name"));
        }
        return ok("获取成功", data);
    }

    /** The categories offered where the address lies: {id, name}. */
    private static JsonObject typeList(Backend b, JsonObject r) {
        String address = str(r, "address");
        if (address.isEmpty()) {
            return fail("请先选择区域");
        }
        List<Map<String, String>> data = new ArrayList<>();
        for (JsonElement element : b.table("goodlogistics_types")) {
            JsonObject row = element.getAsJsonObject();
            if (address.contains(str(row, "city"))) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("id", str(row, "id"));
                item.put("name", str(row, "name"));
                data.add(item);
            }
        }
        return ok("获取成功", data);
    }

    /** The manufacturers' shops ("1": those of the main mall) a distributor may carry. */
    private static JsonObject brands(Backend b, JsonObject r) {
        if (!str(r, "type").equals("1")) {
            return fail("缺少参数type");
        }
        List<Map<String, String>> data = new ArrayList<>();
        for (JsonObject shop : b.where("shops", "mall", "1")) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("id", str(shop, "id"));
            item.put("shangjianame", str(shop, "shangjianame"));
            item.put("logo", b.img(str(shop, "logo")));
            data.add(item);
        }
        return ok("获取成功", data);
    }

    /** The application whose fee of this type (1 joining fee, 2 deposit) is due, or null. */
    private static JsonObject feeDue(Backend b, JsonObject r) {
        String status = str(r, "type").equals("1") ? "4" : str(r, "type").equals("2") ? "1" : "";
        for (JsonObject row : b.where("ruzhu", "user_id", str(r, "user_id"))) {
            if (!status.isEmpty() && str(row, "status").equals(status)) {
                return row;
            }
        }
        return null;
    }

    private static String fee(Backend b, JsonObject application, String type) {
        return str(b.find("ruzhu_fees", "type", str(application, "type")), type.equals("1") ? "jiamengfei" : "baozhengjin");
    }

    private static JsonObject moneyDetails(Backend b, JsonObject r) {
        JsonObject application = feeDue(b, r);
        if (application == null) {
            return fail("没有需要缴纳的费用");
        }
        JsonObject config = b.find("ruzhu_config", "id", "1");
        String money = fee(b, application, str(r, "type"));
        Map<String, String> list = new LinkedHashMap<>();
        list.put("account_name", str(config, "account_name"));
        list.put("opening_bank", str(config, "opening_bank"));
        list.put("bank_account", str(config, "bank_account"));
        list.put("payment_amount", money);
        list.put("remittance_note", str(config, "remittance_note") + str(application, "id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", money);
        data.put("list", list);
        return ok("获取成功", data);
    }

    /**
     * Pays the fee that is due: a bank transfer is recorded for finance to confirm; WeChat gets the
     * signed order for its SDK and the payment stays unpaid; Alipay is not offered.
     */
    private static JsonObject pay(Backend b, JsonObject r) {
        JsonObject application = feeDue(b, r);
        if (application == null) {
            return fail("没有需要缴纳的费用");
        }
        String money = fee(b, application, str(r, "type"));
        try {
            if (new BigDecimal(str(r, "amount").replace("￥", "").trim()).compareTo(new BigDecimal(money)) != 0) {
                return fail("金额错误");
            }
        } catch (NumberFormatException e) {
            return fail("金额错误");
        }
        String paytype = str(r, "paytype").trim();
        JsonObject payment = new JsonObject();
        payment.addProperty("id", b.nextId("ruzhu_payments"));
        payment.addProperty("user_id", str(r, "user_id"));
        payment.addProperty("ruzhu_id", str(application, "id"));
        payment.addProperty("type", str(r, "type"));
        payment.addProperty("amount", money);
        payment.addProperty("paytype", paytype);
        payment.addProperty("time", Backend.now());
        if (paytype.equals("yinghangpay")) {
            JsonObject lacking = missing(r, "name", "bank_account", "shopImage");
            if (lacking != null) {
                return str(r, "shopImage").isEmpty() ? fail("请上传电子回单") : lacking;
            }
            for (String key : new String[]{"name", "bank_account", "shopImage"}) {
                payment.addProperty(key, str(r, key));
            }
            // A transfer is paid when finance finds it on the account.
            payment.addProperty("status", "0");
            b.table("ruzhu_payments").add(payment);
            return ok("提交成功，请等待财务确认", str(payment, "id"));
        }
        if (!paytype.equals("wxpay")) {
            return fail("暂不支持该支付方式");
        }
        JsonObject config = b.find("ruzhu_config", "id", "1");
        Map<String, String> order = new TreeMap<>();
        order.put("appid", str(config, "appid"));
        order.put("partnerid", str(config, "partnerid"));
        order.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        order.put("package", "Sign=WXPay");
        order.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        order.put("sign", sign(order, str(config, "paykey")));
        payment.addProperty("prepayid", order.get("prepayid"));
        payment.addProperty("status", "0");
        b.table("ruzhu_payments").add(payment);
        return ok("请在微信中完成支付", order);
    }

    /** WeChat's MD5 signature: the sorted key=value pairs, then the merchant key. */
    private static String sign(Map<String, String> fields, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", x));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
