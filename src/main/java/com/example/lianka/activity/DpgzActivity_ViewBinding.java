/*
 * Binds DpgzActivity's views for ButterKnife. The constructor finds the three required views in
 * the given root, assigns them to the activity's fields and routes clicks on the back image to
 * onViewClicked through a debouncing listener. The one-argument form uses the window's decor view
 * as the root. unbind clears the fields and the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class DpgzActivity_ViewBinding implements Unbinder {
  private DpgzActivity target;

  /**
   * Kept so that unbind can remove the click listener after the field has been cleared.
   */
  private View ivDpscBackView;

  public DpgzActivity_ViewBinding(DpgzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DpgzActivity_ViewBinding(final DpgzActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_dpsc_back, "field 'ivDpscBack' and method 'onViewClicked'");
    target.ivDpscBack = Utils.castView(view, R.id.iv_dpsc_back, "field 'ivDpscBack'", ImageView.class);
    ivDpscBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.gvDpscType = Utils.findRequiredViewAsType(source, R.id.gv_dpsc_type, "field 'gvDpscType'", GridView.class);
    target.rvDpsc = Utils.findRequiredViewAsType(source, R.id.rv_dpsc, "field 'rvDpsc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DpgzActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDpscBack = null;
    target.gvDpscType = null;
    target.rvDpsc = null;

    ivDpscBackView.setOnClickListener(null);
    ivDpscBackView = null;
  }
}
