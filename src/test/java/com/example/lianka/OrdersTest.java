/*
 * Drives the orders screen end to end under Robolectric against the test backend. Each test logs
 * in, opens the orders screen from one of the entries on the 我的 page and waits until the list
 * stops changing. It then clicks rows and checks both the texts shown and the fields stored in the
 * backend's orders table. Rows edited with setField between steps stand for changes made elsewhere
 * while a screen is open. Order matters within a test, because later assertions rely on the states
 * that earlier clicks left.
 */
package com.example.lianka;

import static com.example.lianka.ShoppingTest.ME;
import static com.example.lianka.ShoppingTest.answer;
import static com.example.lianka.ShoppingTest.back;
import static com.example.lianka.ShoppingTest.click;
import static com.example.lianka.ShoppingTest.clickForHint;
import static com.example.lianka.ShoppingTest.dialogWith;
import static com.example.lianka.ShoppingTest.hintOf;
import static com.example.lianka.ShoppingTest.row;
import static com.example.lianka.ShoppingTest.start;
import static com.example.lianka.ShoppingTest.started;
import static com.example.lianka.ShoppingTest.text;
import static com.example.lianka.ShoppingTest.textAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lianka.activity.SpxqActivity;
import com.example.lianka.activity.ZffsActivity;
import com.example.lianka.shezhi_activity.ShouhuodizhiActivity;
import com.example.lianka.wddd_activity.DdxqActivity;
import com.example.lianka.wddd_activity.PinglunActivity;
import com.example.lianka.wddd_activity.WdddActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** My orders: list, detail, cancel, receipt, reminder, address change and review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class OrdersTest extends Harness {

    /** The orders screen opened from 我的 by one of its order entries. */
    private ActivityController<WdddActivity> orders(int entry) {
        // Logs in, switches to the 我的 tab and taps the given entry. start drives the started
        // screen through its lifecycle, and the wait that follows keeps tests from reading a
        // half-loaded adapter.
        MainActivity main = login(ME, "123456");
        tap(main, R.id.tv_main_wode);
        tap(main, entry);
        ActivityController<WdddActivity> screen = start(nextStarted(main));
        settled(list(screen.get()));
        return screen;
    }

    /**
     * Waits until every answer the list asked for has come: each first page replaces the adapter,
     * and the screen asks again on each start, resume, tab and mall.
     */
    private static void settled(RecyclerView list) {
        // One-element arrays let the polled lambda carry state between polls, since it can only
        // capture effectively final locals.
        RecyclerView.Adapter<?>[] last = {null};
        int[] quiet = {0};
        waitFor(() -> {
            RecyclerView.Adapter<?> now = list.getAdapter();
            // The counter resets whenever the adapter is null or is a different instance from the
            // last poll, so ten polls in a row must see the same adapter. Example: adapter A
            // appears at poll 1 with the counter at 0 and reaches 10 at poll 11; if B replaces it
            // at poll 5, the counter restarts there and the wait ends at poll 15.
            quiet[0] = now != null && now == last[0] ? quiet[0] + 1 : 0;
            last[0] = now;
            return quiet[0] >= 10;
        });
    }

    private static void comeBack(ActivityController<WdddActivity> screen) {
        // Going back resumes the orders screen, which reloads, so rows are only read after the
        // list is quiet again.
        back(screen);
        settled(list(screen.get()));
    }

    private static RecyclerView list(WdddActivity screen) {
        return screen.findViewById(R.id.rv_wddd);
    }

    private static void tab(WdddActivity screen, int tab) {
        // The tab is a row position in the tab strip, and clicking that row's item view selects
        // it.
        click(row(screen.findViewById(R.id.rv_wddd_hint), tab), R.id.ll_tab_wddd_hint_item);
        settled(list(screen));
    }

    private static void mall(WdddActivity screen, int position) {
        // The mall picker is a panel toggled by the hint text; choosing a row must close it again
        // before the reloaded list is awaited.
        tap(screen, R.id.tv_wddd_hint);
        assertTrue(shown(screen.findViewById(R.id.ll_wddd_type)));
        click(row(screen.findViewById(R.id.rv_wddd_type), position), R.id.tv_lv_dialog_name);
        assertFalse(shown(screen.findViewById(R.id.ll_wddd_type)));
        settled(list(screen));
    }

    /** Waits until the list shows this many orders, the first from this shop. */
    private static void waitForOrders(RecyclerView list, int count, String firstShop) {
        // A matching count alone could come from the previous filter's list, so the first row's
        // shop name confirms the new answer arrived. With a count of 0 there is no row to read and
        // the shop is not checked, which is why callers pass an empty string.
        waitFor(() -> list.getAdapter().getItemCount() == count
                && (count == 0 || textAt(list, 0, R.id.tv_wddd_dp_item_shangjia_name).equals(firstShop)));
    }

    private static void pullDown(View layout) {
        // A synthetic drag at mid width from y 50 to y 400 over 30 ms is dispatched straight to
        // the layout; the tests rely on this pull to start a refresh, and idle runs the work it
        // queues.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 400, 0));
        idle();
    }

    private String field(String table, String id, String key) {
        // JsonObject.get returns null for a missing key, so asking for an absent field throws here
        // instead of returning an empty value.
        return backend.find(table, "id", id).get(key).getAsString();
    }

    private void setField(String table, String id, String key, String value) {
        // The tests rely on this editing the stored row, so the next request the app makes sees
        // the new value while the screen still shows the old one.
        backend.find(table, "id", id).addProperty(key, value);
    }

    private static String inSeconds(int seconds) {
        // Multiplying by 1000L keeps the sum in long arithmetic. A negative count gives a past
        // time: -1 means one second ago, so the order has already expired.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + seconds * 1000L));
    }

    @Test
    public void ordersByStateAndMallWithPagingAndRefresh() {
        // The unpaid entry shows only the one unpaid order, and its row offers pay, cancel and
        // change address.
        WdddActivity screen = orders(R.id.ll_grzx_wddd_dfk).get();
        RecyclerView list = list(screen);
        waitForOrders(list, 1, "梅家建材");
        View unpaid = row(list, 0);
        assertEquals("待付款", text(unpaid, R.id.tv_wddd_dp_item_state));
        assertEquals("共1件 合计：", text(unpaid, R.id.tv_wddd_dp_item_num));
        assertEquals("￥536.00", text(unpaid, R.id.tv_wddd_dp_item_new_price));
        assertEquals("橡木实木地板", text(row(unpaid.findViewById(R.id.rv_wddd_dp_item), 0), R.id.tv_wddd_sp_item_good_name));
        assertEquals("立即付款", text(unpaid, R.id.tv_wddd_dp_item_type));
        assertTrue(shown(unpaid.findViewById(R.id.tv_wddd_dp_item_qxdd)));
        assertTrue(shown(unpaid.findViewById(R.id.tv_wddd_dp_item_xgdz)));

        // 全部: newest first, five to a page; the end of the list loads the next page.
        tab(screen, 0);
        // Five rows is one full page.
        waitForOrders(list, 5, "梅家建材");
        assertEquals("确认收货", textAt(list, 2, R.id.tv_wddd_dp_item_type));
        assertEquals("共2件 合计：", text(row(list, 3), R.id.tv_wddd_dp_item_num));
        assertEquals("评价", text(row(list, 3), R.id.tv_wddd_dp_item_type));
        // Scrolling far past the end brings the last row into view and loads the second page,
        // which holds the sixth order.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("交易成功", text(row(list, 5), R.id.tv_wddd_dp_item_state));
        // A finished order has no action button.
        assertFalse(shown(row(list, 5).findViewById(R.id.tv_wddd_dp_item_type)));

        // Pulling down reloads the first page, with what changed meanwhile (the shop shipped).
        setField("orders", "5", "state", "3");
        // Returns to the top and lets layout run before the pull, so the gesture acts on the
        // refresh layout rather than scrolling the list.
        list.scrollToPosition(0);
        idle();
        pullDown(screen.findViewById(R.id.srl_control));
        // The count going back to 5 shows that the refresh replaced both loaded pages with the
        // first page alone.
        waitFor(() -> list.getAdapter().getItemCount() == 5 && textAt(list, 1, R.id.tv_wddd_dp_item_state).equals("待收货"));

        // The points mall shows points, with cash only when there is some.
        mall(screen, 3);
        // Position 3 of the picker is the points mall, and the hint takes that mall's name.
        assertEquals("礼品商城", text(screen, R.id.tv_wddd_hint));
        waitForOrders(list, 1, "奁卡礼品");
        assertEquals("800积分", textAt(list, 0, R.id.tv_wddd_dp_item_new_price));
        // The cash view stays hidden because this order has no cash part.
        assertFalse(shown(row(list, 0).findViewById(R.id.tv_wddd_dp_item_coins)));
        assertEquals("800积分", text(row(row(list, 0).findViewById(R.id.rv_wddd_dp_item), 0), R.id.tv_wddd_sp_item_goods_price));
        // Position 2 of the picker lists logistics orders.
        mall(screen, 2);
        waitForOrders(list, 1, "顺达物流");
    }

    @Test
    public void cancelConfirmReceiptAndRemind() {
        // Row 0 is unpaid order 6, row 1 is order 5 awaiting shipment and row 2 is shipped order
        // 4; each step below acts on one of these rows.
        WdddActivity screen = orders(R.id.tv_grzx_wddd_ckgd).get();
        RecyclerView list = list(screen);
        waitForOrders(list, 5, "梅家建材");
        // clickForHint returns the hint the click produced; cancelling moves order 6 to state 9.
        assertEquals("订单已取消", clickForHint(row(list, 0), R.id.tv_wddd_dp_item_qxdd));
        waitFor(() -> textAt(list, 0, R.id.tv_wddd_dp_item_state).equals("交易取消"));
        assertEquals("9", field("orders", "6", "state"));

        // Confirming receipt moves order 4 to state 4, which the list shows as awaiting review.
        assertEquals("已确认收货", clickForHint(row(list, 2), R.id.tv_wddd_dp_item_type));
        waitFor(() -> textAt(list, 2, R.id.tv_wddd_dp_item_state).equals("待评价"));
        assertEquals("4", field("orders", "4", "state"));

        // A second reminder on the same day is refused, and reminding never changes the order's
        // state.
        assertEquals("已提醒商家尽快发货", clickForHint(row(list, 1), R.id.tv_wddd_dp_item_type));
        assertEquals("今天已经提醒过商家了，请耐心等待", clickForHint(row(list, 1), R.id.tv_wddd_dp_item_type));
        assertEquals("2", field("orders", "5", "state"));
    }

    @Test
    public void changeTheAddressOfAnOrder() {
        ActivityController<WdddActivity> controller = orders(R.id.ll_grzx_wddd_dfh);
        WdddActivity screen = controller.get();
        RecyclerView list = list(screen);
        waitForOrders(list, 1, "林氏家居旗舰店");
        // Change address on a paid order opens the address picker with type dd_sh. Picking row 1
        // stores address id 2 and closes the picker.
        click(row(list, 0), R.id.tv_wddd_dp_item_xgdz);
        Intent pick = nextStarted(screen);
        assertEquals("dd_sh", pick.getStringExtra("type"));
        ShouhuodizhiActivity addresses = open(pick);
        assertEquals("地址已修改", clickForHint(row(addresses.findViewById(R.id.rv_shdz), 1), R.id.ll_shdz_item));
        assertTrue(addresses.isFinishing());
        assertEquals("2", field("orders", "5", "address_id"));

        // A logistics order asks first which of its two addresses.
        comeBack(controller);
        mall(screen, 2);
        waitForOrders(list, 1, "顺达物流");
        click(row(list, 0), R.id.tv_wddd_dp_item_xgdz);
        // The dialog shows both the pickup address (fields ending in _qu) and the delivery
        // address. Choosing the pickup one opens the picker with type dd_qh, and row 0 sets
        // fetch_address_id to 1.
        View choice = dialogWith(R.id.ll_dialog_xgdz_qhdz).findViewById(android.R.id.content);
        assertEquals("林先生", text(choice, R.id.tv_dialog_xgdz_user_name_qu));
        assertEquals("广东省广州市天河区天河路200号", text(choice, R.id.tv_dialog_xgdz_address_qu));
        assertEquals("小林", text(choice, R.id.tv_dialog_xgdz_user_name));
        click(choice, R.id.ll_dialog_xgdz_qhdz);
        pick = nextStarted(screen);
        assertEquals("dd_qh", pick.getStringExtra("type"));
        addresses = open(pick);
        assertEquals("地址已修改", clickForHint(row(addresses.findViewById(R.id.rv_shdz), 0), R.id.ll_shdz_item));
        assertEquals("1", field("orders", "7", "fetch_address_id"));
    }

    @Test
    public void staleOrdersAreRefused() {
        WdddActivity screen = orders(R.id.tv_grzx_wddd_ckgd).get();
        RecyclerView list = list(screen);
        waitForOrders(list, 5, "梅家建材");
        // The time to pay ran out while the list was open.
        setField("orders", "6", "expire_time", inSeconds(-1));
        // Cancelling is refused once the time to pay has passed, yet the order still ends at state
        // 9, the same state a successful cancel leaves.
        assertEquals("该订单无法取消", clickForHint(row(list, 0), R.id.tv_wddd_dp_item_qxdd));
        assertEquals("9", field("orders", "6", "state"));
        // The shop shipped while the list was open.
        setField("orders", "5", "state", "3");
        click(row(list, 1), R.id.tv_wddd_dp_item_xgdz);
        ShouhuodizhiActivity addresses = open(nextStarted(screen));
        // Once the order has shipped, the address change is refused, the picker stays open and
        // address_id keeps its old value.
        assertEquals("订单已发货，不能修改地址", clickForHint(row(addresses.findViewById(R.id.rv_shdz), 1), R.id.ll_shdz_item));
        assertFalse(addresses.isFinishing());
        assertEquals("1", field("orders", "5", "address_id"));
    }

    @Test
    public void orderDetail() {
        WdddActivity screen = orders(R.id.tv_grzx_wddd_ckgd).get();
        RecyclerView list = list(screen);
        waitForOrders(list, 5, "梅家建材");
        // Tapping the row body opens the detail screen, passing the order id as a string extra.
        click(row(list, 0), R.id.ll_wddd_dp_item);
        Intent intent = nextStarted(screen);
        assertEquals("6", intent.getStringExtra("id"));
        DdxqActivity detail = open(intent);
        // The detail screen fills in after its own request, so the state text is awaited before
        // anything else is read.
        waitFor(() -> text(detail, R.id.tv_ddxq_state).equals("待付款"));
        assertTrue(shown(detail.findViewById(R.id.ll_ddxq_time)));
        assertEquals("梅家建材", text(detail, R.id.tv_ddxq_shangjia_name));
        assertEquals("￥536.00", text(detail, R.id.tv_ddxq_totle_price));
        assertEquals("-￥0.00", text(detail, R.id.tv_ddxq_special_offer));
        assertEquals("LK202612152000000006", text(detail, R.id.tv_ddxq_order_no));
        assertEquals("2026-12-15 20:00:00", text(detail, R.id.tv_ddxq_start_time));
        assertEquals("小林", text(detail, R.id.tv_ddxq_user_name));
        assertEquals("上海市上海市黄浦区南京东路100号", text(detail, R.id.tv_ddxq_address));
        // The pickup-address block is hidden for this order.
        assertFalse(shown(detail.findViewById(R.id.ll_ddxq_qhdz)));
        View line = row(detail.findViewById(R.id.rv_ddxq), 0);
        assertEquals("x2", text(line, R.id.tv_wddd_sp_item_goods_num));
        assertTrue(shown(detail.findViewById(R.id.tv_ddxq_dp_item_qxdd)));

        // The action button on an unpaid detail opens the payment screen with the order id in its
        // data extra.
        tap(detail, R.id.tv_ddxq_dp_item_type);
        Intent pay = nextStarted(detail);
        assertEquals(ZffsActivity.class.getName(), started(pay));
        assertEquals("6", pay.getStringExtra("data"));
        // A goods row opens the product screen, whose data extra is a string containing the
        // product name.
        click(line, R.id.ll_wddd_sp_item);
        Intent product = nextStarted(detail);
        assertEquals(SpxqActivity.class.getName(), started(product));
        assertTrue(product.getStringExtra("data").contains("橡木实木地板"));
    }

    @Test
    public void unpaidDetailCountsDownAndClosesWhenTimeRunsOut() {
        WdddActivity screen = orders(R.id.ll_grzx_wddd_dfk).get();
        waitForOrders(list(screen), 1, "梅家建材");
        // A 63-second deadline means the four one-second readings pass the one-minute mark.
        setField("orders", "6", "expire_time", inSeconds(63));
        click(row(list(screen), 0), R.id.ll_wddd_dp_item);
        ActivityController<DdxqActivity> controller = start(nextStarted(screen));
        DdxqActivity detail = controller.get();
        waitFor(() -> text(detail, R.id.tv_ddxq_state).equals("待付款"));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // idleFor advances the paused main looper's clock by one second and runs the countdown
            // ticks that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown.add(text(detail, R.id.tv_ddxq_time_s) + text(detail, R.id.tv_ddxq_time_f) + text(detail, R.id.tv_ddxq_time_m));
        }
        assertTrue(shown.toString(), shown.contains("00时01分00秒"));
        // No reading contains 60, so a full minute is carried into the minutes field rather than
        // shown as 60 seconds.
        assertTrue(shown.toString(), shown.stream().noneMatch(s -> s.contains("60")));

        // Two seconds left when the screen comes back: it closes itself, and the order is closed.
        setField("orders", "6", "expire_time", inSeconds(2));
        // With two seconds left, coming back makes the screen finish itself. Reopening the detail
        // by id then shows the order cancelled, with the timer hidden.
        back(controller);
        waitFor(detail::isFinishing);
        DdxqActivity again = open(new Intent(detail, DdxqActivity.class).putExtra("id", "6"));
        waitFor(() -> text(again, R.id.tv_ddxq_state).equals("交易取消"));
        assertFalse(shown(again.findViewById(R.id.ll_ddxq_time)));
    }

    @Test
    public void reviewAReceivedOrder() throws IOException {
        ActivityController<WdddActivity> controller = orders(R.id.ll_grzx_wddd_dpj);
        WdddActivity screen = controller.get();
        RecyclerView list = list(screen);
        waitForOrders(list, 1, "林氏家居旗舰店");
        // On an order awaiting review, the action button opens the review screen with order_id 3.
        click(row(list, 0), R.id.tv_wddd_dp_item_type);
        Intent intent = nextStarted(screen);
        assertEquals("3", intent.getStringExtra("order_id"));
        PinglunActivity review = open(intent);
        assertEquals("林氏家居旗舰店", text(review, R.id.tv_pj_shangjia_name));
        RecyclerView goods = review.findViewById(R.id.rv_pj_sp);
        assertEquals("简约双人床", text(row(goods, 0), R.id.tv_pj_item_name));
        assertEquals("推拉门衣柜", text(row(goods, 1), R.id.tv_pj_item_name));
        // Submitting with no text is refused before any rating is checked.
        assertEquals("请输入评价内容！", tapForHint(review, R.id.tv_pl_fb));

        ((TextView) row(goods, 0).findViewById(R.id.et_pj_item_text)).setText("床很稳，没有异响。");
        ((TextView) row(goods, 1).findViewById(R.id.et_pj_item_text)).setText("推拉顺滑。");
        RatingBar delivery = review.findViewById(R.id.rb_pj_item_wlfw);
        // With the texts filled in, a zero delivery rating is refused next.
        delivery.setRating(0);
        assertEquals("请为物流服务和服务态度打分", tapForHint(review, R.id.tv_pl_fb));
        delivery.setRating(4);
        tap(review, R.id.cv_pj);
        // hintOf returns the hint raised by the tap; a successful review closes the screen.
        assertEquals("评价成功", hintOf(() -> tap(review, R.id.tv_pl_fb)));
        assertTrue(review.isFinishing());

        comeBack(controller);
        // Back on the awaiting-review list, the reviewed order is gone and its state is 5.
        waitForOrders(list, 0, "");
        assertEquals("5", field("orders", "3", "state"));
        // answer queries the backend directly for good 3's detail, which now carries the review
        // text and a comment count of 1.
        String product = answer(backend, "Gooddetail", "{\"good_id\":\"3\",\"user_id\":\"1\"}");
        assertTrue(product.contains("床很稳，没有异响。"));
        assertTrue(product.contains("\"comments_count\":\"1\""));
    }
}
