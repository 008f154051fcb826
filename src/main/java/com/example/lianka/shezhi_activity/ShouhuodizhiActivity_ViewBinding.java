/*
 * Looks up the activity's four views by id and routes clicks on three of them to onViewClicked,
 * keeping those three views so that unbind can detach their listeners. The one-argument
 * constructor uses the activity window's decor view as the search root. findRequiredView fails
 * when an id is missing from the layout.
 */
package com.example.lianka.shezhi_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class ShouhuodizhiActivity_ViewBinding implements Unbinder {
  private ShouhuodizhiActivity target;

  /**
   * Each click target is kept so that unbind can clear its listener.
   */
  private View view7f0801ad;

  private View view7f0804b1;

  private View view7f0804b6;

  public ShouhuodizhiActivity_ViewBinding(ShouhuodizhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShouhuodizhiActivity_ViewBinding(final ShouhuodizhiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_shdz_back, "field 'ivShdzBack' and method 'onViewClicked'");
    target.ivShdzBack = Utils.castView(view, R.id.iv_shdz_back, "field 'ivShdzBack'", ImageView.class);
    view7f0801ad = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them to
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shdz_gl, "field 'tvShdzGl' and method 'onViewClicked'");
    target.tvShdzGl = Utils.castView(view, R.id.tv_shdz_gl, "field 'tvShdzGl'", TextView.class);
    view7f0804b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shdz_xzshdz, "field 'tvShdzXzshdz' and method 'onViewClicked'");
    target.tvShdzXzshdz = Utils.castView(view, R.id.tv_shdz_xzshdz, "field 'tvShdzXzshdz'", TextView.class);
    view7f0804b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound without a click listener, so it is not kept for unbind.
    target.rvShdz = Utils.findRequiredViewAsType(source, R.id.rv_shdz, "field 'rvShdz'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShouhuodizhiActivity target = this.target;
    // A second unbind throws. Clearing target first means nothing is released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShdzBack = null;
    target.tvShdzGl = null;
    target.tvShdzXzshdz = null;
    target.rvShdz = null;

    view7f0801ad.setOnClickListener(null);
    view7f0801ad = null;
    view7f0804b1.setOnClickListener(null);
    view7f0804b1 = null;
    view7f0804b6.setOnClickListener(null);
    view7f0804b6 = null;
  }
}
