/*
 * Binds the seven view fields of ShztActivity from its layout and sends taps on the back image,
 * the phone text and tv_shzt_xgrzzl to onViewClicked through debouncing listeners. The three
 * clickable views are kept in view1 to view3 so unbind can detach the listeners, which capture the
 * activity. Construct once and unbind once; a second unbind throws IllegalStateException.
 */
package com.example.lianka.ruzhu_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class ShztActivity_ViewBinding implements Unbinder {
    private ShztActivity target;

    private View view1;
    private View view2;
    private View view3;

    public ShztActivity_ViewBinding(ShztActivity target) {
        // Searches the whole window, so it must run after setContentView, as ShztActivity's
        // onCreate arranges through ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public ShztActivity_ViewBinding(final ShztActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another class, makes Utils throw with the given description
        // naming the field.
        target.ivShzt = Utils.findRequiredViewAsType(source, R.id.iv_shzt, "field 'ivShzt'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_shzt_back, "field 'ivShztBack' and method 'onViewClicked'");
        target.ivShztBack = Utils.castView(view, R.id.iv_shzt_back, "field 'ivShztBack'", ImageView.class);
        view1 = view;
        // The listener holds target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvShztStatus = Utils.findRequiredViewAsType(source, R.id.tv_shzt_status, "field 'tvShztStatus'", TextView.class);
        target.tvShztTs = Utils.findRequiredViewAsType(source, R.id.tv_shzt_ts, "field 'tvShztTs'", TextView.class);
        target.tvShztBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_shzt_beizhu, "field 'tvShztBeizhu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_shzt_phone, "field 'tvShztPhone' and method 'onViewClicked'");
        target.tvShztPhone = Utils.castView(view, R.id.tv_shzt_phone, "field 'tvShztPhone'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shzt_xgrzzl, "field 'tvShztXgrzzl' and method 'onViewClicked'");
        target.tvShztXgrzzl = Utils.castView(view, R.id.tv_shzt_xgrzzl, "field 'tvShztXgrzzl'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShztActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all seven view fields of the activity, so none of them still points into the old
        // view tree.
        target.ivShzt = null;
        target.ivShztBack = null;
        target.tvShztStatus = null;
        target.tvShztTs = null;
        target.tvShztBeizhu = null;
        target.tvShztPhone = null;
        target.tvShztXgrzzl = null;

        // Clearing the listeners removes the remaining references from these views back to the
        // activity.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
