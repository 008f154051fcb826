/*
 * Finds the views of a PinglunActivity layout, stores them in the activity's fields, and sends
 * clicks on the back image, the cvPj check box and the tvPlFb text to the activity's
 * onViewClicked. The constructor must run after the activity's content view is set, because every
 * lookup is required and throws when an id is missing or its view has the wrong type. unbind
 * undoes the constructor: it nulls the activity's fields and detaches the three listeners, and it
 * may run only once per binding.
 */
package com.example.lianka.wddd_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;
import com.example.lianka.RatingBar;

public class PinglunActivity_ViewBinding implements Unbinder {
  private PinglunActivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still detach
   * their listeners after the target reference has been cleared.
   */
  private View ivPjBackClick;
  private View cvPjClick;
  private View tvPlFbClick;

  /**
   * Searches from the window's decor view, so a view anywhere in the activity's window can be
   * found.
   */
  public PinglunActivity_ViewBinding(PinglunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PinglunActivity_ViewBinding(final PinglunActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_pj_back, "field 'ivPjBack' and method 'onViewClicked'");
    target.ivPjBack = Utils.castView(view, R.id.iv_pj_back, "field 'ivPjBack'", ImageView.class);
    ivPjBackClick = view;
    // The debouncing listener drops clicks that arrive before a message posted to the main thread
    // re-enables clicking, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are found by type only and get no listener, so this binding gives them no click
    // handling.
    target.tvWdddHint = Utils.findRequiredViewAsType(source, R.id.tv_wddd_hint, "field 'tvWdddHint'", TextView.class);
    target.ivWdddQuery = Utils.findRequiredViewAsType(source, R.id.iv_wddd_query, "field 'ivWdddQuery'", ImageView.class);
    target.rvPjSp = Utils.findRequiredViewAsType(source, R.id.rv_pj_sp, "field 'rvPjSp'", RecyclerView.class);
    target.ivPjShangjiaLogo = Utils.findRequiredViewAsType(source, R.id.iv_pj_shangjia_logo, "field 'ivPjShangjiaLogo'", ImageView.class);
    target.tvPjShangjiaName = Utils.findRequiredViewAsType(source, R.id.tv_pj_shangjia_name, "field 'tvPjShangjiaName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_pj, "field 'cvPj' and method 'onViewClicked'");
    // The check box's clicks go to the same onViewClicked as the other clickable views, and the
    // activity tells them apart by the view it is passed.
    target.cvPj = Utils.castView(view, R.id.cv_pj, "field 'cvPj'", CheckBox.class);
    cvPjClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pl_fb, "field 'tvPlFb' and method 'onViewClicked'");
    target.tvPlFb = Utils.castView(view, R.id.tv_pl_fb, "field 'tvPlFb'", TextView.class);
    tvPlFbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbPjItemWlfw = Utils.findRequiredViewAsType(source, R.id.rb_pj_item_wlfw, "field 'rbPjItemWlfw'", RatingBar.class);
    target.rbPjItemFwtd = Utils.findRequiredViewAsType(source, R.id.rb_pj_item_fwtd, "field 'rbPjItemFwtd'", RatingBar.class);
  }

  @Override
  public void unbind() {
    PinglunActivity target = this.target;
    // A second unbind fails here instead of dereferencing the fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPjBack = null;
    target.tvWdddHint = null;
    target.ivWdddQuery = null;
    target.rvPjSp = null;
    target.ivPjShangjiaLogo = null;
    target.tvPjShangjiaName = null;
    target.cvPj = null;
    target.tvPlFb = null;
    target.rbPjItemWlfw = null;
    target.rbPjItemFwtd = null;

    // These fields are non-null at this point, because the constructor either assigned each one or
    // threw.
    ivPjBackClick.setOnClickListener(null);
    ivPjBackClick = null;
    cvPjClick.setOnClickListener(null);
    cvPjClick = null;
    tvPlFbClick.setOnClickListener(null);
    tvPlFbClick = null;
  }
}
