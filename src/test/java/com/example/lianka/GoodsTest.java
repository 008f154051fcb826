/*
 * Robolectric tests of the shopping path: opening a 查看更多 list from the home page, sorting and
 * filtering it, searching, and using the product detail and review screens. Each test drives the
 * app as a user would through Harness's login, tap, nextStarted and open, and the static helpers
 * here build on those to reach a screen and read its rows as comma-joined text. Volley answers
 * arrive on the main looper, so checks on loaded text go through await or waitFor, which keep
 * idling that looper until the expected state appears or ten seconds pass. Afterwards the
 * backend's tables are read to confirm what the app stored.
 */
package com.example.lianka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.lianka.activity.DpxqActivity;
import com.example.lianka.activity.FenxiangActivity;
import com.example.lianka.activity.QrddActivity;
import com.example.lianka.activity.QueryActivity;
import com.example.lianka.activity.SplbActivity;
import com.example.lianka.activity.SppjActivity;
import com.example.lianka.activity.SpxqActivity;
import com.example.lianka.fragment.FenleiFragment;
import com.example.lianka.fragment.ShouyeFragment;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Product list, search, product detail and reviews; the shop screens are in ShopTest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class GoodsTest extends Harness {

    /** Runs the main looper until the text is the expected one, then compares. */
    static void await(String expected, Supplier<String> actual) {
        // Ten-second deadline. Unlike waitFor, a timeout here does not fail inside the loop but
        // falls through to assertEquals, so the failure message shows the expected and actual
        // text.
        long end = System.currentTimeMillis() + 10000;
        // Idles once before the first comparison, so answers already queued on the main looper
        // count.
        idle();
        while (!expected.equals(actual.get()) && System.currentTimeMillis() < end) {
            try {
                // The 20 ms pause gives Volley's network threads time to post their answers before
                // the looper is idled again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertEquals(expected, actual.get());
    }

    /** The text of view textId (0: the row itself) in each row of a list, joined by ",". */
    static String rows(View list, int textId) {
        // Only the rows currently attached as children are read, so rows not laid out are left
        // out; three rows named A, B and C give "A,B,C" and an empty list gives "".
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            rows.append(i > 0 ? "," : "").append(((TextView) view(((ViewGroup) list).getChildAt(i), textId)).getText());
        }
        return rows.toString();
    }

    private static View view(View row, int id) {
        // Id 0 returns the row itself, for lists such as the search history whose children are the
        // text views.
        return id == 0 ? row : row.findViewById(id);
    }

    /** Taps view id (0: the row itself) of a list's row. */
    static void tapRow(View list, int row, int id) {
        // performClick returns false when no click listener is attached, so the assertion catches
        // a row that cannot be tapped; the looper is then idled to run what the click queued.
        assertTrue(view(((ViewGroup) list).getChildAt(row), id).performClick());
        idle();
    }

    /** The newest record of a table of the stand-in. */
    JsonObject last(String table) {
        // Reads the last element of the table, which needs at least one row.
        return backend.table(table).get(backend.table(table).size() - 1).getAsJsonObject();
    }

    /** The number of pictures a banner pages through. */
    static int pictures(View banner) {
        // The banner's first child is taken to be a ViewPager, and its adapter count gives the
        // number of pictures.
        return ((androidx.viewpager.widget.ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in as user 1 and taps a 查看更多 of the home page; the list once it shows. */
    static SplbActivity more(int id) {
        // Logs in with the first test account.
        return more(login("13800000001", "123456"), id);
    }

    static SplbActivity more(MainActivity main, int id) {
        ShouyeFragment home = page(main, ShouyeFragment.class);
        // Waits until the home page has resolved its place, so the tap does not come before the
        // place is known.
        waitFor(() -> !ShouyeFragment.sQyyu.isEmpty());
        assertTrue(home.getView().findViewById(id).performClick());
        // The tap starts the list screen; open then builds it from that intent, and the wait holds
        // until its first tiles have arrived.
        SplbActivity list = open(nextStarted(main));
        waitFor(() -> !tiles(list).isEmpty());
        return list;
    }

    static String tiles(Activity list) {
        // Names of the list's tiles, for example "北欧布艺沙发,实木茶几,本地现货沙发".
        return rows(list.findViewById(R.id.rv_splb), R.id.tv_splb_name_item);
    }

    /** The detail of 北欧布艺沙发 (goods 1), opened from the home page's 促销 list. */
    static SpxqActivity detail() {
        return detail(login("13800000001", "123456"));
    }

    static SpxqActivity detail(MainActivity main) {
        // The first tile of the 促销 list is goods 1, so tapping row 0 opens that product's detail.
        SplbActivity list = more(main, R.id.tv_shouye_cxckgd);
        tapRow(list.findViewById(R.id.rv_splb), 0, R.id.ll_splb_item);
        return open(nextStarted(list));
    }

    /** 风格 and 材质 (tabs 0 and 1) ask for their options as well as reloading the goods. */
    private static void tab(SplbActivity list, int tab) {
        // Tabs 0 and 1 also wait for the options list; tabs 2 and 3 pass null, so only the goods
        // reload is awaited. For example, tab 3 waits on rv_splb alone.
        tab(list.findViewById(R.id.rv_splb_sx), tab, list.findViewById(R.id.rv_splb), tab < 2 ? list.findViewById(R.id.rv_splb_lbsx) : null);
    }

    /**
     * Taps a tab of a filter bar and waits, as a user would, until its answers have come: the
     * list's reload and, where given, the options.
     */
    static void tab(View bar, int tab, RecyclerView list, RecyclerView options) {
        RecyclerView.Adapter<?> listBefore = list.getAdapter();
        // Compares adapter identities, so the wait depends on every answer installing a new
        // adapter; an answer that reused the old adapter would run into the ten-second timeout.
        RecyclerView.Adapter<?> optionsBefore = options == null ? null : options.getAdapter();
        tapRow(bar, tab, R.id.tv_dpxq_sx_item_name);
        // With options null, only a change of the list's adapter is required.
        waitFor(() -> list.getAdapter() != listBefore && (options == null || options.getAdapter() != optionsBefore));
    }

    private QueryActivity search() {
        MainActivity main = login("13800000001", "123456");
        // Opens search from the home page's search icon; the search screen then waits until the
        // stored history "沙发,地板" shows, so each test starts with those two tags.
        assertTrue(page(main, ShouyeFragment.class).getView().findViewById(R.id.iv_shouye_query).performClick());
        QueryActivity query = open(nextStarted(main));
        await("沙发,地板", () -> rows(query.findViewById(R.id.flowlayout_history), 0));
        return query;
    }

    @Test
    public void homeMoreListsTwoColumnsAndTileOpensDetail() {
        SplbActivity list = more(R.id.tv_shouye_cxckgd);
        // The home page's 促销 goods sold in the place (上海市黄浦区): 橡木实木地板 is sold in 广州.
        assertEquals("北欧布艺沙发,实木茶几,本地现货沙发", tiles(list));
        RecyclerView grid = list.findViewById(R.id.rv_splb);
        // The 查看更多 list is a two-column staggered grid.
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The second tile's yuanjia view carries its view count, "浏览420".
        assertEquals("浏览420", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_splb_yuanjia_item)).getText().toString());

        // Tapping the second tile must open that tile's own product, not the first one.
        tapRow(grid, 1, R.id.ll_splb_item);
        SpxqActivity detail = open(nextStarted(list));
        assertEquals("实木茶几", text(detail, R.id.tv_spxq_name));
    }

    @Test
    public void categoryEntryListsThatCategorysGoods() {
        MainActivity main = login("13800000001", "123456");
        tap(main, R.id.tv_main_fenlei);
        ViewGroup groups = page(main, FenleiFragment.class).getView().findViewById(R.id.rv_fenlei_ersan);
        // Both waits are needed: the group list appears before its nested third-level list has
        // rows.
        waitFor(() -> groups.getChildCount() > 0 && !rows(groups.getChildAt(0).findViewById(R.id.rv_fl_esj_item), R.id.tv_sanji_name_item).isEmpty());
        View sofas = groups.getChildAt(0).findViewById(R.id.rv_fl_esj_item);
        assertEquals("沙发,茶几", rows(sofas, R.id.tv_sanji_name_item));
        tapRow(sofas, 0, R.id.ll_sanji_item);
        SplbActivity list = open(nextStarted(main));
        // The tapped category's name is shown in the list's search box.
        assertEquals("沙发", text(list, R.id.tv_splb_query));
        // 本地现货沙发 is a sofa of the local mall, not of this one.
        await("北欧布艺沙发", () -> tiles(list));
    }

    @Test
    public void listSortsAndFiltersByStyleAndMaterial() {
        SplbActivity list = more(R.id.tv_shouye_cxckgd);
        // Tab 3 is 价格, the last entry of the bar, which reorders the three goods.
        tab(list, 3);
        await("实木茶几,本地现货沙发,北欧布艺沙发", () -> tiles(list));
        // Tab 2 is 销量 and brings back the home page's order.
        tab(list, 2);
        await("北欧布艺沙发,实木茶几,本地现货沙发", () -> tiles(list));

        tab(list, 0);
        View options = list.findViewById(R.id.rv_splb_lbsx);
        // The 风格 tab loads its options into the shared option list, which then shows.
        await("北欧,新中式,现代简约", () -> rows(options, R.id.tv_lv_dialog_name));
        assertTrue(shown(list.findViewById(R.id.ll_splb_lbsx)));
        // Picking 北欧 narrows the goods to the two in that style and closes the option panel.
        tapRow(options, 0, R.id.tv_lv_dialog_name);
        await("北欧布艺沙发,实木茶几", () -> tiles(list));
        assertFalse(shown(list.findViewById(R.id.ll_splb_lbsx)));
        // The picked option replaces the tab's title, so the first tab now reads 北欧 where it read
        // 风格.
        assertEquals("北欧,材质,销量,价格", rows(list.findViewById(R.id.rv_splb_sx), R.id.tv_dpxq_sx_item_name));

        // The 材质 tab fills the same option list with its own options.
        tab(list, 1);
        await("实木,布艺,陶瓷", () -> rows(options, R.id.tv_lv_dialog_name));
        // Option 1 is 布艺, which leaves only the fabric sofa.
        tapRow(options, 1, R.id.tv_lv_dialog_name);
        await("北欧布艺沙发", () -> tiles(list));
        tab(list, 1);
        // Option 2 is 陶瓷, which matches none of the goods, so rows returns "" once the grid is
        // empty.
        tapRow(options, 2, R.id.tv_lv_dialog_name);
        await("", () -> tiles(list));
    }

    @Test
    public void searchTagsFillBoxAndSearchOpensResults() {
        QueryActivity query = search();
        // The second history tag is 地板; tapping it only fills the box and does not search yet.
        tapRow(query.findViewById(R.id.flowlayout_history), 1, 0);
        assertEquals("地板", text(query, R.id.et_query));
        tap(query, R.id.tv_query);
        SplbActivity list = open(nextStarted(query));
        // Starting the results also finishes the search screen.
        assertTrue(query.isFinishing());
        assertEquals("地板", text(list, R.id.tv_splb_query));
        await("橡木实木地板,强化复合地板", () -> tiles(list));
        // The word moves to the front of the user's history.
        assertEquals("地板", last("searches").get("keyword").getAsString());
        // The searches table holds three rows once the search is done.
        assertEquals(3, backend.table("searches").size());
    }

    @Test
    public void searchRulesEmptyWordAndClearingTags() {
        QueryActivity query = search();
        // With an empty box the search button starts nothing and the screen stays open.
        tap(query, R.id.tv_query);
        assertFalse(query.isFinishing());

        tap(query, R.id.tv_query_delete);
        // The delete button first asks for confirmation in a prompt dialog.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定删除全部历史记录", ((TextView) ask.findViewById(R.id.tv_prompt_text)).getText().toString());
        // The negative button keeps both tags.
        assertTrue(ask.findViewById(R.id.tv_prompt_negative).performClick());
        assertEquals("沙发,地板", rows(query.findViewById(R.id.flowlayout_history), 0));
        tap(query, R.id.tv_query_delete);
        // The positive button clears the history, so the flow layout has no children left.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt_positive).performClick());
        assertEquals("", rows(query.findViewById(R.id.flowlayout_history), 0));
    }

    @Test
    public void detailShowsGoodsPicksSpecAddsToCartAndBuys() {
        SpxqActivity detail = detail();
        assertEquals("￥2999.00", text(detail, R.id.tv_spxq_price));
        assertEquals("北欧布艺沙发", text(detail, R.id.tv_spxq_name));
        assertEquals("上海市黄浦区", text(detail, R.id.tv_spxq_dizhi));
        assertEquals("七天无理由退换 · 正品保障", text(detail, R.id.tv_spxq_chengnuo));
        assertEquals("标准款", text(detail, R.id.tv_spxq_gg));
        // The heading counts the product's three reviews, the same three whose names follow.
        assertEquals("宝贝评价（3）", text(detail, R.id.tv_spxq_pl_num));
        assertEquals("阿梅,小林,阿梅", rows(detail.findViewById(R.id.rv_spxq_pl), R.id.tv_spxq_pl_user_name_item));
        assertEquals("林氏家居旗舰店", text(detail, R.id.tv_spxq_shangjianame));
        // The banner pages through two pictures of the product.
        assertEquals(2, pictures(detail.findViewById(R.id.bn_spxq)));
        // Opening the detail is a view in the user's history.
        JsonObject view = last("views");
        // User and goods ids are joined as "user/good", so "1/1" means user 1 viewed goods 1.
        assertEquals("1/1", view.get("user_id").getAsString() + "/" + view.get("good_id").getAsString());

        tap(detail, R.id.ll_spxq_xzgg);
        Dialog specs = ShadowDialog.getLatestDialog();
        assertTrue(specs.isShowing());
        // Tag 1 is 加大款; picking it updates the dialog's price and stock and also the detail
        // screen's spec text.
        tapRow(specs.findViewById(R.id.tfl_spxq_xgg), 1, 0);
        assertEquals("￥3598.80", ((TextView) specs.findViewById(R.id.tv_spxq_xzgg_dialog_shop_price)).getText().toString());
        assertEquals("库存20件", ((TextView) specs.findViewById(R.id.tv_spxq_xzgg_dialog_storecount)).getText().toString());
        assertEquals("加大款", text(detail, R.id.tv_spxq_gg));
        // One tap on the plus button raises the quantity to 2, as the cart row's goods_num below
        // shows.
        assertTrue(specs.findViewById(R.id.iv_spxq_xzgg_dialog_xgg_jia).performClick());
        assertTrue(specs.findViewById(R.id.tv_spxq_xzgg_dialog_xgg_jrgwc).performClick());
        // nextHint waits for a dialog other than the spec dialog, namely the hint shown after
        // adding to the cart.
        assertEquals("加入购物车成功", nextHint(specs));
        JsonObject row = last("cart");
        // Reads "goods/spec/quantity": goods 1, spec 102 (加大款), quantity 2.
        assertEquals("1/102/2", row.get("good_id").getAsString() + "/" + row.get("guige_id").getAsString() + "/" + row.get("goods_num").getAsString());

        tap(detail, R.id.tv_spxq_llgm);
        Intent buy = nextStarted(detail);
        assertEquals(QrddActivity.class.getName(), buy.getComponent().getClassName());
        // Buying at once passes type "ljgm" and fills QrddActivity's static list before the order
        // screen opens.
        assertEquals("ljgm", buy.getStringExtra("type"));
        HashMap<String, String> item = QrddActivity.list_qrdd.get(0).list.get(0);
        // The order line carries the chosen spec, its price and the quantity set in the dialog.
        assertEquals("102 加大款 3598.80 2", item.get("guige_id") + " " + item.get("guige") + " " + item.get("goods_price") + " " + item.get("goods_num"));
        assertEquals("林氏家居旗舰店", QrddActivity.list_qrdd.get(0).shangjianname);
    }

    @Test
    public void detailLinksShopPhoneShareAndBack() {
        SpxqActivity detail = detail();
        tap(detail, R.id.ll_spxq_dp);
        Intent shop = nextStarted(detail);
        assertEquals(DpxqActivity.class.getName(), shop.getComponent().getClassName());
        // The shop link passes the shop's id, "1", as the "id" extra.
        assertEquals("1", shop.getStringExtra("id"));

        tap(detail, R.id.ll_spxq_kf);
        // The customer service button shows a dialog holding the shop's phone number.
        TextView phone = ShadowDialog.getLatestDialog().findViewById(R.id.tv_lxmj_dialog);
        assertEquals("021-60000001", phone.getText().toString());
        assertTrue(phone.performClick());
        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping the number opens the dialer with a tel: URI and does not place the call.
        assertEquals("tel:021-60000001", dial.getDataString());

        tap(detail, R.id.iv_spxq_fx);
        assertEquals(FenxiangActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        tap(detail, R.id.iv_spxq_back);
        // The back arrow finishes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void reviewsShowAvatarNameSpecTextAndPictures() {
        SpxqActivity detail = detail();
        tap(detail, R.id.tv_spxq_pl_ckgd);
        SppjActivity reviews = open(nextStarted(detail));
        View list = reviews.findViewById(R.id.rv_sppl);
        // The review list shows the same three reviewers as the detail's preview.
        await("阿梅,小林,阿梅", () -> rows(list, R.id.tv_pl_user_name_item));
        assertEquals("标准款,加大款,标准款", rows(list, R.id.tv_pl_guige_item));
        assertEquals("回购第二张了，家里人都喜欢。,物流很快，安装师傅专业。,坐感很好，颜色和图片一致。", rows(list, R.id.tv_pl_text_item));
        StringBuilder pictures = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            pictures.append(((ViewGroup) ((ViewGroup) list).getChildAt(i).findViewById(R.id.mv_pl_item)).getChildCount());
        }
        // Counts each review's picture views and joins them: two, none and one picture give "201".
        assertEquals("201", pictures.toString());
    }
}
