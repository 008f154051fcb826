/*
 * Wires the customer-management screen's views into KhglActivity's fields and routes taps on the
 * back icon and the add-customer text to its onViewClicked, then undoes all of it in unbind. The
 * constructor finds each view by id under the given root and throws if a view is absent or has the
 * wrong type. It keeps the two clickable views so that unbind can detach their listeners.
 */
package com.example.lianka.xxgl_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class KhglActivity_ViewBinding implements Unbinder {
  private KhglActivity target;

  private View view2131231116;

  private View view2131231823;

  /**
   * Uses the activity's window decor view as the lookup root, so it must run after the activity's
   * content view has been set.
   */
  public KhglActivity_ViewBinding(KhglActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KhglActivity_ViewBinding(final KhglActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_khgl_back, "field 'ivKhglBack' and method 'onViewClicked'");
    target.ivKhglBack = Utils.castView(view, R.id.iv_khgl_back, "field 'ivKhglBack'", ImageView.class);
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_khgl_xzkh, "field 'tvKhglXzkh' and method 'onViewClicked'");
    target.tvKhglXzkh = Utils.castView(view, R.id.tv_khgl_xzkh, "field 'tvKhglXzkh'", TextView.class);
    view2131231823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvKhgl = Utils.findRequiredViewAsType(source, R.id.rv_khgl, "field 'rvKhgl'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KhglActivity target = this.target;
    // A second unbind fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivKhglBack = null;
    target.tvKhglXzkh = null;
    target.rvKhgl = null;

    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131231823.setOnClickListener(null);
    view2131231823 = null;
  }
}
