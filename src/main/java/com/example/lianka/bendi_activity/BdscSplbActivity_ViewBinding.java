/*
 * Puts BdscSplbActivity's layout into the activity's fields and sends taps on the back icon and on
 * six LinearLayout rows to the one target.onViewClicked. The constructor looks up each view by
 * resource id, checks its type and stores it on the target. For each clickable view it also keeps
 * the raw View here, so that unbind can remove the listener later. unbind clears the target's
 * fields and those listeners, then marks itself spent by nulling target, so it must run after
 * binding and at most once.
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
 * Binds BdscSplbActivity's views and clicks by resource id; unbind() undoes both and may run only once.
 */
public class BdscSplbActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null when unbind runs, which is how a second unbind is
   * detected.
   */
  private BdscSplbActivity target;

  /**
   * Each of these View fields holds a view that got a click listener and is kept only so unbind
   * can detach it; the target's typed fields can't be used for that, because unbind nulls them
   * first.
   */
  private View ivBdscSplbBackView;

  private View llBdscSplbFgView;

  private View llBdscSplbCzView;

  private View llBdscSplbXlView;

  private View llBdscSplbJgView;

  private View llBdscSplbLbsxView;

  private View llBdscSplbQueryView;

  public BdscSplbActivity_ViewBinding(BdscSplbActivity target) {
    // Searches the window's decor view, so the whole activity layout is covered; the layout must
    // already be set, or the first required lookup throws with a message naming the field.
    this(target, target.getWindow().getDecorView());
  }

  public BdscSplbActivity_ViewBinding(final BdscSplbActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped first, so the same object can both
    // be cast into the target's field and be given the listener.
    View view;
    // The description string is used only for the exception message when source has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_bdsc_splb_back, "field 'ivBdscSplbBack' and method 'onViewClicked'");
    target.ivBdscSplbBack = Utils.castView(view, R.id.iv_bdsc_splb_back, "field 'ivBdscSplbBack'", ImageView.class);
    ivBdscSplbBackView = view;
    // Every click listener here passes the tapped view to the single onViewClicked, which has to
    // tell the views apart by id; ButterKnife's debouncing listener drops further taps until the
    // main thread has run the re-enable it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in one call.
    target.rvBdscSplb = Utils.findRequiredViewAsType(source, R.id.rv_bdsc_splb, "field 'rvBdscSplb'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_bdsc_splb_fg, "field 'llBdscSplbFg' and method 'onViewClicked'");
    target.llBdscSplbFg = Utils.castView(view, R.id.ll_bdsc_splb_fg, "field 'llBdscSplbFg'", LinearLayout.class);
    llBdscSplbFgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBdscSplbFg = Utils.findRequiredViewAsType(source, R.id.tv_bdsc_splb_fg, "field 'tvBdscSplbFg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bdsc_splb_cz, "field 'llBdscSplbCz' and method 'onViewClicked'");
    target.llBdscSplbCz = Utils.castView(view, R.id.ll_bdsc_splb_cz, "field 'llBdscSplbCz'", LinearLayout.class);
    llBdscSplbCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBdscSplbCz = Utils.findRequiredViewAsType(source, R.id.tv_bdsc_splb_cz, "field 'tvBdscSplbCz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bdsc_splb_xl, "field 'llBdscSplbXl' and method 'onViewClicked'");
    target.llBdscSplbXl = Utils.castView(view, R.id.ll_bdsc_splb_xl, "field 'llBdscSplbXl'", LinearLayout.class);
    llBdscSplbXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBdscSplbXl = Utils.findRequiredViewAsType(source, R.id.tv_bdsc_splb_xl, "field 'tvBdscSplbXl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bdsc_splb_jg, "field 'llBdscSplbJg' and method 'onViewClicked'");
    target.llBdscSplbJg = Utils.castView(view, R.id.ll_bdsc_splb_jg, "field 'llBdscSplbJg'", LinearLayout.class);
    llBdscSplbJgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBdscSplbJg = Utils.findRequiredViewAsType(source, R.id.tv_bdsc_splb_jg, "field 'tvBdscSplbJg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bdsc_splb_query, "field 'llBdscSplbQuery' and method 'onViewClicked'");
    target.llBdscSplbQuery = Utils.castView(view, R.id.ll_bdsc_splb_query, "field 'llBdscSplbQuery'", LinearLayout.class);
    llBdscSplbQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Lbsx row and the RecyclerView after it are bound last; the lookups don't depend on each
    // other, so their order only decides which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.ll_bdsc_splb_lbsx, "field 'llBdscSplbLbsx' and method 'onViewClicked'");
    target.llBdscSplbLbsx = Utils.castView(view, R.id.ll_bdsc_splb_lbsx, "field 'llBdscSplbLbsx'", LinearLayout.class);
    llBdscSplbLbsxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBdscSplbLbsx = Utils.findRequiredViewAsType(source, R.id.rv_bdsc_splb_lbsx, "field 'rvBdscSplbLbsx'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the rest of the teardown; a second call
    // then finds null and throws.
    BdscSplbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the views go with the layout, and any later use of them
    // fails at once on null.
    target.ivBdscSplbBack = null;
    target.rvBdscSplb = null;
    target.llBdscSplbFg = null;
    target.tvBdscSplbFg = null;
    target.llBdscSplbCz = null;
    target.tvBdscSplbCz = null;
    target.llBdscSplbXl = null;
    target.tvBdscSplbXl = null;
    target.llBdscSplbJg = null;
    target.tvBdscSplbJg = null;
    target.llBdscSplbQuery = null;
    target.llBdscSplbLbsx = null;
    target.rvBdscSplbLbsx = null;

    // Removing the listeners drops the anonymous classes that captured target, so these views stop
    // referencing the activity.
    ivBdscSplbBackView.setOnClickListener(null);
    ivBdscSplbBackView = null;
    llBdscSplbFgView.setOnClickListener(null);
    llBdscSplbFgView = null;
    llBdscSplbCzView.setOnClickListener(null);
    llBdscSplbCzView = null;
    llBdscSplbXlView.setOnClickListener(null);
    llBdscSplbXlView = null;
    llBdscSplbJgView.setOnClickListener(null);
    llBdscSplbJgView = null;
    llBdscSplbLbsxView.setOnClickListener(null);
    llBdscSplbLbsxView = null;
    llBdscSplbQueryView.setOnClickListener(null);
    llBdscSplbQueryView = null;
  }
}
