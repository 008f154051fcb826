/*
 * Wires the add-salesman screen's views into XzywyActivity. It finds the back image, the phone,
 * name and price inputs and the save text by id under a root view, and stores them in the
 * activity's fields. Clicks on the back image and the save text are routed to onViewClicked. The
 * two clickable views are kept so unbind can detach their listeners, and unbind may run only once.
 */
package com.example.lianka.xxgl_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class XzywyActivity_ViewBinding implements Unbinder {
  private XzywyActivity target;

  private View view7f0801fb;

  private View view7f080576;

  /**
   * Binds against the window's decor view, so the content view must already be set or the required
   * lookups throw.
   */
  public XzywyActivity_ViewBinding(XzywyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XzywyActivity_ViewBinding(final XzywyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_xzywy_back, "field 'ivXzywyBack' and method 'onViewClicked'");
    target.ivXzywyBack = Utils.castView(view, R.id.iv_xzywy_back, "field 'ivXzywyBack'", ImageView.class);
    view7f0801fb = view;
    // The debouncing listener passes on only the first click that arrives before it is re-enabled
    // on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etXzywyPhone = Utils.findRequiredViewAsType(source, R.id.et_xzywy_phone, "field 'etXzywyPhone'", EditText.class);
    target.etXzywyName = Utils.findRequiredViewAsType(source, R.id.et_xzywy_name, "field 'etXzywyName'", EditText.class);
    target.etXzywyPrice = Utils.findRequiredViewAsType(source, R.id.et_xzywy_price, "field 'etXzywyPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_xzywy_save, "field 'tvXzywySave' and method 'onViewClicked'");
    target.tvXzywySave = Utils.castView(view, R.id.tv_xzywy_save, "field 'tvXzywySave'", TextView.class);
    view7f080576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XzywyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;

    target.ivXzywyBack = null;
    target.etXzywyPhone = null;
    target.etXzywyName = null;
    target.etXzywyPrice = null;
    target.tvXzywySave = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    view7f0801fb.setOnClickListener(null);
    view7f0801fb = null;
    view7f080576.setOnClickListener(null);
    view7f080576 = null;
  }
}
