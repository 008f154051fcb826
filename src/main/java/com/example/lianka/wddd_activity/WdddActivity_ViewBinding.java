/*
 * Finds the views of a WdddActivity layout, stores them in the activity's fields, and sends clicks
 * on four of them (back image, hint text, query image and the type container) to the activity's
 * single onViewClicked. The three RecyclerViews and the SmartRefreshLayout are only stored. A
 * missing id or a view of the wrong type makes the constructor throw, so it must run after the
 * layout is inflated. unbind clears the activity's fields and removes the four listeners, and a
 * second call throws.
 */
package com.example.lianka.wddd_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WdddActivity_ViewBinding implements Unbinder {
  private WdddActivity target;

  /**
   * Clickable views are held here so that unbind can remove their listeners without going back
   * through the target.
   */
  private View ivWdddBackClick;
  private View tvWdddHintClick;
  private View ivWdddQueryClick;
  private View llWdddTypeClick;

  /**
   * Uses the decor view as the root, so the whole window's view tree is searched.
   */
  public WdddActivity_ViewBinding(WdddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WdddActivity_ViewBinding(final WdddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_wddd_back, "field 'ivWdddBack' and method 'onViewClicked'");
    target.ivWdddBack = Utils.castView(view, R.id.iv_wddd_back, "field 'ivWdddBack'", ImageView.class);
    ivWdddBackClick = view;
    // A debounced listener ignores a repeat click until the main thread has handled a posted
    // re-enable message, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same view is both stored as tvWdddHint and made clickable, which is why it is fetched
    // with findRequiredView and then cast.
    view = Utils.findRequiredView(source, R.id.tv_wddd_hint, "field 'tvWdddHint' and method 'onViewClicked'");
    target.tvWdddHint = Utils.castView(view, R.id.tv_wddd_hint, "field 'tvWdddHint'", TextView.class);
    tvWdddHintClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wddd_query, "field 'ivWdddQuery' and method 'onViewClicked'");
    target.ivWdddQuery = Utils.castView(view, R.id.iv_wddd_query, "field 'ivWdddQuery'", ImageView.class);
    ivWdddQueryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lists are stored without listeners; filling them with data is left to the activity.
    target.rvWdddHint = Utils.findRequiredViewAsType(source, R.id.rv_wddd_hint, "field 'rvWdddHint'", RecyclerView.class);
    target.rvWddd = Utils.findRequiredViewAsType(source, R.id.rv_wddd, "field 'rvWddd'", RecyclerView.class);
    target.rvWdddType = Utils.findRequiredViewAsType(source, R.id.rv_wddd_type, "field 'rvWdddType'", RecyclerView.class);
    // The whole LinearLayout is the click target here, not a child inside it.
    view = Utils.findRequiredView(source, R.id.ll_wddd_type, "field 'llWdddType' and method 'onViewClicked'");
    target.llWdddType = Utils.castView(view, R.id.ll_wddd_type, "field 'llWdddType'", LinearLayout.class);
    llWdddTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout is only stored; its refresh and load callbacks are not set by this
    // binding.
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WdddActivity target = this.target;
    // A repeated unbind throws rather than touching fields that have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWdddBack = null;
    target.tvWdddHint = null;
    target.ivWdddQuery = null;
    target.rvWdddHint = null;
    target.rvWddd = null;
    target.rvWdddType = null;
    target.llWdddType = null;
    target.srlControl = null;

    // Each view field was set in the constructor, so the calls here cannot meet a null unless
    // unbind runs twice, and that case has already thrown.
    ivWdddBackClick.setOnClickListener(null);
    ivWdddBackClick = null;
    tvWdddHintClick.setOnClickListener(null);
    tvWdddHintClick = null;
    ivWdddQueryClick.setOnClickListener(null);
    ivWdddQueryClick = null;
    llWdddTypeClick.setOnClickListener(null);
    llWdddTypeClick = null;
  }
}
