/*
 * Wires the wallet screen's views to WdqbActivity. The constructor looks up each id under the
 * given root and stores the view in the activity's field. For the back icon and four row layouts
 * it also installs a click listener that forwards to the activity's single onViewClicked handler.
 * The five text views are only looked up and typed, with no listener. Each clickable view is also
 * kept here, so unbind can detach its listener after nulling the activity fields; a second unbind
 * call throws.
 */
package com.example.lianka.wdqb_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class WdqbActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private WdqbActivity target;

  /**
   * Kept apart from the activity field so unbind can still remove this view's listener after that
   * field has been nulled.
   */
  private View ivWdqbBackView;

  private View llWdqbTxView;

  private View llWdqbJymxView;

  private View llWdqbXgzfmmView;

  private View llWdqbWjzfmmView;

  @UiThread
  public WdqbActivity_ViewBinding(WdqbActivity target) {
    // Uses the window's decor view as the search root, so every bound id must already exist in the
    // activity's content when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WdqbActivity_ViewBinding(final WdqbActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the id is absent, instead of leaving
    // the activity field null.
    view = Utils.findRequiredView(source, R.id.iv_wdqb_back, "field 'ivWdqbBack' and method 'onViewClicked'");
    target.ivWdqbBack = Utils.castView(view, R.id.iv_wdqb_back, "field 'ivWdqbBack'", ImageView.class);
    ivWdqbBackView = view;
    // The debouncing listener drops a repeat click that arrives before the current one is handled,
    // and each row passes itself as p0 to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdqb_tx, "field 'llWdqbTx' and method 'onViewClicked'");
    target.llWdqbTx = Utils.castView(view, R.id.ll_wdqb_tx, "field 'llWdqbTx'", LinearLayout.class);
    llWdqbTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdqb_jymx, "field 'llWdqbJymx' and method 'onViewClicked'");
    target.llWdqbJymx = Utils.castView(view, R.id.ll_wdqb_jymx, "field 'llWdqbJymx'", LinearLayout.class);
    llWdqbJymxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdqb_xgzfmm, "field 'llWdqbXgzfmm' and method 'onViewClicked'");
    target.llWdqbXgzfmm = Utils.castView(view, R.id.ll_wdqb_xgzfmm, "field 'llWdqbXgzfmm'", LinearLayout.class);
    llWdqbXgzfmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdqb_wjzfmm, "field 'llWdqbWjzfmm' and method 'onViewClicked'");
    target.llWdqbWjzfmm = Utils.castView(view, R.id.ll_wdqb_wjzfmm, "field 'llWdqbWjzfmm'", LinearLayout.class);
    llWdqbWjzfmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only text views are found and cast in one step, with no listener and no stored View,
    // so unbind only has to null their fields.
    target.tvWdqbZong = Utils.findRequiredViewAsType(source, R.id.tv_wdqb_zong, "field 'tvWdqbZong'", TextView.class);
    target.tvWdqbBaozhengjin = Utils.findRequiredViewAsType(source, R.id.tv_wdqb_baozhengjin, "field 'tvWdqbBaozhengjin'", TextView.class);
    target.tvWdqbJifen = Utils.findRequiredViewAsType(source, R.id.tv_wdqb_jifen, "field 'tvWdqbJifen'", TextView.class);
    target.tvWdqbKeyong = Utils.findRequiredViewAsType(source, R.id.tv_wdqb_keyong, "field 'tvWdqbKeyong'", TextView.class);
    target.tvWdqbWeijiesuan = Utils.findRequiredViewAsType(source, R.id.tv_wdqb_weijiesuan, "field 'tvWdqbWeijiesuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WdqbActivity target = this.target;
    // Guards against a second unbind call, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWdqbBack = null;
    target.llWdqbTx = null;
    target.llWdqbJymx = null;
    target.llWdqbXgzfmm = null;
    target.llWdqbWjzfmm = null;
    target.tvWdqbZong = null;
    target.tvWdqbBaozhengjin = null;
    target.tvWdqbJifen = null;
    target.tvWdqbKeyong = null;
    target.tvWdqbWeijiesuan = null;

    // Listeners are removed through the stored views because the matching activity fields are
    // already null at this point.
    ivWdqbBackView.setOnClickListener(null);
    ivWdqbBackView = null;
    llWdqbTxView.setOnClickListener(null);
    llWdqbTxView = null;
    llWdqbJymxView.setOnClickListener(null);
    llWdqbJymxView = null;
    llWdqbXgzfmmView.setOnClickListener(null);
    llWdqbXgzfmmView = null;
    llWdqbWjzfmmView.setOnClickListener(null);
    llWdqbWjzfmmView = null;
  }
}
