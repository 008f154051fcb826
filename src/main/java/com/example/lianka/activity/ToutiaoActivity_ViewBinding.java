/*
 * Attaches ToutiaoActivity's back image, list and refresh layout to its fields from a root view,
 * and routes taps on the back image to onViewClicked. unbind clears the fields and the listener
 * again.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToutiaoActivity_ViewBinding implements Unbinder {
    private ToutiaoActivity target;

    private View imLkttBackView;

    public ToutiaoActivity_ViewBinding(ToutiaoActivity target) {
        // Uses the window's decor view as the root, so this must run after setContentView.
        // Otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public ToutiaoActivity_ViewBinding(final ToutiaoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.im_lktt_back, "field 'imLkttBack' and method 'onViewClicked'");
        target.imLkttBack = Utils.castView(view, R.id.im_lktt_back, "field 'imLkttBack'", ImageView.class);
        // Kept only so unbind can detach the click listener later.
        imLkttBackView = view;
        // The debouncing listener drops rapid repeat taps before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rvLktt = Utils.findRequiredViewAsType(source, R.id.rv_lktt, "field 'rvLktt'", RecyclerView.class);
        target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ToutiaoActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws instead of silently
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imLkttBack = null;
        target.rvLktt = null;
        target.srlControl = null;

        imLkttBackView.setOnClickListener(null);
        imLkttBackView = null;
    }
}
