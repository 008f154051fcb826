/*
 * Connects the views of the Tjrzzl_Cjrz_SccjActivity layout to that activity's fields and wires
 * their clicks, implementing Butter Knife's Unbinder. The constructor looks up each view by id
 * under a root view and stores it in the matching target field. For the ten tappable views it also
 * keeps its own reference and installs a debouncing listener that forwards every click to the
 * single target.onViewClicked(View), which must tell the sources apart by the view it receives.
 * unbind() reverses this by nulling the sixteen target fields and detaching the ten listeners, and
 * it may be called only once per binding.
 */
package com.example.lianka.ruzhu_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class Tjrzzl_Cjrz_SccjActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; it is set in the constructor and nulled by unbind(),
     * whose null check relies on it to detect a second call.
     */
    private Tjrzzl_Cjrz_SccjActivity target;

    /**
     * References to the views that received click listeners, held only so unbind() can detach
     * those listeners; the six views bound without a listener get no such field.
     */
    private View view7f08004d;
    private View view7f08051d;
    private View view7f0801d4;
    private View view7f0801d2;
    private View view7f0801d3;
    private View view7f0801d6;
    private View view7f0801d5;
    private View view7f08051b;
    private View view7f08051c;
    private View view7f0803ea;

    /**
     * Uses the activity's window decor view as the search root, so it can find views only after
     * the activity's content view has been set; calling it earlier makes the first required lookup
     * fail.
     */
    public Tjrzzl_Cjrz_SccjActivity_ViewBinding(Tjrzzl_Cjrz_SccjActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * sourceView is the root searched for every id, and each lookup is required: if the layout
     * lacks any of these ids or holds a view of another type, binding stops with an exception
     * whose message names the field, and fields bound before that point stay assigned.
     */
    public Tjrzzl_Cjrz_SccjActivity_ViewBinding(final Tjrzzl_Cjrz_SccjActivity target, View sourceView) {
        this.target = target;

        View view;
        // The description string is used only in the error message when the view is missing or has
        // the wrong type.
        view = Utils.findRequiredView(sourceView, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f08004d = view;
        // The debouncing listener drops taps that arrive before it re-enables itself on the main
        // thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three EditTexts are bound with a one-step typed lookup and get no listener, so
        // typing into them never calls onViewClicked.
        target.etTjrzzlCjrzScsjCode = Utils.findRequiredViewAsType(sourceView, R.id.et_tjrzzl_cjrz_scsj_code, "field 'etTjrzzlCjrzScsjCode'", EditText.class);
        target.etTjrzzlCjrzScsjMingcheng = Utils.findRequiredViewAsType(sourceView, R.id.et_tjrzzl_cjrz_scsj_mingcheng, "field 'etTjrzzlCjrzScsjMingcheng'", EditText.class);
        target.etTjrzzlCjrzScsjShxydm = Utils.findRequiredViewAsType(sourceView, R.id.et_tjrzzl_cjrz_scsj_shxydm, "field 'etTjrzzlCjrzScsjShxydm'", EditText.class);
        // The address TextView is clickable and shares onViewClicked with the image views below,
        // so the handler must tell them apart by the view passed in.
        view = Utils.findRequiredView(sourceView, R.id.tv_tjrzzl_cjrz_scsj_address, "field 'tvTjrzzlCjrzScsjAddress' and method 'onViewClicked'");
        target.tvTjrzzlCjrzScsjAddress = Utils.castView(view, R.id.tv_tjrzzl_cjrz_scsj_address, "field 'tvTjrzzlCjrzScsjAddress'", TextView.class);
        view7f08051d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(sourceView, R.id.iv_tjrzzl_cjrz_scsj_yyzz, "field 'ivTjrzzlCjrzScsjYyzz' and method 'onViewClicked'");
        target.ivTjrzzlCjrzScsjYyzz = Utils.castView(view, R.id.iv_tjrzzl_cjrz_scsj_yyzz, "field 'ivTjrzzlCjrzScsjYyzz'", ImageView.class);
        view7f0801d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(sourceView, R.id.iv_tjrzzl_cjrz_scsj_jyxkz, "field 'ivTjrzzlCjrzScsjJyxkz' and method 'onViewClicked'");
        target.ivTjrzzlCjrzScsjJyxkz = Utils.castView(view, R.id.iv_tjrzzl_cjrz_scsj_jyxkz, "field 'ivTjrzzlCjrzScsjJyxkz'", ImageView.class);
        view7f0801d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(sourceView, R.id.iv_tjrzzl_cjrz_scsj_pingpai, "field 'ivTjrzzlCjrzScsjPingpai' and method 'onViewClicked'");
        target.ivTjrzzlCjrzScsjPingpai = Utils.castView(view, R.id.iv_tjrzzl_cjrz_scsj_pingpai, "field 'ivTjrzzlCjrzScsjPingpai'", ImageView.class);
        view7f0801d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(sourceView, R.id.iv_tjrzzl_cjrz_scsj_zhijian, "field 'ivTjrzzlCjrzScsjZhijian' and method 'onViewClicked'");
        target.ivTjrzzlCjrzScsjZhijian = Utils.castView(view, R.id.iv_tjrzzl_cjrz_scsj_zhijian, "field 'ivTjrzzlCjrzScsjZhijian'", ImageView.class);
        view7f0801d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the earlier EditTexts, these two are plain fields with no click handling.
        target.etTjrzzlCjrzScsjName = Utils.findRequiredViewAsType(sourceView, R.id.et_tjrzzl_cjrz_scsj_name, "field 'etTjrzzlCjrzScsjName'", EditText.class);
        target.etTjrzzlCjrzScsjShenfenzheng = Utils.findRequiredViewAsType(sourceView, R.id.et_tjrzzl_cjrz_scsj_shenfenzheng, "field 'etTjrzzlCjrzScsjShenfenzheng'", EditText.class);
        view = Utils.findRequiredView(sourceView, R.id.iv_tjrzzl_cjrz_scsj_zhengjian_ren, "field 'ivTjrzzlCjrzScsjZhengjianRen' and method 'onViewClicked'");
        target.ivTjrzzlCjrzScsjZhengjianRen = Utils.castView(view, R.id.iv_tjrzzl_cjrz_scsj_zhengjian_ren, "field 'ivTjrzzlCjrzScsjZhengjianRen'", ImageView.class);
        view7f0801d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No listener is attached to the CheckBox here, so toggling it does not call
        // onViewClicked; its state is available only through the field.
        target.cbTjrzzlCjrzSccj = Utils.findRequiredViewAsType(sourceView, R.id.cb_tjrzzl_cjrz_sccj, "field 'cbTjrzzlCjrzSccj'", CheckBox.class);
        // The save and the two following TextViews route to the same onViewClicked as the back
        // button and image views.
        view = Utils.findRequiredView(sourceView, R.id.tv_tjrzzl_cjrz_sccj_save, "field 'tvTjrzzlCjrzSccjSave' and method 'onViewClicked'");
        target.tvTjrzzlCjrzSccjSave = Utils.castView(view, R.id.tv_tjrzzl_cjrz_sccj_save, "field 'tvTjrzzlCjrzSccjSave'", TextView.class);
        view7f08051b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(sourceView, R.id.tv_tjrzzl_cjrz_sccj_xyb, "field 'tvTjrzzlCjrzSccjXyb' and method 'onViewClicked'");
        target.tvTjrzzlCjrzSccjXyb = Utils.castView(view, R.id.tv_tjrzzl_cjrz_sccj_xyb, "field 'tvTjrzzlCjrzSccjXyb'", TextView.class);
        view7f08051c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(sourceView, R.id.tv_cjrz_tjrzzl_rzxy, "field 'tvCjrzTjrzzlRzxy' and method 'onViewClicked'");
        target.tvCjrzTjrzzlRzxy = Utils.castView(view, R.id.tv_cjrz_tjrzzl_rzxy, "field 'tvCjrzTjrzzlRzxy'", TextView.class);
        view7f0803ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        Tjrzzl_Cjrz_SccjActivity target = this.target;
        // A second unbind() finds target already null and throws this clear error instead of
        // failing on the already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, so it no longer holds the activity even if a
        // later step throws.
        this.target = null;

        // After this the activity's view fields are null, so any code in the activity that touches
        // them after unbinding would hit a NullPointerException.
        target.back = null;
        target.etTjrzzlCjrzScsjCode = null;
        target.etTjrzzlCjrzScsjMingcheng = null;
        target.etTjrzzlCjrzScsjShxydm = null;
        target.tvTjrzzlCjrzScsjAddress = null;
        target.ivTjrzzlCjrzScsjYyzz = null;
        target.ivTjrzzlCjrzScsjJyxkz = null;
        target.ivTjrzzlCjrzScsjPingpai = null;
        target.ivTjrzzlCjrzScsjZhijian = null;
        target.etTjrzzlCjrzScsjName = null;
        target.etTjrzzlCjrzScsjShenfenzheng = null;
        target.ivTjrzzlCjrzScsjZhengjianRen = null;
        target.cbTjrzzlCjrzSccj = null;
        target.tvTjrzzlCjrzSccjSave = null;
        target.tvTjrzzlCjrzSccjXyb = null;
        target.tvCjrzTjrzzlRzxy = null;

        // Each listener is an anonymous class holding the final target, so removing it from its
        // view drops that path to the activity; nulling the field then releases the view from this
        // binding.
        view7f08004d.setOnClickListener(null);
        view7f08004d = null;
        view7f08051d.setOnClickListener(null);
        view7f08051d = null;
        view7f0801d4.setOnClickListener(null);
        view7f0801d4 = null;
        view7f0801d2.setOnClickListener(null);
        view7f0801d2 = null;
        view7f0801d3.setOnClickListener(null);
        view7f0801d3 = null;
        view7f0801d6.setOnClickListener(null);
        view7f0801d6 = null;
        view7f0801d5.setOnClickListener(null);
        view7f0801d5 = null;
        view7f08051b.setOnClickListener(null);
        view7f08051b = null;
        view7f08051c.setOnClickListener(null);
        view7f08051c = null;
        view7f0803ea.setOnClickListener(null);
        view7f0803ea = null;
    }
}
