/*
 * Connects LljlActivity's annotated fields and its back-button click to views found under a source
 * view, and undoes this on unbind. The one-argument constructor uses the window's decor view as
 * the source. Each lookup throws if the id is missing or the view has the wrong type, and the back
 * view is kept so unbind can remove its listener.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class LljlActivity_ViewBinding implements Unbinder {
  private LljlActivity target;

  private View ivLljlBackView;

  public LljlActivity_ViewBinding(LljlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LljlActivity_ViewBinding(final LljlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_lljl_back, "field 'ivLljlBack' and method 'onViewClicked'");
    target.ivLljlBack = Utils.castView(view, R.id.iv_lljl_back, "field 'ivLljlBack'", ImageView.class);
    ivLljlBackView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, then calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.gvLljlType = Utils.findRequiredViewAsType(source, R.id.gv_lljl_type, "field 'gvLljlType'", GridView.class);
    target.rvLljl = Utils.findRequiredViewAsType(source, R.id.rv_lljl, "field 'rvLljl'", RecyclerView.class);
    target.tvLljlHint = Utils.findRequiredViewAsType(source, R.id.tv_lljl_hint, "field 'tvLljlHint'", TextView.class);
  }

  @Override
  public void unbind() {
    LljlActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLljlBack = null;
    target.gvLljlType = null;
    target.rvLljl = null;
    target.tvLljlHint = null;

    ivLljlBackView.setOnClickListener(null);
    ivLljlBackView = null;
  }
}
