/*
 * Connects Bzj_DgdkActivity's annotated fields and its click method to the inflated layout. The
 * constructor finds each view by id under a root view, casts it into the activity's field, and for
 * the five clickable ids installs a listener that forwards to onViewClicked. The clickable views
 * are also kept here so unbind can remove their listeners after the activity's fields are nulled.
 * A binding may be unbound once; a second call throws.
 */
package com.example.lianka.ruzhu_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class Bzj_DgdkActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that the bindings were already cleared.
     */
    private Bzj_DgdkActivity target;

    private View ivBzjBackView;
    private View cbBzjZfbView;
    private View cbBzjWxView;
    private View cbBzjDgView;
    private View tvBzjSaveView;

    public Bzj_DgdkActivity_ViewBinding(Bzj_DgdkActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // is reachable; setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public Bzj_DgdkActivity_ViewBinding(final Bzj_DgdkActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the layout has no view with the id, so
        // a renamed id fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.iv_bzj_back, "field 'ivBzjBack' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView.
        target.ivBzjBack = Utils.castView(view, R.id.iv_bzj_back, "field 'ivBzjBack'", ImageView.class);
        ivBzjBackView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable step runs on
        // the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvBzjMoney has no click method, so it needs only a typed lookup and no stored View for
        // unbind.
        target.tvBzjMoney = Utils.findRequiredViewAsType(source, R.id.tv_bzj_money, "field 'tvBzjMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_bzj_zfb, "field 'cbBzjZfb' and method 'onViewClicked'");
        target.cbBzjZfb = Utils.castView(view, R.id.cb_bzj_zfb, "field 'cbBzjZfb'", CheckBox.class);
        cbBzjZfbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_bzj_wx, "field 'cbBzjWx' and method 'onViewClicked'");
        target.cbBzjWx = Utils.castView(view, R.id.cb_bzj_wx, "field 'cbBzjWx'", CheckBox.class);
        cbBzjWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_bzj_dg, "field 'cbBzjDg' and method 'onViewClicked'");
        target.cbBzjDg = Utils.castView(view, R.id.cb_bzj_dg, "field 'cbBzjDg'", CheckBox.class);
        cbBzjDgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bzj_save, "field 'tvBzjSave' and method 'onViewClicked'");
        target.tvBzjSave = Utils.castView(view, R.id.tv_bzj_save, "field 'tvBzjSave'", TextView.class);
        tvBzjSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        Bzj_DgdkActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer references the activity even if a later step
        // throws.
        this.target = null;

        target.ivBzjBack = null;
        target.tvBzjMoney = null;
        target.cbBzjZfb = null;
        target.cbBzjWx = null;
        target.cbBzjDg = null;
        target.tvBzjSave = null;

        // Listeners are removed through the views kept here, because the activity's fields were
        // nulled just above.
        ivBzjBackView.setOnClickListener(null);
        ivBzjBackView = null;
        cbBzjZfbView.setOnClickListener(null);
        cbBzjZfbView = null;
        cbBzjWxView.setOnClickListener(null);
        cbBzjWxView = null;
        cbBzjDgView.setOnClickListener(null);
        cbBzjDgView = null;
        tvBzjSaveView.setOnClickListener(null);
        tvBzjSaveView = null;
    }
}
