/*
 * Drives the gift mall, the local mall tab and its screens, and the replay screens after a login,
 * checking the texts each list shows, the order after each sort or filter, and the intents each
 * tap starts. Each area is opened from the home page or the main tabs, and the helpers wait until
 * its RecyclerView has an adapter before any row is read. pick walks the region sheet one level at
 * a time, inCart reads the backend's cart table, and pull with spinnerGone drives the
 * pull-to-refresh gesture and its end. Tests that change static fields of BendishangchengFragment
 * clear sDw again before returning.
 */
package com.example.lianka;

import static com.example.lianka.LogisticsTest.after;
import static com.example.lianka.LogisticsTest.row;
import static com.example.lianka.LogisticsTest.text;
import static com.example.lianka.LogisticsTest.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.lianka.activity.QrddActivity;
import com.example.lianka.activity.SpxqActivity;
import com.example.lianka.bendi_activity.BdscSjlbActivity;
import com.example.lianka.bendi_activity.BdscSplbActivity;
import com.example.lianka.bendi_activity.JiajuActivity;
import com.example.lianka.bendi_activity.SjdpsyActivity;
import com.example.lianka.fragment.BendishangchengFragment;
import com.example.lianka.fragment.ShouyeFragment;
import com.example.lianka.lpsc_activity.LipinshangchengActivity;
import com.example.lianka.lpsc_activity.LpscXqActivity;
import com.example.lianka.zb_activity.GengduoActivity;
import com.example.lianka.zb_activity.LiebiaoActivity;
import com.example.lianka.zb_activity.LuboActivity;
import com.example.lianka.zb_activity.SousuoActivity;
import com.example.lianka.zb_activity.ZhiboActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The gift mall, the local mall tab and its screens, and the live replays. */
@RunWith(RobolectricTestRunner.class)
public class MallsTest extends Harness {

    /**
     * The adapter of the region list that pick last tapped. It starts null, so the first pick
     * accepts any list; later picks skip a list with this same adapter and wait for the sheet to
     * show the next level.
     */
    private ListAdapter picked;

    /** The screen that the home page's cell opens (0 物流商城, 1 礼品商城). */
    private <T extends Activity> T fromHome(MainActivity main, int cell) {
        RecyclerView cells = page(main, ShouyeFragment.class).getView().findViewById(R.id.rv_lkrj);
        row(cells, cell).findViewById(R.id.ll_lk_rj_item).performClick();
        // open builds the activity from the intent the click started; T is inferred from the
        // caller's variable, so asking for the wrong screen type fails with a ClassCastException
        // at the assignment.
        return open(nextStarted(main));
    }

    private LipinshangchengActivity giftMall() {
        LipinshangchengActivity gifts = fromHome(login("13800000001", "123456"), 1);
        // The tests read rows right after this returns, so it waits until rv_lpsc has an adapter.
        waitFor(() -> ((RecyclerView) gifts.findViewById(R.id.rv_lpsc)).getAdapter() != null);
        return gifts;
    }

    /** The local mall tab, loaded for the place the location stand-in reports (上海市黄浦区). */
    private View localTab(MainActivity main) {
        // sDw is static and outlives a single test, so it is cleared before the tab loads.
        BendishangchengFragment.sDw = "";
        // The tab is tapped only once ShouyeFragment.sQyyu holds text, so the home page has
        // received its answer before the local tab starts loading.
        waitFor(() -> !ShouyeFragment.sQyyu.isEmpty());
        tap(main, R.id.tv_main_bendi);
        View tab = page(main, BendishangchengFragment.class).getView();
        // Returns only after the store list rv_bdsc_dp has an adapter, so callers can read stores,
        // categories and the place label at once.
        waitFor(() -> ((RecyclerView) tab.findViewById(R.id.rv_bdsc_dp)).getAdapter() != null);
        return tab;
    }

