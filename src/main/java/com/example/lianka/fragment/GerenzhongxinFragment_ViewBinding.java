/*
 * Connects GerenzhongxinFragment to its inflated layout: the constructor finds each annotated view
 * by id, checks its type and stores it in the fragment's field. For the fourteen clickable views
 * it also attaches a debounced listener that forwards to onViewClicked. It keeps its own
 * references to those views so unbind can clear the twenty fragment fields and detach every
 * listener. unbind may run once; the target reference it nulls is what guards against a second
 * call.
 */
package com.example.lianka.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.CircleImageView;
import com.example.lianka.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GerenzhongxinFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as the marker of whether bindings are
     * still live.
     */
    private GerenzhongxinFragment target;

    /**
     * Kept apart from the fragment's fields so unbind can still reach these views to remove
     * listeners after it has nulled those fields.
     */
    private View civGrzxLogoView;
    private View ivGrzxShezhiView;
    private View llGrzxScView;
    private View llGrzxGzView;
    private View llGrzxLlView;
    private View tvGrzxWdddCkgdView;
    private View llGrzxWdddDfkView;
    private View llGrzxWdddDfhView;
    private View llGrzxWdddDshView;
    private View llGrzxWdddDpjView;
    private View llGrzxWdqbView;
    private View llGrzxYhjView;
    private View llGrzxFxView;
    private View llGrzxXxglView;

    /**
     * source is the root view returned by onCreateView; every id below must exist in that layout.
     */
    public GerenzhongxinFragment_ViewBinding(final GerenzhongxinFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception carrying this description when the id is absent
        // from the layout; the text names both the field and the click method that need it.
        view = Utils.findRequiredView(source, R.id.civ_grzx_logo, "field 'civGrzxLogo' and method 'onViewClicked'");
        // castView fails with an exception if the found view is not a CircleImageView, so a
        // changed layout type is caught at bind time.
        target.civGrzxLogo = Utils.castView(view, R.id.civ_grzx_logo, "field 'civGrzxLogo'", CircleImageView.class);
        civGrzxLogoView = view;
        // DebouncingOnClickListener folds rapid repeated taps into one doClick, so a double tap
        // starts one activity, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in one step, and no reference is kept for
        // unbind.
        target.tvGrzxNickname = Utils.findRequiredViewAsType(source, R.id.tv_grzx_nickname, "field 'tvGrzxNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_grzx_shezhi, "field 'ivGrzxShezhi' and method 'onViewClicked'");
        target.ivGrzxShezhi = Utils.castView(view, R.id.iv_grzx_shezhi, "field 'ivGrzxShezhi'", ImageView.class);
        ivGrzxShezhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGrzxJf = Utils.findRequiredViewAsType(source, R.id.tv_grzx_jf, "field 'tvGrzxJf'", TextView.class);
        target.tvGrzxSc = Utils.findRequiredViewAsType(source, R.id.tv_grzx_sc, "field 'tvGrzxSc'", TextView.class);
        // Every clickable entry follows the same four steps: find, cast into the fragment field,
        // remember the view, attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.ll_grzx_sc, "field 'llGrzxSc' and method 'onViewClicked'");
        target.llGrzxSc = Utils.castView(view, R.id.ll_grzx_sc, "field 'llGrzxSc'", LinearLayout.class);
        llGrzxScView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGrzxGz = Utils.findRequiredViewAsType(source, R.id.tv_grzx_gz, "field 'tvGrzxGz'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_grzx_gz, "field 'llGrzxGz' and method 'onViewClicked'");
        target.llGrzxGz = Utils.castView(view, R.id.ll_grzx_gz, "field 'llGrzxGz'", LinearLayout.class);
        llGrzxGzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGrzxLl = Utils.findRequiredViewAsType(source, R.id.tv_grzx_ll, "field 'tvGrzxLl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_grzx_ll, "field 'llGrzxLl' and method 'onViewClicked'");
        target.llGrzxLl = Utils.castView(view, R.id.ll_grzx_ll, "field 'llGrzxLl'", LinearLayout.class);
        llGrzxLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is a TextView, unlike the LinearLayout entries around it; the cast type must match
        // the layout.
        view = Utils.findRequiredView(source, R.id.tv_grzx_wddd_ckgd, "field 'tvGrzxWdddCkgd' and method 'onViewClicked'");
        target.tvGrzxWdddCkgd = Utils.castView(view, R.id.tv_grzx_wddd_ckgd, "field 'tvGrzxWdddCkgd'", TextView.class);
        tvGrzxWdddCkgdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_grzx_wddd_dfk, "field 'llGrzxWdddDfk' and method 'onViewClicked'");
        target.llGrzxWdddDfk = Utils.castView(view, R.id.ll_grzx_wddd_dfk, "field 'llGrzxWdddDfk'", LinearLayout.class);
        llGrzxWdddDfkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_grzx_wddd_dfh, "field 'llGrzxWdddDfh' and method 'onViewClicked'");
        target.llGrzxWdddDfh = Utils.castView(view, R.id.ll_grzx_wddd_dfh, "field 'llGrzxWdddDfh'", LinearLayout.class);
        llGrzxWdddDfhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_grzx_wddd_dsh, "field 'llGrzxWdddDsh' and method 'onViewClicked'");
        target.llGrzxWdddDsh = Utils.castView(view, R.id.ll_grzx_wddd_dsh, "field 'llGrzxWdddDsh'", LinearLayout.class);
        llGrzxWdddDshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_grzx_wddd_dpj, "field 'llGrzxWdddDpj' and method 'onViewClicked'");
        target.llGrzxWdddDpj = Utils.castView(view, R.id.ll_grzx_wddd_dpj, "field 'llGrzxWdddDpj'", LinearLayout.class);
        llGrzxWdddDpjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_grzx_wdqb, "field 'llGrzxWdqb' and method 'onViewClicked'");
        target.llGrzxWdqb = Utils.castView(view, R.id.ll_grzx_wdqb, "field 'llGrzxWdqb'", LinearLayout.class);
        llGrzxWdqbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_grzx_yhj, "field 'llGrzxYhj' and method 'onViewClicked'");
        target.llGrzxYhj = Utils.castView(view, R.id.ll_grzx_yhj, "field 'llGrzxYhj'", LinearLayout.class);
        llGrzxYhjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_grzx_fx, "field 'llGrzxFx' and method 'onViewClicked'");
        target.llGrzxFx = Utils.castView(view, R.id.ll_grzx_fx, "field 'llGrzxFx'", LinearLayout.class);
        llGrzxFxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_grzx_xxgl, "field 'llGrzxXxgl' and method 'onViewClicked'");
        target.llGrzxXxgl = Utils.castView(view, R.id.ll_grzx_xxgl, "field 'llGrzxXxgl'", LinearLayout.class);
        llGrzxXxglView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound last; the fragment's smartRefresh reads this field, so it must be set before
        // onViewCreated runs.
        target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local so it can be nulled at once while the fields below are
        // still cleared through the local.
        GerenzhongxinFragment target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view hierarchy is
        // gone.
        target.civGrzxLogo = null;
        target.tvGrzxNickname = null;
        target.ivGrzxShezhi = null;
        target.tvGrzxJf = null;
        target.tvGrzxSc = null;
        target.llGrzxSc = null;
        target.tvGrzxGz = null;
        target.llGrzxGz = null;
        target.tvGrzxLl = null;
        target.llGrzxLl = null;
        target.tvGrzxWdddCkgd = null;
        target.llGrzxWdddDfk = null;
        target.llGrzxWdddDfh = null;
        target.llGrzxWdddDsh = null;
        target.llGrzxWdddDpj = null;
        target.llGrzxWdqb = null;
        target.llGrzxYhj = null;
        target.llGrzxFx = null;
        target.llGrzxXxgl = null;
        target.srlControl = null;

        // Detaching each listener drops the view's reference back to the fragment through the
        // forwarding callback.
        civGrzxLogoView.setOnClickListener(null);
        civGrzxLogoView = null;
        ivGrzxShezhiView.setOnClickListener(null);
        ivGrzxShezhiView = null;
        llGrzxScView.setOnClickListener(null);
        llGrzxScView = null;
        llGrzxGzView.setOnClickListener(null);
        llGrzxGzView = null;
        llGrzxLlView.setOnClickListener(null);
        llGrzxLlView = null;
        tvGrzxWdddCkgdView.setOnClickListener(null);
        tvGrzxWdddCkgdView = null;
        llGrzxWdddDfkView.setOnClickListener(null);
        llGrzxWdddDfkView = null;
        llGrzxWdddDfhView.setOnClickListener(null);
        llGrzxWdddDfhView = null;
        llGrzxWdddDshView.setOnClickListener(null);
        llGrzxWdddDshView = null;
        llGrzxWdddDpjView.setOnClickListener(null);
        llGrzxWdddDpjView = null;
        llGrzxWdqbView.setOnClickListener(null);
        llGrzxWdqbView = null;
        llGrzxYhjView.setOnClickListener(null);
        llGrzxYhjView = null;
        llGrzxFxView.setOnClickListener(null);
        llGrzxFxView = null;
        llGrzxXxglView.setOnClickListener(null);
        llGrzxXxglView = null;
    }
}
