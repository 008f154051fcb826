/*
 * Connects XgmmActivity's annotated fields to the views in its layout and routes clicks on the
 * back image and the save button to onViewClicked. The one-argument constructor searches from the
 * window's decor view, so it has to run after setContentView. Each lookup fails when the id is
 * missing or the view has the wrong type. unbind clears the fields and click listeners, and
 * calling it a second time throws.
 */
package com.example.lianka.wdqb_activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class XgmmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private XgmmActivity target;

  /**
   * Keeps the back image so unbind can remove its click listener.
   */
  private View view7f0801f6;

  /**
   * Keeps the save button so unbind can remove its click listener.
   */
  private View view7f080065;

  public XgmmActivity_ViewBinding(XgmmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XgmmActivity_ViewBinding(final XgmmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_xgmm_back, "field 'ivXgmmBack' and method 'onViewClicked'");
    target.ivXgmmBack = Utils.castView(view, R.id.iv_xgmm_back, "field 'ivXgmmBack'", ImageView.class);
    view7f0801f6 = view;
    // The debouncing listener forwards the click to onViewClicked, which picks the action by view
    // id; the same is done for the save button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Required lookups throw when the id is absent from the layout or the view is not of the
    // stated class.
    target.etXgmmPassword = Utils.findRequiredViewAsType(source, R.id.et_xgmm_password, "field 'etXgmmPassword'", EditText.class);
    target.tvXgmmPassword = Utils.findRequiredViewAsType(source, R.id.tv_xgmm_password, "field 'tvXgmmPassword'", TextView.class);
    target.etXgmmCheckpassword = Utils.findRequiredViewAsType(source, R.id.et_xgmm_checkpassword, "field 'etXgmmCheckpassword'", EditText.class);
    target.tvXgmmCheckpassword = Utils.findRequiredViewAsType(source, R.id.tv_xgmm_checkpassword, "field 'tvXgmmCheckpassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_xgmm_save, "field 'btXgmmSave' and method 'onViewClicked'");
    target.btXgmmSave = Utils.castView(view, R.id.bt_xgmm_save, "field 'btXgmmSave'", Button.class);
    view7f080065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XgmmActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivXgmmBack = null;
    target.etXgmmPassword = null;
    target.tvXgmmPassword = null;
    target.etXgmmCheckpassword = null;
    target.tvXgmmCheckpassword = null;
    target.btXgmmSave = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view7f0801f6.setOnClickListener(null);
    view7f0801f6 = null;
    view7f080065.setOnClickListener(null);
    view7f080065 = null;
  }
}
