/*
 * Part of the backend stand-in (see Backend): settings and information management.
 * A user's salesmen are the table salesmen and its customers the table clients (each by user_id;
 * a customer's salesman_id names the salesman who brought it, "" for none).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Settings {

    private Settings() {
    }

    static void register(Backend b) {
        b.on("Salesmanlist", r -> {
            if (b.user(r) == null) {
                return Backend.fail("用户不存在");
            }
            List<Map<String, String>> data = new ArrayList<>();
            for (JsonObject salesman : page(b.where("salesmen", "user_id", Backend.str(r, "user_id")), r)) {
                Map<String, String> item = new HashMap<>();
                for (String key : new String[]{"id", "nickname", "user_money", "order_sum"}) {
                    item.put(key, Backend.str(salesman, key));
                }
                item.put("client_sum", String.valueOf(b.where("clients", "salesman_id", Backend.str(salesman, "id")).size()));
                data.add(item);
            }
            return Backend.ok("获取成功", data);
        });

        b.on("Salesmanadd", r -> {
            JsonObject refused = checkNew(b, r, "salesmen", "该业务员已存在", "mobile", "nickname", "coefficient");
            if (refused != null) {
                return refused;
            }
            double coefficient;
            try {
                coefficient = Double.parseDouble(Backend.str(r, "coefficient"));
            } catch (NumberFormatException e) {
                coefficient = -1;
            }
            if (coefficient < 0 || coefficient > 1) {
                return Backend.fail("系数须在0到1之间");
            }
            JsonObject salesman = record(b, r, "salesmen");
            salesman.addProperty("coefficient", Backend.str(r, "coefficient"));
            salesman.addProperty("user_money", "0.00");
            salesman.addProperty("order_sum", "0");
            return Backend.ok("添加成功", Backend.str(salesman, "id"));
        });

        b.on("Clientadd", r -> {
            JsonObject refused = checkNew(b, r, "clients", "该客户已存在", "mobile", "nickname");
            if (refused != null) {
                return refused;
            }
            JsonObject client = record(b, r, "clients");
            client.addProperty("salesman_id", "");
            return Backend.ok("添加成功", Backend.str(client, "id"));
        });

        b.on("Clientlist", r -> {
            if (b.user(r) == null) {
                return Backend.fail("用户不存在");
            }
            List<Map<String, String>> data = new ArrayList<>();
            for (JsonObject client : page(b.where("clients", "user_id", Backend.str(r, "user_id")), r)) {
                Map<String, String> item = new HashMap<>();
                for (String key : new String[]{"id", "nickname", "mobile"}) {
                    item.put(key, Backend.str(client, key));
                }
                data.add(item);
            }
            return Backend.ok("获取成功", data);
        });
    }

    /** The refusal of a new salesman or customer: unknown user, a missing key, a bad or taken mobile; else null. */
    private static JsonObject checkNew(Backend b, JsonObject r, String table, String taken, String... keys) {
        if (b.user(r) == null) {
            return Backend.fail("用户不存在");
        }
        JsonObject missing = Backend.missing(r, keys);
        if (missing != null) {
            return missing;
        }
        if (!Backend.str(r, "mobile").matches("1\\d{10}")) {
            return Backend.fail("手机号格式不正确");
        }
        for (JsonObject row : b.where(table, "user_id", Backend.str(r, "user_id"))) {
            if (Backend.str(row, "mobile").equals(Backend.str(r, "mobile"))) {
                return Backend.fail(taken);
            }
        }
        return null;
    }

    /** A new record of the table for the request's user, mobile and nickname, added to the table. */
    private static JsonObject record(Backend b, JsonObject r, String table) {
        JsonObject row = new JsonObject();
        row.addProperty("id", b.nextId(table));
        row.addProperty("user_id", Backend.str(r, "user_id"));
        row.addProperty("mobile", Backend.str(r, "mobile"));
        row.addProperty("nickname", Backend.str(r, "nickname"));
        b.table(table).add(row);
        return row;
    }

    /** The rows of the page that the request's page and limit name (page 1, 30 rows by default). */
    private static List<JsonObject> page(List<JsonObject> rows, JsonObject r) {
        int page = Backend.str(r, "page").isEmpty() ? 1 : Integer.parseInt(Backend.str(r, "page"));
        int limit = Backend.str(r, "limit").isEmpty() ? 30 : Integer.parseInt(Backend.str(r, "limit"));
        return rows.subList(Math.min(rows.size(), (page - 1) * limit), Math.min(rows.size(), page * limit));
    }
}
