/*
 * Part of the backend stand-in (see Backend): cart, checkout, payment, addresses ([E]) and
 * orders ([F]).
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Shopping {

    private Shopping() {
    }

    static void register(Backend b) {
        b.on("Cartadd", r -> cartAdd(b, r));
    }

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
}
