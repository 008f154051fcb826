/*
 * Connects ZdmxActivity's annotated fields to the views in its layout and routes clicks on the
 * back image and the expense and income tabs to onViewClicked. The list view is only assigned and
 * gets no listener. The one-argument constructor searches from the window's decor view, so it has
 * to run after setContentView. unbind clears every field and listener, and calling it a second
 * time throws.
 */
package com.example.lianka.wdqb_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class ZdmxActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses it to detect a repeated call.
   */
  private ZdmxActivity target;

  /**
   * Keeps the back image so unbind can remove its click listener.
   */
  private View view7f080202;

  /**
   * Keeps the expense tab so unbind can remove its click listener.
   */
  private View view7f080593;

  /**
   * Keeps the income tab so unbind can remove its click listener.
   */
  private View view7f080592;

  public ZdmxActivity_ViewBinding(ZdmxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZdmxActivity_ViewBinding(final ZdmxActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_zdmx_back, "field 'ivZdmxBack' and method 'onViewClicked'");
    target.ivZdmxBack = Utils.castView(view, R.id.iv_zdmx_back, "field 'ivZdmxBack'", ImageView.class);
    view7f080202 = view;
    // All three clickable views forward to the same onViewClicked, which chooses the action by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zdmx_zc, "field 'tvZdmxZc' and method 'onViewClicked'");
    target.tvZdmxZc = Utils.castView(view, R.id.tv_zdmx_zc, "field 'tvZdmxZc'", TextView.class);
    view7f080593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zdmx_sr, "field 'tvZdmxSr' and method 'onViewClicked'");
    target.tvZdmxSr = Utils.castView(view, R.id.tv_zdmx_sr, "field 'tvZdmxSr'", TextView.class);
    view7f080592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view is required but has no click handler, so no reference to it is kept for
    // unbinding.
    target.rvZdmx = Utils.findRequiredViewAsType(source, R.id.rv_zdmx, "field 'rvZdmx'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZdmxActivity target = this.target;
    // target is cleared first, so a repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZdmxBack = null;
    target.tvZdmxZc = null;
    target.tvZdmxSr = null;
    target.rvZdmx = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view7f080202.setOnClickListener(null);
    view7f080202 = null;
    view7f080593.setOnClickListener(null);
    view7f080593 = null;
    view7f080592.setOnClickListener(null);
    view7f080592 = null;
  }
}
