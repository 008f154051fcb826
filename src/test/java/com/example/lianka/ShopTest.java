/*
 * Robolectric tests that open a shop's page from a product detail and drive its tab pager, its
 * sort and filter bar, the search inside the shop and the picture album. They also cover the 我的
 * screens for followed shops, browsing history and favourites, checking the texts on screen and
 * the records the backend holds after each action. The private helpers chain the navigation.
 * shop() logs in and walks from a detail to the shop. tab() taps a bar entry and reads the pager's
 * page. mine() opens a 我的 row and switches the mall filter. dated() flattens grouped lists into
 * one string that await can compare. Every test logs in afresh, directly or through shop(), so a
 * follow or favourite it checks is made within that same test.
 */
package com.example.lianka;

import static com.example.lianka.GoodsTest.await;
import static com.example.lianka.GoodsTest.pictures;
import static com.example.lianka.GoodsTest.rows;
import static com.example.lianka.GoodsTest.tapRow;
import static com.example.lianka.GoodsTest.text;
import static com.example.lianka.GoodsTest.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.example.lianka.activity.DpgzActivity;
import com.example.lianka.activity.DpxqActivity;
import com.example.lianka.activity.H5Activity;
import com.example.lianka.activity.LljlActivity;
import com.example.lianka.activity.QueryActivity;
import com.example.lianka.activity.SplbActivity;
import com.example.lianka.activity.SpxqActivity;
import com.example.lianka.activity.TuceActivity;
import com.example.lianka.fragment.GerenzhongxinFragment;
import com.example.lianka.lpsc_activity.LpscXqActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Shop page with its tabs, search and album, followed shops, browsing history and favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ShopTest extends Harness {

    /** 林氏家居旗舰店's page, opened from the detail of its 北欧布艺沙发, once its name shows. */
    private static DpxqActivity shop(MainActivity main) {
        // The detail's shop row starts the shop screen, which is then built from the intent it
        // started.
        SpxqActivity detail = GoodsTest.detail(main);
        tap(detail, R.id.ll_spxq_dp);
        DpxqActivity shop = open(nextStarted(detail));
        // The shop's header is filled from an asynchronous answer, so callers wait until the name
        // is non-empty instead of reading the header before the answer arrives.
        waitFor(() -> text(shop, R.id.tv_dpxq_shangjianame).length() > 0);
        return shop;
    }

    /**
     * Logs in with the account whose cart, follows and history the other tests rely on.
     */
    private static DpxqActivity shop() {
        return shop(login("13800000001", "123456"));
    }

    /** Taps a tab of the shop's bar (首页, 全部宝贝, 热门分类, 联系客服) and returns its page's view. */
    private static View tab(DpxqActivity shop, int tab) {
        // The tab bar is itself a list, so the tab is tapped as a row of that list by its item
        // view id.
        tapRow(shop.findViewById(R.id.rv), tab, R.id.ll_tab_item);
        // Math.min keeps the page index at 2 or below, so tab(shop, 3) returns the 热门分类 page's
        // view. Tab 3 is checked through the dialog it shows, not through this view.
        return ((FragmentPagerAdapter) ((ViewPager) shop.findViewById(R.id.viewpager)).getAdapter()).getItem(Math.min(tab, 2)).getView();
    }

    private static String goods(View page) {
        // The names of the page's goods list, joined as await expects them, for example "a,b,c" in
        // the order shown.
        return rows(page.findViewById(R.id.rv_dpsy), R.id.tv_splb_name_item);
    }

    /**
     * Opens a row of 我的 (浏览记录, 商品收藏, 店铺关注) and taps a mall's tab once the first list
     * (of the mall chosen last time) is in; returns once the tapped mall's list has come.
     */
    private static <T extends android.app.Activity> T mine(MainActivity main, int row, int mall) {
        // Switches the main screen to its 我的 page, whose fragment view holds the row ids passed
        // in.
        tap(main, R.id.tv_main_wode);
        // performClick returns false when no listener is set, so the assert fails fast if the row
        // id is wrong.
        assertTrue(page(main, GerenzhongxinFragment.class).getView().findViewById(row).performClick());
        T screen = open(nextStarted(main));
        // The follows screen uses its own list and mall-bar ids. History and favourites share the
        // ids of the other screen.
        boolean follows = screen instanceof DpgzActivity;
        RecyclerView list = screen.findViewById(follows ? R.id.rv_dpsc : R.id.rv_lljl);
        // The screen loads the mall chosen last time as soon as it opens. Waiting for that first
        // adapter keeps the later comparison from matching a list that has not loaded yet.
        waitFor(() -> list.getAdapter() != null);
        // Kept so the wait below can tell the tapped mall's answer from the first one by adapter
        // identity. Without it, the caller could read the previous mall's rows.
        RecyclerView.Adapter<?> first = list.getAdapter();
        tapRow(screen.findViewById(follows ? R.id.gv_dpsc_type : R.id.gv_lljl_type), mall, R.id.tv_type_gwc_item);
        waitFor(() -> list.getAdapter() != first);
        return screen;
    }

    /** The history or favourites as shown: "date: names | ...". */
    private static String dated(LljlActivity screen) {
        // Each child of this list is one date group, holding a date header and an inner list of
        // goods.
        ViewGroup groups = screen.findViewById(R.id.rv_lljl);
        StringBuilder shown = new StringBuilder();
        // Only groups laid out as children are read. Two groups give, for example, "d1: a,b | d2:
        // c", with the separator only before the second group.
        for (int i = 0; i < groups.getChildCount(); i++) {
            View group = groups.getChildAt(i);
            shown.append(i > 0 ? " | " : "").append(((TextView) group.findViewById(R.id.tv_lljl_tiem_item)).getText())
                    .append(": ").append(rows(group.findViewById(R.id.rv_lljl_item), R.id.tv_lljl_sp_item_name));
        }
        return shown.toString();
    }

    @Test
    public void shopPageShowsHomeFollowsAndPhone() {
        DpxqActivity shop = shop();
        // The header's name and follow label are read straight after shop(), which has already
        // waited for the name.
        assertEquals("林氏家居旗舰店", text(shop, R.id.tv_dpxq_shangjianame));
        assertEquals("关注", text(shop, R.id.tv_dpxq_guanzhu));
        // 首页 shows from the start; tapping its tab again would ask for the shop's state once more.
        View home = ((FragmentPagerAdapter) ((ViewPager) shop.findViewById(R.id.viewpager)).getAdapter()).getItem(0).getView();
        // The home page's goods list loads on its own, so it is polled instead of read once.
        await("北欧布艺沙发,实木茶几,简约双人床,推拉门衣柜", () -> goods(home));
        // The home page's banner holds two pictures.
        assertEquals(2, pictures(home.findViewById(R.id.bn_dpsy)));

        // Following shows its hint, switches the label, and raises the shop record's guanzhu field
        // in the backend.
        assertEquals("关注成功", tapForHint(shop, R.id.ll_dpxq_guanzhu));
        assertEquals("已关注", text(shop, R.id.tv_dpxq_guanzhu));
        assertEquals("1", backend.find("shops", "id", "1").get("guanzhu").getAsString());
        // Unfollowing is checked by the follow record being gone, not by the shop's counter.
        assertEquals("已取消关注", tapForHint(shop, R.id.ll_dpxq_guanzhu));
        assertEquals("关注", text(shop, R.id.tv_dpxq_guanzhu));
        assertNull(backend.find("follows", "shangjia_id", "1"));

        // The return value is not used here. This tab's effect is the dialog carrying the shop's
        // phone number.
        tab(shop, 3);
        assertEquals("021-60000001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_lxmj_dialog)).getText().toString());
    }

    @Test
    public void allGoodsSortsAndFiltersAndCategoriesOpenTheirGoods() {
        DpxqActivity shop = shop();
        // Page 1 lists the same four goods, in the same order, as the home page.
        View all = tab(shop, 1);
        await("北欧布艺沙发,实木茶几,简约双人床,推拉门衣柜", () -> goods(all));
        View bar = all.findViewById(R.id.rv_dpsy_sx);
        // The filter bar holds four entries: the first two open option lists, the last two
        // reorder.
        assertEquals("风格,材质,销量,价格", rows(bar, R.id.tv_dpxq_sx_item_name));
        // The last bar entry reorders the goods. The entry before it brings back the first order.
        tapRow(bar, 3, R.id.tv_dpxq_sx_item_name);
        await("实木茶几,推拉门衣柜,北欧布艺沙发,简约双人床", () -> goods(all));
        tapRow(bar, 2, R.id.tv_dpxq_sx_item_name);
        await("北欧布艺沙发,实木茶几,简约双人床,推拉门衣柜", () -> goods(all));
        // The first entry opens its options in rv_dpsy_lbsx instead of in a dialog.
        tapRow(bar, 0, R.id.tv_dpxq_sx_item_name);
        View options = all.findViewById(R.id.rv_dpsy_lbsx);
        await("北欧,新中式,现代简约", () -> rows(options, R.id.tv_lv_dialog_name));
        // Picking the third option filters the goods to one and writes that option into the bar in
        // place of the entry's name.
        tapRow(options, 2, R.id.tv_lv_dialog_name);
        await("简约双人床", () -> goods(all));
        assertEquals("现代简约,材质,销量,价格", rows(bar, R.id.tv_dpxq_sx_item_name));

        View categories = tab(shop, 2).findViewById(R.id.rv_dpfl);
        // The categories page loads its own list, so it is polled as well.
        await("沙发,茶几,床,衣柜", () -> rows(categories, R.id.tv_dpfl_item));
        // Tapping the third category starts a goods list whose query field shows that category's
        // name.
        tapRow(categories, 2, 0);
        SplbActivity list = open(nextStarted(shop));
        assertEquals("床", text(list, R.id.tv_splb_query));
        await("简约双人床", () -> tiles(list));
    }

    @Test
    public void searchInShopListsThatShopsGoodsOnly() {
        DpxqActivity shop = shop();
        // The shop's search button opens the shared search screen.
        tap(shop, R.id.ll_dpxq_query);
        QueryActivity query = open(nextStarted(shop));
        type(query, R.id.et_query, "实木");
        tap(query, R.id.tv_query);
        Intent results = nextStarted(query);
        // The results intent carries the shop's id, which limits the results to this shop.
        assertEquals("1", results.getStringExtra("shangjia_id"));
        SplbActivity list = open(results);
        // 橡木实木地板 of 梅家建材 matches too, but is not this shop's.
        await("实木茶几", () -> tiles(list));

        // Searching again from the results list opens the search screen a second time. Its results
        // are checked by their names only.
        tap(list, R.id.ll_splb_query);
        QueryActivity again = open(nextStarted(list));
        type(again, R.id.et_query, "沙发");
        tap(again, R.id.tv_query);
        SplbActivity sofas = open(nextStarted(again));
        await("北欧布艺沙发", () -> tiles(sofas));
    }

    @Test
    public void albumShowsTwoColumnsFiltersAndOpensPicturePage() {
        DpxqActivity shop = shop();
        tap(shop, R.id.iv_dpxq_tc);
        TuceActivity album = open(nextStarted(shop));
        // The album loads its pictures asynchronously into a staggered grid.
        RecyclerView pictures = album.findViewById(R.id.rv_tclb);
        await("北欧客厅,原木餐厅,简约卧室", () -> rows(pictures, R.id.tv_tc_item_name));
        // The grid shows two columns.
        assertEquals(2, ((StaggeredGridLayoutManager) pictures.getLayoutManager()).getSpanCount());

        RecyclerView options = album.findViewById(R.id.rv_tc_lbsx);
        View bar = album.findViewById(R.id.rv_tc_sx);
        // 风格 and 材质 ask for their options and reload the pictures.
        GoodsTest.tab(bar, 0, pictures, options);
        await("北欧,新中式,现代简约", () -> rows(options, R.id.tv_lv_dialog_name));
        // Choosing the first style narrows the three pictures to two.
        tapRow(options, 0, R.id.tv_lv_dialog_name);
        await("北欧客厅,原木餐厅", () -> rows(pictures, R.id.tv_tc_item_name));
        // The second bar entry opens the material options. Choosing the first of them leaves one
        // picture.
        GoodsTest.tab(bar, 1, pictures, options);
        await("实木,布艺,陶瓷", () -> rows(options, R.id.tv_lv_dialog_name));
        tapRow(options, 0, R.id.tv_lv_dialog_name);
        await("原木餐厅", () -> rows(pictures, R.id.tv_tc_item_name));

        // After both filters, position 0 is the one picture left. Tapping it opens a web page
        // screen.
        tapRow(pictures, 0, R.id.ll_tc_item);
        Intent page = nextStarted(album);
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // The link is built from the backend's base URL plus the picture's file path.
        assertEquals(backend.url() + "files/tuce2.html", page.getStringExtra("link"));
    }

    @Test
    public void followedShopShowsUnderItsMall() {
        MainActivity main = login("13800000001", "123456");
        // The shop is followed first, so the followed list has it to show.
        assertEquals("关注成功", tapForHint(shop(main), R.id.ll_dpxq_guanzhu));
        // Mall 0 is the mall bar's first entry. mine returns once that mall's list has replaced
        // the first one.
        DpgzActivity followed = mine(main, R.id.ll_grzx_gz, 0);
        View malls = followed.findViewById(R.id.gv_dpsc_type);
        View list = followed.findViewById(R.id.rv_dpsc);
        await("梅家建材,林氏家居旗舰店", () -> rows(list, R.id.tv_dpgz_item_name));
        // Each followed shop shows its follower count and its shop type in matching order.
        assertEquals("1人关注,1人关注", rows(list, R.id.tv_dpgz_item_gz_num));
        assertEquals("专营店,旗舰店", rows(list, R.id.tv_dpgz_item_type));
        // The third mall lists only the logistics shop.
        tapRow(malls, 2, R.id.tv_type_gwc_item);
        await("顺达物流", () -> rows(list, R.id.tv_dpgz_item_name));
        tapRow(malls, 3, R.id.tv_type_gwc_item);
        // The fourth mall has no followed shop, and rows joins an empty list into "".
        await("", () -> rows(list, R.id.tv_dpgz_item_name));
    }

    @Test
    public void historyAndFavouritesGroupByDatePerMallAndOpenDetails() {
        MainActivity main = login("13800000001", "123456");
        SpxqActivity detail = GoodsTest.detail(main);
        // The product opened here is also favourited, so both history and favourites gain a group
        // under today's date.
        assertEquals("收藏成功", tapForHint(detail, R.id.ll_spxq_sc));
        // The screens show dates as yyyy-MM-dd, so today's group is matched against the device
        // clock in that format.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        LljlActivity history = mine(main, R.id.ll_grzx_ll, 0);
        assertEquals("浏览记录", text(history, R.id.tv_lljl_hint));
        View malls = history.findViewById(R.id.gv_lljl_type);
        // Groups come newest first. Opening the detail above put the sofa under today's date,
        // ahead of the older groups.
        await(today + ": 北欧布艺沙发 | 2026-12-10: 实木茶几,简约双人床 | 2026-12-08: 橡木实木地板", () -> dated(history));
        // The inner list of the first group, that is today's.
        View first = ((ViewGroup) history.findViewById(R.id.rv_lljl)).getChildAt(0).findViewById(R.id.rv_lljl_item);
        // Prices in these rows carry the ￥ sign and two decimals.
        assertEquals("￥2999.00", rows(first, R.id.tv_lljl_sp_item_price));
        // Tapping a goods row of the first mall opens the product detail screen.
        tapRow(first, 0, R.id.ll_lljl_sp_item);
        SpxqActivity again = open(nextStarted(history));
        assertEquals("北欧布艺沙发", text(again, R.id.tv_spxq_name));
        // The fourth mall's history has a single group.
        tapRow(malls, 3, R.id.tv_type_gwc_item);
        await("2026-12-10: 品牌床品四件套", () -> dated(history));
        // The first group's inner list is looked up again because the mall switch rebuilt the
        // list.
        tapRow(((ViewGroup) history.findViewById(R.id.rv_lljl)).getChildAt(0).findViewById(R.id.rv_lljl_item), 0, R.id.ll_lljl_sp_item);
        // Goods of this mall open a different detail screen from the first mall's goods.
        assertEquals(LpscXqActivity.class.getName(), nextStarted(history).getComponent().getClassName());

        // Favourites reuse the history screen's class and ids, reached through another row of 我的.
        LljlActivity favourites = mine(main, R.id.ll_grzx_sc, 0);
        await(today + ": 北欧布艺沙发 | 2026-12-07: 推拉门衣柜 | 2026-12-03: 抛光砖800x800", () -> dated(favourites));
        // The second mall's favourites hold a single group.
        tapRow(favourites.findViewById(R.id.gv_lljl_type), 1, R.id.tv_type_gwc_item);
        await("2026-12-07: 本地现货沙发", () -> dated(favourites));
    }
}
