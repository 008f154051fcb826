/*
 * Looks up each view of DpxqActivity in the given source view, stores it in the activity's fields,
 * and routes four of them to onViewClicked, which receives the clicked view to tell them apart.
 * unbind() clears the fields and removes those listeners. The target field also marks whether
 * unbind() has already run.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.example.lianka.R;

/**
 * Binds DpxqActivity's views and clicks by resource id; unbind() undoes both and may run only once.
 */
public class DpxqActivity_ViewBinding implements Unbinder {
  private DpxqActivity target;

  /**
   * The four clickable views are kept here only so unbind() can take their listeners off again.
   */
  private View ivDpxqBackView;

  private View ivDpxqTcView;

  private View llDpxqGuanzhuView;

  private View llDpxqQueryView;

  public DpxqActivity_ViewBinding(DpxqActivity target) {
    // Binding to an activity searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DpxqActivity_ViewBinding(final DpxqActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails at once with this description naming the field and the method, rather
    // than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_dpxq_back, "field 'ivDpxqBack' and method 'onViewClicked'");
    target.ivDpxqBack = Utils.castView(view, R.id.iv_dpxq_back, "field 'ivDpxqBack'", ImageView.class);
    ivDpxqBackView = view;
    // The debouncing listener ignores a click that arrives before the main thread has run again
    // after the previous one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only found and cast to the field's type.
    target.tvDpxqShangjianame = Utils.findRequiredViewAsType(source, R.id.tv_dpxq_shangjianame, "field 'tvDpxqShangjianame'", TextView.class);
    target.ivDpxqGuanzhu = Utils.findRequiredViewAsType(source, R.id.iv_dpxq_guanzhu, "field 'ivDpxqGuanzhu'", ImageView.class);
    target.tvDpxqGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_dpxq_guanzhu, "field 'tvDpxqGuanzhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dpxq_guanzhu, "field 'llDpxqGuanzhu' and method 'onViewClicked'");
    target.llDpxqGuanzhu = Utils.castView(view, R.id.ll_dpxq_guanzhu, "field 'llDpxqGuanzhu'", LinearLayout.class);
    llDpxqGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dpxq_tc, "field 'ivDpxqTc' and method 'onViewClicked'");
    target.ivDpxqTc = Utils.castView(view, R.id.iv_dpxq_tc, "field 'ivDpxqTc'", ImageView.class);
    ivDpxqTcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dpxq_query, "field 'llDpxqQuery' and method 'onViewClicked'");
    target.llDpxqQuery = Utils.castView(view, R.id.ll_dpxq_query, "field 'llDpxqQuery'", LinearLayout.class);
    llDpxqQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivDpxpBj = Utils.findRequiredViewAsType(source, R.id.iv_dpxp_bj, "field 'ivDpxpBj'", ImageView.class);
  }

  @Override
  public void unbind() {
    DpxqActivity target = this.target;
    // A second call throws, so the binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released while the activity object lives on.
    target.ivDpxqBack = null;
    target.tvDpxqShangjianame = null;
    target.ivDpxqGuanzhu = null;
    target.tvDpxqGuanzhu = null;
    target.llDpxqGuanzhu = null;
    target.ivDpxqTc = null;
    target.llDpxqQuery = null;
    target.viewpager = null;
    target.rv = null;
    target.ivDpxpBj = null;

    // Removing the listeners drops their references to the activity.
    ivDpxqBackView.setOnClickListener(null);
    ivDpxqBackView = null;
    ivDpxqTcView.setOnClickListener(null);
    ivDpxqTcView = null;
    llDpxqGuanzhuView.setOnClickListener(null);
    llDpxqGuanzhuView = null;
    llDpxqQueryView.setOnClickListener(null);
    llDpxqQueryView = null;
  }
}
