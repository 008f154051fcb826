/*
 * Robolectric tests for the cart of each mall, order confirmation, payment and the address list,
 * checking screen text and the records the backend keeps. Answers arrive asynchronously, so the
 * static helpers poll with waitFor until a list row or dialog exists before reading it. Screens
 * that must come back to the front are started with start(), which keeps their ActivityController.
 * The screen they opened is then made to finish, and back() pauses and resumes the kept screen.
 * Orders made in these tests are found by ids 10 and 11, and cart and order records are read
 * straight from the backend's tables.
 */
package com.example.lianka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.example.lianka.activity.QrddActivity;
import com.example.lianka.activity.SpxqActivity;
import com.example.lianka.activity.ZffsActivity;
import com.example.lianka.fragment.GouwucheFragment;
import com.example.lianka.lpsc_activity.LpscXqActivity;
import com.example.lianka.shezhi_activity.ShouhuodizhiActivity;
import com.example.lianka.shezhi_activity.XjshdzActivity;
import com.example.lianka.wddd_activity.ZfcgActivity;
import com.example.lianka.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The cart, checkout, payment and addresses, on a screen tall enough to show whole lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ShoppingTest extends Harness {

    /**
     * The account that owns the cart, addresses, coupons and points used by most tests here.
     */
    static final String ME = "13800000001";

    // ---- steps shared with OrdersTest ----

    /** The item view at a position of a list, once the list shows it. */
    static View row(RecyclerView list, int position) {
        // Requires more items than the position: for position 1, a count of 2 passes and a count
        // of 1 keeps waiting.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Scrolls only when the holder is not bound, so rows already on screen are not moved.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
        }
        // Scrolling binds the row only on a later layout pass, so the holder is polled again.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view in a list's row, "" while the row is not shown. */
    static String textAt(RecyclerView list, int position, int id) {
        // Returns "" instead of throwing while the row is unbound, so it can sit inside waitFor
        // conditions that are polled before the list fills.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : text(holder.itemView, id);
    }

    /**
     * Reads inside one view's subtree. The Activity overload searches the whole screen.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        // Fails if the view has no click listener, since performClick then returns false. It then
        // idles before returning.
        assertTrue(root.findViewById(id).performClick());
        idle();
    }

    static String clickForHint(View root, int id) {
        return hintOf(() -> click(root, id));
    }

    /**
     * The text of the first hint an action leads to, even when a loading dialog opens after it
     * (a screen that reloads once the hint is up).
     */
    static String hintOf(Runnable action) {
        // Dialogs shown before the action are skipped, so a hint still listed from an earlier step
        // is not taken for this one.
        int before = ShadowDialog.getShownDialogs().size();
        action.run();
        waitFor(() -> hintAfter(before) != null);
        // Scans from the first new dialog onward and returns the earliest hint. For example, with
        // 3 dialogs before, a hint at index 3 and a loading dialog at index 4, getLatestDialog
        // would give the loading dialog, but this gives the hint.
        return hintAfter(before);
    }

    private static String hintAfter(int before) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Only dialogs holding tv_hint_text count as hints. Loading or picker dialogs return null
        // there and are passed over.
        for (int i = before; i < shown.size(); i++) {
            TextView hint = shown.get(i).findViewById(R.id.tv_hint_text);
            if (hint != null) {
                return hint.getText().toString();
            }
        }
        return null;
    }

    /** The newest dialog once it holds a view with this id. */
    static Dialog dialogWith(int id) {
        // Polls until the newest dialog is showing and holds the id. A loading dialog shown first
        // is waited out until the wanted dialog becomes the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the screen an intent names and keeps its controller, to bring it back later. */
    static <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs the screen through create, start and resume, so it is shown and has made
            // its first requests.
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            // Wrapped as AssertionError so callers fail the test without declaring the checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** The screen comes back to the front after the one it started has closed. */
    static void back(ActivityController<?> screen) {
        // A pause followed by a resume is the lifecycle a screen goes through on returning to the
        // front, so any work it does on resume runs before the assertions.
        screen.pause().resume();
        idle();
    }

    /** A field of a record the stand-in holds now. */
    String field(String table, String id, String key) {
        // Looks the record up by its id column. A missing record gives null, and value then throws
        // NullPointerException.
        return value(backend.find(table, "id", id), key);
    }

    static String value(JsonObject record, String key) {
        // Values are compared as strings, so numbers stored as strings, such as "2" or "5547.00",
        // keep their exact form.
        return record.get(key).getAsString();
    }

    static String started(Intent intent) {
        // Compared against Class.getName of the expected screen.
        return intent.getComponent().getClassName();
    }

    // ---- cart ----

    private RecyclerView cart(MainActivity main, int mall) {
        // Switches the main screen to its cart page.
        tap(main, R.id.tv_main_gwc);
        RecyclerView cart = page(main, GouwucheFragment.class).getView().findViewById(R.id.rv_gwc);
        // The page loads the mall it showed last as it comes into view; that answer comes first.
        waitFor(() -> cart.getAdapter() != null);
        GridView malls = main.findViewById(R.id.gv_gwc_type);
        // The mall bar holds four tiles, and clicks are made only once all are laid out.
        waitFor(() -> malls.getChildCount() == 4);
        // Kept so the wait below detects the tapped mall's list by a new adapter, and not the
        // first one loaded on entry.
        RecyclerView.Adapter<?> shown = cart.getAdapter();
        // mall is 1-based: mall 1 clicks child 0 and mall 4 clicks child 3.
        click(malls.getChildAt(mall - 1), R.id.tv_type_gwc_item);
        waitFor(() -> cart.getAdapter() != shown);
        return cart;
    }

    /** A goods row of a shop of the cart (or of the order confirmation). */
    private static View item(RecyclerView shops, int shop, int item, int listId) {
        // Outer row is the shop and the inner list by listId is its goods. Both go through row, so
        // each level waits for its own list.
        return row(row(shops, shop).findViewById(listId), item);
    }

    private View cartItem(RecyclerView cart, int shop, int item) {
        return item(cart, shop, item, R.id.rv_gwc_dp_item);
    }

    /**
     * Cart rows show prices with two decimals, while the totals below use one.
     */
    @Test
    public void cartShowsEachMallAndTheTotalFollowsTheTicks() {
        MainActivity main = login(ME, "123456");
        String[] shops = {"梅家建材", "黄浦本地家具馆", "顺达物流", "奁卡礼品"};
        // Malls 4, 3 and 2 each end with their own shop, so the last shop row is compared with
        // shops[mall - 1]. Mall 1 has two shops and is checked after the loop.
        for (int mall = 4; mall >= 2; mall--) {
            RecyclerView cart = cart(main, mall);
            String shop = shops[mall - 1];
            waitFor(() -> textAt(cart, cart.getAdapter().getItemCount() - 1, R.id.tv_gwc_dp_item_shangjianname).equals(shop));
        }
        RecyclerView cart = cart(main, 1);
        waitFor(() -> textAt(cart, 1, R.id.tv_gwc_dp_item_shangjianname).equals("梅家建材"));
        assertEquals("林氏家居旗舰店", textAt(cart, 0, R.id.tv_gwc_dp_item_shangjianname));
        View sofa = cartItem(cart, 0, 0);
        assertEquals("北欧布艺沙发", text(sofa, R.id.tv_gwc_sp_item_good_name));
        assertEquals("￥2999.00", text(sofa, R.id.tv_gwc_sp_item_goods_price));
        assertEquals("2", text(cartItem(cart, 0, 1), R.id.tv_gwc_sp_item_goods_num));

        // Ticking the sofa alone gives its price, 2999.0.
        click(sofa, R.id.cb_gwc_sp_item);
        assertEquals("￥2999.0", text(main, R.id.tv_gwc_zongjia));
        // Ticking the second shop's box adds that shop's goods: 3803.0 − 2999.0 = 804.0.
        click(row(cart, 1), R.id.cb_gwc_dp_item);
        assertEquals("￥3803.0", text(main, R.id.tv_gwc_zongjia));
        // Select-all adds the first shop's remaining goods: 6401.0 − 3803.0 = 2598.0. 6401.0 is
        // the whole mall's cart.
        click(main.findViewById(android.R.id.content), R.id.cb_gwc_qx);
        assertEquals("￥6401.0", text(main, R.id.tv_gwc_zongjia));

        // The points mall: points first, the cash part after it.
        RecyclerView gifts = cart(main, 4);
        waitFor(() -> textAt(gifts, 0, R.id.tv_gwc_dp_item_shangjianname).equals("奁卡礼品"));
        // A points row shows its points as the price and its cash part in a separate field.
        assertEquals("1500积分", text(cartItem(gifts, 0, 1), R.id.tv_gwc_sp_item_goods_price));
        assertEquals("+￥99.00", text(cartItem(gifts, 0, 1), R.id.tv_gwc_sp_item_conins));
        // Ticking the gift shop sums points and cash apart. One row counts 1500 points plus ￥99,
        // so the shop's other rows add 800 points and no cash.
        click(row(gifts, 0), R.id.cb_gwc_dp_item);
        assertEquals("2300积分", text(main, R.id.tv_gwc_zongjia));
        assertEquals("+￥99.0", text(main, R.id.tv_gwc_zongcoins));
    }

    @Test
    public void cartChangesCountSpecAndDeletes() {
        MainActivity main = login(ME, "123456");
        RecyclerView cart = cart(main, 1);
        waitFor(() -> textAt(cart, 1, R.id.tv_gwc_dp_item_shangjianname).equals("梅家建材"));

        // The plus button saves the new count to the backend before the row shows it.
        assertEquals("修改成功", clickForHint(cartItem(cart, 0, 0), R.id.iv_gwc_sp_item_jia));
        waitFor(() -> text(cartItem(cart, 0, 0), R.id.tv_gwc_sp_item_goods_num).equals("2"));
        assertEquals("2", field("cart", "1", "goods_num"));
        // The second row goes from 2 to 1, the count the next test relies on for its minus rule.
        assertEquals("修改成功", clickForHint(cartItem(cart, 0, 1), R.id.iv_gwc_sp_item_jian));
        waitFor(() -> text(cartItem(cart, 0, 1), R.id.tv_gwc_sp_item_goods_num).equals("1"));

        // The spec picker lists the product's specs; confirming moves the row to the one tapped.
        click(cartItem(cart, 0, 0), R.id.tv_gwc_sp_item_guige);
        Dialog specs = dialogWith(R.id.tfl_spxq_xgg);
        ViewGroup tags = specs.findViewById(R.id.tfl_spxq_xgg);
        // The spec dialog's tags list the specs in order. The first is the row's current spec.
        assertEquals("标准款", ((TextView) tags.getChildAt(0)).getText().toString());
        assertTrue(tags.getChildAt(1).performClick());
        // Tapping a tag updates the dialog's stock line for that spec.
        assertEquals("库存20件", text(specs.findViewById(android.R.id.content), R.id.tv_spxq_xzgg_dialog_storecount));
        click(specs.findViewById(android.R.id.content), R.id.bt_spxq_xzgg_dialog_xgg_qr);
        waitFor(() -> text(cartItem(cart, 0, 0), R.id.tv_gwc_sp_item_guige).equals("加大款"));
        // The row takes the new spec's price, shown with two decimals, and the backend row takes
        // its spec id.
        assertEquals("￥3598.80", text(cartItem(cart, 0, 0), R.id.tv_gwc_sp_item_goods_price));
        assertEquals("102", field("cart", "1", "guige_id"));

        // 编辑, tick, 删除.
        tap(main, R.id.tv_gwc_bj);
        assertTrue(shown(main.findViewById(R.id.tv_gwc_del)));
        assertFalse(shown(main.findViewById(R.id.ll_gwc_js)));
        // Ticks the only goods row of the second shop.
        click(cartItem(cart, 1, 0), R.id.cb_gwc_sp_item);
        tap(main, R.id.tv_gwc_del);
        // Deleting it removes the whole shop row, leaving one, and ends edit mode. The label
        // returns to 编辑 and the settle bar shows again.
        waitFor(() -> cart.getAdapter().getItemCount() == 1 && shown(main.findViewById(R.id.ll_gwc_js)));
        assertNull(backend.find("cart", "id", "3"));
        assertEquals("编辑", text(main, R.id.tv_gwc_bj));
    }

    @Test
    public void cartRules() {
        // The floor boards are in the cart up to their stock; the sofa is there in both specs.
        backend.find("cart", "id", "3").addProperty("goods_num", "50");
        // A copy of the sofa's row with id 9 and spec 102 puts the same product in both specs.
        JsonObject large = backend.find("cart", "id", "1").deepCopy();
        large.addProperty("id", "9");
        large.addProperty("guige_id", "102");
        // Added to the backend's table before login, so the cart shows both rows.
        backend.table("cart").add(large);
        MainActivity main = login(ME, "123456");
        RecyclerView cart = cart(main, 1);
        waitFor(() -> textAt(cart, 1, R.id.tv_gwc_dp_item_shangjianname).equals("梅家建材"));
        // Not below one (the screen's rule), not above the stock (the stand-in's).
        assertEquals("商品不能减少了呦~", clickForHint(cartItem(cart, 0, 0), R.id.iv_gwc_sp_item_jian));
        // The plus button is refused by the backend, and the stored count stays at 50.
        assertEquals("库存不足", clickForHint(cartItem(cart, 1, 0), R.id.iv_gwc_sp_item_jia));
        assertEquals("50", field("cart", "3", "goods_num"));

        // Moving the sofa to the spec of its other row joins the two rows.
        click(cartItem(cart, 0, 0), R.id.tv_gwc_sp_item_guige);
        Dialog specs = dialogWith(R.id.tfl_spxq_xgg);
        assertTrue(((ViewGroup) specs.findViewById(R.id.tfl_spxq_xgg)).getChildAt(1).performClick());
        click(specs.findViewById(android.R.id.content), R.id.bt_spxq_xzgg_dialog_xgg_qr);
        // The merged rows leave two goods rows in the first shop, since the other shop's goods are
        // unchanged.
        waitFor(() -> row(cart, 0).<RecyclerView>findViewById(R.id.rv_gwc_dp_item).getAdapter().getItemCount() == 2);
        assertEquals("加大款", text(cartItem(cart, 0, 1), R.id.tv_gwc_sp_item_guige));
        // Counts add up on merge: row 1's count of 1 plus the copy's 1 gives 2, shown on the spec
        // 102 row. Row 1 itself is removed.
        assertEquals("2", text(cartItem(cart, 0, 1), R.id.tv_gwc_sp_item_goods_num));
        assertNull(backend.find("cart", "id", "1"));

        // Deleting all of a mall's cart leaves its empty view.
        RecyclerView local = cart(main, 2);
        // Mall 2 holds one shop with one goods row, cart record 4.
        waitFor(() -> textAt(local, 0, R.id.tv_gwc_dp_item_shangjianname).equals("黄浦本地家具馆"));
        tap(main, R.id.tv_gwc_bj);
        click(main.findViewById(android.R.id.content), R.id.cb_gwc_qx);
        tap(main, R.id.tv_gwc_del);
        waitFor(() -> shown(main.findViewById(R.id.ll_gwc_empty)));
        // The emptied list is hidden while the empty view shows.
        assertFalse(shown(local));
        assertNull(backend.find("cart", "id", "4"));
    }

    // ---- checkout ----

    @Test
    public void checkoutFromCartWithCouponRemarkAndAnotherAddress() {
        MainActivity main = login(ME, "123456");
        RecyclerView cart = cart(main, 1);
        waitFor(() -> textAt(cart, 1, R.id.tv_gwc_dp_item_shangjianname).equals("梅家建材"));
        // Select-all ticks the whole mall 1 cart before settling.
        click(main.findViewById(android.R.id.content), R.id.cb_gwc_qx);
        tap(main, R.id.tv_gwc_js);
        // Started with start() so the confirmation can be brought back after the address list
        // closes.
        ActivityController<QrddActivity> screen = start(nextStarted(main));
        QrddActivity confirm = screen.get();
        // The default address loads asynchronously. Its name marks the screen as filled.
        waitFor(() -> text(confirm, R.id.tv_qrdd_username).equals("小林"));
        assertEquals("上海市上海市黄浦区南京东路100号", text(confirm, R.id.tv_qrdd_dz));
        // The pickup address row is hidden outside the logistics mall.
        assertFalse(shown(confirm.findViewById(R.id.ll_qrdd_qhdz)));
        RecyclerView shops = confirm.findViewById(R.id.rv_qrdd);
        assertEquals("林氏家居旗舰店", text(row(shops, 0), R.id.tv_qrdd_item_shangjianname));
        assertEquals("实木茶几", text(item(shops, 0, 1, R.id.rv_qrdd_item), R.id.tv_qrdd_sp_item_good_name));
        assertEquals("x2", text(item(shops, 0, 1, R.id.rv_qrdd_item), R.id.tv_qrdd_sp_item_goods_num));
        // The counts match the cart: 6 items for 6401.0.
        assertEquals("共6件", text(confirm, R.id.tv_qrdd_num));
        assertEquals("￥6401.0", text(confirm, R.id.tv_qrdd_heji));

        // A coupon for the first shop; the second shop then has none left to use.
        click(row(shops, 0), R.id.ll_qrdd_item_yhj);
        Dialog coupons = dialogWith(R.id.rv_dialog_yhj);
        View coupon = row(coupons.findViewById(R.id.rv_dialog_yhj), 0);
        assertEquals("新人专享券", text(coupon, R.id.tv_yhj_item_name));
        assertEquals("满500可用", text(coupon, R.id.tv_yhj_item_zuidi));
        click(coupon, R.id.ll_yhj_item_ljlq);
        // The coupon takes 50 off the first shop: 6401.0 − 50 = 6351.0.
        waitFor(() -> textAt(shops, 0, R.id.tv_qrdd_item_yhj).equals("-￥50.0"));
        assertEquals("￥6351.0", text(confirm, R.id.tv_qrdd_heji));
        // The only coupon is taken, so the second shop's coupon row shows a hint instead of a
        // list.
        assertEquals("暂无可用优惠券！", clickForHint(row(shops, 1), R.id.ll_qrdd_item_yhj));
        ((TextView) row(shops, 1).findViewById(R.id.et_qrdd_item_beizhu)).setText("请下午送货");

        // Another address from the list.
        tap(confirm, R.id.ll_qrdd_shdz);
        Intent pick = nextStarted(confirm);
        // The extra "sh" makes the address list return a pick instead of only listing addresses.
        assertEquals("sh", pick.getStringExtra("type"));
        ShouhuodizhiActivity addresses = open(pick);
        click(row(addresses.findViewById(R.id.rv_shdz), 1), R.id.ll_shdz_item);
        // Picking a row finishes the list. back then resumes the confirmation, which shows the
        // picked address.
        assertTrue(addresses.isFinishing());
        back(screen);
        assertEquals("林先生", text(confirm, R.id.tv_qrdd_username));

        tap(confirm, R.id.tv_qrdd_tjdd);
        Intent pay = nextStarted(confirm);
        assertEquals(ZffsActivity.class.getName(), started(pay));
        // One order per shop: ids 10 and 11, joined with a dash for the payment screen.
        assertEquals("10-11", pay.getStringExtra("data"));
        JsonObject first = backend.find("orders", "id", "10");
        assertEquals("1", value(first, "shangjia_id"));
        assertEquals("50.00", value(first, "special_offer"));
        // 5547.00 is the first shop's goods, 6401 − 804 = 5597, less the 50 coupon.
        assertEquals("5547.00", value(first, "totle_price"));
        // The order keeps the address picked from the list, id 2, not the default one.
        assertEquals("2", value(first, "address_id"));
        // New orders are stored with state 1, unpaid.
        assertEquals("1", value(first, "state"));
        assertEquals("请下午送货", field("orders", "11", "remark"));
        assertEquals("1", field("user_coupons", "1", "used"));
        // The settled cart rows 1 to 3 are removed from the backend.
        for (String id : new String[]{"1", "2", "3"}) {
            assertNull(backend.find("cart", "id", id));
        }
    }

    @Test
    public void buyNowFromProductDetail() {
        MainActivity main = login(ME, "123456");
        RecyclerView cart = cart(main, 1);
        waitFor(() -> textAt(cart, 0, R.id.tv_gwc_dp_item_shangjianname).equals("林氏家居旗舰店"));
        // Tapping a goods row of the cart opens that product's detail.
        click(cartItem(cart, 0, 0), R.id.ll_gwc_sp_item);
        Intent detail = nextStarted(main);
        assertEquals(SpxqActivity.class.getName(), started(detail));
        SpxqActivity product = open(detail);
        // Buy now opens the confirmation with type "ljgm" and the product alone, at 2999.0.
        tap(product, R.id.tv_spxq_llgm);
        Intent buy = nextStarted(product);
        assertEquals("ljgm", buy.getStringExtra("type"));
        QrddActivity confirm = open(buy);
        waitFor(() -> text(confirm, R.id.tv_qrdd_username).equals("小林"));
        assertEquals("￥2999.0", text(confirm, R.id.tv_qrdd_heji));
        tap(confirm, R.id.tv_qrdd_tjdd);
        // A single order gives a single id with no dash.
        assertEquals("10", nextStarted(confirm).getStringExtra("data"));
        JsonObject order = backend.find("orders", "id", "10");
        assertEquals("1", value(order.getAsJsonArray("items").get(0).getAsJsonObject(), "goods_id"));
        assertEquals("2999.00", value(order, "totle_price"));
        // Buying from the detail leaves the product's cart row in place.
        assertNotNull(backend.find("cart", "id", "1"));
    }

    @Test
    public void checkoutRules() {
        // A coupon shown for a shop under its minimum is refused by the stand-in.
        backend.find("cart", "id", "3").addProperty("goods_num", "1");
        MainActivity main = login(ME, "123456");
        RecyclerView cart = cart(main, 1);
        waitFor(() -> textAt(cart, 1, R.id.tv_gwc_dp_item_shangjianname).equals("梅家建材"));
        // Only the second shop is ticked, so it is the confirmation's row 0.
        click(row(cart, 1), R.id.cb_gwc_dp_item);
        tap(main, R.id.tv_gwc_js);
        QrddActivity confirm = open(nextStarted(main));
        waitFor(() -> text(confirm, R.id.tv_qrdd_username).equals("小林"));
        RecyclerView shops = confirm.findViewById(R.id.rv_qrdd);
        click(row(shops, 0), R.id.ll_qrdd_item_yhj);
        // The coupon is still selectable on the screen. The refusal comes at submit.
        click(row(dialogWith(R.id.rv_dialog_yhj).findViewById(R.id.rv_dialog_yhj), 0), R.id.ll_yhj_item_ljlq);
        assertEquals("未满足优惠券使用条件", tapForHint(confirm, R.id.tv_qrdd_tjdd));
        // Nothing is ordered and the cart row stays.
        assertNull(backend.find("orders", "id", "10"));
        assertNotNull(backend.find("cart", "id", "3"));

        // The logistics mall needs a pickup address as well.
        RecyclerView lines = cart(main, 3);
        waitFor(() -> textAt(lines, 0, R.id.tv_gwc_dp_item_shangjianname).equals("顺达物流"));
        click(main.findViewById(android.R.id.content), R.id.cb_gwc_qx);
        tap(main, R.id.tv_gwc_js);
        Intent wlsc = nextStarted(main);
        // Settling the logistics mall passes "wlsc", and the confirmation then shows the pickup
        // address row.
        assertEquals("wlsc", wlsc.getStringExtra("activity"));
        ActivityController<QrddActivity> screen = start(wlsc);
        QrddActivity logistics = screen.get();
        waitFor(() -> text(logistics, R.id.tv_qrdd_username).equals("小林"));
        assertTrue(shown(logistics.findViewById(R.id.ll_qrdd_qhdz)));
        // Submitting without a pickup address is refused with a hint.
        assertEquals("选择取货地址！", tapForHint(logistics, R.id.tv_qrdd_tjdd));
        // The pickup row's own add button opens the address list. Picking row 1 sets the pickup
        // address to address 2.
        tap(logistics, R.id.tv_qrdd_tjshdz_qh);
        ShouhuodizhiActivity addresses = open(nextStarted(logistics));
        click(row(addresses.findViewById(R.id.rv_shdz), 1), R.id.ll_shdz_item);
        back(screen);
        assertEquals("林先生", text(logistics, R.id.tv_qrdd_username_qh));
        tap(logistics, R.id.tv_qrdd_tjdd);
        assertEquals("10", nextStarted(logistics).getStringExtra("data"));
        // The pickup choice is stored as the order's fetch address.
        assertEquals("2", field("orders", "10", "fetch_address_id"));
    }

    @Test
    public void checkoutWithoutAnAddressIsStopped() {
        // This account has no address, so the confirmation shows the add-address prompt.
        MainActivity main = login("13800000002", "654321");
        RecyclerView cart = cart(main, 1);
        waitFor(() -> textAt(cart, 0, R.id.tv_gwc_dp_item_shangjianname).equals("梅家建材"));
        click(main.findViewById(android.R.id.content), R.id.cb_gwc_qx);
        tap(main, R.id.tv_gwc_js);
        QrddActivity confirm = open(nextStarted(main));
        waitFor(() -> shown(confirm.findViewById(R.id.tv_qrdd_tjshdz)));
        assertFalse(shown(confirm.findViewById(R.id.ll_qrdd_shdz)));
        // Submitting is refused and no order is written.
        assertEquals("请先添加收货地址！", tapForHint(confirm, R.id.tv_qrdd_tjdd));
        assertNull(backend.find("orders", "id", "10"));
    }

    // ---- payment ----

    @Test
    public void payByWeChatLeavesTheOrderUnpaidUntilWeChatAnswers() {
        login(ME, "123456");
        // The payment screen is opened straight with order 6's id in the "data" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZffsActivity.class).putExtra("data", "6");
        ZffsActivity pay = open(intent);
        CheckBox wx = pay.findViewById(R.id.cb_zffs_wx);
        CheckBox ali = pay.findViewById(R.id.cb_zffs_zfb);
        // WeChat is ticked first. Ticking one box unticks the other.
        assertTrue(wx.isChecked());
        tap(pay, R.id.cb_zffs_zfb);
        assertTrue(ali.isChecked());
        assertFalse(wx.isChecked());
        assertEquals("请在支付宝中完成支付", tapForHint(pay, R.id.tv_zffs_xyb));
        tap(pay, R.id.cb_zffs_wx);
        assertFalse(ali.isChecked());
        assertEquals("请在微信中完成支付", tapForHint(pay, R.id.tv_zffs_xyb));
        // The WeChat entry screen's static field holds "zffs" once payment started from this
        // screen.
        assertEquals("zffs", WXPayEntryActivity.sActivity);
        JsonObject order = backend.find("orders", "id", "6");
        assertEquals("1", value(order, "state"));
        // The order stores the prepay id WXPayUtils holds in its static field.
        assertEquals(WXPayUtils.sPrepayId, value(order, "prepay_id"));

        // WeChat's success answer, as its app would hand it over.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // errCode 0 is the WeChat SDK's success code.
        resp.errCode = 0;
        entry.onResp(resp);
        Intent success = nextStarted(entry);
        assertEquals(ZfcgActivity.class.getName(), started(success));
        ZfcgActivity done = open(success);
        // The success screen loads the order's amount, start time and number asynchronously.
        waitFor(() -> text(done, R.id.tv_zfcg_money).equals("￥536.00"));
        assertEquals("2026-12-15 20:00:00", text(done, R.id.tv_zfcg_start_time));
        assertEquals(value(order, "order_no"), text(done, R.id.tv_zfcg_order_number));
        // The stand-in never hears from WeChat's servers: no payment time, still unpaid.
        assertEquals("", text(done, R.id.tv_zfcg_payment_time));
        assertEquals("1", value(order, "state"));
    }

    /** The raw answer of a call, as a screen that opens another with it receives it. */
    static String answer(Backend backend, String call, String body) throws IOException {
        // Posts the body to api/<call> on the backend's URL. setDoOutput turns the request into a
        // POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "api/" + call).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reads the whole answer as UTF-8. An error status makes getInputStream throw IOException.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private QrddActivity pointsConfirmation() throws IOException {
        login(ME, "123456");
        // The gift's detail is fetched raw and handed to the detail screen in its "data" extra.
        String gift = answer(backend, "FenxiaoGooddetail", "{\"good_id\":\"11\",\"user_id\":\"1\"}");
        LpscXqActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), LpscXqActivity.class).putExtra("data", gift));
        tap(detail, R.id.tv_lpscxq_llgm);
        Intent buy = nextStarted(detail);
        // The points mall's confirmation is marked with "jfsc".
        assertEquals("jfsc", buy.getStringExtra("activity"));
        QrddActivity confirm = open(buy);
        waitFor(() -> text(confirm, R.id.tv_qrdd_username).equals("小林"));
        return confirm;
    }

    @Test
    public void pointsOrderPaysWithThePayPassword() throws IOException {
        QrddActivity confirm = pointsConfirmation();
        // The points total shows one decimal and the 积分 unit, and the points line and pickup row
        // are hidden.
        assertEquals("800.0积分", text(confirm, R.id.tv_qrdd_heji));
        assertFalse(shown(confirm.findViewById(R.id.tv_qrdd_jifen)));
        assertFalse(shown(confirm.findViewById(R.id.ll_qrdd_qhdz)));
        tap(confirm, R.id.tv_qrdd_tjdd);
        // Submitting a points order asks for the pay password in a dialog instead of opening the
        // payment screen.
        Dialog password = dialogWith(R.id.et_zhifu_shuru);
        View box = password.findViewById(android.R.id.content);
        assertEquals("800.0积分", text(box, R.id.tv_zhifu_deposit));

        // Kept so the next hint is looked for among dialogs shown after this one.
        Dialog before = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.et_zhifu_shuru)).setText("111111");
        assertEquals("支付密码错误", nextHint(before));
        // A wrong password clears the field and its digit boxes, and leaves the balance at 5000.
        assertEquals("", text(box, R.id.et_zhifu_shuru));
        assertEquals("", text(box, R.id.tv_zhifu_paypwd5));
        assertEquals("5000", field("users", "1", "coins"));

        before = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.et_zhifu_shuru)).setText("123456");
        assertEquals("支付成功", nextHint(before));
        Intent home = nextStarted(confirm);
        assertEquals(MainActivity.class.getName(), started(home));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The correct password spends the points: 5000 − 800 = 4200, and the order moves to state
        // 2.
        assertEquals("4200", field("users", "1", "coins"));
        assertEquals("2", field("orders", "10", "state"));
    }

    @Test
    public void pointsBeyondTheBalanceAreRefused() throws IOException {
        // A balance of 500 is below the order's 800 points.
        backend.find("users", "id", "1").addProperty("coins", "500");
        QrddActivity confirm = pointsConfirmation();
        tap(confirm, R.id.tv_qrdd_tjdd);
        View box = dialogWith(R.id.et_zhifu_shuru).findViewById(android.R.id.content);
        Dialog before = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.et_zhifu_shuru)).setText("123456");
        assertEquals("积分不足", nextHint(before));
        // The refusal leaves both the balance and the order's unpaid state unchanged.
        assertEquals("500", field("users", "1", "coins"));
        assertEquals("1", field("orders", "10", "state"));
    }

    // ---- addresses ----

    @Test
    public void addressesFromSettings() {
        MainActivity main = login(ME, "123456");
        tap(main, R.id.tv_main_wode);
        tap(main, R.id.iv_grzx_shezhi);
        Activity settings = open(nextStarted(main));
        tap(settings, R.id.ll_shezhi_wdshdz);
        // Kept as a controller so the list can be resumed after the add screen finishes.
        ActivityController<ShouhuodizhiActivity> screen = start(nextStarted(settings));
        ShouhuodizhiActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.rv_shdz);
        waitFor(() -> textAt(rows, 1, R.id.tv_shdz_item_username).equals("林先生"));
        // Only the default address shows the default tag.
        assertTrue(shown(row(rows, 0).findViewById(R.id.tv_shdz_item_is_default)));
        assertFalse(shown(row(rows, 1).findViewById(R.id.tv_shdz_item_is_default)));

        tap(list, R.id.tv_shdz_xzshdz);
        XjshdzActivity add = open(nextStarted(list));
        // Checks run in form order: the name first, with every field empty.
        assertEquals("请输入收货人！", tapForHint(add, R.id.tv_xjshdz_save));
        type(add, R.id.et_xjshdz_name, "林太太");
        // A short phone number passes until save, after the region is picked.
        type(add, R.id.et_xjshdz_phone, "1370000");
        type(add, R.id.et_xjshdz_detail, "漕溪北路8号");
        tap(add, R.id.tv_xjshdz_address);
        // The region picker opens three levels in turn, each a new dialog with the same list id.
        for (String region : new String[]{"上海市", "上海市", "徐汇区"}) {
            ListView regions = dialogWith(R.id.lv_dialog).findViewById(R.id.lv_dialog);
            // Each level loads asynchronously, so regionAt is polled until the name is in the
            // adapter.
            waitFor(() -> regions.getAdapter() != null && regionAt(regions, region) >= 0);
            // A fresh item view from the adapter is clicked. click asserts that it carries a
            // listener, which picks that region.
            View choice = regions.getAdapter().getView(regionAt(regions, region), null, regions);
            click(choice, R.id.tv_lv_dialog_name);
        }
        assertEquals("上海市上海市徐汇区", text(add, R.id.tv_xjshdz_address));
        Switch isDefault = add.findViewById(R.id.sw_xjshdz_default);
        isDefault.performClick();
        assertTrue(isDefault.isChecked());
        // The phone check runs only once the other fields are filled.
        assertEquals("请输入正确的手机号", tapForHint(add, R.id.tv_xjshdz_save));
        type(add, R.id.et_xjshdz_phone, "13700000021");
        assertEquals("添加成功", tapForHint(add, R.id.tv_xjshdz_save));
        // Saving finishes the add screen.
        assertTrue(add.isFinishing());

        back(screen);
        // The new address is added as the third row and, being default, takes the tag from row 0.
        waitFor(() -> textAt(rows, 2, R.id.tv_shdz_item_username).equals("林太太"));
        assertEquals("上海市上海市徐汇区漕溪北路8号", text(row(rows, 2), R.id.tv_shdz_item_dz));
        assertTrue(shown(row(rows, 2).findViewById(R.id.tv_shdz_item_is_default)));
        assertFalse(shown(row(rows, 0).findViewById(R.id.tv_shdz_item_is_default)));

        // Manage mode turns the add button into 删除 and shows a checkbox on each row.
        tap(list, R.id.tv_shdz_gl);
        assertEquals("删除", text(list, R.id.tv_shdz_xzshdz));
        waitFor(() -> shown(row(rows, 1).findViewById(R.id.cb_shdz_item)));
        click(row(rows, 1), R.id.cb_shdz_item);
        tap(list, R.id.tv_shdz_xzshdz);
        // Deleting row 1 leaves two rows. The backend keeps address 2 with is_del set to "1".
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("林太太", textAt(rows, 1, R.id.tv_shdz_item_username));
        assertEquals("1", field("addresses", "2", "is_del"));
        // Deleting ends manage mode and restores the button's label.
        assertEquals("添加新地址", text(list, R.id.tv_shdz_xzshdz));
    }

    private static int regionAt(ListView regions, String name) {
        for (int i = 0; i < regions.getAdapter().getCount(); i++) {
            // Each adapter item is a Map whose "name" entry is compared with the region name.
            if (name.equals(((java.util.Map<?, ?>) regions.getAdapter().getItem(i)).get("name"))) {
                return i;
            }
        }
        // -1 means the name is not in the loaded level yet, which keeps the caller's wait polling.
        return -1;
    }
}
