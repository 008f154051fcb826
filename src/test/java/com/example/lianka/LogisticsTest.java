/*
 * Robolectric tests that drive the logistics mall screens by tapping views and then check shown
 * texts, started intents and the backend's tables. logisticsHome logs in, taps the home page's
 * first cell and opens the intent that tap started; store builds on it to reach a store's page.
 * row, texts and after read RecyclerView rows by binding fresh view holders, and pick walks the
 * region dialog level by level, using the picked field to tell each level's list from the one
 * before. Login, opening, waiting and the backend come from Harness.
 */
package com.example.lianka;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.lianka.activity.QrddActivity;
import com.example.lianka.fragment.ShouyeFragment;
import com.example.lianka.wlsc_activity.SousuowuliuActivity;
import com.example.lianka.wlsc_activity.WldpActivity;
import com.example.lianka.wlsc_activity.WlscXqActivityW;
import com.example.lianka.wlsc_activity.WlxqActivity;
import com.example.lianka.wlsc_activity.WuliushangchengActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The logistics mall: its home, the store search, a store's page and a product's page. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest extends Harness {

    /**
     * Adapter of the region list that pick last tapped in. JUnit makes a new instance for each
     * test, so it starts null in every test.
     */
    private ListAdapter picked;

    /** The logistics mall as the home page's 物流商城 cell opens it. */
    private WuliushangchengActivity logisticsHome() {
        MainActivity main = login("13800000001", "123456");
        RecyclerView cells = page(main, ShouyeFragment.class).getView().findViewById(R.id.rv_lkrj);
        // The first cell of the home page's rv_lkrj list is the one that leads to the logistics
        // mall.
        row(cells, 0).findViewById(R.id.ll_lk_rj_item).performClick();
        WuliushangchengActivity home = open(nextStarted(main));
        // Callers read rows right away, so this waits until the store list has an adapter, which
        // is set once its data has loaded.
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.rv_wlsc)).getAdapter() != null);
        return home;
    }

    /** The page of the home's recommended store at this position. */
    private WldpActivity store(int position) {
        WuliushangchengActivity home = logisticsHome();
        // Position 0 is 顺达物流 and position 1 is 安家配送安装, as the first test shows.
        row(home.findViewById(R.id.rv_wlsc), position).findViewById(R.id.ll_wlsc_item).performClick();
        WldpActivity store = open(nextStarted(home));
        waitFor(() -> ((RecyclerView) store.findViewById(R.id.rv_wldp)).getAdapter() != null);
        return store;
    }

    /** A list row as the list shows it: a bound view holder's view. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        // The row is built by creating and binding a new holder rather than taken from the
        // laid-out children, so it works for rows not laid out. Each call returns a fresh view
        // whose click listeners are the ones the adapter binds.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Reads the view with this id in every row, in adapter order. It fails with a
     * NullPointerException if the list has no adapter yet.
     */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    /** The texts of a list after an action has made it load again. */
    static List<String> after(RecyclerView list, int id, Runnable action) {
        // The reload is detected by adapter identity, so it only counts if the screen sets a new
        // adapter object rather than refreshing the old one.
        RecyclerView.Adapter<?> before = list.getAdapter();
        action.run();
        waitFor(() -> list.getAdapter() != before);
        return texts(list, id);
    }

    static String text(View parent, int id) {
        // Throws if the id is missing under this parent or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        // Searches the whole window through the decor view.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the row with this name in the region sheet, once a list other than the last one shows. */
    private void pick(String name) {
        // The sheet shows province, city and district one after another. Waiting for an adapter
        // other than picked makes two calls with the same name, such as 上海市 then 上海市, pick the
        // province and then the city, instead of tapping the same row twice.
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                ListView list = dialog.findViewById(R.id.lv_dialog);
                if (dialog.isShowing() && list != null && list.getAdapter() != null && list.getAdapter() != picked) {
                    for (int i = 0; i < list.getAdapter().getCount(); i++) {
                        // getView with no convert view inflates a new row each time; the click
                        // goes to that row's name view.
                        View cell = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_lv_dialog_name);
                        if (((TextView) cell).getText().toString().equals(name)) {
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

    private boolean follows(String user, String shop) {
        // Matches on the string form of user_id and shangjia_id, so numeric and text ids compare
        // alike.
        for (JsonElement e : backend.table("follows")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("user_id").getAsString().equals(user) && row.get("shangjia_id").getAsString().equals(shop)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Covers the home list, the banner, a route search from a picked start and goal, and the
     * intent a store row starts.
     */
    @Test
    public void homeShowsStoresAndSearchesThePickedRoute() {
        WuliushangchengActivity home = logisticsHome();
        RecyclerView stores = home.findViewById(R.id.rv_wlsc);
        assertEquals(asList("顺达物流", "安家配送安装"), texts(stores, R.id.tv_wlsc_name_item));
        View first = row(stores, 0);
        assertEquals("物流", text(first, R.id.tv_wlsc_service_type_item));
        assertEquals(asList("专线直达", "上门提货", "保价运输"), texts(first.findViewById(R.id.rv_wlsc_type_item), R.id.tv_wlsc_type_item));
        // The banner's first child is the ViewPager that holds its pages.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.bn_wlsc)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());

        tap(home, R.id.tv_wlsc_emit);
        pick("上海市");
        // The second 上海市 is the city level, reached once the province list is replaced.
        pick("上海市");
        pick("浦东新区");
        tap(home, R.id.tv_wlsc_goal);
        pick("广东省");
        pick("广州市");
        pick("天河区");
        // The start label joins the three picked names in order.
        assertEquals("上海市上海市浦东新区", text(home, R.id.tv_wlsc_emit));
        tap(home, R.id.tv_wlsc_query);
        Intent route = nextStarted(home);
        assertEquals("广东省广州市天河区", route.getStringExtra("goal"));
        SousuowuliuActivity results = open(route);
        assertEquals("广东省广州市天河区", text(results, R.id.tv_sswl_zd));
        // A search started with a route shows the route bar ll_sswl_zs, and only stores serving
        // that route are listed.
        assertTrue(shown(results.findViewById(R.id.ll_sswl_zs)));
        RecyclerView found = results.findViewById(R.id.rv_sswl);
        waitFor(() -> found.getAdapter() != null);
        assertEquals(asList("顺达物流"), texts(found, R.id.tv_wlsc_name_item));

        row(stores, 1).findViewById(R.id.ll_wlsc_item).performClick();
        Intent store = nextStarted(home);
        assertEquals(WldpActivity.class.getName(), store.getComponent().getClassName());
        // The second row's store has id 5, sent as a string extra along with its name.
        assertEquals("5", store.getStringExtra("id"));
        assertEquals("安家配送安装", store.getStringExtra("shangjianame"));
    }

    @Test
    public void closingTheRegionSheetKeepsThePlace() {
        WuliushangchengActivity home = logisticsHome();
        tap(home, R.id.tv_wlsc_emit);
        pick("北京市");
        pick("北京市");
        pick("朝阳区");
        tap(home, R.id.tv_wlsc_emit);
        pick("广东省");
        assertEquals("广东省", text(home, R.id.tv_wlsc_emit));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.iv_shdz_gb) != null) {
                dialog.findViewById(R.id.iv_shdz_gb).performClick();
            }
        }
        assertEquals("北京市北京市朝阳区", text(home, R.id.tv_wlsc_emit));
    }

    @Test
    public void storeSearchByKeywordTypeAndSorts() {
        WuliushangchengActivity home = logisticsHome();
        tap(home, R.id.ll_wlsc_query);
        SousuowuliuActivity search = open(nextStarted(home));
        // Opened this way, the keyword bar shows and the route bar stays hidden.
        assertTrue(shown(search.findViewById(R.id.ll_sswl_query)));
        assertFalse(shown(search.findViewById(R.id.ll_sswl_zs)));
        RecyclerView list = search.findViewById(R.id.rv_sswl);
        waitFor(() -> list.getAdapter() != null);
        int name = R.id.tv_wlsc_name_item;
        assertEquals(asList("顺达物流", "安家配送安装", "宏运三包物流"), texts(list, name));

        tap(search, R.id.ll_sswl_wlsx);
        RecyclerView types = search.findViewById(R.id.rv_sswl_lbsx);
        assertEquals(asList("物流", "三包物流"), texts(types, R.id.tv_lv_dialog_name));
        // Tapping the second type, 三包物流, reloads the list with only stores of that type, and the
        // type panel closes.
        assertEquals(asList("安家配送安装", "宏运三包物流"),
                after(list, name, () -> row(types, 1).findViewById(R.id.tv_lv_dialog_name).performClick()));
        assertEquals("三包物流", text(search, R.id.tv_sswl_wlsx));
        assertFalse(shown(search.findViewById(R.id.ll_sswl_lbsx)));
        // Sales: 安家 275, 顺达 230, 宏运 25 sold; lowest prices: 宏运 50, 安家 60, 顺达 80.
        assertEquals(asList("安家配送安装", "顺达物流", "宏运三包物流"), after(list, name, () -> tap(search, R.id.ll_sswl_xl)));
        // The price sort is ascending by each store's lowest price: 50, 60, 80.
        assertEquals(asList("宏运三包物流", "安家配送安装", "顺达物流"), after(list, name, () -> tap(search, R.id.ll_sswl_jj)));

        type(search, R.id.et_sswl_query, "三包");
        // The search button shows only while the keyword is not empty and hides again once it is
        // cleared.
        assertTrue(shown(search.findViewById(R.id.tv_sswl_query)));
        assertEquals(asList("宏运三包物流"), after(list, name, () -> tap(search, R.id.tv_sswl_query)));
        type(search, R.id.et_sswl_query, "");
        assertFalse(shown(search.findViewById(R.id.tv_sswl_query)));

        row(list, 0).findViewById(R.id.ll_wlsc_item).performClick();
        // After the keyword search the first row is 宏运三包物流, whose id is 301.
        assertEquals("301", nextStarted(search).getStringExtra("id"));
    }

    @Test
    public void storePageServicesSortsSearchAndFollow() {
        WldpActivity store = store(0);
        assertEquals("顺达物流", text(store, R.id.tv_wldp_shangjianame));
        assertEquals("已关注", text(store, R.id.tv_wldp_gz));
        RecyclerView goods = store.findViewById(R.id.rv_wldp);
        int price = R.id.tv_wldp_price_item;
        // The default order matches the sales order: 70 sold, then 40.
        assertEquals(asList("￥200.00", "￥180.00"), texts(goods, price));
        assertEquals(asList("销量70", "销量40"), texts(goods, R.id.tv_wldp_buy_count_item));
        assertEquals(asList("￥180.00", "￥200.00"), after(goods, price, () -> tap(store, R.id.ll_wldp_jj)));
        assertEquals(asList("￥200.00", "￥180.00"), after(goods, price, () -> tap(store, R.id.ll_wldp_xl)));

        GridView services = store.findViewById(R.id.gv_wldp);
        // Service 1 leaves only the ￥80.00 item and service 2 leaves none; service 0 brings back
        // both goods in their earlier order.
        assertEquals(asList("￥80.00"), after(goods, price,
                () -> services.getAdapter().getView(1, null, services).findViewById(R.id.tv_lk_rj_item).performClick()));
        assertEquals(asList(), after(goods, price,
                () -> services.getAdapter().getView(2, null, services).findViewById(R.id.tv_lk_rj_item).performClick()));
        assertEquals(asList("￥200.00", "￥180.00"), after(goods, price,
                () -> services.getAdapter().getView(0, null, services).findViewById(R.id.tv_lk_rj_item).performClick()));
        type(store, R.id.et_wldp_query, "北京");
        // Only the ￥180.00 item matches 北京.
        assertEquals(asList("￥180.00"), after(goods, price, () -> tap(store, R.id.tv_wldp_query)));

        // Unfollowing then following gives these hints in turn and removes, then adds, the row for
        // user 1 and shop 4.
        assertEquals("已取消关注", tapForHint(store, R.id.ll_wldp_gz));
        assertEquals("关注", text(store, R.id.tv_wldp_gz));
        assertFalse(follows("1", "4"));
        assertEquals("关注成功", tapForHint(store, R.id.ll_wldp_gz));
        assertEquals("已关注", text(store, R.id.tv_wldp_gz));
        assertTrue(follows("1", "4"));

        row(goods, 0).findViewById(R.id.ll_wldp_item).performClick();
        Intent detail = nextStarted(store);
        assertEquals(WlscXqActivityW.class.getName(), detail.getComponent().getClassName());
        // The goods row opens the product page with type 1.
        assertEquals("1", detail.getStringExtra("type"));
    }

    @Test
    public void productDetailSpecsContactCartAndBuy() {
        WldpActivity store = store(0);
        row(store.findViewById(R.id.rv_wldp), 0).findViewById(R.id.ll_wldp_item).performClick();
        WlscXqActivityW detail = open(nextStarted(store));
        assertEquals("上海至广州家具专线", text(detail, R.id.tv_wlscxq_name));
        assertEquals("￥200.00", text(detail, R.id.tv_wlscxq_mktprice));
        assertEquals("浏览量331", text(detail, R.id.tv_wlscxq_view_num));
        assertEquals("到达途经点", text(detail, R.id.tv_spxq_xgg));
        assertEquals("宝贝评价（1）", text(detail, R.id.tv_wlscxq_pl_num));
        assertEquals(asList("提货准时，包装很仔细。"), texts(detail.findViewById(R.id.rv_wlscxq_pl), R.id.tv_spxq_pl_text_item));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_group)).getChildCount());
        assertEquals("顺达物流", text(detail, R.id.tv_wlscxq_shangjianame));

        ((TagFlowLayout) detail.findViewById(R.id.tfl_spxq_xgg)).getChildAt(1).performClick();
        // Choosing the second spec chip changes the price from ￥200.00 to ￥240.00.
        assertEquals("￥240.00", text(detail, R.id.tv_wlscxq_mktprice));

        tap(detail, R.id.ll_wlscxq_kf);
        TextView phone = ShadowDialog.getLatestDialog().findViewById(R.id.tv_lxmj_dialog);
        assertEquals("021-60000004", phone.getText().toString());
        // Tapping the number in the contact dialog starts a dial intent with a tel: URI instead of
        // calling directly.
        phone.performClick();
        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-60000004", dial.getDataString());

        assertEquals("加入购物车成功", tapForHint(detail, R.id.tv_wlscxq_jrgwc));
        // OR-ing over every cart row passes if any one row matches the user, good 9, the chosen
        // spec 902 and mall 3.
        boolean inCart = false;
        for (JsonElement e : backend.table("cart")) {
            JsonObject row = e.getAsJsonObject();
            inCart |= row.get("user_id").getAsString().equals("1") && row.get("good_id").getAsString().equals("9")
                    && row.get("guige_id").getAsString().equals("902") && row.get("mall").getAsString().equals("3");
        }
        assertTrue(inCart);

        tap(detail, R.id.tv_wlscxq_llgm);
        Intent order = nextStarted(detail);
        assertEquals(QrddActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("wlsc", order.getStringExtra("activity"));
        assertEquals("ljgm", order.getStringExtra("type"));
        // The order's goods reach QrddActivity through its static list_qrdd, not through extras,
        // and carry the chosen spec's id and price.
        assertEquals("902", QrddActivity.list_qrdd.get(0).list.get(0).get("guige_id"));
        assertEquals("240.00", QrddActivity.list_qrdd.get(0).list.get(0).get("goods_price"));
    }

    @Test
    public void unknownStoreIsRefused() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WldpActivity.class);
        intent.putExtra("id", "1").putExtra("shangjianame", "林氏家居旗舰店");
        WldpActivity store = Robolectric.buildActivity(WldpActivity.class, intent).setup().get();
        assertEquals("商家不存在", nextHint(null));
        assertEquals(null, ((RecyclerView) store.findViewById(R.id.rv_wldp)).getAdapter());
    }

    @Test
    public void wlxqOpensWithItsLayout() {
        WlxqActivity page = Robolectric.buildActivity(WlxqActivity.class).setup().get();
        assertFalse(page.isFinishing());
        assertTrue(((ViewGroup) page.findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
