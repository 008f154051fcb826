package com.example.lianka;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.example.lianka.dialog.LoadingDialog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared by the tests: the backend stand-in on a free port with the app pointed at it, and the
 * steps a user takes (type, tap, wait for the answer).
 */
public abstract class Harness {

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    protected Backend backend;

    /**
     * Glide's workers, given to it once per sandbox (Glide is a singleton there), so that a test
     * can wait until every picture has been handed on to the main looper.
     */
    private static ThreadPoolExecutor pictures;

    @Before
    public void startBackend() throws Exception {
        if (!Glide.isSetup()) {
            pictures = new ThreadPoolExecutor(2, 2, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
            Glide.setup(new GlideBuilder(RuntimeEnvironment.getApplication()).setResizeService(pictures).setDiskCacheService(pictures));
        }
        backend = Backend.start(0);
        Api.sUrl = backend.url();
        System.setProperty("qiniu.upload", backend.url() + "upload");
    }

    @After
    public void stopBackend() {
        // Runs what is still queued, such as ButterKnife's re-enabling of clicks and the pictures
        // still loading, before the next test.
        waitFor(() -> pictures.getActiveCount() == 0 && pictures.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
        backend.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; Volley answers on it. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    /** The text of the newest hint dialog, once one other than {@code before} is showing. */
    protected static String nextHint(Dialog before) {
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_text) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_text)).getText().toString();
    }

    /** Taps a view and returns the hint that the tap leads to. */
    protected static String tapForHint(Activity activity, int id) {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(activity, id);
        return nextHint(before);
    }

    /** Waits for the activity to start another screen and returns its intent. */
    protected static Intent nextStarted(Activity activity) {
        waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            // A permission request is started as an activity too; the user's screens are what count.
            if (next != null && PERMISSIONS.equals(next.getAction())) {
                shadowOf(activity).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in on the login screen that the app's start opens, and returns the main screen it leads
     * to once its pages have loaded (no loading dialog shows), as a user would wait before a tap.
     */
    protected static MainActivity login(String mobile, String password) {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity login = open(nextStarted(start));
        type(login, R.id.et_login_phone, mobile);
        type(login, R.id.et_login_password, password);
        tap(login, R.id.tv_login_login_register);
        MainActivity main = open(nextStarted(login));
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        return main;
    }

    /** The main screen's page of this class. */
    protected static <T extends androidx.fragment.app.Fragment> T page(MainActivity main, Class<T> type) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type);
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
