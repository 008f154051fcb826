/*
 * Checks settings, log-out and the information-management screens. Each test logs in as a fixed
 * user, opens an entry of 我的 and follows the started intents from screen to screen. Lists are read
 * by binding every adapter row directly, so rows below the screen count too. When a salesman or
 * customer is added, the list screen is paused and stopped while the form is open and restarted
 * afterwards, and that restart is what makes the new row appear.
 */
package com.example.lianka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lianka.activity.FenxiangActivity;
import com.example.lianka.activity.H5Activity;
import com.example.lianka.activity.LogInActivity;
import com.example.lianka.fragment.GerenzhongxinFragment;
import com.example.lianka.shezhi_activity.ShezhiActivity;
import com.example.lianka.shezhi_activity.ShouhuodizhiActivity;
import com.example.lianka.xxgl_activity.GrxxActivity;
import com.example.lianka.xxgl_activity.KhglActivity;
import com.example.lianka.xxgl_activity.XxglActivity;
import com.example.lianka.xxgl_activity.XzkhActivity;
import com.example.lianka.xxgl_activity.XzywyActivity;
import com.example.lianka.xxgl_activity.YwyglActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Settings, log-out and information management (salesmen, customers, personal information). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Harness {

    /** Logs in as user 1 (type 4) and taps this entry of 我的; returns the screen it starts. */
    private static Intent fromMe(int entry) {
        MainActivity main = login("13800000001", "123456");
        tap(main, R.id.tv_main_wode);
        // performClick returns true only if a click listener ran, so an entry without one fails
        // here instead of starting nothing.
        assertTrue(page(main, GerenzhongxinFragment.class).getView().findViewById(entry).performClick());
        return nextStarted(main);
    }

    private static String text(Activity screen, int id) {
        // Searching the decor view finds ids anywhere in the window, not only in the content
        // layout.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The texts of a list's rows as its adapter binds them (rows below the screen too), one line a row. */
    @SuppressWarnings("unchecked")
    private static String rows(RecyclerView list, int... ids) {
        // The unchecked cast lets createViewHolder and bindViewHolder take the adapter's holders.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // A fresh holder is bound for every position without any layout, so unlaid rows are
            // included. A null adapter yields an empty string.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            for (int id : ids) {
                // Texts are joined by a space, with a newline after the last id. Example: ids for
                // name and mobile give "name mobile\n" for each row.
                rows.append(text(row.itemView, id)).append(id == ids[ids.length - 1] ? "\n" : " ");
            }
        }
        return rows.toString();
    }

    private static int count(RecyclerView list) {
        // Returns 0 until the first answer installs an adapter, so waits can poll it safely.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A screen opened from its caller's intent, kept as a controller so that it can be left and returned to. */
    private static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        // setup runs the screen through create, start and resume, and the returned controller
        // allows a later pause, stop and restart.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static String session() {
        // An empty string means the stored value is absent, which is how the log-out test checks
        // that the session ended.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("password", "");
    }

    @Test
    public void settingsShowsProfileAndOpensItsPages() {
        ShezhiActivity settings = open(fromMe(R.id.iv_grzx_shezhi));
        assertEquals("小林", text(settings, R.id.tv_shezhi_name));
        tap(settings, R.id.ll_shezhi_gylkpt);
        Intent about = nextStarted(settings);
        assertEquals(H5Activity.class.getName(), className(about));
        assertEquals("http://app.example/guanyuwomen/about.html", about.getStringExtra("link"));
        tap(settings, R.id.ll_shezhi_wdshdz);
        ShouhuodizhiActivity addresses = open(nextStarted(settings));
        assertFalse(addresses.isFinishing());
    }

    @Test
    public void logoutAsksAndEndsTheSession() {
        ShezhiActivity settings = open(fromMe(R.id.iv_grzx_shezhi));
        tap(settings, R.id.tv_shezhi_logout);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出吗?", text(ask.getWindow().getDecorView(), R.id.tv_prompt_text));
        // Cancelling the prompt only closes it: the screen stays open and the stored value
        // remains.
        assertTrue(ask.findViewById(R.id.tv_prompt_negative).performClick());
        assertFalse(ask.isShowing());
        assertFalse(settings.isFinishing());
        assertFalse(session().isEmpty());

        tap(settings, R.id.tv_shezhi_logout);
        // Confirming clears the stored value, finishes settings and opens login with
        // FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt_positive).performClick());
        Intent login = nextStarted(settings);
        assertEquals(LogInActivity.class.getName(), className(login));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
        assertEquals("", session());

        // A fresh main screen with nothing stored finishes at once and sends the user to login.
        MainActivity restart = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(restart.isFinishing());
        assertEquals(LogInActivity.class.getName(), className(nextStarted(restart)));
    }

    @Test
    public void informationManagementOpensItsFourScreens() {
        XxglActivity menu = open(fromMe(R.id.ll_grzx_xxgl));
        // The two arrays are parallel: entries[i] must start screens[i].
        int[] entries = {R.id.ll_xxgl_xsry, R.id.ll_xxgl_grxx, R.id.ll_xxgl_ewm, R.id.ll_xxgl_khgl};
        Class<?>[] screens = {YwyglActivity.class, GrxxActivity.class, FenxiangActivity.class, KhglActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(menu, entries[i]);
            assertEquals(screens[i].getName(), className(nextStarted(menu)));
        }
    }

    @Test
    public void personalInformationShowsTheStoredProfile() {
        XxglActivity menu = open(fromMe(R.id.ll_grzx_xxgl));
        tap(menu, R.id.ll_xxgl_grxx);
        GrxxActivity me = open(nextStarted(menu));
        assertEquals("小林", text(me, R.id.tv_grxx_nickname));
        assertEquals("13800000001", text(me, R.id.tv_grxx_mobile));
        assertEquals("男", text(me, R.id.tv_grxx_sex));
    }

    @Test
    public void salesmenListAndAddOne() {
        XxglActivity menu = open(fromMe(R.id.ll_grzx_xxgl));
        tap(menu, R.id.ll_xxgl_xsry);
        // Kept as a controller so the list can be stopped while the form is open and restarted
        // afterwards.
        ActivityController<YwyglActivity> list = controller(YwyglActivity.class, nextStarted(menu));
        RecyclerView rows = list.get().findViewById(R.id.rv_ywygl);
        int[] ids = {R.id.tv_ywygl_item_nickname, R.id.tv_ywygl_item_client_sum, R.id.tv_ywygl_item_user_money, R.id.tv_ywygl_item_order_sum};
        waitFor(() -> count(rows) == 2);
        assertEquals("王强 2 860.00 12\n李娜 1 420.00 5\n", rows(rows, ids));

        tap(list.get(), R.id.tv_ywygl_xzywy);
        XzywyActivity add = open(nextStarted(list.get()));
        // Stopping the list now and restarting it later reproduces leaving and returning, which
        // makes the list reload.
        list.pause().stop();
        type(add, R.id.et_xzywy_phone, "13900000013");
        type(add, R.id.et_xzywy_name, "赵敏");
        type(add, R.id.et_xzywy_price, "0.8");
        assertEquals("添加成功", tapForHint(add, R.id.tv_xzywy_save));
        assertTrue(add.isFinishing());
        // The coefficient is stored exactly as typed.
        assertEquals("0.8", backend.find("salesmen", "mobile", "13900000013").get("coefficient").getAsString());

        list.restart().start().resume();
        waitFor(() -> count(rows) == 3);
        // The new salesman appears as the third row with zero customers, money and orders.
        assertEquals("赵敏 0 0.00 0", rows(rows, ids).split("\n")[2]);
    }

    @Test
    public void salesmanFormRules() {
        XxglActivity menu = open(fromMe(R.id.ll_grzx_xxgl));
        tap(menu, R.id.ll_xxgl_xsry);
        YwyglActivity list = open(nextStarted(menu));
        tap(list, R.id.tv_ywygl_xzywy);
        XzywyActivity add = open(nextStarted(list));
        assertEquals("登录手机号不能为空！", tapForHint(add, R.id.tv_xzywy_save));
        // Typing 1.5 leaves the field empty, so the input refuses that value, while 1 is accepted.
        type(add, R.id.et_xzywy_price, "1.5");
        assertEquals("", text(add, R.id.et_xzywy_price));
        type(add, R.id.et_xzywy_price, "1");
        type(add, R.id.et_xzywy_name, "王强");
        type(add, R.id.et_xzywy_phone, "1390000001");
        // A ten-digit number is refused as a bad format; an existing salesman's number is then
        // refused as a duplicate, and the form stays open.
        assertEquals("手机号格式不正确", tapForHint(add, R.id.tv_xzywy_save));
        type(add, R.id.et_xzywy_phone, "13900000011");
        assertEquals("该业务员已存在", tapForHint(add, R.id.tv_xzywy_save));
        assertFalse(add.isFinishing());
    }

    @Test
    public void customersListAndAddOne() {
        XxglActivity menu = open(fromMe(R.id.ll_grzx_xxgl));
        tap(menu, R.id.ll_xxgl_khgl);
        ActivityController<KhglActivity> list = controller(KhglActivity.class, nextStarted(menu));
        RecyclerView rows = list.get().findViewById(R.id.rv_khgl);
        int[] ids = {R.id.tv_khgl_item_nickname, R.id.tv_khgl_item_mobile};
        waitFor(() -> count(rows) == 3);
        assertEquals("张伟 13700000021\n刘洋 13700000022\n陈静 13700000023\n", rows(rows, ids));

        tap(list.get(), R.id.tv_khgl_xzkh);
        XzkhActivity add = open(nextStarted(list.get()));
        list.pause().stop();
        type(add, R.id.et_xzkh_phone, "13700000021");
        type(add, R.id.et_xzkh_name, "张伟");
        // A customer whose number already exists is refused, and a new number is then accepted and
        // closes the form.
        assertEquals("该客户已存在", tapForHint(add, R.id.tv_xzkh_save));
        type(add, R.id.et_xzkh_phone, "13700000024");
        type(add, R.id.et_xzkh_name, "周杰");
        assertEquals("添加成功", tapForHint(add, R.id.tv_xzkh_save));
        assertTrue(add.isFinishing());

        list.restart().start().resume();
        waitFor(() -> count(rows) == 4);
        // After the restart the new customer is the fourth row.
        assertEquals("周杰 13700000024", rows(rows, ids).split("\n")[3]);
    }
}
