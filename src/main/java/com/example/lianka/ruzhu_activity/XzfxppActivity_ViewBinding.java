/*
 * Binds XzfxppActivity's three view fields with ButterKnife and routes taps on the back icon and
 * the save text to onViewClicked. The one-argument constructor searches the activity window's
 * decor view. unbind clears the fields and listeners and can run only once per binding.
 */
package com.example.lianka.ruzhu_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class XzfxppActivity_ViewBinding implements Unbinder {
  private XzfxppActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View view2131231225;

  private View view2131232116;

  public XzfxppActivity_ViewBinding(XzfxppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XzfxppActivity_ViewBinding(final XzfxppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The text names the field and method
    // in that error message.
    view = Utils.findRequiredView(source, R.id.iv_xzfxpp_back, "field 'ivXzfxppBack' and method 'onViewClicked'");
    target.ivXzfxppBack = Utils.castView(view, R.id.iv_xzfxpp_back, "field 'ivXzfxppBack'", ImageView.class);
    view2131231225 = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvXzfxpp = Utils.findRequiredViewAsType(source, R.id.rv_xzfxpp, "field 'rvXzfxpp'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_xzfxpp_save, "field 'tvXzfxppSave' and method 'onViewClicked'");
    target.tvXzfxppSave = Utils.castView(view, R.id.tv_xzfxpp_save, "field 'tvXzfxppSave'", TextView.class);
    view2131232116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    XzfxppActivity target = this.target;
    // A second unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivXzfxppBack = null;
    target.rvXzfxpp = null;
    target.tvXzfxppSave = null;

    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131232116.setOnClickListener(null);
    view2131232116 = null;
  }
}
