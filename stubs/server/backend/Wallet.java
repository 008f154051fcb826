/*
 * Part of the backend stand-in (see Backend): the wallet, statement, withdrawal and pay password.
 * A user's balances are the fields money (available), frozen (unsettled), deposit and coins of its
 * record; its statement rows are the table paylog (type "1" expense, "2" income).
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Wallet {

    private static final int PAGE = 10;

    private Wallet() {
    }

    static void register(Backend b) {
        // Users who proved they may set a new pay password (the current one or an SMS code).
        Set<String> verified = new HashSet<>();

        b.on("Qianbao", r -> {
            JsonObject user = b.user(r);
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            BigDecimal money = money(user, "money");
            BigDecimal frozen = money(user, "frozen");
            Map<String, String> data = new HashMap<>();
            data.put("keyong", money.toPlainString());
            data.put("weijiesuan", frozen.toPlainString());
            data.put("zong", money.add(frozen).toPlainString());
            data.put("baozhengjin", money(user, "deposit").toPlainString());
            data.put("jifen", Backend.str(user, "coins"));
            return Backend.ok("获取成功", data);
        });

        b.on("Paylog", r -> {
            JsonObject missing = Backend.missing(r, "user_id", "type");
            if (missing != null) {
                return missing;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : b.where("paylog", "user_id", Backend.str(r, "user_id"))) {
                if (Backend.str(row, "type").equals(Backend.str(r, "type"))) {
                    rows.add(row);
                }
            }
            rows.sort((x, y) -> Backend.str(y, "time").compareTo(Backend.str(x, "time")));
            int page = Backend.str(r, "page").isEmpty() ? 1 : Integer.parseInt(Backend.str(r, "page"));
            List<Map<String, String>> data = new ArrayList<>();
            for (JsonObject row : rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE))) {
                Map<String, String> item = new HashMap<>();
                for (String key : new String[]{"id", "title", "time", "amount"}) {
                    item.put(key, Backend.str(row, key));
                }
                data.add(item);
            }
            return Backend.ok("获取成功", data);
        });

        b.on("Tixian", r -> {
            JsonObject user = b.user(r);
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            JsonObject missing = Backend.missing(r, "zhanghao", "amount", "paypwd");
            if (missing != null) {
                return missing;
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(Backend.str(r, "amount")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                return Backend.fail("请输入正确的提现金额");
            }
            if (amount.signum() <= 0) {
                return Backend.fail("请输入正确的提现金额");
            }
            JsonObject refused = checkPaypwd(user, Backend.str(r, "paypwd"));
            if (refused != null) {
                return refused;
            }
            BigDecimal money = money(user, "money");
            if (amount.compareTo(money) > 0) {
                return Backend.fail("余额不足");
            }
            user.addProperty("money", money.subtract(amount).toPlainString());
            JsonObject row = new JsonObject();
            row.addProperty("id", b.nextId("paylog"));
            row.addProperty("user_id", Backend.str(user, "id"));
            row.addProperty("type", "1");
            row.addProperty("title", "提现到 " + Backend.str(r, "zhanghao"));
            row.addProperty("time", Backend.now());
            row.addProperty("amount", amount.toPlainString());
            b.table("paylog").add(row);
            return Backend.ok("提现成功", "");
        });

        b.on("Yanzhen", r -> {
            JsonObject user = b.user(r);
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            JsonObject refused = checkPaypwd(user, Backend.str(r, "paypwd"));
            if (refused != null) {
                return refused;
            }
            verified.add(Backend.str(user, "id"));
            return Backend.ok("验证成功", "");
        });

        b.on("Duanxin", r -> {
            JsonObject user = b.user(r);
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            JsonObject missing = Backend.missing(r, "mobile", "code");
            if (missing != null) {
                return missing;
            }
            if (!Backend.str(user, "mobile").equals(Backend.str(r, "mobile"))) {
                return Backend.fail("手机号与当前账号不符");
            }
            if (!b.useSmsCode(Backend.str(r, "mobile"), Backend.str(r, "code"))) {
                return Backend.fail("验证码错误");
            }
            verified.add(Backend.str(user, "id"));
            return Backend.ok("验证成功", "");
        });

        b.on("PaypwdInput", r -> {
            JsonObject user = b.user(r);
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            String paypwd = Backend.str(r, "paypwd");
            if (!paypwd.matches("\\d{6}")) {
                return Backend.fail("支付密码须为6位数字");
            }
            // A first pay password needs no proof; changing one needs a check made just before.
            if (!Backend.str(user, "paypwd").isEmpty() && !verified.remove(Backend.str(user, "id"))) {
                return Backend.fail("请先验证身份");
            }
            user.addProperty("paypwd", paypwd);
            return Backend.ok("设置成功", "");
        });
    }

    /** A refusal when the user has no pay password or this is not it, else null. */
    private static JsonObject checkPaypwd(JsonObject user, String paypwd) {
        if (Backend.str(user, "paypwd").isEmpty()) {
            return Backend.fail("请先设置支付密码");
        }
        if (!Backend.str(user, "paypwd").equals(paypwd)) {
            return Backend.fail("支付密码错误");
        }
        return null;
    }

    /** A money field of a record, with two decimals ("" counts as 0). */
    private static BigDecimal money(JsonObject record, String key) {
        String value = Backend.str(record, key);
        return new BigDecimal(value.isEmpty() ? "0" : value).setScale(2, RoundingMode.HALF_UP);
    }
}