    private LuboActivity replays(MainActivity main) {
        // ll_shouye_zyyzx on the home page starts LuboActivity; the wait on rv_rmtj keeps callers
        // from reading the video list before it is filled.
        page(main, ShouyeFragment.class).getView().findViewById(R.id.ll_shouye_zyyzx).performClick();
        LuboActivity replays = open(nextStarted(main));
        waitFor(() -> ((RecyclerView) replays.findViewById(R.id.rv_rmtj)).getAdapter() != null);
        return replays;
    }

    /** Taps the row with this name in the region sheet, once a list other than the last one shows. */
    private void pick(String name) {
        // The lambda returns true only after it clicks a row, so waitFor keeps scanning the shown
        // dialogs until a list other than the last one tapped holds a row with this text.
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                ListView list = dialog.findViewById(R.id.lv_dialog);
                // Skipping the adapter tapped last matters when two levels share a name: for 北京市
                // as province and then city, the second pick would otherwise match the province
                // row again.
                if (dialog.isShowing() && list != null && list.getAdapter() != null && list.getAdapter() != picked) {
                    for (int i = 0; i < list.getAdapter().getCount(); i++) {
                        // getView is called with no convertView, so the row is built fresh; its
                        // click reaches the sheet only because the adapter sets the listener on
                        // that text view when it builds the row.
                        View cell = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_lv_dialog_name);
                        if (((TextView) cell).getText().toString().equals(name)) {
                            // Recorded before the click, since the click may put the next level's
                            // adapter into the sheet.
                            picked = list.getAdapter();
                            cell.performClick();
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        idle();
    }

    private boolean inCart(String good, String spec, String mall) {
        // Scans every cart row for user 1 with the given good, spec and mall ids, all compared as
        // strings. A row lacking any of these four keys makes get return null and getAsString
        // throw a NullPointerException. Example: the gift detail test expects good 12, spec 1202,
        // mall 4.
        for (JsonElement e : backend.table("cart")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("user_id").getAsString().equals("1") && row.get("good_id").getAsString().equals(good)
                    && row.get("guige_id").getAsString().equals(spec) && row.get("mall").getAsString().equals(mall)) {
                return true;
            }
        }
        return false;
    }

    private static int pages(View pager) {
        // Throws ClassCastException if the view is not a ViewPager; callers pass either the pager
        // itself or child 0 of a banner, bn_lpscxq or bn_sjdpsy.
        return ((ViewPager) pager).getAdapter().getCount();
    }

    /** A pull down far enough to refresh, from the top of the page. */
    private static void pull(SmartRefreshLayout layout) {
        // Scrolls sv_zhibo to the top first, so the drag starts where a downward pull can become a
        // refresh rather than a scroll of the content.
        layout.findViewById(R.id.sv_zhibo).scrollTo(0, 0);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // At x 10 the finger goes down at y 0, moves to 100 and then to 1000, and lifts at 1000: a
        // drag of 1000 pixels, with the first move starting the drag and the second giving it its
        // length.
        float[] ys = {0, 100, 1000, 1000};
        for (int i = 0; i < actions.length; i++) {
            // The events go straight to onTouchEvent, bypassing dispatchTouchEvent, so no child
            // view sees them; every event uses the same down and event time t.
            layout.onTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, ys[i], 0));
        }
    }

    /** Whether the refresh spinner has gone, after letting its animation run. */
    private static boolean spinnerGone(SmartRefreshLayout layout) {
        // Advances the main looper's clock by 300 ms so the spinner's animation can move on;
        // waitFor calls this on each poll, so the clock keeps running until the header is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Child 0 of the layout is read as the refresh header; while it is VISIBLE the refresh
        // counts as still running.
        return layout.getChildAt(0).getVisibility() != View.VISIBLE;
    }

    // ---- gift mall ----

    @Test
    public void giftMallCoinsSortsAndDetail() {
        LipinshangchengActivity gifts = giftMall();
        assertEquals("5000", text(gifts, R.id.tv_lpsc_jf));
        RecyclerView list = gifts.findViewById(R.id.rv_lpsc);
        int name = R.id.tv_lpsc_splb_name_item;
        // The first load lists four gifts with coins 800, 1500, 300 and 1000; the price column is
        // empty for a gift paid in coins alone and shows "+￥" with two decimals otherwise.
        assertEquals(asList("奁卡定制保温杯", "品牌床品四件套", "奁卡帆布袋", "香薰礼盒"), texts(list, name));
        assertEquals(asList("800", "1500", "300", "1000"), texts(list, R.id.tv_lpsc_splb_coins_item));
        assertEquals(asList("", "+￥99.00", "", "+￥29.00"), texts(list, R.id.tv_lpsc_splb_price_item));
        assertEquals(asList("奁卡帆布袋", "奁卡定制保温杯", "品牌床品四件套", "香薰礼盒"), after(list, name, () -> tap(gifts, R.id.tv_lpsc_xl)));
        // The tv_lpsc_jg order follows the coins upward: 帆布袋 300, 保温杯 800, 香薰礼盒 1000, 四件套 1500.
        assertEquals(asList("奁卡帆布袋", "奁卡定制保温杯", "香薰礼盒", "品牌床品四件套"), after(list, name, () -> tap(gifts, R.id.tv_lpsc_jg)));

        // Row 3 is tapped after both sorts, so it is 品牌床品四件套, last in the jg order, not 香薰礼盒 from
        // the first load.
        row(list, 3).findViewById(R.id.ll_lpsc_splb_item).performClick();
        Intent detail = nextStarted(gifts);
        assertEquals(LpscXqActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives its item as the string extra "data"; only a substring match
        // on the name is checked.
        assertTrue(detail.getStringExtra("data").contains("品牌床品四件套"));
    }

    @Test
    public void giftDetailSpecsCartAndExchange() {
        LipinshangchengActivity gifts = giftMall();
        // In the first load, before any sort, row 1 is 品牌床品四件套.
        row(gifts.findViewById(R.id.rv_lpsc), 1).findViewById(R.id.ll_lpsc_splb_item).performClick();
        LpscXqActivity detail = open(nextStarted(gifts));
        assertEquals("品牌床品四件套", text(detail, R.id.tv_lpscxq_name));
        assertEquals("1500积分", text(detail, R.id.tv_lpscxq_coins));
        assertEquals("+￥99.00", text(detail, R.id.tv_lpscxq_price));
        assertEquals("标准款", text(detail, R.id.tv_lpscxq_gg));
        assertEquals("七天无理由退换 · 正品保障", text(detail, R.id.tv_lpscxq_chengnuo));
        assertEquals("宝贝评价（1）", text(detail, R.id.tv_lpscxq_pl_num));
        assertEquals(asList("积分换的四件套，手感很好。"), texts(detail.findViewById(R.id.rv_lpscxq_pl), R.id.tv_spxq_pl_text_item));
        // Child 0 of the banner bn_lpscxq is its pager, which holds two pictures.
        assertEquals(2, pages(((ViewGroup) detail.findViewById(R.id.bn_lpscxq)).getChildAt(0)));

        // ll_lpscxq_xzgg opens the spec dialog; clicking the second child of its TagFlowLayout
        // picks 加大款, and coins, price and spec text then follow that spec: 1500 becomes 1800 and
        // +￥99.00 becomes +￥118.80.
        tap(detail, R.id.ll_lpscxq_xzgg);
        ((TagFlowLayout) ShadowDialog.getLatestDialog().findViewById(R.id.tfl_spxq_xgg)).getChildAt(1).performClick();
        assertEquals("1800积分", text(detail, R.id.tv_lpscxq_coins));
        assertEquals("+￥118.80", text(detail, R.id.tv_lpscxq_price));
        assertEquals("加大款", text(detail, R.id.tv_lpscxq_gg));

        assertEquals("加入购物车成功", tapForHint(detail, R.id.tv_lpscxq_jrgwc));
        // The cart row carries spec 1202, the one chosen in the dialog, and mall 4.
        assertTrue(inCart("12", "1202", "4"));
        tap(detail, R.id.tv_lpscxq_llgm);
        // Buying now starts QrddActivity with the extra "activity" set to "jfsc".
        Intent order = nextStarted(detail);
        assertEquals(QrddActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("jfsc", order.getStringExtra("activity"));
        // The order lines are read from QrddActivity's static list_qrdd, not from the intent: the
        // first line of the first group holds the chosen spec's 1800 coins and 118.80 as plain
        // strings without ￥.
        assertEquals("1800", QrddActivity.list_qrdd.get(0).list.get(0).get("conins"));
        assertEquals("118.80", QrddActivity.list_qrdd.get(0).list.get(0).get("goods_price"));
    }

    // ---- local mall ----

    @Test
    public void localTabCategoryGoodsFiltersAndSorts() {
        MainActivity main = login("13800000001", "123456");
        View tab = localTab(main);
        // The place label shows 上海市黄浦区, the place localTab loads the tab for.
        assertEquals("上海市黄浦区", text(tab, R.id.tv_bdsc_dw));
        RecyclerView classify = tab.findViewById(R.id.rv_bdsc_fenlei);
        assertEquals(asList("家具", "建材"), texts(classify, R.id.tv_bdsc_fenlei_item));
        assertEquals(asList("北欧系列", "新中式系列"), texts(tab.findViewById(R.id.rv_bdsc_xilie), R.id.tv_bdsc_fenlei_item));
        assertEquals(asList("黄浦本地家具馆", "黄浦北欧生活馆"), texts(tab.findViewById(R.id.rv_bdsc_dp), R.id.tv_bdsc_dp_item_name));

        // Row 0, 家具, opens JiajuActivity, which repeats that name in tv_jiaju_hint.
        row(classify, 0).findViewById(R.id.ll_bdsc_fenlei_item).performClick();
        JiajuActivity jiaju = open(nextStarted(main));
        assertEquals("家具", text(jiaju, R.id.tv_jiaju_hint));
        RecyclerView strip = jiaju.findViewById(R.id.rv_jiaju_fenlei);
        RecyclerView goods = jiaju.findViewById(R.id.rv_jiaju_splb);
        waitFor(() -> goods.getAdapter() != null);
        assertEquals(asList("客厅家具", "卧室家具"), texts(strip, R.id.tv_jiaju_name_item));
        int name = R.id.tv_splb_name_item;
        assertEquals(asList("本地现货沙发", "北欧布艺沙发(现货)", "胡桃木茶几"), texts(goods, name));
        // Each after call runs the tap and returns the names the list then shows; both sorts start
        // from the loaded order 本地现货沙发, 北欧布艺沙发(现货), 胡桃木茶几.
        assertEquals(asList("胡桃木茶几", "北欧布艺沙发(现货)", "本地现货沙发"), after(goods, name, () -> tap(jiaju, R.id.ll_jiaju_xl)));
        assertEquals(asList("胡桃木茶几", "本地现货沙发", "北欧布艺沙发(现货)"), after(goods, name, () -> tap(jiaju, R.id.ll_jiaju_jg)));

        // ll_jiaju_fg opens the inline panel ll_jiaju_lbsx with three options; picking 北欧 leaves
        // only 北欧布艺沙发(现货) and writes 北欧 into tv_jiaju_fg.
        tap(jiaju, R.id.ll_jiaju_fg);
        assertTrue(shown(jiaju.findViewById(R.id.ll_jiaju_lbsx)));
        RecyclerView options = jiaju.findViewById(R.id.rv_jiaju_lbsx);
        assertEquals(asList("北欧", "新中式", "现代简约"), texts(options, R.id.tv_lv_dialog_name));
        assertEquals(asList("北欧布艺沙发(现货)"), after(goods, name, () -> row(options, 0).findViewById(R.id.tv_lv_dialog_name).performClick()));
        assertEquals("北欧", text(jiaju, R.id.tv_jiaju_fg));
        // Row 1 of the strip, 卧室家具, then lists 北欧实木床 alone.
        assertEquals(asList("北欧实木床"), after(goods, name, () -> row(strip, 1).findViewById(R.id.ll_jiaju_item).performClick()));

        // Row 0 is now 北欧实木床, so the detail intent's "data" must carry that name.
        row(goods, 0).findViewById(R.id.ll_splb_item).performClick();
        Intent detail = nextStarted(jiaju);
        assertEquals(SpxqActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("data").contains("北欧实木床"));
    }

    @Test
    public void localSeriesStoresAndStorePage() {
        MainActivity main = login("13800000001", "123456");
        View tab = localTab(main);
        // Row 0 of the series list, 北欧系列, opens BdscSjlbActivity with one store holding two goods
        // in its nested list.
        row(tab.findViewById(R.id.rv_bdsc_xilie), 0).findViewById(R.id.ll_bdsc_fenlei_item).performClick();
        BdscSjlbActivity series = open(nextStarted(main));
        RecyclerView stores = series.findViewById(R.id.rv_bdsc_sjlb);
        waitFor(() -> stores.getAdapter() != null);
        assertEquals(asList("黄浦北欧生活馆"), texts(stores, R.id.tv_bdsc_sjlb_item_shangjianname));
        View store = row(stores, 0);
        assertEquals(2, ((RecyclerView) store.findViewById(R.id.rv_bdsc_sjlb_item)).getAdapter().getItemCount());
        store.findViewById(R.id.tv_bdsc_sjlb_item_jd).performClick();
        // The store row's tv_bdsc_sjlb_item_jd starts a screen with the store's id "311" as the
        // extra "id".
        assertEquals("311", nextStarted(series).getStringExtra("id"));

        // Row 1 of the tab's store list is 黄浦北欧生活馆, whose page lists its two goods and a banner of
        // two pages.
        row(tab.findViewById(R.id.rv_bdsc_dp), 1).findViewById(R.id.ll_bdsc_dp_item).performClick();
        SjdpsyActivity page = open(nextStarted(main));
        RecyclerView goods = page.findViewById(R.id.rv_sjdpsy);
        waitFor(() -> goods.getAdapter() != null);
        assertEquals("黄浦北欧生活馆", text(page, R.id.tv_sjdpsy_shangjianame));
        assertEquals("关注", text(page, R.id.tv_sjdpsy_guanzhu));
        assertEquals(2, pages(((ViewGroup) page.findViewById(R.id.bn_sjdpsy)).getChildAt(0)));
        assertEquals(asList("北欧布艺沙发(现货)", "北欧实木床"), texts(goods, R.id.tv_splb_name_item));
    }

    @Test
    public void localSearchResultsFiltersAndSorts() {
        MainActivity main = login("13800000001", "123456");
        // ll_bdsc_query opens a query screen, held only as an Activity; typing 沙发 and tapping
        // tv_query starts BdscSplbActivity with the matches.
        localTab(main).findViewById(R.id.ll_bdsc_query).performClick();
        Activity query = open(nextStarted(main));
        type(query, R.id.et_query, "沙发");
        tap(query, R.id.tv_query);
        BdscSplbActivity results = open(nextStarted(query));
        RecyclerView goods = results.findViewById(R.id.rv_bdsc_splb);
        waitFor(() -> goods.getAdapter() != null);
        int name = R.id.tv_splb_name_item;
        assertEquals(asList("本地现货沙发", "北欧布艺沙发(现货)"), texts(goods, name));

        // ll_bdsc_splb_cz shows three options in rv_bdsc_splb_lbsx; picking 实木 leaves no matching
        // goods, so after returns an empty list.
        tap(results, R.id.ll_bdsc_splb_cz);
        RecyclerView options = results.findViewById(R.id.rv_bdsc_splb_lbsx);
        assertEquals(asList("实木", "布艺", "陶瓷"), texts(options, R.id.tv_lv_dialog_name));
        assertEquals(asList(), after(goods, name, () -> row(options, 0).findViewById(R.id.tv_lv_dialog_name).performClick()));
        // Tapping ll_bdsc_splb_fg and then the panel ll_bdsc_splb_lbsx itself leaves the panel
        // hidden, and the results screen must stay open.
        tap(results, R.id.ll_bdsc_splb_fg);
        tap(results, R.id.ll_bdsc_splb_lbsx);
        assertFalse(shown(results.findViewById(R.id.ll_bdsc_splb_lbsx)));
        assertFalse(results.isFinishing());

        // ll_bdsc_splb_xl puts 北欧布艺沙发(现货) first and ll_bdsc_splb_jg puts 本地现货沙发 back first; row 0
        // then opens SpxqActivity.
        assertEquals(asList("北欧布艺沙发(现货)", "本地现货沙发"), after(goods, name, () -> tap(results, R.id.ll_bdsc_splb_xl)));
        assertEquals(asList("本地现货沙发", "北欧布艺沙发(现货)"), after(goods, name, () -> tap(results, R.id.ll_bdsc_splb_jg)));
        row(goods, 0).findViewById(R.id.ll_splb_item).performClick();
        assertEquals(SpxqActivity.class.getName(), nextStarted(results).getComponent().getClassName());
    }

    @Test
    public void localMallFollowsThePickedArea() {
        MainActivity main = login("13800000001", "123456");
        View tab = localTab(main);
        // The place label opens the region sheet one level at a time: province, city, district.
        tab.findViewById(R.id.tv_bdsc_dw).performClick();
        pick("北京市");
        // The city has the same name as the province, which is why pick skips the list it tapped
        // last.
        pick("北京市");
        // The latest dialog is taken before the district pick and handed to nextHint, which reads
        // the hint 该地区暂未开通本地商城 for 朝阳区.
        Dialog before = ShadowDialog.getLatestDialog();
        pick("朝阳区");
        assertEquals("该地区暂未开通本地商城", nextHint(before));

        RecyclerView stores = tab.findViewById(R.id.rv_bdsc_dp);
        tab.findViewById(R.id.tv_bdsc_dw).performClick();
        pick("广东省");
        pick("广州市");
        // Picking 天河区 in 广东省 / 广州市 changes the store list to 天河家居城 alone.
        assertEquals(asList("天河家居城"), after(stores, R.id.tv_bdsc_dp_item_name, () -> pick("天河区")));
        // The label joins city and district as 广州市天河区, and sShangjia_id becomes "2".
        assertEquals("广州市天河区", text(tab, R.id.tv_bdsc_dw));
        assertEquals("2", BendishangchengFragment.sShangjia_id);
        // The picks changed the static sDw, so it is cleared before the test ends.
        BendishangchengFragment.sDw = "";
    }

    @Test
    public void categoryNamedByIsLoadsItsGoods() {
        // The activity is built straight from an intent rather than from the tab, so the two
        // statics the tab leaves behind are set first.
        BendishangchengFragment.sShangjia_id = "1";
        BendishangchengFragment.sDw = "上海市黄浦区";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiajuActivity.class)
                .putExtra("name", "家具").putExtra("id", "1").putExtra("is", "1");
        JiajuActivity jiaju = Robolectric.buildActivity(JiajuActivity.class, intent).setup().get();
        RecyclerView goods = jiaju.findViewById(R.id.rv_jiaju_splb);
        waitFor(() -> goods.getAdapter() != null);
        // With name 家具, id 1 and is 1, the goods list shows only 北欧实木床, the list that row 1 of the
        // strip gave in the tab test.
        assertEquals(asList("北欧实木床"), texts(goods, R.id.tv_splb_name_item));
        TextView highlighted = row(jiaju.findViewById(R.id.rv_jiaju_fenlei), 1).findViewById(R.id.tv_jiaju_name_item);
        // Row 1 of the strip is drawn in R.color.f4ac00.
        assertEquals(ContextCompat.getColor(jiaju, R.color.f4ac00), highlighted.getCurrentTextColor());
        // sDw was set above and is static, so it is cleared on the way out.
        BendishangchengFragment.sDw = "";
    }

    // ---- live replays ----

    @Test
    public void replayHomeAndPullToRefresh() {
        LuboActivity replays = replays(login("13800000001", "123456"));
        // The replay banner pager holds two pages, and the category strip ends with 更多 after four
        // categories.
        assertEquals(2, pages(replays.findViewById(R.id.pager)));
        assertEquals(asList("家居设计", "装修课堂", "新品发布", "工厂直播", "更多"),
                texts(replays.findViewById(R.id.rv_zhibo_fenlei), R.id.tv_zhibo_fl_item));
        RecyclerView videos = replays.findViewById(R.id.rv_rmtj);
        assertEquals(asList("地板铺装全过程", "北欧客厅搭配", "新中式卧室设计"), texts(videos, R.id.tv_zhibo_rmtj_title));

        SmartRefreshLayout refresh = replays.findViewById(R.id.srl_control);
        // After a pull, the three videos read 2300, 1520 and 860 in tv_zhibo_rmtj_cont.
        assertEquals(asList("2300", "1520", "860"), after(videos, R.id.tv_zhibo_rmtj_cont, () -> pull(refresh)));
        // The spinner must be gone before the failing pull, or the check below would see the
        // header still up from this refresh.
        waitFor(() -> spinnerGone(refresh));
        // A refresh that fails stops the spinner too.
        Api.sUrl = "http://localhost:1/";
        pull(refresh);
        // Right after the pull the header is VISIBLE, so the wait below shows that the failure
        // hides it, not that it never showed.
        assertEquals(View.VISIBLE, refresh.getChildAt(0).getVisibility());
        waitFor(() -> spinnerGone(refresh));
    }

    @Test
    public void replaySearchCategoriesAndPlayer() {
        MainActivity main = login("13800000001", "123456");
        LuboActivity replays = replays(main);
        tap(replays, R.id.ll_zhibo_ss);
        SousuoActivity search = open(nextStarted(replays));
        // Tapping search with the field empty shows the hint 请输入搜索内容！.
        assertEquals("请输入搜索内容！", tapForHint(search, R.id.tv_sousuo));
        type(search, R.id.et_sousuo, "设计");
        tap(search, R.id.tv_sousuo);
        RecyclerView found = search.findViewById(R.id.rv_sousuo);
        waitFor(() -> found.getAdapter() != null);
        assertEquals(asList("新中式卧室设计"), texts(found, R.id.tv_zb_video_item_title));

        RecyclerView types = replays.findViewById(R.id.rv_zhibo_fenlei);
        row(types, 1).findViewById(R.id.ll_zhibo_fenlei).performClick();
        Intent category = nextStarted(replays);
        // Row 1, 装修课堂, starts LiebiaoActivity with the extra type_id "2", and the list screen
        // repeats that name in its title.
        assertEquals("2", category.getStringExtra("type_id"));
        LiebiaoActivity list = open(category);
        assertEquals("装修课堂", text(list, R.id.tv_liebiao_title));
        RecyclerView listed = list.findViewById(R.id.rv_liebiao);
        waitFor(() -> listed.getAdapter() != null);
        assertEquals(asList("地板铺装全过程", "瓷砖美缝技巧"), texts(listed, R.id.tv_zb_video_item_title));

        // Row 4, 更多, opens GengduoActivity, which lists the four categories without 更多.
        row(types, 4).findViewById(R.id.ll_zhibo_fenlei).performClick();
        GengduoActivity all = open(nextStarted(replays));
        RecyclerView allTypes = all.findViewById(R.id.rv_gengduo);
        waitFor(() -> allTypes.getAdapter() != null);
        assertEquals(asList("家居设计", "装修课堂", "新品发布", "工厂直播"), texts(allTypes, R.id.tv_zb_fenlei_item));

        row(replays.findViewById(R.id.rv_rmtj), 0).findViewById(R.id.ll_zhibo_rmtj).performClick();
        Intent video = nextStarted(replays);
        // The first hot video, 地板铺装全过程, starts ZhiboActivity with id "3".
        assertEquals("3", video.getStringExtra("id"));
        ZhiboActivity player = open(video);
        // The player reads 2301次播放, one above the 2300 that the list showed for this video after a
        // pull; the wait polls until that text appears.
        waitFor(() -> text(player, R.id.tv_zhibo_xq_cont).equals("2301次播放"));
        assertEquals("地板铺装全过程", text(player, R.id.tv_zhibo_xq_title));
    }
}
