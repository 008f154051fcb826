/*
 * Binds views from an SpxqActivity layout to the activity's fields, sends clicks on twelve of them
 * to target.onViewClicked, and undoes all of this in unbind. The constructor looks up each id
 * under source and stores the view in the target's field. For each clickable view it also keeps
 * the view in one of its own view7f… fields and attaches a DebouncingOnClickListener to it. unbind
 * first clears the target's fields, then uses the kept references to remove the listeners. It can
 * succeed only once, because it nulls the target reference and a second call throws.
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

import com.example.lianka.ObservableScrollView;
import com.example.lianka.R;
import com.youth.banner.Banner;

public class SpxqActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private SpxqActivity target;

  /**
   * Each of these twelve fields holds one clickable view, so that unbind can detach its listener
   * after the activity's own field has already been cleared.
   */
  private View view7f0804e8;

  private View view7f0804e2;

  private View view7f0804d9;

  private View view7f0804dd;

  private View view7f08028d;

  private View view7f080292;

  private View view7f080290;

  private View view7f0804de;

  private View view7f0804df;

  private View view7f0801c0;

  private View view7f0801c1;

  private View view7f080294;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public SpxqActivity_ViewBinding(SpxqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, so each bound view must be source or one of its
   * descendants.
   */
  public SpxqActivity_ViewBinding(final SpxqActivity target, View source) {
    this.target = target;

    // Holder reused for each clickable view: the view is found once, cast into the target field,
    // kept in a view7f… field and given a listener.
    View view;
    target.bnSpxq = Utils.findRequiredViewAsType(source, R.id.bn_spxq, "field 'bnSpxq'", Banner.class);
    target.tvSpxqPrice = Utils.findRequiredViewAsType(source, R.id.tv_spxq_price, "field 'tvSpxqPrice'", TextView.class);
    target.tvSpxqMktprice = Utils.findRequiredViewAsType(source, R.id.tv_spxq_mktprice, "field 'tvSpxqMktprice'", TextView.class);
    // Views with a click handler are found untyped first, so the same instance can be cast for the
    // field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_spxq_vip, "field 'tvSpxqVip' and method 'onViewClicked'");
    target.tvSpxqVip = Utils.castView(view, R.id.tv_spxq_vip, "field 'tvSpxqVip'", TextView.class);
    view7f0804e8 = view;
    // Every listener passes the clicked view itself, so the single onViewClicked receives v and
    // can tell the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSpxqName = Utils.findRequiredViewAsType(source, R.id.tv_spxq_name, "field 'tvSpxqName'", TextView.class);
    target.tvSpxqDizhi = Utils.findRequiredViewAsType(source, R.id.tv_spxq_dizhi, "field 'tvSpxqDizhi'", TextView.class);
    target.tvSpxqGg = Utils.findRequiredViewAsType(source, R.id.tv_spxq_gg, "field 'tvSpxqGg'", TextView.class);
    target.tvSpxqPlNum = Utils.findRequiredViewAsType(source, R.id.tv_spxq_pl_num, "field 'tvSpxqPlNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_spxq_pl_ckgd, "field 'tvSpxqPlCkgd' and method 'onViewClicked'");
    target.tvSpxqPlCkgd = Utils.castView(view, R.id.tv_spxq_pl_ckgd, "field 'tvSpxqPlCkgd'", TextView.class);
    view7f0804e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSpxqLogo = Utils.findRequiredViewAsType(source, R.id.iv_spxq_logo, "field 'ivSpxqLogo'", ImageView.class);
    target.tvSpxqShangjianame = Utils.findRequiredViewAsType(source, R.id.tv_spxq_shangjianame, "field 'tvSpxqShangjianame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_spxq_ckcj, "field 'tvSpxqCkcj' and method 'onViewClicked'");
    target.tvSpxqCkcj = Utils.castView(view, R.id.tv_spxq_ckcj, "field 'tvSpxqCkcj'", TextView.class);
    view7f0804d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spxq_jd, "field 'tvSpxqJd' and method 'onViewClicked'");
    target.tvSpxqJd = Utils.castView(view, R.id.tv_spxq_jd, "field 'tvSpxqJd'", TextView.class);
    view7f0804dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spxq_dp, "field 'llSpxqDp' and method 'onViewClicked'");
    target.llSpxqDp = Utils.castView(view, R.id.ll_spxq_dp, "field 'llSpxqDp'", LinearLayout.class);
    view7f08028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spxq_sc, "field 'llSpxqSc' and method 'onViewClicked'");
    target.llSpxqSc = Utils.castView(view, R.id.ll_spxq_sc, "field 'llSpxqSc'", LinearLayout.class);
    view7f080292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spxq_kf, "field 'llSpxqKf' and method 'onViewClicked'");
    target.llSpxqKf = Utils.castView(view, R.id.ll_spxq_kf, "field 'llSpxqKf'", LinearLayout.class);
    view7f080290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spxq_jrgwc, "field 'tvSpxqJrgwc' and method 'onViewClicked'");
    target.tvSpxqJrgwc = Utils.castView(view, R.id.tv_spxq_jrgwc, "field 'tvSpxqJrgwc'", TextView.class);
    view7f0804de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spxq_llgm, "field 'tvSpxqLlgm' and method 'onViewClicked'");
    target.tvSpxqLlgm = Utils.castView(view, R.id.tv_spxq_llgm, "field 'tvSpxqLlgm'", TextView.class);
    view7f0804df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_spxq_back, "field 'ivSpxqBack' and method 'onViewClicked'");
    target.ivSpxqBack = Utils.castView(view, R.id.iv_spxq_back, "field 'ivSpxqBack'", ImageView.class);
    view7f0801c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_spxq_fx, "field 'ivSpxqFx' and method 'onViewClicked'");
    target.ivSpxqFx = Utils.castView(view, R.id.iv_spxq_fx, "field 'ivSpxqFx'", ImageView.class);
    view7f0801c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The review list, the scroll view and the hint layouts get no click handler, so they are only
    // looked up and cast.
    target.rvSpxqPl = Utils.findRequiredViewAsType(source, R.id.rv_spxq_pl, "field 'rvSpxqPl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_spxq_xzgg, "field 'llSpxqXzgg' and method 'onViewClicked'");
    target.llSpxqXzgg = Utils.castView(view, R.id.ll_spxq_xzgg, "field 'llSpxqXzgg'", LinearLayout.class);
    view7f080294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSpxqChengnuo = Utils.findRequiredViewAsType(source, R.id.tv_spxq_chengnuo, "field 'tvSpxqChengnuo'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.llSpxqHint = Utils.findRequiredViewAsType(source, R.id.ll_spxq_hint, "field 'llSpxqHint'", LinearLayout.class);
    target.obsvSpxq = Utils.findRequiredViewAsType(source, R.id.obsv_spxq, "field 'obsvSpxq'", ObservableScrollView.class);
    target.llSpxqHintTv = Utils.findRequiredViewAsType(source, R.id.ll_spxq_hint_tv, "field 'llSpxqHintTv'", LinearLayout.class);
    target.ivSpxqSc = Utils.findRequiredViewAsType(source, R.id.iv_spxq_sc, "field 'ivSpxqSc'", ImageView.class);
  }

  /**
   * Must run at most once; it releases every view reference this binding created.
   */
  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared, so the rest of the method can still
    // reach the activity.
    SpxqActivity target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its views. The clickable ones are still
    // reachable through the view7f… fields until the steps below clear them.
    target.bnSpxq = null;
    target.tvSpxqPrice = null;
    target.tvSpxqMktprice = null;
    target.tvSpxqVip = null;
    target.tvSpxqName = null;
    target.tvSpxqDizhi = null;
    target.tvSpxqGg = null;
    target.tvSpxqPlNum = null;
    target.tvSpxqPlCkgd = null;
    target.ivSpxqLogo = null;
    target.tvSpxqShangjianame = null;
    target.tvSpxqCkcj = null;
    target.tvSpxqJd = null;
    target.llSpxqDp = null;
    target.llSpxqSc = null;
    target.llSpxqKf = null;
    target.tvSpxqJrgwc = null;
    target.tvSpxqLlgm = null;
    target.ivSpxqBack = null;
    target.ivSpxqFx = null;
    target.rvSpxqPl = null;
    target.llSpxqXzgg = null;
    target.tvSpxqChengnuo = null;
    target.llGroup = null;
    target.llSpxqHint = null;
    target.obsvSpxq = null;
    target.llSpxqHintTv = null;
    target.ivSpxqSc = null;

    // Listeners are removed in the order they were attached, and each kept reference is then
    // dropped, so no view stays referenced from here.
    view7f0804e8.setOnClickListener(null);
    view7f0804e8 = null;
    view7f0804e2.setOnClickListener(null);
    view7f0804e2 = null;
    view7f0804d9.setOnClickListener(null);
    view7f0804d9 = null;
    view7f0804dd.setOnClickListener(null);
    view7f0804dd = null;
    view7f08028d.setOnClickListener(null);
    view7f08028d = null;
    view7f080292.setOnClickListener(null);
    view7f080292 = null;
    view7f080290.setOnClickListener(null);
    view7f080290 = null;
    view7f0804de.setOnClickListener(null);
    view7f0804de = null;
    view7f0804df.setOnClickListener(null);
    view7f0804df = null;
    view7f0801c0.setOnClickListener(null);
    view7f0801c0 = null;
    view7f0801c1.setOnClickListener(null);
    view7f0801c1 = null;
    view7f080294.setOnClickListener(null);
    view7f080294 = null;
  }
}
