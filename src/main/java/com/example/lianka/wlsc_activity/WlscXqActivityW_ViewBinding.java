/*
 * Connects a WlscXqActivityW to its layout: it looks up twenty-five views by resource id, assigns
 * each to the matching activity field, and wires nine of them to the activity's single
 * onViewClicked(View) through debouncing listeners. The bound views include a Banner, a
 * RecyclerView and a TagFlowLayout from AndroidX and third-party libraries, and these are
 * type-checked just like the platform widgets. All binding happens in the constructor. unbind()
 * then nulls every activity field and removes the nine listeners, using the click views held here
 * because the activity's own fields are cleared first.
 */
package com.example.lianka.wlsc_activity;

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
import com.zhy.view.flowlayout.TagFlowLayout;

public class WlscXqActivityW_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() runs and is null afterwards, which is what the double-unbind
   * check tests.
   */
  private WlscXqActivityW target;

  /**
   * This field and the eight View fields after it exist only so unbind() can reach the clickable
   * views and clear their listeners after the activity's own fields are nulled.
   */
  private View plCkgdClickView;

  private View jdClickView;

  private View dpClickView;

  private View scClickView;

  private View kfClickView;

  private View jrgwcClickView;

  private View llgmClickView;

  private View backClickView;

  private View fxClickView;

  /**
   * Searches from the window's decor view, so the content view must be set before this runs, or
   * the first required lookup throws IllegalStateException.
   */
  public WlscXqActivityW_ViewBinding(WlscXqActivityW target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order, and each throws on a missing id or wrong type, naming the field
   * in its message. A throw midway leaves the fields already set in place, and no binding object
   * is returned to unbind them.
   */
  public WlscXqActivityW_ViewBinding(final WlscXqActivityW target, View source) {
    this.target = target;

    View view;
    // The Banner is type-checked by findRequiredViewAsType, so a layout using another class for
    // this id fails here rather than at first use.
    target.bnWlscxq = Utils.findRequiredViewAsType(source, R.id.bn_wlscxq, "field 'bnWlscxq'", Banner.class);
    target.tvWlscxqMktprice = Utils.findRequiredViewAsType(source, R.id.tv_wlscxq_mktprice, "field 'tvWlscxqMktprice'", TextView.class);
    target.tvWlscxqViewNum = Utils.findRequiredViewAsType(source, R.id.tv_wlscxq_view_num, "field 'tvWlscxqViewNum'", TextView.class);
    target.tvWlscxqName = Utils.findRequiredViewAsType(source, R.id.tv_wlscxq_name, "field 'tvWlscxqName'", TextView.class);
    target.tvSpxqDizhi = Utils.findRequiredViewAsType(source, R.id.tv_spxq_dizhi, "field 'tvSpxqDizhi'", TextView.class);
    target.tvWlscxqChengnuo = Utils.findRequiredViewAsType(source, R.id.tv_wlscxq_chengnuo, "field 'tvWlscxqChengnuo'", TextView.class);
    target.tvWlscxqCarriageType = Utils.findRequiredViewAsType(source, R.id.tv_wlscxq_carriage_type, "field 'tvWlscxqCarriageType'", TextView.class);
    target.llSpxqXzgg = Utils.findRequiredViewAsType(source, R.id.ll_spxq_xzgg, "field 'llSpxqXzgg'", LinearLayout.class);
    target.tvWlscxqPlNum = Utils.findRequiredViewAsType(source, R.id.tv_wlscxq_pl_num, "field 'tvWlscxqPlNum'", TextView.class);
    // findRequiredView followed by castView is the two-step form used when a view needs both a
    // field and a listener; the uncast view is what gets stored and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_wlscxq_pl_ckgd, "field 'tvWlscxqPlCkgd' and method 'onViewClicked'");
    target.tvWlscxqPlCkgd = Utils.castView(view, R.id.tv_wlscxq_pl_ckgd, "field 'tvWlscxqPlCkgd'", TextView.class);
    plCkgdClickView = view;
    // A second tap arriving before the first click's posted re-enable has run is dropped, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the view itself, so all nine sources share one method and are told
        // apart there by the view passed in.
        target.onViewClicked(v);
      }
    });
    target.rvWlscxqPl = Utils.findRequiredViewAsType(source, R.id.rv_wlscxq_pl, "field 'rvWlscxqPl'", RecyclerView.class);
    target.ivWlscxqLogo = Utils.findRequiredViewAsType(source, R.id.iv_wlscxq_logo, "field 'ivWlscxqLogo'", ImageView.class);
    target.tvWlscxqShangjianame = Utils.findRequiredViewAsType(source, R.id.tv_wlscxq_shangjianame, "field 'tvWlscxqShangjianame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wlscxq_jd, "field 'tvWlscxqJd' and method 'onViewClicked'");
    target.tvWlscxqJd = Utils.castView(view, R.id.tv_wlscxq_jd, "field 'tvWlscxqJd'", TextView.class);
    jdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llGroup, like tflSpxqXgg and llWlscxqCarriageType further down, is bound as a field only and
    // gets no listener.
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_wlscxq_dp, "field 'llWlscxqDp' and method 'onViewClicked'");
    target.llWlscxqDp = Utils.castView(view, R.id.ll_wlscxq_dp, "field 'llWlscxqDp'", LinearLayout.class);
    dpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wlscxq_sc, "field 'llWlscxqSc' and method 'onViewClicked'");
    target.llWlscxqSc = Utils.castView(view, R.id.ll_wlscxq_sc, "field 'llWlscxqSc'", LinearLayout.class);
    scClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wlscxq_kf, "field 'llWlscxqKf' and method 'onViewClicked'");
    target.llWlscxqKf = Utils.castView(view, R.id.ll_wlscxq_kf, "field 'llWlscxqKf'", LinearLayout.class);
    kfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvWlscxqJrgwc and tvWlscxqLlgm have separate listeners, yet both end in the same
    // onViewClicked call.
    view = Utils.findRequiredView(source, R.id.tv_wlscxq_jrgwc, "field 'tvWlscxqJrgwc' and method 'onViewClicked'");
    target.tvWlscxqJrgwc = Utils.castView(view, R.id.tv_wlscxq_jrgwc, "field 'tvWlscxqJrgwc'", TextView.class);
    jrgwcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wlscxq_llgm, "field 'tvWlscxqLlgm' and method 'onViewClicked'");
    target.tvWlscxqLlgm = Utils.castView(view, R.id.tv_wlscxq_llgm, "field 'tvWlscxqLlgm'", TextView.class);
    llgmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wlscxq_back, "field 'ivWlscxqBack' and method 'onViewClicked'");
    target.ivWlscxqBack = Utils.castView(view, R.id.iv_wlscxq_back, "field 'ivWlscxqBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wlscxq_fx, "field 'ivWlscxqFx' and method 'onViewClicked'");
    target.ivWlscxqFx = Utils.castView(view, R.id.iv_wlscxq_fx, "field 'ivWlscxqFx'", ImageView.class);
    fxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last three lookups come after all listener wiring; their position does not change the
    // result, because every lookup searches the same source view.
    target.tflSpxqXgg = Utils.findRequiredViewAsType(source, R.id.tfl_spxq_xgg, "field 'tflSpxqXgg'", TagFlowLayout.class);
    target.llWlscxqCarriageType = Utils.findRequiredViewAsType(source, R.id.ll_wlscxq_carriage_type, "field 'llWlscxqCarriageType'", LinearLayout.class);
    target.tvSpxqXgg = Utils.findRequiredViewAsType(source, R.id.tv_spxq_xgg, "field 'tvSpxqXgg'", TextView.class);
  }

  @Override
  public void unbind() {
    WlscXqActivityW target = this.target;
    // A second unbind() throws here instead of dereferencing the click view fields below, which
    // the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard trips on any later call, even if a step below throws.
    this.target = null;

    // Nulling each field stops the activity from holding the Banner, the lists and the other
    // views, so they can be collected independently of it.
    target.bnWlscxq = null;
    target.tvWlscxqMktprice = null;
    target.tvWlscxqViewNum = null;
    target.tvWlscxqName = null;
    target.tvSpxqDizhi = null;
    target.tvWlscxqChengnuo = null;
    target.tvWlscxqCarriageType = null;
    target.llSpxqXzgg = null;
    target.tvWlscxqPlNum = null;
    target.tvWlscxqPlCkgd = null;
    target.rvWlscxqPl = null;
    target.ivWlscxqLogo = null;
    target.tvWlscxqShangjianame = null;
    target.tvWlscxqJd = null;
    target.llGroup = null;
    target.llWlscxqDp = null;
    target.llWlscxqSc = null;
    target.llWlscxqKf = null;
    target.tvWlscxqJrgwc = null;
    target.tvWlscxqLlgm = null;
    target.ivWlscxqBack = null;
    target.ivWlscxqFx = null;
    target.tflSpxqXgg = null;
    target.llWlscxqCarriageType = null;
    target.tvSpxqXgg = null;

    // The anonymous listeners captured the activity, so each must be detached from its view;
    // otherwise the views would keep the activity reachable even with target nulled.
    plCkgdClickView.setOnClickListener(null);
    // Nulling each stored view after clearing its listener leaves this binding holding no views at
    // all.
    plCkgdClickView = null;
    jdClickView.setOnClickListener(null);
    jdClickView = null;
    dpClickView.setOnClickListener(null);
    dpClickView = null;
    scClickView.setOnClickListener(null);
    scClickView = null;
    kfClickView.setOnClickListener(null);
    kfClickView = null;
    jrgwcClickView.setOnClickListener(null);
    jrgwcClickView = null;
    llgmClickView.setOnClickListener(null);
    llgmClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    fxClickView.setOnClickListener(null);
    fxClickView = null;
  }
}
