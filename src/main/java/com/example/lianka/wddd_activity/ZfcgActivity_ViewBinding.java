/*
 * Finds the views of a ZfcgActivity screen that shows an amount, two times and an order number,
 * and stores them in the activity's fields. Clicks on both the back image and the back text go to
 * the activity's onViewClicked. A missing or mistyped view makes the constructor throw, and unbind
 * clears everything once and throws on a second call.
 */
package com.example.lianka.wddd_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class ZfcgActivity_ViewBinding implements Unbinder {
  private ZfcgActivity target;

  /**
   * Kept so that unbind can detach both listeners after the target is cleared.
   */
  private View ivZfcgBackClick;
  private View tvZfcgBackClick;

  public ZfcgActivity_ViewBinding(ZfcgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZfcgActivity_ViewBinding(final ZfcgActivity target, View source) {
    this.target = target;

    View view;
    // Both back controls share one handler, so the activity has to tell them apart by the view
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_zfcg_back, "field 'ivZfcgBack' and method 'onViewClicked'");
    target.ivZfcgBack = Utils.castView(view, R.id.iv_zfcg_back, "field 'ivZfcgBack'", ImageView.class);
    ivZfcgBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four display texts are only stored; their values are set by the activity.
    target.tvZfcgMoney = Utils.findRequiredViewAsType(source, R.id.tv_zfcg_money, "field 'tvZfcgMoney'", TextView.class);
    target.tvZfcgStartTime = Utils.findRequiredViewAsType(source, R.id.tv_zfcg_start_time, "field 'tvZfcgStartTime'", TextView.class);
    target.tvZfcgPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_zfcg_payment_time, "field 'tvZfcgPaymentTime'", TextView.class);
    target.tvZfcgOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_zfcg_order_number, "field 'tvZfcgOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zfcg_back, "field 'tvZfcgBack' and method 'onViewClicked'");
    target.tvZfcgBack = Utils.castView(view, R.id.tv_zfcg_back, "field 'tvZfcgBack'", TextView.class);
    tvZfcgBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZfcgActivity target = this.target;
    // Fails fast on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZfcgBack = null;
    target.tvZfcgMoney = null;
    target.tvZfcgStartTime = null;
    target.tvZfcgPaymentTime = null;
    target.tvZfcgOrderNumber = null;
    target.tvZfcgBack = null;

    // Removing the listeners lets the views stop referring to the activity through the anonymous
    // click classes.
    ivZfcgBackClick.setOnClickListener(null);
    ivZfcgBackClick = null;
    tvZfcgBackClick.setOnClickListener(null);
    tvZfcgBackClick = null;
  }
}
