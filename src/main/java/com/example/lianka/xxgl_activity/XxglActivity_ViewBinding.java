/*
 * Binds XxglActivity's back icon and four list rows from a root view into the activity's fields,
 * and makes each of them call onViewClicked when tapped. Each view is found by id, checked against
 * the field's declared type and kept in a field of this class. unbind later uses those kept views
 * to clear both the activity's references and the listeners. unbind may run only once, and the
 * activity's bound fields are null afterwards.
 */
package com.example.lianka.xxgl_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class XxglActivity_ViewBinding implements Unbinder {
  private XxglActivity target;

  private View view2131231224;

  private View view2131231422;

  private View view2131231421;

  private View view2131231423;

  private View view2131231424;

  /**
   * Delegates with the activity's window decor view as the search root, so the activity's layout
   * has to be inflated before this runs.
   */
  public XxglActivity_ViewBinding(XxglActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XxglActivity_ViewBinding(final XxglActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its message uses the quoted text to name
    // the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_xxgl_back, "field 'ivXxglBack' and method 'onViewClicked'");
    target.ivXxglBack = Utils.castView(view, R.id.iv_xxgl_back, "field 'ivXxglBack'", ImageView.class);
    view2131231224 = view;
    // DebouncingOnClickListener drops further clicks until a runnable it posts to the main thread
    // re-enables it, so two taps in the same instant call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xxgl_xsry, "field 'llXxglXsry' and method 'onViewClicked'");
    target.llXxglXsry = Utils.castView(view, R.id.ll_xxgl_xsry, "field 'llXxglXsry'", LinearLayout.class);
    view2131231424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xxgl_grxx, "field 'llXxglGrxx' and method 'onViewClicked'");
    target.llXxglGrxx = Utils.castView(view, R.id.ll_xxgl_grxx, "field 'llXxglGrxx'", LinearLayout.class);
    view2131231422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xxgl_ewm, "field 'llXxglEwm' and method 'onViewClicked'");
    target.llXxglEwm = Utils.castView(view, R.id.ll_xxgl_ewm, "field 'llXxglEwm'", LinearLayout.class);
    view2131231421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xxgl_khgl, "field 'llXxglKhgl' and method 'onViewClicked'");
    target.llXxglKhgl = Utils.castView(view, R.id.ll_xxgl_khgl, "field 'llXxglKhgl'", LinearLayout.class);
    view2131231423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XxglActivity target = this.target;
    // Guards against a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivXxglBack = null;
    target.llXxglXsry = null;
    target.llXxglGrxx = null;
    target.llXxglEwm = null;
    target.llXxglKhgl = null;

    view2131231224.setOnClickListener(null);
    view2131231224 = null;
    view2131231422.setOnClickListener(null);
    view2131231422 = null;
    view2131231421.setOnClickListener(null);
    view2131231421 = null;
    view2131231423.setOnClickListener(null);
    view2131231423 = null;
    view2131231424.setOnClickListener(null);
    view2131231424 = null;
  }
}
