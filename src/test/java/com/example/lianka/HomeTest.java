/*
 * Robolectric tests of the home page and the screens reached from it or from 我的: the feed chosen
 * by location and its countdown, coupons, categories, the account page, headlines, flash sale,
 * feedback with a picture upload, sharing an invitation code and the one-tap login agreement.
 * Tests log in through Harness, let Volley's answers in by idling the main looper, and compare
 * what screens show with rows read from the backend's tables. Some tests add rows to those tables
 * before a refresh, so expected counts follow the data. The helpers read one text from every row
 * of a RecyclerView or every cell of a GridView, simulate a pull on a refresh layout and check
 * that it has settled.
 */
package com.example.lianka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.lianka.activity.DpgzActivity;
import com.example.lianka.activity.FenxiangActivity;
import com.example.lianka.activity.H5Activity;
import com.example.lianka.activity.LljlActivity;
import com.example.lianka.activity.LogInActivity;
import com.example.lianka.activity.MiaoshaActivity;
import com.example.lianka.activity.SplbActivity;
import com.example.lianka.activity.SpxqActivity;
import com.example.lianka.activity.ToutiaoActivity;
import com.example.lianka.activity.YhjActivity;
import com.example.lianka.activity.YijiandengluActivity;
import com.example.lianka.activity.YjfkActivity;
import com.example.lianka.fragment.FenleiFragment;
import com.example.lianka.fragment.GerenzhongxinFragment;
import com.example.lianka.fragment.ShouyeFragment;
import com.example.lianka.shezhi_activity.ShezhiActivity;
import com.example.lianka.wddd_activity.WdddActivity;
import com.example.lianka.wdqb_activity.WdqbActivity;
import com.example.lianka.xxgl_activity.XxglActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home page, categories, 我的, headlines, flash sale, coupons, feedback, share and one-tap login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Harness {

    /**
     * The account most tests log in with; its password is "123456".
     */
    private static final String ME = "13800000001";

    @Before
    public void freshHome() {
        // The home page's location state is static: a new app process starts with it armed.
        ShouyeFragment.ISQUERY = true;
        // Clearing the place means a place found in an earlier test cannot satisfy this test's
        // checks.
        ShouyeFragment.sQyyu = "";
    }

    @After
    public void defaultPlace() {
        // homeFollowsThePlaceAndItsCountdownCarries sets this property; clearing it sends later
        // tests back to the default place.
        System.clearProperty("baidu.location");
    }

    // ---- helpers ----

    /** The home page after a login, once its feed is in. */
    private static ShouyeFragment home(MainActivity main) {
        ShouyeFragment home = page(main, ShouyeFragment.class);
        RecyclerView cuxiao = home.getView().findViewById(R.id.rv_shouye_cuxiao);
        // The 促销 list's adapter is set only when the feed answer has been handled, so its presence
        // marks the feed as loaded.
        waitFor(() -> cuxiao.getAdapter() != null);
        return home;
    }

    /** The view of a list's row, once it is laid out. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView has a view holder only for positions it has laid out, so this waits until
        // the position is bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of one view in every row of a list. */
    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Goes by the adapter's item count, not by attached children, and waits for each row
        // through row().
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    /** The texts of one view in every cell of a grid. */
    private static List<String> column(GridView grid, int id) {
        List<String> texts = new ArrayList<>();
        Adapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Asks the adapter for a fresh cell with no view to reuse, so every position is read
            // whether or not it is on screen.
            texts.add(text(adapter.getView(i, null, grid), id));
        }
        return texts;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Drags a refresh layout down (refresh) or up (load more) past its trigger distance. */
    private static void pull(View layout, boolean down) {
        // Pulling down starts at y 100 and steps +100; pulling up starts at y 1500 and steps -100.
        float y = down ? 100 : 1500;
        float step = down ? 100 : -100;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Positions for down, two moves and up: down gives 100, 200, 1200, 1200, a drag of 1100
        // px; up gives 1500, 1400, 400, 400, a drag of -1100 px.
        float[] at = {y, y + step, y + 11 * step, y + 11 * step};
        for (int i = 0; i < actions.length; i++) {
            // Each event is 1 ms after the previous one, at x 100.
            MotionEvent event = MotionEvent.obtain(t, t + i, actions[i], 100, at[i], 0);
            layout.onTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** Whether a refresh layout's content is back in place once its spinner has had time to go. */
    private static boolean settled(View layout) {
        // Lets one second of main-looper time pass so the spinner's animation and the reset of the
        // content can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The content is the layout's third child here; a translation of 0 means it has moved back
        // into place.
        return ((ViewGroup) layout).getChildAt(2).getTranslationY() == 0f;
    }

    private int count(String table, String key, String value) {
        int n = 0;
        for (JsonElement row : backend.table(table)) {
            // Counts rows whose value under key equals value, compared as strings.
            n += value.equals(row.getAsJsonObject().get(key).getAsString()) ? 1 : 0;
        }
        return n;
    }

    private String good(String id) {
        // The goods table's name for a goods id.
        return backend.find("goods", "id", id).get("name").getAsString();
    }

    // ---- home ----

    @Test
    public void homeShowsTheFeedOfThePlaceAndOpensAProduct() throws Exception {
        MainActivity main = login(ME, "123456");
        ShouyeFragment home = home(main);
        View page = home.getView();
        // With no location property set, the place is 上海市黄浦区.
        assertEquals("上海市黄浦区", ShouyeFragment.sQyyu);
        // The promotion banner pages through three pictures.
        assertEquals(3, ((ViewPager) ((ViewGroup) page.findViewById(R.id.bn_shouye_cuxiao)).getChildAt(0)).getAdapter().getCount());
        // Only the goods sold in 黄浦区: 橡木实木地板 (广州) is a promotion too, but not here.
        assertEquals(List.of("北欧布艺沙发", "实木茶几", "本地现货沙发"), column((RecyclerView) page.findViewById(R.id.rv_shouye_cuxiao), R.id.tv_splb_name_item));
        // The two coupon cells show prices 50 and 200.
        assertEquals(List.of("50", "200"), column((GridView) page.findViewById(R.id.gv_shouye_yhj), R.id.ll_yhj_price_item));
        assertTrue(((RecyclerView) page.findViewById(R.id.rv_shouye_miaoshalb)).getAdapter().getItemCount() > 0);
        assertEquals("简约双人床", text(page, R.id.tv_shouye_gaoduan_name));
        assertEquals(List.of("简约双人床", "推拉门衣柜"), column((RecyclerView) page.findViewById(R.id.rv_shouye_gaoduan), R.id.tv_splb_name_item));
        assertEquals(List.of("北欧布艺沙发", "推拉门衣柜"), column((RecyclerView) page.findViewById(R.id.rv_shouye_zhiming), R.id.tv_splb_name_item));
        assertEquals(List.of("实木茶几", "本地现货沙发"), column((RecyclerView) page.findViewById(R.id.rv_shouye_diduan), R.id.tv_splb_name_item));
        assertEquals(List.of("北欧布艺沙发", "简约双人床"), column((RecyclerView) page.findViewById(R.id.rv_shouye_gongchang), R.id.tv_splb_name_item));

        // The countdown ticks once a second: hours, minutes and seconds of two digits each.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Joins hours, minutes and seconds, each from its own view, as "hh:mm:ss".
        String countdown = text(page, R.id.tv_shouye_mx_time_s) + ":" + text(page, R.id.tv_shouye_mx_time_f) + ":" + text(page, R.id.tv_shouye_mx_time_m);
        // Hours may be any two digits; minutes and seconds must start with 0 to 5.
        assertTrue(countdown, countdown.matches("\\d\\d:[0-5]\\d:[0-5]\\d"));

        // Pull to refresh reads the feed again.
        JsonObject more = new JsonObject();
        // Adding a 促销 row for goods 4 means the list can only reach four items by reading the feed
        // again.
        more.addProperty("id", "99");
        more.addProperty("section", "cuxiao");
        more.addProperty("good_id", "4");
        backend.table("home_goods").add(more);
        View refresh = page.findViewById(R.id.srl_control);
        pull(refresh, true);
        RecyclerView cuxiao = page.findViewById(R.id.rv_shouye_cuxiao);
        waitFor(() -> cuxiao.getAdapter().getItemCount() == 4);
        // After the refresh the spinner must have gone and the content moved back into place.
        assertTrue(settled(refresh));

        row(cuxiao, 0).findViewById(R.id.ll_splb_item).performClick();
        Intent detail = nextStarted(main);
        assertEquals(SpxqActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the whole answer as JSON text under "data", and the product's
        // name sits at data.detail.name.
        assertEquals("北欧布艺沙发", new JSONObject(detail.getStringExtra("data")).getJSONObject("data").getJSONObject("detail").getString("name"));
    }

    @Test
    public void homeFollowsThePlaceAndItsCountdownCarries() {
        // Sets the location to a 广州 district, so the place becomes city plus district: "广州市" and
        // "天河区" give "广州市天河区".
        System.setProperty("baidu.location", "23.13,113.33,广东省,广州市,天河区,天河路,广州市天河区天河路200号");
        ShouyeFragment home = home(login(ME, "123456"));
        assertEquals("广州市天河区", ShouyeFragment.sQyyu);
        View page = home.getView();
        // Only the 广州 good is in that place's 促销 list.
        assertEquals(List.of("橡木实木地板"), column((RecyclerView) page.findViewById(R.id.rv_shouye_cuxiao), R.id.tv_splb_name_item));
        assertEquals("强化复合地板", text(page, R.id.tv_shouye_gaoduan_name));
        // The countdown's split carries at exactly 60 seconds and 60 minutes.
        assertEquals("0:1:0", home.formatLongToTimeStr(60L));
        // Unlike the countdown's views, formatLongToTimeStr pads nothing: 3600 s is 1 hour, 0
        // minutes and 0 seconds, giving "1:0:0".
        assertEquals("1:0:0", home.formatLongToTimeStr(3600L));
        // 3725 s = 1·3600 + 2·60 + 5, giving "1:2:5".
        assertEquals("1:2:5", home.formatLongToTimeStr(3725L));
    }

    // ---- coupons ----

    @Test
    public void claimCouponOnceThenItIsInMyCoupons() {
        MainActivity main = login(ME, "123456");
        GridView coupons = home(main).getView().findViewById(R.id.gv_shouye_yhj);
        // The second coupon is the one that needs an order of 2000.
        View second = coupons.getAdapter().getView(1, null, coupons);
        assertEquals("订单满2000元使用", text(second, R.id.tv_yhj_zuidi_item));
        // A successful claim adds a user_coupons row, so user 1 now holds two coupons.
        assertEquals("领取成功", claim(second));
        assertEquals(2, count("user_coupons", "user_id", "1"));
        // The cell is built afresh because the claim has reloaded the page; the second claim is
        // refused and the count stays at 2.
        assertEquals("您已领取过该优惠券", claim(coupons.getAdapter().getView(1, null, coupons)));
        assertEquals(2, count("user_coupons", "user_id", "1"));

        tap(main, R.id.tv_main_wode);
        tap(main, R.id.ll_grzx_yhj);
        YhjActivity mine = open(nextStarted(main));
        RecyclerView list = mine.findViewById(R.id.rv_yhj);
        // The 我的 coupon list shows both coupons, in the order checked below.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("新人专享券", "家具满减券"), column(list, R.id.tv_yhj_item_name));
    }

    /** Taps a coupon of the home page and returns the hint that follows. */
    private static String claim(View cell) {
        // A claim that succeeds reloads the page at once, so its loading dialog follows the hint.
        List<android.app.Dialog> before = new ArrayList<>(ShadowDialog.getShownDialogs());
        // Takes a copy of the dialogs already shown first, so the hint can be told apart from any
        // older dialog.
        assertTrue(cell.findViewById(R.id.ll_yhj_item).performClick());
        // A one-element array holds the hint, because the lambda can only capture final variables.
        String[] hint = new String[1];
        waitFor(() -> {
            // Scans every newly shown dialog rather than the latest one, since a loading dialog
            // can follow the hint.
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!before.contains(dialog) && dialog.findViewById(R.id.tv_hint_text) != null) {
                    // Reads the text through the dialog's content view.
                    hint[0] = text(dialog.findViewById(android.R.id.content), R.id.tv_hint_text);
                }
            }
            return hint[0] != null;
        });
        return hint[0];
    }

    @Test
    public void myCouponsAndUseNow() {
        MainActivity main = login(ME, "123456");
        tap(main, R.id.tv_main_wode);
        tap(main, R.id.ll_grzx_yhj);
        YhjActivity mine = open(nextStarted(main));
        RecyclerView list = mine.findViewById(R.id.rv_yhj);
        // Without claiming, user 1 holds exactly one coupon.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View coupon = row(list, 0);
        // The coupon row shows its discount, minimum order, validity dates and the 立即使用 label.
        assertEquals("￥ 50", text(coupon, R.id.tv_yhj_item_youhui));
        assertEquals("满500可用", text(coupon, R.id.tv_yhj_item_zuidi));
        assertEquals("2026-12-01 ~ 2027-03-31", text(coupon, R.id.tv_yhj_item_star_end));
        assertEquals("立即使用", text(coupon, R.id.tv_yhj_item_ljlq));
        // 立即使用 returns to a new main screen, clearing the task, and finishes the coupon list.
        coupon.findViewById(R.id.ll_yhj_item_ljlq).performClick();
        Intent back = nextStarted(mine);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(mine.isFinishing());
    }

    // ---- categories ----

    @Test
    public void categoriesShowLevelsAndOpenTheFilteredList() {
        MainActivity main = login(ME, "123456");
        tap(main, R.id.tv_main_fenlei);
        View page = page(main, FenleiFragment.class).getView();
        GridView level1 = page.findViewById(R.id.gv_fenlei_yiji);
        RecyclerView groups = page.findViewById(R.id.rv_fenlei_ersan);
        waitFor(() -> groups.getAdapter() != null);
        // The first level lists 家具 and 建材.
        assertEquals(List.of("家具", "建材"), column(level1, R.id.tv_lk_rj_item));
        TextView first = level1.getAdapter().getView(0, null, level1).findViewById(R.id.tv_lk_rj_item);
        // The selected first-level entry takes the theme colour, and the first entry is selected
        // at start.
        assertEquals(ContextCompat.getColor(main, R.color.theme), first.getCurrentTextColor());
        assertEquals(List.of("客厅家具", "卧室家具"), column(groups, R.id.Tv_fl_esj_name_item));
        // Each second-level group holds its own nested list of third-level names.
        assertEquals(List.of("沙发", "茶几"), column((RecyclerView) row(groups, 0).findViewById(R.id.rv_fl_esj_item), R.id.tv_sanji_name_item));

        // Tapping 建材 reloads the groups for that level.
        level1.getAdapter().getView(1, null, level1).findViewById(R.id.tv_lk_rj_item).performClick();
        // The count alone cannot show the switch, because both first levels have two groups, so
        // the wait also checks that the first group is now 地板.
        waitFor(() -> groups.getAdapter().getItemCount() == 2 && text(row(groups, 0), R.id.Tv_fl_esj_name_item).equals("地板"));
        assertEquals(List.of("地板", "瓷砖"), column(groups, R.id.Tv_fl_esj_name_item));
        RecyclerView floors = row(groups, 0).findViewById(R.id.rv_fl_esj_item);
        assertEquals(List.of("实木地板", "复合地板"), column(floors, R.id.tv_sanji_name_item));
        // Tapping 实木地板 opens the goods list for that category.
        row(floors, 0).findViewById(R.id.ll_sanji_item).performClick();
        Intent list = nextStarted(main);
        assertEquals(SplbActivity.class.getName(), list.getComponent().getClassName());
        // The list receives the category id "211" and its name as the hint.
        assertEquals("211", list.getStringExtra("goods_two_type_id"));
        assertEquals("实木地板", list.getStringExtra("hint"));
    }

    // ---- 我的 ----

    @Test
    public void accountPageShowsCountsAndOpensEachEntry() {
        MainActivity main = login(ME, "123456");
        tap(main, R.id.tv_main_wode);
        View page = page(main, GerenzhongxinFragment.class).getView();
        // The nickname arriving marks the account answer as loaded.
        waitFor(() -> text(page, R.id.tv_grzx_nickname).equals("小林"));
        assertEquals("5000", text(page, R.id.tv_grzx_jf));
        // Favourites and follows are the counts of user 1's rows in their tables.
        assertEquals(String.valueOf(count("favourites", "user_id", "1")), text(page, R.id.tv_grzx_sc));
        assertEquals(String.valueOf(count("follows", "user_id", "1")), text(page, R.id.tv_grzx_gz));
        // Views are counted by distinct goods id, so viewing one product twice counts once.
        Set<String> viewed = new HashSet<>();
        for (JsonElement view : backend.table("views")) {
            if (view.getAsJsonObject().get("user_id").getAsString().equals("1")) {
                viewed.add(view.getAsJsonObject().get("good_id").getAsString());
            }
        }
        assertEquals(String.valueOf(viewed.size()), text(page, R.id.tv_grzx_ll));
        // User 1 sees the customer management entry.
        assertTrue(shown(page.findViewById(R.id.ll_grzx_xxgl)));

        // Each entry is the view id, the screen it must open, and the value to check:
        // WdddActivity's tab index, LljlActivity's hint extra, or null for no check.
        Object[][] entries = {
                {R.id.tv_grzx_wddd_ckgd, WdddActivity.class, 0}, {R.id.ll_grzx_wddd_dfk, WdddActivity.class, 1},
                {R.id.ll_grzx_wddd_dfh, WdddActivity.class, 2}, {R.id.ll_grzx_wddd_dsh, WdddActivity.class, 3},
                {R.id.ll_grzx_wddd_dpj, WdddActivity.class, 4}, {R.id.ll_grzx_wdqb, WdqbActivity.class, null},
                {R.id.ll_grzx_sc, LljlActivity.class, "商品收藏"}, {R.id.ll_grzx_gz, DpgzActivity.class, null},
                {R.id.ll_grzx_ll, LljlActivity.class, "浏览记录"}, {R.id.ll_grzx_fx, FenxiangActivity.class, null},
                {R.id.ll_grzx_yhj, YhjActivity.class, null}, {R.id.ll_grzx_xxgl, XxglActivity.class, null},
                {R.id.iv_grzx_shezhi, ShezhiActivity.class, null}};
        for (Object[] entry : entries) {
            // Taps every entry in turn on the same main screen; nextStarted takes each started
            // intent off the queue, so entries do not mix.
            tap(main, (Integer) entry[0]);
            Intent next = nextStarted(main);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            if (entry[1] == WdddActivity.class) {
                // The order tab is checked through WdddActivity's static iPosition, which is set
                // by the tap.
                assertEquals(entry[2], WdddActivity.iPosition);
            } else if (entry[1] == LljlActivity.class) {
                assertEquals(entry[2], next.getStringExtra("hint"));
            }
        }
    }

    @Test
    public void customerManagementOnlyForTypes4And6() {
        MainActivity main = login("13800000002", "654321");
        tap(main, R.id.tv_main_wode);
        View page = page(main, GerenzhongxinFragment.class).getView();
        waitFor(() -> text(page, R.id.tv_grzx_nickname).equals("阿梅"));
        // User 2 does not see customer management.
        assertFalse(shown(page.findViewById(R.id.ll_grzx_xxgl)));
        // Changing user 2's type to 6 in the backend should reveal the entry once the page
        // reloads.
        backend.find("users", "id", "2").addProperty("type", "6");
        View refresh = page.findViewById(R.id.srl_control);
        pull(refresh, true);
        // The entry appears only after the pull has read the account again.
        waitFor(() -> shown(page.findViewById(R.id.ll_grzx_xxgl)));
        assertTrue(settled(refresh));
    }

    // ---- headlines ----

    @Test
    public void headlinesPageRefreshAndOpen() {
        MainActivity main = login(ME, "123456");
        RecyclerView shortcuts = home(main).getView().findViewById(R.id.rv_lkrj);
        // The third shortcut is 奁卡头条.
        assertEquals("奁卡头条", text(row(shortcuts, 2), R.id.tv_lk_rj_item));
        row(shortcuts, 2).findViewById(R.id.ll_lk_rj_item).performClick();
        ToutiaoActivity news = open(nextStarted(main));
        RecyclerView list = news.findViewById(R.id.rv_lktt);
        // The first page of headlines holds 20 items.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("卫浴五金保养", text(row(list, 0), R.id.tv_toutiao_title_item));

        // Scrolling to the end loads the next page, which holds the last three.
        list.scrollToPosition(19);
        // Scrolling to the last item loads the next page; 23 items means that page held three.
        waitFor(() -> list.getAdapter().getItemCount() == 23);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Position 22 may not be laid out, so a holder is created and bound by hand to read its
        // title.
        RecyclerView.ViewHolder last = adapter.createViewHolder(list, adapter.getItemViewType(22));
        adapter.bindViewHolder(last, 22);
        assertEquals("冬季家居保养指南", text(last.itemView, R.id.tv_toutiao_title_item));

        // Scrolls back to the top before pulling down to refresh.
        list.scrollToPosition(0);
        idle();
        View refresh = news.findViewById(R.id.srl_control);
        pull(refresh, true);
        // The count drops back to 20, so the refresh replaced the list and did not add to it.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(settled(refresh));

        row(list, 0).findViewById(R.id.ll_toutiao_item).performClick();
        Intent web = nextStarted(news);
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        // The link is the headline's page with the user's id appended as a query parameter.
        assertEquals("http://news.example/toutiao/23.html?user_id=1", web.getStringExtra("link"));
    }

    // ---- flash sale ----

    @Test
    public void flashSaleSlotsGoodsAndRefresh() {
        MainActivity main = login(ME, "123456");
        home(main).getView().findViewById(R.id.tv_shouye_miaosha).performClick();
        idle();
        MiaoshaActivity sale = open(nextStarted(main));
        GridView slots = sale.findViewById(R.id.gv_xsmx_sj);
        GridView goods = sale.findViewById(R.id.gv_xsmx_sp);
        waitFor(() -> slots.getAdapter() != null && goods.getAdapter() != null);
        // Five slots, exactly one of them running.
        List<String> states = column(slots, R.id.tv_miaosha_sj_item_is_ok);
        assertEquals(5, states.size());
        assertEquals(1, states.stream().filter("抢购中"::equals).count());
        String running = column(slots, R.id.tv_miaosha_sj_item_time).get(states.indexOf("抢购中"));
        // The goods shown are the running slot's, as saleNames reads them from the tables.
        assertEquals(saleNames(running), column(goods, R.id.tv_miaosha_sp_item_name));

        // Another slot: 12:00 sells 简约双人床 (3 of 10 sold) and 橡木实木地板.
        int noon = column(slots, R.id.tv_miaosha_sj_item_time).indexOf("12:00");
        // If 12:00 is already the running slot its goods are already shown; otherwise tapping that
        // slot loads them.
        if (!running.equals("12:00")) {
            slots.getAdapter().getView(noon, null, slots).findViewById(R.id.ll_miaosha_sj_item).performClick();
            waitFor(() -> column(goods, R.id.tv_miaosha_sp_item_name).equals(saleNames("12:00")));
        }
        View first = goods.getAdapter().getView(0, null, goods);
        // 3 sold of 10 gives 30 percent, shown as text and as the progress bar's value.
        assertEquals("30", text(first, R.id.tv_miaosha_sp_item_percentage));
        assertEquals(30, ((ProgressBar) first.findViewById(R.id.pb_progressBar1)).getProgress());
        assertEquals("已抢3件", text(first, R.id.tv_miaosha_sp_item_buy_count));
        assertEquals("￥2999.00", text(first, R.id.tv_miaosha_sp_item_price));
        assertEquals("￥3599.00", text(first, R.id.tv_miaosha_sp_item_mktprice));

        // Pull to refresh reads the slots again and the spinner goes.
        JsonObject late = new JsonObject();
        // A sixth slot added before the pull means the grid can only reach six slots by reading
        // the slots again.
        late.addProperty("id", "6");
        late.addProperty("time", "23:59");
        backend.table("miaosha_slots").add(late);
        View refresh = sale.findViewById(R.id.srl_control);
        pull(refresh, true);
        waitFor(() -> slots.getAdapter().getCount() == 6);
        assertTrue(settled(refresh));
    }

    /** The names of the goods on sale in the slot starting at this time. */
    private List<String> saleNames(String time) {
        // Finds the slot id for a start time, then collects that slot's goods names in table
        // order.
        String slot = backend.find("miaosha_slots", "time", time).get("id").getAsString();
        List<String> names = new ArrayList<>();
        for (JsonElement row : backend.table("miaosha_goods")) {
            if (row.getAsJsonObject().get("slot_id").getAsString().equals(slot)) {
                names.add(good(row.getAsJsonObject().get("good_id").getAsString()));
            }
        }
        return names;
    }

    // ---- feedback ----

    /** Opens 意见反馈 from the home page's shortcut row. */
    private YjfkActivity feedback() {
        MainActivity main = login(ME, "123456");
        RecyclerView shortcuts = home(main).getView().findViewById(R.id.rv_lkrj);
        // The fourth shortcut opens 意见反馈.
        row(shortcuts, 3).findViewById(R.id.ll_lk_rj_item).performClick();
        return open(nextStarted(main));
    }

    /** Picks a picture from the gallery, crops it and waits for its upload. */
    private void addPicture(YjfkActivity screen, byte[] bytes) throws Exception {
        RecyclerView tiles = screen.findViewById(R.id.rv_yjfk_img);
        // The last tile is the add tile, so the click goes to position n - 1.
        int n = tiles.getAdapter().getItemCount();
        row(tiles, n - 1).findViewById(R.id.iv_yjfk_img_item).performClick();
        // Chooses the gallery option in the picture dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_tx_xc).performClick();
        Intent pick = nextStarted(screen);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the gallery pick with a content URI, which leads the screen to start a crop.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = nextStarted(screen);
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the given bytes to the crop's output file, so they become the cropped picture.
        Files.write(new File(out.getPath()).toPath(), bytes);
        // The count label changing is taken as the end of the upload.
        String before = text(screen.getWindow().getDecorView(), R.id.tv_yjfk_img_num);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> !text(screen.getWindow().getDecorView(), R.id.tv_yjfk_img_num).equals(before));
    }

    @Test
    public void feedbackWithPictureIsStored() throws Exception {
        // Both permissions are granted up front so the pick and the crop can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        YjfkActivity screen = feedback();
        type(screen, R.id.et_yjfk_hint, "功能建议");
        type(screen, R.id.et_yjfk_miaoshu, "希望增加夜间模式");
        // The counter shows characters typed out of 200; the description is 8 characters long.
        assertEquals("8/200", text(screen.getWindow().getDecorView(), R.id.tv_yjfk_miaoshu_num));
        assertEquals("0/3", text(screen.getWindow().getDecorView(), R.id.tv_yjfk_img_num));
        // Four bytes, checked again as the length of the uploaded file.
        byte[] picture = {1, 2, 3, 4};
        addPicture(screen, picture);
        assertEquals("1/3", text(screen.getWindow().getDecorView(), R.id.tv_yjfk_img_num));
        type(screen, R.id.et_yjfk_phone, "13800000001");
        assertEquals("提交成功，感谢您的反馈", tapForHint(screen, R.id.tv_yjfk_save));
        assertTrue(screen.isFinishing());

        JsonObject stored = backend.find("feedback", "user_id", "1");
        assertEquals("功能建议", stored.get("title").getAsString());
        assertEquals("希望增加夜间模式", stored.get("content").getAsString());
        assertEquals("13800000001", stored.get("phone").getAsString());
        String img = stored.get("img").getAsString();
        // The stored image URL points under the backend's files/ path.
        assertTrue(img, img.startsWith(backend.url() + "files/"));
        // The file name after the last '/' finds the uploaded bytes, which must be the four sent.
        assertEquals(4, backend.uploaded(img.substring(img.lastIndexOf('/') + 1)).length);
    }

    @Test
    public void feedbackNeedsADescriptionAndTakesThreePictures() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        YjfkActivity screen = feedback();
        type(screen, R.id.et_yjfk_phone, "13800000001");
        // Without a description, saving shows a hint and stores no feedback.
        assertEquals("请输入问题描述！", tapForHint(screen, R.id.tv_yjfk_save));
        assertNull(backend.find("feedback", "user_id", "1"));
        for (int i = 0; i < 3; i++) {
            // Each picture gets its own single byte.
            addPicture(screen, new byte[]{(byte) i});
        }
        RecyclerView tiles = screen.findViewById(R.id.rv_yjfk_img);
        assertEquals("3/3", text(screen.getWindow().getDecorView(), R.id.tv_yjfk_img_num));
        // With three pictures there is no add tile left.
        assertEquals(3, tiles.getAdapter().getItemCount());
        // The third tile holds a picture, so its delete icon shows.
        assertTrue(shown(row(tiles, 2).findViewById(R.id.iv_yjfk_img_item_delete)));
    }

    // ---- share ----

    @Test
    public void shareInvitationCodeAndRegisterWithIt() {
        MainActivity main = login(ME, "123456");
        tap(main, R.id.tv_main_wode);
        tap(main, R.id.ll_grzx_fx);
        FenxiangActivity share = open(nextStarted(main));
        // The invitation code appears once the share screen's answer is in.
        waitFor(() -> text(share.getWindow().getDecorView(), R.id.tv_fenxiang_code).equals("LK100001"));
        tap(share, R.id.tv_fenxiang_share);
        Intent sheet = nextStarted(share);
        // Sharing opens a chooser that wraps the send intent, whose text carries the code.
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("LK100001"));

        // Someone else registers with the code on a fresh start of the app.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        // With the saved preferences cleared, a new start of the main screen opens the login
        // screen again.
        LogInActivity login = open(nextStarted(Robolectric.buildActivity(MainActivity.class).setup().get()));
        tap(login, R.id.tv_login_register);
        // Switching to register mode shows the invitation code field.
        assertTrue(shown(login.findViewById(R.id.ll_login_invitation_code)));
        type(login, R.id.et_login_phone, "13912345678");
        assertEquals("验证码已发送", tapForHint(login, R.id.tv_login_erification));
        // Types the verification code the backend issued for that number.
        type(login, R.id.et_login_erification_code, backend.smsCode("13912345678"));
        type(login, R.id.et_login_password, "abc123");
        type(login, R.id.et_login_confirm_password, "abc123");
        ((CheckBox) login.findViewById(R.id.cb_login_user_agreement)).setChecked(true);
        type(login, R.id.et_login_invitation_code, "LK999999");
        // An unknown code is refused and no user is created.
        assertEquals("邀请码不存在", tapForHint(login, R.id.tv_login_login_register));
        assertNull(backend.find("users", "mobile", "13912345678"));
        type(login, R.id.et_login_invitation_code, "LK100001");
        tap(login, R.id.tv_login_login_register);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        JsonObject user = backend.find("users", "mobile", "13912345678");
        // The new user stores the code used and the inviter's id, 1.
        assertEquals("LK100001", user.get("invitation").getAsString());
        assertEquals("1", user.get("inviter").getAsString());
    }

    // ---- one-tap login ----

    @Test
    public void oneTapLoginShowsItsAgreement() {
        YijiandengluActivity screen = Robolectric.buildActivity(YijiandengluActivity.class).setup().get();
        CharSequence agreement = ((TextView) screen.findViewById(R.id.tv_yjdl_xy)).getText();
        assertTrue(agreement.toString().contains("《中国移动认证服务条款》、《奁卡用户协议》、《奁卡 隐私政策》"));
        ForegroundColorSpan[] titles = ((Spanned) agreement).getSpans(0, agreement.length(), ForegroundColorSpan.class);
        // Each of the three titles in the agreement text carries its own colour span.
        assertEquals(3, titles.length);
    }
}
