/*
 * Connects the activity's declared widget fields to the views in its inflated layout and sends
 * taps on three of those widgets to the activity's single onViewClicked method. The constructor
 * looks up each id under a root view, casts the result to the field's widget type and writes it
 * into the activity. For each clickable widget it also keeps the View in this object, so unbind()
 * can detach the listener after the activity's own fields have been cleared.
 */
package com.example.lianka.ruzhu_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

/**
 * Binds Cjrz_ShztActivity's views and clicks by resource id; unbind() undoes both and may run only once.
 */
public class Cjrz_ShztActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(). unbind() reads null as "already cleared".
   */
  private Cjrz_ShztActivity target;

  /**
   * Kept only for widgets that get a click listener. unbind() needs this reference because
   * target.ivCjrzShztBack is already null by the time the listener is removed.
   */
  private View ivCjrzShztBackView;

  private View tvCjrzShztXybView;

  private View tvCjrzShztXgrzzlView;

  public Cjrz_ShztActivity_ViewBinding(Cjrz_ShztActivity target) {
    // The lookup root is the window's decor view, so the activity must already have set its
    // content view. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public Cjrz_ShztActivity_ViewBinding(final Cjrz_ShztActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field and the handler, if the id is not under
    // source. castView throws the same exception type if the widget is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_cjrz_shzt_back, "field 'ivCjrzShztBack' and method 'onViewClicked'");
    target.ivCjrzShztBack = Utils.castView(view, R.id.iv_cjrz_shzt_back, "field 'ivCjrzShztBack'", ImageView.class);
    ivCjrzShztBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the one handler shared by all three widgets can tell which of
        // them fired.
        target.onViewClicked(p0);
      }
    });
    // No listener is attached here, so only the activity field is set and no View is kept.
    target.ivCjrzShzt = Utils.findRequiredViewAsType(source, R.id.iv_cjrz_shzt, "field 'ivCjrzShzt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cjrz_shzt_xyb, "field 'tvCjrzShztXyb' and method 'onViewClicked'");
    target.tvCjrzShztXyb = Utils.castView(view, R.id.tv_cjrz_shzt_xyb, "field 'tvCjrzShztXyb'", TextView.class);
    tvCjrzShztXybView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cjrz_shzt_xgrzzl, "field 'tvCjrzShztXgrzzl' and method 'onViewClicked'");
    target.tvCjrzShztXgrzzl = Utils.castView(view, R.id.tv_cjrz_shzt_xgrzzl, "field 'tvCjrzShztXgrzzl'", TextView.class);
    tvCjrzShztXgrzzlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCjrzShztShxydm = Utils.findRequiredViewAsType(source, R.id.tv_cjrz_shzt_shxydm, "field 'tvCjrzShztShxydm'", TextView.class);
    target.tvCjrzShztName = Utils.findRequiredViewAsType(source, R.id.tv_cjrz_shzt_name, "field 'tvCjrzShztName'", TextView.class);
    target.tvCjrzShztType = Utils.findRequiredViewAsType(source, R.id.tv_cjrz_shzt_type, "field 'tvCjrzShztType'", TextView.class);
    target.llCjrzShztType = Utils.findRequiredViewAsType(source, R.id.ll_cjrz_shzt_type, "field 'llCjrzShztType'", LinearLayout.class);
    target.tvCjrzShztNameType = Utils.findRequiredViewAsType(source, R.id.tv_cjrz_shzt_name_type, "field 'tvCjrzShztNameType'", TextView.class);
    target.tvCjrzShztShxydmTyep = Utils.findRequiredViewAsType(source, R.id.tv_cjrz_shzt_shxydm_tyep, "field 'tvCjrzShztShxydmTyep'", TextView.class);
    target.tvCjrzShztHint = Utils.findRequiredViewAsType(source, R.id.tv_cjrz_shzt_hint, "field 'tvCjrzShztHint'", TextView.class);
  }

  @Override
  public void unbind() {
    Cjrz_ShztActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a second call stops at the guard above. Without this,
    // the second call would fail on the view fields below, which the first run has already nulled.
    this.target = null;

    target.ivCjrzShztBack = null;
    target.ivCjrzShzt = null;
    target.tvCjrzShztXyb = null;
    target.tvCjrzShztXgrzzl = null;
    target.tvCjrzShztShxydm = null;
    target.tvCjrzShztName = null;
    target.tvCjrzShztType = null;
    target.llCjrzShztType = null;
    target.tvCjrzShztNameType = null;
    target.tvCjrzShztShxydmTyep = null;
    target.tvCjrzShztHint = null;

    ivCjrzShztBackView.setOnClickListener(null);
    ivCjrzShztBackView = null;
    tvCjrzShztXybView.setOnClickListener(null);
    tvCjrzShztXybView = null;
    tvCjrzShztXgrzzlView.setOnClickListener(null);
    tvCjrzShztXgrzzlView = null;
  }
}
