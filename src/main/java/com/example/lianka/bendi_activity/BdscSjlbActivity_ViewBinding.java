/*
 * Connects BdscSjlbActivity's view fields to its layout and its click handler. The constructor
 * looks up each view by id under a root view, casts it to the field's type and stores it in the
 * activity. Five of these views also get a listener that forwards to onViewClicked, and they are
 * kept in fields here. unbind reverses all of this exactly once: it clears the activity fields,
 * removes the listeners and drops its own references.
 */
package com.example.lianka.bendi_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class BdscSjlbActivity_ViewBinding implements Unbinder {
  private BdscSjlbActivity target;

  private View backView;
  private View queryView;
  private View sfView;
  private View dcView;
  private View fgView;

  @UiThread
  public BdscSjlbActivity_ViewBinding(BdscSjlbActivity target) {
    // With no root given, lookups start at the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BdscSjlbActivity_ViewBinding(final BdscSjlbActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the id is absent,
    // instead of leaving the field null; castView does the same for a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_bdsc_sjlb_back, "field 'ivBdscSjlbBack' and method 'onViewClicked'");
    target.ivBdscSjlbBack = Utils.castView(view, R.id.iv_bdsc_sjlb_back, "field 'ivBdscSjlbBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvBdscSjlbHint = Utils.findRequiredViewAsType(source, R.id.tv_bdsc_sjlb_hint, "field 'tvBdscSjlbHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bdsc_sjlb_query, "field 'ivBdscSjlbQuery' and method 'onViewClicked'");
    target.ivBdscSjlbQuery = Utils.castView(view, R.id.iv_bdsc_sjlb_query, "field 'ivBdscSjlbQuery'", ImageView.class);
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBdscSjlbSf = Utils.findRequiredViewAsType(source, R.id.tv_bdsc_sjlb_sf, "field 'tvBdscSjlbSf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bdsc_sjlb_sf, "field 'llBdscSjlbSf' and method 'onViewClicked'");
    target.llBdscSjlbSf = Utils.castView(view, R.id.ll_bdsc_sjlb_sf, "field 'llBdscSjlbSf'", LinearLayout.class);
    sfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBdscSjlbDc = Utils.findRequiredViewAsType(source, R.id.tv_bdsc_sjlb_dc, "field 'tvBdscSjlbDc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bdsc_sjlb_dc, "field 'llBdscSjlbDc' and method 'onViewClicked'");
    target.llBdscSjlbDc = Utils.castView(view, R.id.ll_bdsc_sjlb_dc, "field 'llBdscSjlbDc'", LinearLayout.class);
    dcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBdscSjlbFg = Utils.findRequiredViewAsType(source, R.id.tv_bdsc_sjlb_fg, "field 'tvBdscSjlbFg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bdsc_sjlb_fg, "field 'llBdscSjlbFg' and method 'onViewClicked'");
    target.llBdscSjlbFg = Utils.castView(view, R.id.ll_bdsc_sjlb_fg, "field 'llBdscSjlbFg'", LinearLayout.class);
    fgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBdscSjlb = Utils.findRequiredViewAsType(source, R.id.rv_bdsc_sjlb, "field 'rvBdscSjlb'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BdscSjlbActivity target = this.target;
    // A second call throws, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBdscSjlbBack = null;
    target.tvBdscSjlbHint = null;
    target.ivBdscSjlbQuery = null;
    target.tvBdscSjlbSf = null;
    target.llBdscSjlbSf = null;
    target.tvBdscSjlbDc = null;
    target.llBdscSjlbDc = null;
    target.tvBdscSjlbFg = null;
    target.llBdscSjlbFg = null;
    target.rvBdscSjlb = null;

    // Listeners are removed through the views saved here, since the activity's fields were already
    // set to null above.
    backView.setOnClickListener(null);
    backView = null;
    queryView.setOnClickListener(null);
    queryView = null;
    sfView.setOnClickListener(null);
    sfView = null;
    dcView.setOnClickListener(null);
    dcView = null;
    fgView.setOnClickListener(null);
    fgView = null;
  }
}
