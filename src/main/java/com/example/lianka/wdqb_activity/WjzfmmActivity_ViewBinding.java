/*
 * Connects WjzfmmActivity's views. The constructor finds each id under the given root and stores
 * the view in the activity's field. The back icon, the code-request text and the next-step text
 * each get a debouncing click listener that forwards to onViewClicked, while the two input fields
 * are only found and typed. unbind nulls the activity fields, then removes the three listeners
 * through the views kept here; a second call throws IllegalStateException.
 */
package com.example.lianka.wdqb_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class WjzfmmActivity_ViewBinding implements Unbinder {
  private WjzfmmActivity target;

  /**
   * Kept so unbind can detach the listener after the activity field has been cleared.
   */
  private View ivWjzfmmBackView;

  private View tvWjzfmmHqyzmView;

  private View tvWjzfmmXybView;

  @UiThread
  public WjzfmmActivity_ViewBinding(WjzfmmActivity target) {
    // Searching the decor view means setContentView must already have run, as onCreate does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WjzfmmActivity_ViewBinding(final WjzfmmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_wjzfmm_back, "field 'ivWjzfmmBack' and method 'onViewClicked'");
    target.ivWjzfmmBack = Utils.castView(view, R.id.iv_wjzfmm_back, "field 'ivWjzfmmBack'", ImageView.class);
    ivWjzfmmBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit texts get no listener; the activity reads their text when a click arrives.
    target.etWjzfmmPhone = Utils.findRequiredViewAsType(source, R.id.et_wjzfmm_phone, "field 'etWjzfmmPhone'", EditText.class);
    target.etWjzfmmYzm = Utils.findRequiredViewAsType(source, R.id.et_wjzfmm_yzm, "field 'etWjzfmmYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_wjzfmm_hqyzm, "field 'tvWjzfmmHqyzm' and method 'onViewClicked'");
    target.tvWjzfmmHqyzm = Utils.castView(view, R.id.tv_wjzfmm_hqyzm, "field 'tvWjzfmmHqyzm'", TextView.class);
    tvWjzfmmHqyzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wjzfmm_xyb, "field 'tvWjzfmmXyb' and method 'onViewClicked'");
    target.tvWjzfmmXyb = Utils.castView(view, R.id.tv_wjzfmm_xyb, "field 'tvWjzfmmXyb'", TextView.class);
    tvWjzfmmXybView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WjzfmmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWjzfmmBack = null;
    target.etWjzfmmPhone = null;
    target.etWjzfmmYzm = null;
    target.tvWjzfmmHqyzm = null;
    target.tvWjzfmmXyb = null;

    // Without clearing these, the views would keep listeners that still hold the activity through
    // the captured target.
    ivWjzfmmBackView.setOnClickListener(null);
    ivWjzfmmBackView = null;
    tvWjzfmmHqyzmView.setOnClickListener(null);
    tvWjzfmmHqyzmView = null;
    tvWjzfmmXybView.setOnClickListener(null);
    tvWjzfmmXybView = null;
  }
}
