/*
 * Puts JiajuActivity's layout into the activity's fields, three RecyclerViews and five TextViews
 * among them. It sends taps on the back icon and on six LinearLayout rows to the single
 * target.onViewClicked. Each clickable view is also kept in a field here, so unbind can take its
 * listener off again. unbind first nulls target, then the activity's fields, then the listeners; a
 * second call throws IllegalStateException.
 */
package com.example.lianka.bendi_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.example.lianka.R;

/**
 * Binds JiajuActivity's views and clicks by resource id; unbind() undoes both and may run only once.
 */
public class JiajuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on it.
   */
  private JiajuActivity target;

  /**
   * These fields exist only for unbind: they keep the clickable views reachable after the target's
   * own fields have been cleared.
   */
  private View ivJiajuBackView;

  private View llJiajuJgView;

  private View llJiajuLbsxView;

  private View llJiajuFgView;

  private View llJiajuXlView;

  private View llJiajuCzView;

  private View llJiajuQueryView;

  public JiajuActivity_ViewBinding(JiajuActivity target) {
    // Uses the decor view so every view of the window is searched; call it only after the
    // activity's content view is set, since each lookup here is required and throws when the id is
    // absent.
    this(target, target.getWindow().getDecorView());
  }

  public JiajuActivity_ViewBinding(final JiajuActivity target, View source) {
    this.target = target;

    // One untyped lookup per clickable view gives the object that is cast into the field and that
    // receives the listener.
    View view;
    // The text argument names the field and method in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_jiaju_back, "field 'ivJiajuBack' and method 'onViewClicked'");
    target.ivJiajuBack = Utils.castView(view, R.id.iv_jiaju_back, "field 'ivJiajuBack'", ImageView.class);
    ivJiajuBackView = view;
    // All seven listeners call the same onViewClicked with the tapped view, so that method must
    // branch on the view's id; through the debouncing base class, a tap that comes before the main
    // thread re-enables clicks is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiaju_jg, "field 'llJiajuJg' and method 'onViewClicked'");
    target.llJiajuJg = Utils.castView(view, R.id.ll_jiaju_jg, "field 'llJiajuJg'", LinearLayout.class);
    llJiajuJgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiaju_xl, "field 'llJiajuXl' and method 'onViewClicked'");
    target.llJiajuXl = Utils.castView(view, R.id.ll_jiaju_xl, "field 'llJiajuXl'", LinearLayout.class);
    llJiajuXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiaju_cz, "field 'llJiajuCz' and method 'onViewClicked'");
    target.llJiajuCz = Utils.castView(view, R.id.ll_jiaju_cz, "field 'llJiajuCz'", LinearLayout.class);
    llJiajuCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiaju_fg, "field 'llJiajuFg' and method 'onViewClicked'");
    target.llJiajuFg = Utils.castView(view, R.id.ll_jiaju_fg, "field 'llJiajuFg'", LinearLayout.class);
    llJiajuFgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in a single call, with no listener to clean up later.
    target.tvJiajuHint = Utils.findRequiredViewAsType(source, R.id.tv_jiaju_hint, "field 'tvJiajuHint'", TextView.class);
    target.rvJiajuFenlei = Utils.findRequiredViewAsType(source, R.id.rv_jiaju_fenlei, "field 'rvJiajuFenlei'", RecyclerView.class);
    target.rvJiajuSplb = Utils.findRequiredViewAsType(source, R.id.rv_jiaju_splb, "field 'rvJiajuSplb'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_jiaju_query, "field 'llJiajuQuery' and method 'onViewClicked'");
    target.llJiajuQuery = Utils.castView(view, R.id.ll_jiaju_query, "field 'llJiajuQuery'", LinearLayout.class);
    llJiajuQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJiajuFg = Utils.findRequiredViewAsType(source, R.id.tv_jiaju_fg, "field 'tvJiajuFg'", TextView.class);
    target.tvJiajuCz = Utils.findRequiredViewAsType(source, R.id.tv_jiaju_cz, "field 'tvJiajuCz'", TextView.class);
    target.tvJiajuXl = Utils.findRequiredViewAsType(source, R.id.tv_jiaju_xl, "field 'tvJiajuXl'", TextView.class);
    target.tvJiajuJg = Utils.findRequiredViewAsType(source, R.id.tv_jiaju_jg, "field 'tvJiajuJg'", TextView.class);
    // The lookups are independent of each other, so this one running late only changes which
    // missing id would be reported first.
    view = Utils.findRequiredView(source, R.id.ll_jiaju_lbsx, "field 'llJiajuLbsx' and method 'onViewClicked'");
    target.llJiajuLbsx = Utils.castView(view, R.id.ll_jiaju_lbsx, "field 'llJiajuLbsx'", LinearLayout.class);
    llJiajuLbsxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvJiajuLbsx = Utils.findRequiredViewAsType(source, R.id.rv_jiaju_lbsx, "field 'rvJiajuLbsx'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is nulled, so the rest of the method can still reach the
    // activity.
    JiajuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen bound fields of the activity are cleared, so a stale reference fails on null
    // instead of touching a detached view.
    target.ivJiajuBack = null;
    target.llJiajuJg = null;
    target.llJiajuXl = null;
    target.llJiajuCz = null;
    target.llJiajuFg = null;
    target.tvJiajuHint = null;
    target.rvJiajuFenlei = null;
    target.rvJiajuSplb = null;
    target.llJiajuQuery = null;
    target.tvJiajuFg = null;
    target.tvJiajuCz = null;
    target.tvJiajuXl = null;
    target.tvJiajuJg = null;
    target.llJiajuLbsx = null;
    target.rvJiajuLbsx = null;

    // Setting each listener to null breaks the link from the view back to the captured activity.
    ivJiajuBackView.setOnClickListener(null);
    ivJiajuBackView = null;
    llJiajuJgView.setOnClickListener(null);
    llJiajuJgView = null;
    llJiajuLbsxView.setOnClickListener(null);
    llJiajuLbsxView = null;
    llJiajuFgView.setOnClickListener(null);
    llJiajuFgView = null;
    llJiajuXlView.setOnClickListener(null);
    llJiajuXlView = null;
    llJiajuCzView.setOnClickListener(null);
    llJiajuCzView = null;
    llJiajuQueryView.setOnClickListener(null);
    llJiajuQueryView = null;
  }
}
