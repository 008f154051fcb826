/*
 * Connects XzkhActivity's back icon, two text inputs and save text to its fields, and sends taps
 * on the back icon and the save text to onViewClicked. The two inputs get no listener, so unbind
 * has only two stored views to detach, while it sets all four activity fields to null.
 */
package com.example.lianka.xxgl_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class XzkhActivity_ViewBinding implements Unbinder {
  private XzkhActivity target;

  private View view2131231226;

  private View view2131232117;

  /**
   * Looks views up under the activity's window decor view, which holds the inflated layout once
   * setContentView has run.
   */
  public XzkhActivity_ViewBinding(XzkhActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XzkhActivity_ViewBinding(final XzkhActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_xzkh_back, "field 'ivXzkhBack' and method 'onViewClicked'");
    target.ivXzkhBack = Utils.castView(view, R.id.iv_xzkh_back, "field 'ivXzkhBack'", ImageView.class);
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step, for views that need
    // no click handling.
    target.etXzkhPhone = Utils.findRequiredViewAsType(source, R.id.et_xzkh_phone, "field 'etXzkhPhone'", EditText.class);
    target.etXzkhName = Utils.findRequiredViewAsType(source, R.id.et_xzkh_name, "field 'etXzkhName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_xzkh_save, "field 'tvXzkhSave' and method 'onViewClicked'");
    target.tvXzkhSave = Utils.castView(view, R.id.tv_xzkh_save, "field 'tvXzkhSave'", TextView.class);
    view2131232117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XzkhActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivXzkhBack = null;
    target.etXzkhPhone = null;
    target.etXzkhName = null;
    target.tvXzkhSave = null;

    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131232117.setOnClickListener(null);
    view2131232117 = null;
  }
}
