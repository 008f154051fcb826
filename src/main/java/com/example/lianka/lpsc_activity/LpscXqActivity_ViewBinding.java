/*
 * Binds the activity's view fields to views found by id and sends clicks on eight of them to the
 * activity's single onViewClicked handler. The constructor looks up every required view under one
 * root and assigns the typed fields on the activity. For the clickable views it also keeps the raw
 * View here. unbind may be called only once: it nulls the activity's fields and detaches those
 * eight listeners, so the activity must not use its bound fields afterwards.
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

import com.example.lianka.ObservableScrollView;
import com.example.lianka.R;
import com.youth.banner.Banner;

public class LpscXqActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null first; a second unbind call is
   * detected that way.
   */
  private LpscXqActivity target;

  /**
   * Each of these eight fields keeps the raw clickable View so unbind can remove its listener; the
   * matching typed field on the activity is cleared separately.
   */
  private View llLpscxqXzggView;

  private View tvLpscxqPlCkgdView;

  private View llLpscxqScView;

  private View llLpscxqKfView;

  private View tvLpscxqJrgwcView;

  private View tvLpscxqLlgmView;

  private View ivLpscxqBackView;

  private View ivLpscxqFxView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity, otherwise the first required lookup throws.
   */
  public LpscXqActivity_ViewBinding(LpscXqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous click listener below captures it and calls back into
   * it.
   */
  public LpscXqActivity_ViewBinding(final LpscXqActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent under source or the view has another type; a throw partway leaves earlier
    // fields and listeners already in place.
    target.bnLpscxq = Utils.findRequiredViewAsType(source, R.id.bn_lpscxq, "field 'bnLpscxq'", Banner.class);
    target.tvLpscxqCoins = Utils.findRequiredViewAsType(source, R.id.tv_lpscxq_coins, "field 'tvLpscxqCoins'", TextView.class);
    target.tvLpscxqPrice = Utils.findRequiredViewAsType(source, R.id.tv_lpscxq_price, "field 'tvLpscxqPrice'", TextView.class);
    target.tvLpscxqName = Utils.findRequiredViewAsType(source, R.id.tv_lpscxq_name, "field 'tvLpscxqName'", TextView.class);
    target.tvLpscxqDizhi = Utils.findRequiredViewAsType(source, R.id.tv_lpscxq_dizhi, "field 'tvLpscxqDizhi'", TextView.class);
    target.tvLpscxqChengnuo = Utils.findRequiredViewAsType(source, R.id.tv_lpscxq_chengnuo, "field 'tvLpscxqChengnuo'", TextView.class);
    target.tvLpscxqGg = Utils.findRequiredViewAsType(source, R.id.tv_lpscxq_gg, "field 'tvLpscxqGg'", TextView.class);
    // Clickable views take two steps: find the View once, cast it for the activity's typed field,
    // and keep the uncast reference for unbind. The description names both the field and the
    // handler, so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.ll_lpscxq_xzgg, "field 'llLpscxqXzgg' and method 'onViewClicked'");
    target.llLpscxqXzgg = Utils.castView(view, R.id.ll_lpscxq_xzgg, "field 'llLpscxqXzgg'", LinearLayout.class);
    llLpscxqXzggView = view;
    // All eight listeners forward the clicked view to the same onViewClicked, so the activity has
    // to tell them apart by id. The debouncing base class ignores further clicks on any debounced
    // view until a re-enable task it posts has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLpscxqPlNum = Utils.findRequiredViewAsType(source, R.id.tv_lpscxq_pl_num, "field 'tvLpscxqPlNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lpscxq_pl_ckgd, "field 'tvLpscxqPlCkgd' and method 'onViewClicked'");
    target.tvLpscxqPlCkgd = Utils.castView(view, R.id.tv_lpscxq_pl_ckgd, "field 'tvLpscxqPlCkgd'", TextView.class);
    tvLpscxqPlCkgdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvLpscxqPl = Utils.findRequiredViewAsType(source, R.id.rv_lpscxq_pl, "field 'rvLpscxqPl'", RecyclerView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.obsvLpscxq = Utils.findRequiredViewAsType(source, R.id.obsv_lpscxq, "field 'obsvLpscxq'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_lpscxq_sc, "field 'llLpscxqSc' and method 'onViewClicked'");
    target.llLpscxqSc = Utils.castView(view, R.id.ll_lpscxq_sc, "field 'llLpscxqSc'", LinearLayout.class);
    llLpscxqScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lpscxq_kf, "field 'llLpscxqKf' and method 'onViewClicked'");
    target.llLpscxqKf = Utils.castView(view, R.id.ll_lpscxq_kf, "field 'llLpscxqKf'", LinearLayout.class);
    llLpscxqKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lpscxq_jrgwc, "field 'tvLpscxqJrgwc' and method 'onViewClicked'");
    target.tvLpscxqJrgwc = Utils.castView(view, R.id.tv_lpscxq_jrgwc, "field 'tvLpscxqJrgwc'", TextView.class);
    tvLpscxqJrgwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lpscxq_llgm, "field 'tvLpscxqLlgm' and method 'onViewClicked'");
    target.tvLpscxqLlgm = Utils.castView(view, R.id.tv_lpscxq_llgm, "field 'tvLpscxqLlgm'", TextView.class);
    tvLpscxqLlgmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lpscxq_back, "field 'ivLpscxqBack' and method 'onViewClicked'");
    target.ivLpscxqBack = Utils.castView(view, R.id.iv_lpscxq_back, "field 'ivLpscxqBack'", ImageView.class);
    ivLpscxqBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLpscxqHintTv = Utils.findRequiredViewAsType(source, R.id.ll_lpscxq_hint_tv, "field 'llLpscxqHintTv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_lpscxq_fx, "field 'ivLpscxqFx' and method 'onViewClicked'");
    target.ivLpscxqFx = Utils.castView(view, R.id.iv_lpscxq_fx, "field 'ivLpscxqFx'", ImageView.class);
    ivLpscxqFxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLpscxqHint = Utils.findRequiredViewAsType(source, R.id.ll_lpscxq_hint, "field 'llLpscxqHint'", LinearLayout.class);
  }

  /**
   * Reverses the constructor: it fails if already unbound, then clears the activity's fields and
   * the eight stored listeners.
   */
  @Override
  public void unbind() {
    LpscXqActivity target = this.target;
    // A repeat call throws instead of doing nothing, because this.target is nulled right after the
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any dereference of a bound field in the activity throws
    // NullPointerException, so unbind belongs where the views are no longer used.
    target.bnLpscxq = null;
    target.tvLpscxqCoins = null;
    target.tvLpscxqPrice = null;
    target.tvLpscxqName = null;
    target.tvLpscxqDizhi = null;
    target.tvLpscxqChengnuo = null;
    target.tvLpscxqGg = null;
    target.llLpscxqXzgg = null;
    target.tvLpscxqPlNum = null;
    target.tvLpscxqPlCkgd = null;
    target.rvLpscxqPl = null;
    target.llGroup = null;
    target.obsvLpscxq = null;
    target.llLpscxqSc = null;
    target.llLpscxqKf = null;
    target.tvLpscxqJrgwc = null;
    target.tvLpscxqLlgm = null;
    target.ivLpscxqBack = null;
    target.llLpscxqHintTv = null;
    target.ivLpscxqFx = null;
    target.llLpscxqHint = null;

    // Removing each listener drops the path from that view back to the activity through the
    // captured target. Nulling the stored View releases this object's own reference.
    llLpscxqXzggView.setOnClickListener(null);
    llLpscxqXzggView = null;
    tvLpscxqPlCkgdView.setOnClickListener(null);
    tvLpscxqPlCkgdView = null;
    llLpscxqScView.setOnClickListener(null);
    llLpscxqScView = null;
    llLpscxqKfView.setOnClickListener(null);
    llLpscxqKfView = null;
    tvLpscxqJrgwcView.setOnClickListener(null);
    tvLpscxqJrgwcView = null;
    tvLpscxqLlgmView.setOnClickListener(null);
    tvLpscxqLlgmView = null;
    ivLpscxqBackView.setOnClickListener(null);
    ivLpscxqBackView = null;
    ivLpscxqFxView.setOnClickListener(null);
    ivLpscxqFxView = null;
  }
}
