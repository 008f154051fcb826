/*
 * Finds the views of an MmyzActivity layout and stores them in the activity's fields: a back
 * image, the password EditText, six password boxes and a forgot-password text. Clicks on the back
 * image and the forgot text go to the activity's onViewClicked. A missing id or a view of the
 * wrong type makes the constructor throw. unbind clears the fields and listeners once and throws
 * if it is called again.
 */
package com.example.lianka.wdqb_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class MmyzActivity_ViewBinding implements Unbinder {
  private MmyzActivity target;

  /**
   * These references let unbind remove the click listeners after the target reference is gone.
   */
  private View ivSfyzBackClick;
  private View tvSfyzWjmmClick;

  /**
   * Searches the window's decor view, so this constructor needs the activity's content view to be
   * set already.
   */
  public MmyzActivity_ViewBinding(MmyzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MmyzActivity_ViewBinding(final MmyzActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_sfyz_back, "field 'ivSfyzBack' and method 'onViewClicked'");
    target.ivSfyzBack = Utils.castView(view, R.id.iv_sfyz_back, "field 'ivSfyzBack'", ImageView.class);
    ivSfyzBackClick = view;
    // The debounce drops a second tap until the main thread has run a posted re-enable, so back
    // cannot finish the activity twice in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The EditText and the six boxes get no listeners here; the activity adds its own text watcher
    // after binding.
    target.etSfyzShuru = Utils.findRequiredViewAsType(source, R.id.et_sfyz_shuru, "field 'etSfyzShuru'", EditText.class);
    target.tvSfyzPaypwd = Utils.findRequiredViewAsType(source, R.id.tv_sfyz_paypwd, "field 'tvSfyzPaypwd'", TextView.class);
    target.tvSfyzPaypwd1 = Utils.findRequiredViewAsType(source, R.id.tv_sfyz_paypwd1, "field 'tvSfyzPaypwd1'", TextView.class);
    target.tvSfyzPaypwd2 = Utils.findRequiredViewAsType(source, R.id.tv_sfyz_paypwd2, "field 'tvSfyzPaypwd2'", TextView.class);
    target.tvSfyzPaypwd3 = Utils.findRequiredViewAsType(source, R.id.tv_sfyz_paypwd3, "field 'tvSfyzPaypwd3'", TextView.class);
    target.tvSfyzPaypwd4 = Utils.findRequiredViewAsType(source, R.id.tv_sfyz_paypwd4, "field 'tvSfyzPaypwd4'", TextView.class);
    target.tvSfyzPaypwd5 = Utils.findRequiredViewAsType(source, R.id.tv_sfyz_paypwd5, "field 'tvSfyzPaypwd5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sfyz_wjmm, "field 'tvSfyzWjmm' and method 'onViewClicked'");
    target.tvSfyzWjmm = Utils.castView(view, R.id.tv_sfyz_wjmm, "field 'tvSfyzWjmm'", TextView.class);
    tvSfyzWjmmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MmyzActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSfyzBack = null;
    target.etSfyzShuru = null;
    target.tvSfyzPaypwd = null;
    target.tvSfyzPaypwd1 = null;
    target.tvSfyzPaypwd2 = null;
    target.tvSfyzPaypwd3 = null;
    target.tvSfyzPaypwd4 = null;
    target.tvSfyzPaypwd5 = null;
    target.tvSfyzWjmm = null;

    // Detaching the listeners ends the views' references to the activity held by the anonymous
    // click classes.
    ivSfyzBackClick.setOnClickListener(null);
    ivSfyzBackClick = null;
    tvSfyzWjmmClick.setOnClickListener(null);
    tvSfyzWjmmClick = null;
  }
}
