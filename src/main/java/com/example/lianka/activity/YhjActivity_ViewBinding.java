/*
 * Connects YhjActivity's annotated members to its layout: the back ImageView is found and given a
 * debounced click listener that calls onViewClicked, and the RecyclerView field is filled. unbind
 * undoes this, clearing both fields and the listener.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class YhjActivity_ViewBinding implements Unbinder {
  private YhjActivity target;

  private View ivYhjBackView;

  @UiThread
  public YhjActivity_ViewBinding(YhjActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YhjActivity_ViewBinding(final YhjActivity target, View source) {
    this.target = target;

    View view;
    // Throws, with the description string, if the layout lacks iv_yhj_back.
    view = Utils.findRequiredView(source, R.id.iv_yhj_back, "field 'ivYhjBack' and method 'onViewClicked'");
    target.ivYhjBack = Utils.castView(view, R.id.iv_yhj_back, "field 'ivYhjBack'", ImageView.class);
    ivYhjBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rvYhj = Utils.findRequiredViewAsType(source, R.id.rv_yhj, "field 'rvYhj'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YhjActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivYhjBack = null;
    target.rvYhj = null;

    ivYhjBackView.setOnClickListener(null);
    ivYhjBackView = null;
  }
}
