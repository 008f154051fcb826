/*
 * Connects LipinshangchengActivity's fields and click handler to its layout, following
 * ButterKnife's binding contract. Five clickable views are each looked up, cast, stored on the
 * target and also kept in a private field, then given a DebouncingOnClickListener that forwards
 * the click to onViewClicked. rvLpsc and civLpscLogo are bound as fields without listeners. unbind
 * nulls every target field, detaches the five listeners and can succeed only once.
 */
package com.example.lianka.lpsc_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.CircleImageView;
import com.example.lianka.R;

public class LipinshangchengActivity_ViewBinding implements Unbinder {
  private LipinshangchengActivity target;

  private View ivLpscBackView;
  private View llLpscGzView;
  private View tvLpscJfView;
  private View tvLpscXlView;
  private View tvLpscJgView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public LipinshangchengActivity_ViewBinding(LipinshangchengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LipinshangchengActivity_ViewBinding(final LipinshangchengActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // the method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_lpsc_back, "field 'ivLpscBack' and method 'onViewClicked'");
    target.ivLpscBack = Utils.castView(view, R.id.iv_lpsc_back, "field 'ivLpscBack'", ImageView.class);
    ivLpscBackView = view;
    // ButterKnife's debouncing listener collapses near-simultaneous clicks into a single doClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lpsc_gz, "field 'llLpscGz' and method 'onViewClicked'");
    target.llLpscGz = Utils.castView(view, R.id.ll_lpsc_gz, "field 'llLpscGz'", LinearLayout.class);
    llLpscGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lpsc_jf, "field 'tvLpscJf' and method 'onViewClicked'");
    target.tvLpscJf = Utils.castView(view, R.id.tv_lpsc_jf, "field 'tvLpscJf'", TextView.class);
    tvLpscJfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lpsc_xl, "field 'tvLpscXl' and method 'onViewClicked'");
    target.tvLpscXl = Utils.castView(view, R.id.tv_lpsc_xl, "field 'tvLpscXl'", TextView.class);
    tvLpscXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lpsc_jg, "field 'tvLpscJg' and method 'onViewClicked'");
    target.tvLpscJg = Utils.castView(view, R.id.tv_lpsc_jg, "field 'tvLpscJg'", TextView.class);
    tvLpscJgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // No click binding, so these views are not kept in private fields.
    target.rvLpsc = Utils.findRequiredViewAsType(source, R.id.rv_lpsc, "field 'rvLpsc'", RecyclerView.class);
    target.civLpscLogo = Utils.findRequiredViewAsType(source, R.id.civ_lpsc_logo, "field 'civLpscLogo'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    LipinshangchengActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLpscBack = null;
    target.llLpscGz = null;
    target.tvLpscJf = null;
    target.tvLpscXl = null;
    target.tvLpscJg = null;
    target.rvLpsc = null;
    target.civLpscLogo = null;

    // Removing the listeners drops the views' reference to the activity held through the anonymous
    // listeners.
    ivLpscBackView.setOnClickListener(null);
    ivLpscBackView = null;
    llLpscGzView.setOnClickListener(null);
    llLpscGzView = null;
    tvLpscJfView.setOnClickListener(null);
    tvLpscJfView = null;
    tvLpscXlView.setOnClickListener(null);
    tvLpscXlView = null;
    tvLpscJgView.setOnClickListener(null);
    tvLpscJgView = null;
  }
}
