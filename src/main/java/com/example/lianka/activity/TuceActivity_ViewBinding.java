/*
 * Attaches TuceActivity's back image, three lists and dropdown container to its fields from a root
 * view. Taps on the back image and the container both go to onViewClicked, which switches on the
 * tapped view's id. unbind clears every field and detaches both listeners.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class TuceActivity_ViewBinding implements Unbinder {
    private TuceActivity target;

    private View ivTcBackView;
    private View llTcLbsxView;

    public TuceActivity_ViewBinding(TuceActivity target) {
        // The decor view is the lookup root, so construction must follow setContentView, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public TuceActivity_ViewBinding(final TuceActivity target, View source) {
        this.target = target;

        View view;
        // The same view serves both the field and the click handler. The description string names
        // both in the exception raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_tc_back, "field 'ivTcBack' and method 'onViewClicked'");
        target.ivTcBack = Utils.castView(view, R.id.iv_tc_back, "field 'ivTcBack'", ImageView.class);
        // The clicked views are kept so unbind can remove their listeners.
        ivTcBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so the single onViewClicked can tell back from the
                // dropdown container by id.
                target.onViewClicked(p0);
            }
        });
        target.rvTcSx = Utils.findRequiredViewAsType(source, R.id.rv_tc_sx, "field 'rvTcSx'", RecyclerView.class);
        target.rvTclb = Utils.findRequiredViewAsType(source, R.id.rv_tclb, "field 'rvTclb'", RecyclerView.class);
        target.rvTcLbsx = Utils.findRequiredViewAsType(source, R.id.rv_tc_lbsx, "field 'rvTcLbsx'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_tc_lbsx, "field 'llTcLbsx' and method 'onViewClicked'");
        target.llTcLbsx = Utils.castView(view, R.id.ll_tc_lbsx, "field 'llTcLbsx'", LinearLayout.class);
        llTcLbsxView = view;
        // A separate debouncing listener for the container drops rapid repeat taps, as for the
        // back image.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TuceActivity target = this.target;
        // target is nulled immediately after, so calling unbind twice throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTcBack = null;
        target.rvTcSx = null;
        target.rvTclb = null;
        target.rvTcLbsx = null;
        target.llTcLbsx = null;

        ivTcBackView.setOnClickListener(null);
        ivTcBackView = null;
        llTcLbsxView.setOnClickListener(null);
        llTcLbsxView = null;
    }
}
