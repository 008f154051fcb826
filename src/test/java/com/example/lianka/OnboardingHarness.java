package com.example.lianka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lianka.baidudingwei.Baidu_XqwzActivity;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.fragment.ShouyeFragment;
import com.example.lianka.ruzhu_activity.Bdjxsrz_Dpxx_SjdpActivity;
import com.example.lianka.ruzhu_activity.SjrzActivity;
import com.example.lianka.ruzhu_activity.XzfxppActivity;
import com.example.lianka.wxapi.WXPayEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The steps of the merchant onboarding screens: the hub, pickers, image picks and SMS codes. */
public abstract class OnboardingHarness extends Harness {

    protected static final String USER1 = "13800000001";
    protected static final String USER2 = "13800000002";
    /** A 1×1 PNG, the picture the tests "take". */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** The app's process starts with these unset; each test is a fresh start. */
    @Before
    public void freshStatics() {
        SjrzActivity.sDianType = "";
        SjrzActivity.sBendiType = "";
        Bdjxsrz_Dpxx_SjdpActivity.sDw = "";
        Bdjxsrz_Dpxx_SjdpActivity.sLongitude = "";
        Bdjxsrz_Dpxx_SjdpActivity.sLatitude = "";
        XzfxppActivity.mylist = null;
        WXPayEntryActivity.sActivity = "";
    }

    /** The hub as the home page's 商家入驻 opens it, with the statuses the stand-in answered. */
    protected static SjrzActivity hub(MainActivity main) {
        assertTrue(page(main, ShouyeFragment.class).getView().findViewById(R.id.fl_shouye_jiameng).performClick());
        SjrzActivity hub = open(nextStarted(main));
        answered();
        return hub;
    }

    /** Waits until no loading dialog shows: the screen's requests are answered. */
    protected static void answered() {
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof LoadingDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The application record of this id in the stand-in. */
    protected JsonObject application(String id) {
        return backend.find("ruzhu", "id", id);
    }

    /** The user's application of this type, as the stand-in holds it. */
    protected JsonObject applicationOf(String userId, String type) {
        for (JsonElement row : backend.table("ruzhu")) {
            JsonObject o = row.getAsJsonObject();
            if (o.get("user_id").getAsString().equals(userId) && o.get("type").getAsString().equals(type)) {
                return o;
            }
        }
        return null;
    }

    /** Taps the item of this text in the action sheet that is open. */
    protected static void sheet(String text) {
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(text)) {
                items.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no sheet item " + text);
    }

    /** Taps the rows of these names, one list after the other, in the list sheet that is open. */
    protected static void choose(String... names) {
        for (String name : names) {
            View[] row = new View[1];
            waitFor(() -> (row[0] = row(name)) != null);
            row[0].performClick();
            // The next level arrives in the same sheet: wait for it before looking for the next name.
            answered();
        }
    }

    private static View row(String name) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int d = dialogs.size() - 1; d >= 0; d--) {
            ListView list = dialogs.get(d).isShowing() ? dialogs.get(d).findViewById(R.id.lv_dialog) : null;
            ListAdapter adapter = list == null ? null : list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View view = adapter.getView(i, null, list).findViewById(R.id.tv_lv_dialog_name);
                if (((TextView) view).getText().toString().equals(name)) {
                    return view;
                }
            }
        }
        return null;
    }

    /** Taps the region picker's close icon. */
    protected static void closePicker() {
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_shdz_gb).performClick();
        idle();
    }

    /** Ticks the agreement box. */
    protected static void agree(Activity screen, int box) {
        ((CheckBox) screen.findViewById(box)).setChecked(true);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row view at this position of a list on the screen, laid out. */
    protected static View item(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Picks a picture for the image slot that a tap on this view opens, as the user does: the
     * gallery, the picked file, the crop (Robolectric has neither app: their results are handed
     * back with files written here), then waits for the screen's upload to reach the stand-in.
     */
    protected static void pickImage(Activity screen, View slot, BooleanSupplier uploaded) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        assertTrue(slot.performClick());
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_tx_xc).performClick();
        Intent gallery = nextStarted(screen);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = new File(screen.getCacheDir(), "picked.png");
        write(picked);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = nextStarted(screen);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(uploaded);
    }

    /** Picks a picture for an image view, which Glide then loads the uploaded address into. */
    protected static void pickImage(Activity screen, int slot) {
        View view = screen.findViewById(slot);
        pickImage(screen, view, () -> view.getTag() != null);
    }

    private static void write(File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Asks for the SMS code with the screen's button and types the code the stand-in sent. */
    protected void smsCode(Activity screen, int button, int field, String mobile) {
        assertEquals("验证码已发送", tapForHint(screen, button));
        type(screen, field, backend.smsCode(mobile));
    }

    /** Picks the shop's place on the map screen that a tap on this view opens: the first place listed. */
    protected static void placeOnMap(Activity screen, int field) {
        tap(screen, field);
        Baidu_XqwzActivity map = open(nextStarted(screen));
        ListView places = map.findViewById(R.id.lv_baidu_xqwz);
        waitFor(() -> places.getAdapter().getCount() > 0);
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        assertTrue(map.isFinishing());
    }
}
