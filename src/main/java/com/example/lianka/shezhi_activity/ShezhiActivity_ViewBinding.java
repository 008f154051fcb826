/*
 * Connects the settings screen's views and clicks. The constructor looks up seven views by id and
 * stores them in the activity's fields. It also attaches listeners to four of those views, and
 * each listener forwards to onViewClicked. Those four views are kept here as well, so that unbind
 * can detach their listeners. unbind clears both the activity fields and the listeners, and it may
 * run only once per instance.
 */
package com.example.lianka.shezhi_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.CircleImageView;
import com.example.lianka.R;

public class ShezhiActivity_ViewBinding implements Unbinder {
    private ShezhiActivity target;

    /**
     * These are kept only so unbind can remove the click listeners set in the constructor.
     */
    private View ivShezhiBackView;
    private View tvShezhiLogoutView;
    private View llShezhiWdshdzView;
    private View llShezhiGylkptView;

    public ShezhiActivity_ViewBinding(ShezhiActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ShezhiActivity_ViewBinding(final ShezhiActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has the wrong type. The quoted text
        // names the field in that error message.
        target.cvShezhiLogo = Utils.findRequiredViewAsType(source, R.id.cv_shezhi_logo, "field 'cvShezhiLogo'", CircleImageView.class);
        target.tvShezhiName = Utils.findRequiredViewAsType(source, R.id.tv_shezhi_name, "field 'tvShezhiName'", TextView.class);
        target.tvShezhiBj = Utils.findRequiredViewAsType(source, R.id.tv_shezhi_bj, "field 'tvShezhiBj'", ImageView.class);
        // For clickable views, the view is found first and then cast, so one instance receives
        // both the field assignment and the listener.
        view = Utils.findRequiredView(source, R.id.iv_shezhi_back, "field 'ivShezhiBack' and method 'onViewClicked'");
        target.ivShezhiBack = Utils.castView(view, R.id.iv_shezhi_back, "field 'ivShezhiBack'", ImageView.class);
        ivShezhiBackView = view;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession, so
        // rapid taps lead to a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shezhi_logout, "field 'tvShezhiLogout' and method 'onViewClicked'");
        target.tvShezhiLogout = Utils.castView(view, R.id.tv_shezhi_logout, "field 'tvShezhiLogout'", TextView.class);
        tvShezhiLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shezhi_wdshdz, "field 'llShezhiWdshdz' and method 'onViewClicked'");
        target.llShezhiWdshdz = Utils.castView(view, R.id.ll_shezhi_wdshdz, "field 'llShezhiWdshdz'", LinearLayout.class);
        llShezhiWdshdzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shezhi_gylkpt, "field 'llShezhiGylkpt' and method 'onViewClicked'");
        target.llShezhiGylkpt = Utils.castView(view, R.id.ll_shezhi_gylkpt, "field 'llShezhiGylkpt'", LinearLayout.class);
        llShezhiGylkptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShezhiActivity target = this.target;
        // A second call finds target already null and throws, so unbind must be called at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the other steps leaves this instance marked as unbound even if a
        // later step throws.
        this.target = null;

        target.cvShezhiLogo = null;
        target.tvShezhiName = null;
        target.tvShezhiBj = null;
        target.ivShezhiBack = null;
        target.tvShezhiLogout = null;
        target.llShezhiWdshdz = null;
        target.llShezhiGylkpt = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        ivShezhiBackView.setOnClickListener(null);
        ivShezhiBackView = null;
        tvShezhiLogoutView.setOnClickListener(null);
        tvShezhiLogoutView = null;
        llShezhiWdshdzView.setOnClickListener(null);
        llShezhiWdshdzView = null;
        llShezhiGylkptView.setOnClickListener(null);
        llShezhiGylkptView = null;
    }
}
