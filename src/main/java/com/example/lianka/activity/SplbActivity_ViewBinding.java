/*
 * Looks up SplbActivity's view fields by id under a root view and sends clicks on three of them to
 * the activity's onViewClicked(View). The constructor fills each field through ButterKnife's
 * required lookups, which fail if an id is missing or has the wrong type. It also keeps its own
 * references to the three clickable views. unbind clears every field and listener and may run only
 * once.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class SplbActivity_ViewBinding implements Unbinder {
  private SplbActivity target;

  /**
   * Held apart from the activity's llSplbQuery field so unbind can still reach this view after
   * that field is nulled.
   */
  private View llSplbQueryView;

  private View ivSplbBackView;

  private View llSplbLbsxView;

  public SplbActivity_ViewBinding(SplbActivity target) {
    // Searches the window's decor view, so setContentView must already have run or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SplbActivity_ViewBinding(final SplbActivity target, View source) {
    this.target = target;

    View view;
    target.tvSplbQuery = Utils.findRequiredViewAsType(source, R.id.tv_splb_query, "field 'tvSplbQuery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_splb_query, "field 'llSplbQuery' and method 'onViewClicked'");
    target.llSplbQuery = Utils.castView(view, R.id.ll_splb_query, "field 'llSplbQuery'", LinearLayout.class);
    llSplbQueryView = view;
    // The debouncing listener ignores a rapid repeat tap. The clicked view is passed on so the
    // shared onViewClicked can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_splb_back, "field 'ivSplbBack' and method 'onViewClicked'");
    target.ivSplbBack = Utils.castView(view, R.id.iv_splb_back, "field 'ivSplbBack'", ImageView.class);
    ivSplbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lists take no click handling, so no separate view reference is kept for them.
    target.rvSplb = Utils.findRequiredViewAsType(source, R.id.rv_splb, "field 'rvSplb'", RecyclerView.class);
    target.rvSplbSx = Utils.findRequiredViewAsType(source, R.id.rv_splb_sx, "field 'rvSplbSx'", RecyclerView.class);
    target.rvSplbLbsx = Utils.findRequiredViewAsType(source, R.id.rv_splb_lbsx, "field 'rvSplbLbsx'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_splb_lbsx, "field 'llSplbLbsx' and method 'onViewClicked'");
    target.llSplbLbsx = Utils.castView(view, R.id.ll_splb_lbsx, "field 'llSplbLbsx'", LinearLayout.class);
    llSplbLbsxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplbActivity target = this.target;
    // target is null after the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSplbQuery = null;
    target.llSplbQuery = null;
    target.ivSplbBack = null;
    target.rvSplb = null;
    target.rvSplbSx = null;
    target.rvSplbLbsx = null;
    target.llSplbLbsx = null;

    // Listeners are detached through the saved view references, because the activity fields that
    // point at the same views were nulled just above.
    llSplbQueryView.setOnClickListener(null);
    llSplbQueryView = null;
    ivSplbBackView.setOnClickListener(null);
    ivSplbBackView = null;
    llSplbLbsxView.setOnClickListener(null);
    llSplbLbsxView = null;
  }
}
