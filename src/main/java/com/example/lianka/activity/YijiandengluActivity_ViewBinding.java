/*
 * Connects YijiandengluActivity's agreement TextView to its layout and routes debounced clicks on
 * it to onViewClicked. The view is found once, cast to TextView for the field, and kept so unbind
 * can remove its click listener.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class YijiandengluActivity_ViewBinding implements Unbinder {
  private YijiandengluActivity target;

  private View tvYjdlXyView;

  @UiThread
  public YijiandengluActivity_ViewBinding(YijiandengluActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YijiandengluActivity_ViewBinding(final YijiandengluActivity target, View source) {
    this.target = target;

    View view;
    // Throws, with the description string, if the layout has no tv_yjdl_xy view.
    view = Utils.findRequiredView(source, R.id.tv_yjdl_xy, "field 'tvYjdlXy' and method 'onViewClicked'");
    target.tvYjdlXy = Utils.castView(view, R.id.tv_yjdl_xy, "field 'tvYjdlXy'", TextView.class);
    tvYjdlXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once. It clears target first, so a repeat call hits the
    // IllegalStateException.
    YijiandengluActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYjdlXy = null;

    tvYjdlXyView.setOnClickListener(null);
    tvYjdlXyView = null;
  }
}
