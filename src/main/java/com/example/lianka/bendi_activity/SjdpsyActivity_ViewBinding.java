/*
 * Connects SjdpsyActivity's annotated fields and its click handler to views in its layout, and
 * undoes that wiring on unbind. The constructor looks up each id under the source view and casts
 * it to the field's type. For the four clickable views it also keeps the view and attaches a
 * debouncing listener that forwards to onViewClicked. unbind clears the fields, detaches those
 * listeners and forgets the target, so it can run only once.
 */
package com.example.lianka.bendi_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;
import com.youth.banner.Banner;

public class SjdpsyActivity_ViewBinding implements Unbinder {
  private SjdpsyActivity target;

  /**
   * These four views are kept so unbind can detach the click listeners attached to them.
   */
  private View ivSjdpsyBackView;
  private View llSjdpsyGuanzhuView;
  private View llSjdpsyQueryView;
  private View ivSjdpsyTcView;

  public SjdpsyActivity_ViewBinding(SjdpsyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SjdpsyActivity_ViewBinding(final SjdpsyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names both the field and the
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_sjdpsy_back, "field 'ivSjdpsyBack' and method 'onViewClicked'");
    target.ivSjdpsyBack = Utils.castView(view, R.id.iv_sjdpsy_back, "field 'ivSjdpsyBack'", ImageView.class);
    ivSjdpsyBackView = view;
    // The debouncing listener lets one tap through and ignores repeats arriving before it has been
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSjdpsyShangjianame = Utils.findRequiredViewAsType(source, R.id.tv_sjdpsy_shangjianame, "field 'tvSjdpsyShangjianame'", TextView.class);
    target.ivSjdpsyGuanzhu = Utils.findRequiredViewAsType(source, R.id.iv_sjdpsy_guanzhu, "field 'ivSjdpsyGuanzhu'", ImageView.class);
    target.tvSjdpsyGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_sjdpsy_guanzhu, "field 'tvSjdpsyGuanzhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sjdpsy_guanzhu, "field 'llSjdpsyGuanzhu' and method 'onViewClicked'");
    target.llSjdpsyGuanzhu = Utils.castView(view, R.id.ll_sjdpsy_guanzhu, "field 'llSjdpsyGuanzhu'", LinearLayout.class);
    llSjdpsyGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sjdpsy_query, "field 'llSjdpsyQuery' and method 'onViewClicked'");
    target.llSjdpsyQuery = Utils.castView(view, R.id.ll_sjdpsy_query, "field 'llSjdpsyQuery'", LinearLayout.class);
    llSjdpsyQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sjdpsy_tc, "field 'ivSjdpsyTc' and method 'onViewClicked'");
    target.ivSjdpsyTc = Utils.castView(view, R.id.iv_sjdpsy_tc, "field 'ivSjdpsyTc'", ImageView.class);
    ivSjdpsyTcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Banner and RecyclerView are bound without listeners, so only their fields are cleared later.
    target.bnSjdpsy = Utils.findRequiredViewAsType(source, R.id.bn_sjdpsy, "field 'bnSjdpsy'", Banner.class);
    target.rvSjdpsy = Utils.findRequiredViewAsType(source, R.id.rv_sjdpsy, "field 'rvSjdpsy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SjdpsyActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSjdpsyBack = null;
    target.tvSjdpsyShangjianame = null;
    target.ivSjdpsyGuanzhu = null;
    target.tvSjdpsyGuanzhu = null;
    target.llSjdpsyGuanzhu = null;
    target.llSjdpsyQuery = null;
    target.ivSjdpsyTc = null;
    target.bnSjdpsy = null;
    target.rvSjdpsy = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the target.
    ivSjdpsyBackView.setOnClickListener(null);
    ivSjdpsyBackView = null;
    llSjdpsyGuanzhuView.setOnClickListener(null);
    llSjdpsyGuanzhuView = null;
    llSjdpsyQueryView.setOnClickListener(null);
    llSjdpsyQueryView = null;
    ivSjdpsyTcView.setOnClickListener(null);
    ivSjdpsyTcView = null;
  }
}
