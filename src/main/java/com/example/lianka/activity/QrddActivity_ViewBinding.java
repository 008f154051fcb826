/*
 * Connects a QrddActivity's layout views to its fields and sends clicks on six of them to its one
 * onViewClicked handler. The constructor looks up each id under the source view and casts it to
 * the field's type. For each clickable view it also keeps the raw View, so unbind can later detach
 * that listener. unbind clears every target field, removes each listener and drops the stored
 * views. A second unbind call throws.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class QrddActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It stays non-null until unbind, and null afterwards
     * marks the bindings as cleared.
     */
    private QrddActivity target;
    /**
     * These six View fields hold only the clickable views. unbind needs them to remove listeners
     * after the activity's own fields have been set to null.
     */
    private View tvQrddTjshdzQhView;
    private View llQrddShdzQhView;
    private View ivQrddBackView;
    private View tvQrddTjshdzView;
    private View llQrddShdzView;
    private View tvQrddTjddView;

    /**
     * Uses the window's decor view as the lookup root, so it must run after setContentView has
     * inflated the layout. Otherwise the required ids are not found.
     */
    public QrddActivity_ViewBinding(QrddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QrddActivity_ViewBinding(final QrddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout. The description string
        // names the field and the method, so that failure points at the binding that broke.
        view = Utils.findRequiredView(source, R.id.tv_qrdd_tjshdz_qh, "field 'tvQrddTjshdzQh' and method 'onViewClicked'");
        target.tvQrddTjshdzQh = Utils.castView(view, R.id.tv_qrdd_tjshdz_qh, "field 'tvQrddTjshdzQh'", TextView.class);
        tvQrddTjshdzQhView = view;
        // Every clickable view gets a debouncing listener that forwards to the same onViewClicked.
        // The activity has to tell the six sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step, and no raw View is kept for
        // them.
        target.tvQrddUsernameQh = Utils.findRequiredViewAsType(source, R.id.tv_qrdd_username_qh, "field 'tvQrddUsernameQh'", TextView.class);
        target.tvQrddPhoneQh = Utils.findRequiredViewAsType(source, R.id.tv_qrdd_phone_qh, "field 'tvQrddPhoneQh'", TextView.class);
        target.tvQrddDzQh = Utils.findRequiredViewAsType(source, R.id.tv_qrdd_dz_qh, "field 'tvQrddDzQh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_qrdd_shdz_qh, "field 'llQrddShdzQh' and method 'onViewClicked'");
        target.llQrddShdzQh = Utils.castView(view, R.id.ll_qrdd_shdz_qh, "field 'llQrddShdzQh'", LinearLayout.class);
        llQrddShdzQhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llQrddQhdz = Utils.findRequiredViewAsType(source, R.id.ll_qrdd_qhdz, "field 'llQrddQhdz'", LinearLayout.class);
        target.tvQrddShdz = Utils.findRequiredViewAsType(source, R.id.tv_qrdd_shdz, "field 'tvQrddShdz'", TextView.class);
        target.tvQrddJifen = Utils.findRequiredViewAsType(source, R.id.tv_qrdd_jifen, "field 'tvQrddJifen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_qrdd_back, "field 'ivQrddBack' and method 'onViewClicked'");
        target.ivQrddBack = Utils.castView(view, R.id.iv_qrdd_back, "field 'ivQrddBack'", ImageView.class);
        ivQrddBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qrdd_tjshdz, "field 'tvQrddTjshdz' and method 'onViewClicked'");
        target.tvQrddTjshdz = Utils.castView(view, R.id.tv_qrdd_tjshdz, "field 'tvQrddTjshdz'", TextView.class);
        tvQrddTjshdzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvQrddUsername = Utils.findRequiredViewAsType(source, R.id.tv_qrdd_username, "field 'tvQrddUsername'", TextView.class);
        target.tvQrddPhone = Utils.findRequiredViewAsType(source, R.id.tv_qrdd_phone, "field 'tvQrddPhone'", TextView.class);
        target.tvQrddDz = Utils.findRequiredViewAsType(source, R.id.tv_qrdd_dz, "field 'tvQrddDz'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_qrdd_shdz, "field 'llQrddShdz' and method 'onViewClicked'");
        target.llQrddShdz = Utils.castView(view, R.id.ll_qrdd_shdz, "field 'llQrddShdz'", LinearLayout.class);
        llQrddShdzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The RecyclerView is only bound here. Its adapter and layout manager must be set by the
        // activity itself.
        target.rvQrdd = Utils.findRequiredViewAsType(source, R.id.rv_qrdd, "field 'rvQrdd'", RecyclerView.class);
        target.tvQrddNum = Utils.findRequiredViewAsType(source, R.id.tv_qrdd_num, "field 'tvQrddNum'", TextView.class);
        target.tvQrddHeji = Utils.findRequiredViewAsType(source, R.id.tv_qrdd_heji, "field 'tvQrddHeji'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_qrdd_tjdd, "field 'tvQrddTjdd' and method 'onViewClicked'");
        target.tvQrddTjdd = Utils.castView(view, R.id.tv_qrdd_tjdd, "field 'tvQrddTjdd'", TextView.class);
        tvQrddTjddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the activity's views and the listeners that capture it. It must be called at most
     * once, after which this object is unusable.
     */
    @Override
    public void unbind() {
        // Reads target into a local before nulling the field, so the null check also guards
        // against a repeated call.
        QrddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all eighteen fields drops the activity's references to its views.
        target.tvQrddTjshdzQh = null;
        target.tvQrddUsernameQh = null;
        target.tvQrddPhoneQh = null;
        target.tvQrddDzQh = null;
        target.llQrddShdzQh = null;
        target.llQrddQhdz = null;
        target.tvQrddShdz = null;
        target.tvQrddJifen = null;
        target.ivQrddBack = null;
        target.tvQrddTjshdz = null;
        target.tvQrddUsername = null;
        target.tvQrddPhone = null;
        target.tvQrddDz = null;
        target.llQrddShdz = null;
        target.rvQrdd = null;
        target.tvQrddNum = null;
        target.tvQrddHeji = null;
        target.tvQrddTjdd = null;

        // Listeners are removed through the stored views because the activity fields are already
        // null. Each anonymous listener holds the activity, so clearing them releases it.
        tvQrddTjshdzQhView.setOnClickListener(null);
        tvQrddTjshdzQhView = null;
        llQrddShdzQhView.setOnClickListener(null);
        llQrddShdzQhView = null;
        ivQrddBackView.setOnClickListener(null);
        ivQrddBackView = null;
        tvQrddTjshdzView.setOnClickListener(null);
        tvQrddTjshdzView = null;
        llQrddShdzView.setOnClickListener(null);
        llQrddShdzView = null;
        tvQrddTjddView.setOnClickListener(null);
        tvQrddTjddView = null;
    }
}
