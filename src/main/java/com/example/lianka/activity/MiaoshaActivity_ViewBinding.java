/*
 * Connects MiaoshaActivity's annotated fields to the views found under a root view and wires the
 * back button's click to onViewClicked; unbind reverses this. The constructor must run after the
 * activity's layout is set, because each lookup requires its view to exist.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MiaoshaActivity_ViewBinding implements Unbinder {
  private MiaoshaActivity target;

  private View ivMiaoshaBackView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public MiaoshaActivity_ViewBinding(MiaoshaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MiaoshaActivity_ViewBinding(final MiaoshaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_miaosha_back, "field 'ivMiaoshaBack' and method 'onViewClicked'");
    target.ivMiaoshaBack = Utils.castView(view, R.id.iv_miaosha_back, "field 'ivMiaoshaBack'", ImageView.class);
    ivMiaoshaBackView = view;
    // A debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.gvXsmxSj = Utils.findRequiredViewAsType(source, R.id.gv_xsmx_sj, "field 'gvXsmxSj'", GridView.class);
    target.hsvXsms = Utils.findRequiredViewAsType(source, R.id.hsv_xsms, "field 'hsvXsms'", HorizontalScrollView.class);
    target.gvXsmxSp = Utils.findRequiredViewAsType(source, R.id.gv_xsmx_sp, "field 'gvXsmxSp'", GridView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MiaoshaActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMiaoshaBack = null;
    target.gvXsmxSj = null;
    target.hsvXsms = null;
    target.gvXsmxSp = null;
    target.srlControl = null;

    // Removes the click listener so the view no longer holds a reference back to the activity.
    ivMiaoshaBackView.setOnClickListener(null);
    ivMiaoshaBackView = null;
  }
}
