/*
 * Connects WuliushangchengActivity's fields to views found under a given root and routes clicks on
 * six of them to its onViewClicked. The constructor looks up and assigns every view in one pass,
 * and unbind nulls those fields and detaches the listeners. Each clickable view is also kept in a
 * field here, because unbind must still reach it after the activity's own fields are cleared.
 */
package com.example.lianka.wlsc_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.example.lianka.R;
import com.youth.banner.Banner;

/**
 * Binds WuliushangchengActivity's views and clicks by resource id; unbind() undoes both and may run only once.
 */
public class WuliushangchengActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WuliushangchengActivity target;

  /**
   * Kept only so unbind can remove the listener after the activity's matching field has been
   * nulled.
   */
  private View ivWlscBackView;

  private View llWlscQueryView;

  private View tvWlscQueryView;

  private View tvWlscCkgdView;

  private View tvWlscEmitView;

  private View tvWlscGoalView;

  public WuliushangchengActivity_ViewBinding(WuliushangchengActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WuliushangchengActivity_ViewBinding(final WuliushangchengActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted text,
    // when the id is absent or the view has a different type.
    target.rvWlsc = Utils.findRequiredViewAsType(source, R.id.rv_wlsc, "field 'rvWlsc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_wlsc_back, "field 'ivWlscBack' and method 'onViewClicked'");
    target.ivWlscBack = Utils.castView(view, R.id.iv_wlsc_back, "field 'ivWlscBack'", ImageView.class);
    ivWlscBackView = view;
    // DebouncingOnClickListener ignores further clicks until the reset it posts after a click has
    // run, so a double tap calls onViewClicked once; the clicked view is passed on so the activity
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wlsc_query, "field 'llWlscQuery' and method 'onViewClicked'");
    target.llWlscQuery = Utils.castView(view, R.id.ll_wlsc_query, "field 'llWlscQuery'", LinearLayout.class);
    llWlscQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wlsc_emit, "field 'tvWlscEmit' and method 'onViewClicked'");
    target.tvWlscEmit = Utils.castView(view, R.id.tv_wlsc_emit, "field 'tvWlscEmit'", TextView.class);
    tvWlscEmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wlsc_goal, "field 'tvWlscGoal' and method 'onViewClicked'");
    target.tvWlscGoal = Utils.castView(view, R.id.tv_wlsc_goal, "field 'tvWlscGoal'", TextView.class);
    tvWlscGoalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wlsc_query, "field 'tvWlscQuery' and method 'onViewClicked'");
    target.tvWlscQuery = Utils.castView(view, R.id.tv_wlsc_query, "field 'tvWlscQuery'", TextView.class);
    tvWlscQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wlsc_ckgd, "field 'tvWlscCkgd' and method 'onViewClicked'");
    target.tvWlscCkgd = Utils.castView(view, R.id.tv_wlsc_ckgd, "field 'tvWlscCkgd'", TextView.class);
    tvWlscCkgdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner has no click binding, so it is assigned but has no stored view field here.
    target.bnWlsc = Utils.findRequiredViewAsType(source, R.id.bn_wlsc, "field 'bnWlsc'", Banner.class);
  }

  @Override
  public void unbind() {
    WuliushangchengActivity target = this.target;
    // The check runs before any clearing, so a repeated call throws without touching the fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWlsc = null;
    target.ivWlscBack = null;
    target.llWlscQuery = null;
    target.tvWlscEmit = null;
    target.tvWlscGoal = null;
    target.tvWlscQuery = null;
    target.tvWlscCkgd = null;
    target.bnWlsc = null;

    // Removing each listener drops the anonymous class's captured reference to target, so a view
    // that outlives the activity no longer keeps it alive.
    ivWlscBackView.setOnClickListener(null);
    ivWlscBackView = null;
    llWlscQueryView.setOnClickListener(null);
    llWlscQueryView = null;
    tvWlscQueryView.setOnClickListener(null);
    tvWlscQueryView = null;
    tvWlscCkgdView.setOnClickListener(null);
    tvWlscCkgdView = null;
    tvWlscEmitView.setOnClickListener(null);
    tvWlscEmitView = null;
    tvWlscGoalView.setOnClickListener(null);
    tvWlscGoalView = null;
  }
}
