/*
 * Wires the payment-method screen's four views to ZffsActivity. Each view is looked up by id under
 * the root, cast, stored in the activity's field and given a debouncing click listener that calls
 * onViewClicked. All clicks therefore go to one switch on view id. unbind clears the fields and
 * listeners once and throws if called again.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class ZffsActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards is how a repeated unbind is detected.
   */
  private ZffsActivity target;

  /**
   * Every bound view has a click handler, so each one has a saved reference for unbind to detach.
   */
  private View ivZffsBackView;

  private View cbZffsWxView;

  private View cbZffsZfbView;

  private View tvZffsXybView;

  public ZffsActivity_ViewBinding(ZffsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZffsActivity_ViewBinding(final ZffsActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the layout lacks the id, so the layout must contain all four.
    view = Utils.findRequiredView(source, R.id.iv_zffs_back, "field 'ivZffsBack' and method 'onViewClicked'");
    target.ivZffsBack = Utils.castView(view, R.id.iv_zffs_back, "field 'ivZffsBack'", ImageView.class);
    ivZffsBackView = view;
    // The debouncing listener ignores a rapid repeat click, so the pay request is not sent twice
    // from one tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both check boxes call the same handler, which sets both states explicitly after the tap's
    // own toggle.
    view = Utils.findRequiredView(source, R.id.cb_zffs_wx, "field 'cbZffsWx' and method 'onViewClicked'");
    target.cbZffsWx = Utils.castView(view, R.id.cb_zffs_wx, "field 'cbZffsWx'", CheckBox.class);
    cbZffsWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_zffs_zfb, "field 'cbZffsZfb' and method 'onViewClicked'");
    target.cbZffsZfb = Utils.castView(view, R.id.cb_zffs_zfb, "field 'cbZffsZfb'", CheckBox.class);
    cbZffsZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zffs_xyb, "field 'tvZffsXyb' and method 'onViewClicked'");
    target.tvZffsXyb = Utils.castView(view, R.id.tv_zffs_xyb, "field 'tvZffsXyb'", TextView.class);
    tvZffsXybView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZffsActivity target = this.target;
    // Guards against a second unbind, when the saved views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZffsBack = null;
    target.cbZffsWx = null;
    target.cbZffsZfb = null;
    target.tvZffsXyb = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // listener closures.
    ivZffsBackView.setOnClickListener(null);
    ivZffsBackView = null;
    cbZffsWxView.setOnClickListener(null);
    cbZffsWxView = null;
    cbZffsZfbView.setOnClickListener(null);
    cbZffsZfbView = null;
    tvZffsXybView.setOnClickListener(null);
    tvZffsXybView = null;
  }
}
