/*
 * Connects YwyglActivity's fields to views under a root view. The back image and the add-salesman
 * text are found, cast, stored and given listeners that call onViewClicked. The list RecyclerView
 * is stored without a listener. Only the two clickable views are kept here because unbind needs
 * them to detach listeners, and a second unbind throws.
 */
package com.example.lianka.xxgl_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class YwyglActivity_ViewBinding implements Unbinder {
  private YwyglActivity target;

  private View view7f0801fe;

  private View view7f080587;

  public YwyglActivity_ViewBinding(YwyglActivity target) {
    // Uses the decor view as root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public YwyglActivity_ViewBinding(final YwyglActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_ywygl_back, "field 'ivYwyglBack' and method 'onViewClicked'");
    target.ivYwyglBack = Utils.castView(view, R.id.iv_ywygl_back, "field 'ivYwyglBack'", ImageView.class);
    view7f0801fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ywygl_xzywy, "field 'tvYwyglXzywy' and method 'onViewClicked'");
    target.tvYwyglXzywy = Utils.castView(view, R.id.tv_ywygl_xzywy, "field 'tvYwyglXzywy'", TextView.class);
    view7f080587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds and casts in one step; a missing id or a view of another type makes binding throw.
    target.rvYwygl = Utils.findRequiredViewAsType(source, R.id.rv_ywygl, "field 'rvYwygl'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YwyglActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivYwyglBack = null;
    target.tvYwyglXzywy = null;
    target.rvYwygl = null;

    // Clearing the listeners lets the views drop their references to the released activity.
    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
    view7f080587.setOnClickListener(null);
    view7f080587 = null;
  }
}
