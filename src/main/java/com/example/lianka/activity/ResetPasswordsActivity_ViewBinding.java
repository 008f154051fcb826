/*
 * Connects a ResetPasswordsActivity to the views in its layout. The constructor looks up each view
 * by id and stores it in the activity's fields. It also sends clicks on the verification and save
 * text views to the activity's onViewClicked. unbind undoes this by clearing the fields and
 * listeners, and a second call throws.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class ResetPasswordsActivity_ViewBinding implements Unbinder {
  private ResetPasswordsActivity target;

  /**
   * Kept here so unbind can remove the listener after the activity's own field has been nulled.
   */
  private View tvCzmmVerificationView;

  private View tvCzmmSaveView;

  public ResetPasswordsActivity_ViewBinding(ResetPasswordsActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordsActivity_ViewBinding(final ResetPasswordsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not an EditText; the description string names
    // the field in that error.
    target.etCzmmPhone = Utils.findRequiredViewAsType(source, R.id.et_czmm_phone, "field 'etCzmmPhone'", EditText.class);
    target.etCzmmVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_czmm_verification_code, "field 'etCzmmVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_czmm_verification, "field 'tvCzmmVerification' and method 'onViewClicked'");
    target.tvCzmmVerification = Utils.castView(view, R.id.tv_czmm_verification, "field 'tvCzmmVerification'", TextView.class);
    tvCzmmVerificationView = view;
    // Both text views share onViewClicked, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCzmmPassword = Utils.findRequiredViewAsType(source, R.id.et_czmm_password, "field 'etCzmmPassword'", EditText.class);
    target.etCzmmConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_czmm_confirm_password, "field 'etCzmmConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_czmm_save, "field 'tvCzmmSave' and method 'onViewClicked'");
    target.tvCzmmSave = Utils.castView(view, R.id.tv_czmm_save, "field 'tvCzmmSave'", TextView.class);
    tvCzmmSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image is bound as a field only, with no click listener here.
    target.ivCzmmBack = Utils.findRequiredViewAsType(source, R.id.iv_czmm_back, "field 'ivCzmmBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordsActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCzmmPhone = null;
    target.etCzmmVerificationCode = null;
    target.tvCzmmVerification = null;
    target.etCzmmPassword = null;
    target.etCzmmConfirmPassword = null;
    target.tvCzmmSave = null;
    target.ivCzmmBack = null;

    // Removing the listeners drops the views' references to the activity.
    tvCzmmVerificationView.setOnClickListener(null);
    tvCzmmVerificationView = null;
    tvCzmmSaveView.setOnClickListener(null);
    tvCzmmSaveView = null;
  }
}
