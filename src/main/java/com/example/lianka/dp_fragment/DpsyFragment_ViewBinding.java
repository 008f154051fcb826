/*
 * Each bound field is looked up in the source view by resource id through Utils, which raises an
 * error naming the field when a required view is missing or has the wrong type. Only ll_dpsy_lbsx
 * gets a listener: a DebouncingOnClickListener that calls the fragment's onViewClicked. unbind
 * nulls the same fields in the same set, then detaches that listener through the view kept for it.
 */
package com.example.lianka.dp_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.example.lianka.R;
import com.youth.banner.Banner;

/**
 * Binds DpsyFragment's views and clicks by resource id; unbind() undoes both and may run only once.
 */
public class DpsyFragment_ViewBinding implements Unbinder {
  private DpsyFragment target;

  /**
   * Kept only so unbind can detach the click listener; the fragment's own field holds the same
   * view cast to LinearLayout.
   */
  private View llDpsyLbsxView;

  public DpsyFragment_ViewBinding(final DpsyFragment target, View source) {
    this.target = target;

    View view;
    target.bnDpsy = Utils.findRequiredViewAsType(source, R.id.bn_dpsy, "field 'bnDpsy'", Banner.class);
    target.rvDpsy = Utils.findRequiredViewAsType(source, R.id.rv_dpsy, "field 'rvDpsy'", RecyclerView.class);
    target.rvDpsySx = Utils.findRequiredViewAsType(source, R.id.rv_dpsy_sx, "field 'rvDpsySx'", RecyclerView.class);
    target.rvDpsyLbsx = Utils.findRequiredViewAsType(source, R.id.rv_dpsy_lbsx, "field 'rvDpsyLbsx'", RecyclerView.class);
    // The untyped lookup is used here because the raw view is needed twice: once for the cast into
    // the field and once to attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_dpsy_lbsx, "field 'llDpsyLbsx' and method 'onViewClicked'");
    target.llDpsyLbsx = Utils.castView(view, R.id.ll_dpsy_lbsx, "field 'llDpsyLbsx'", LinearLayout.class);
    llDpsyLbsxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cvDpsy = Utils.findRequiredViewAsType(source, R.id.cv_dpsy, "field 'cvDpsy'", CardView.class);
    target.tvDpsyRm = Utils.findRequiredViewAsType(source, R.id.tv_dpsy_rm, "field 'tvDpsyRm'", TextView.class);
    target.tvDpsyFgx = Utils.findRequiredViewAsType(source, R.id.tv_dpsy_fgx, "field 'tvDpsyFgx'", TextView.class);
  }

  @Override
  public void unbind() {
    DpsyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind meets the null check above and
    // throws instead of running again.
    this.target = null;

    target.bnDpsy = null;
    target.rvDpsy = null;
    target.rvDpsySx = null;
    target.rvDpsyLbsx = null;
    target.llDpsyLbsx = null;
    target.cvDpsy = null;
    target.tvDpsyRm = null;
    target.tvDpsyFgx = null;

    // The listener is removed through the kept view, not through the fragment's field, which has
    // just been set to null.
    llDpsyLbsxView.setOnClickListener(null);
    llDpsyLbsxView = null;
  }
}
