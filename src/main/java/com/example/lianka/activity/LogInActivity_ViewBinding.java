/*
 * Binds the login screen's widgets to fields of a LogInActivity, routes their clicks back to it,
 * and undoes both on request. The constructor looks up each widget by resource id under a root
 * view and stores it on the activity. For eleven clickable widgets it also keeps a private
 * reference and installs a debouncing listener that calls the activity's onViewClicked. unbind may
 * be called at most once, after the constructor; it clears the activity's widget fields, detaches
 * every listener and drops the private references.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

/**
 * Implements butterknife's Unbinder so the activity can hold a single handle and release all
 * bindings through unbind.
 */
public class LogInActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * released.
   */
  private LogInActivity target;

  /**
   * Private references to the eleven clickable views. They let unbind still reach those views to
   * remove listeners after it has nulled the activity's own fields.
   */
  private View tvLoginRegisterView;

  private View tvLoginPasswordLandingView;

  private View tvLoginErificationView;

  private View tvLoginUserAgreementView;

  private View tvLoginUserAgreementYsxyView;

  private View tvLoginLoginRegisterView;

  private View tvLoginVerificationCodeLoginView;

  private View tvLoginForgetThePasswordView;

  private View ivLoginWechatView;

  private View ivLoginQqView;

  private View ivLoginAlipayView;

  public LogInActivity_ViewBinding(LogInActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set, otherwise every required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the search can start from a view other than the decor view. target
   * is final because each anonymous listener below captures it.
   */
  public LogInActivity_ViewBinding(final LogInActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget type makes Utils throw IllegalStateException naming the field
    // from the description string. A layout that drops or retypes a widget therefore fails here,
    // at bind time, instead of later with a null field.
    target.tvLoginRegisterCentre = Utils.findRequiredViewAsType(source, R.id.tv_login_register_centre, "field 'tvLoginRegisterCentre'", TextView.class);
    // Clickable widgets are fetched untyped first so the same View can be cast into the activity
    // field and also kept in the private field for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    tvLoginRegisterView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending on the main thread. A quick double tap therefore yields one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eleven listeners call the same method, so onViewClicked has to tell the widgets
        // apart by the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    // Input fields and containers get no listener and no private field. They are only cast into
    // the activity, and unbind just nulls them there.
    target.etLoginInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_login_invitation_code, "field 'etLoginInvitationCode'", EditText.class);
    target.llLoginInvitationCode = Utils.findRequiredViewAsType(source, R.id.ll_login_invitation_code, "field 'llLoginInvitationCode'", LinearLayout.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginErificationCode = Utils.findRequiredViewAsType(source, R.id.et_login_erification_code, "field 'etLoginErificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_erification, "field 'tvLoginErification' and method 'onViewClicked'");
    target.tvLoginErification = Utils.castView(view, R.id.tv_login_erification, "field 'tvLoginErification'", TextView.class);
    tvLoginErificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLoginErificationCode = Utils.findRequiredViewAsType(source, R.id.ll_login_erification_code, "field 'llLoginErificationCode'", LinearLayout.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    target.etLoginConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_login_confirm_password, "field 'etLoginConfirmPassword'", EditText.class);
    target.llLoginConfirmPassword = Utils.findRequiredViewAsType(source, R.id.ll_login_confirm_password, "field 'llLoginConfirmPassword'", LinearLayout.class);
    target.tvLoginError = Utils.findRequiredViewAsType(source, R.id.tv_login_error, "field 'tvLoginError'", TextView.class);
    target.llLoginError = Utils.findRequiredViewAsType(source, R.id.ll_login_error, "field 'llLoginError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_login_register, "field 'tvLoginLoginRegister' and method 'onViewClicked'");
    target.tvLoginLoginRegister = Utils.castView(view, R.id.tv_login_login_register, "field 'tvLoginLoginRegister'", TextView.class);
    tvLoginLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_verification_code_login, "field 'tvLoginVerificationCodeLogin' and method 'onViewClicked'");
    target.tvLoginVerificationCodeLogin = Utils.castView(view, R.id.tv_login_verification_code_login, "field 'tvLoginVerificationCodeLogin'", TextView.class);
    tvLoginVerificationCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_the_password, "field 'tvLoginForgetThePassword' and method 'onViewClicked'");
    target.tvLoginForgetThePassword = Utils.castView(view, R.id.tv_login_forget_the_password, "field 'tvLoginForgetThePassword'", TextView.class);
    tvLoginForgetThePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLoginLoginPassword = Utils.findRequiredViewAsType(source, R.id.ll_login_login_password, "field 'llLoginLoginPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_password_landing, "field 'tvLoginPasswordLanding' and method 'onViewClicked'");
    target.tvLoginPasswordLanding = Utils.castView(view, R.id.tv_login_password_landing, "field 'tvLoginPasswordLanding'", TextView.class);
    tvLoginPasswordLandingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cbLoginUserAgreement = Utils.findRequiredViewAsType(source, R.id.cb_login_user_agreement, "field 'cbLoginUserAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_login_user_agreement, "field 'tvLoginUserAgreement' and method 'onViewClicked'");
    target.tvLoginUserAgreement = Utils.castView(view, R.id.tv_login_user_agreement, "field 'tvLoginUserAgreement'", TextView.class);
    tvLoginUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLoginUserAgreement = Utils.findRequiredViewAsType(source, R.id.ll_login_user_agreement, "field 'llLoginUserAgreement'", LinearLayout.class);
    // The three image widgets follow the same pattern with ImageView as the checked type. A layout
    // that uses another widget class for them fails the cast.
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'ivLoginWechat' and method 'onViewClicked'");
    target.ivLoginWechat = Utils.castView(view, R.id.iv_login_wechat, "field 'ivLoginWechat'", ImageView.class);
    ivLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq' and method 'onViewClicked'");
    target.ivLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
    ivLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_alipay, "field 'ivLoginAlipay' and method 'onViewClicked'");
    target.ivLoginAlipay = Utils.castView(view, R.id.iv_login_alipay, "field 'ivLoginAlipay'", ImageView.class);
    ivLoginAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLoginPassword = Utils.findRequiredViewAsType(source, R.id.ll_login_password, "field 'llLoginPassword'", LinearLayout.class);
    // Last of the eleven clickable widgets. Each of them has a matching private View field that
    // unbind detaches and clears.
    view = Utils.findRequiredView(source, R.id.tv_login_user_agreement_ysxy, "field 'tvLoginUserAgreementYsxy' and method 'onViewClicked'");
    target.tvLoginUserAgreementYsxy = Utils.castView(view, R.id.tv_login_user_agreement_ysxy, "field 'tvLoginUserAgreementYsxy'", TextView.class);
    tvLoginUserAgreementYsxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the activity can still be reached after this.target is
    // cleared on the next lines.
    LogInActivity target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeat call is rejected even if this call stops partway.
    this.target = null;

    // Nulls every widget field the constructor set, twenty-six in all, so the activity no longer
    // holds the view tree. Activity code that reads these fields after unbinding will see null.
    target.tvLoginRegisterCentre = null;
    target.tvLoginRegister = null;
    target.etLoginInvitationCode = null;
    target.llLoginInvitationCode = null;
    target.etLoginPhone = null;
    target.etLoginErificationCode = null;
    target.tvLoginErification = null;
    target.llLoginErificationCode = null;
    target.etLoginPassword = null;
    target.etLoginConfirmPassword = null;
    target.llLoginConfirmPassword = null;
    target.tvLoginError = null;
    target.llLoginError = null;
    target.tvLoginLoginRegister = null;
    target.tvLoginVerificationCodeLogin = null;
    target.tvLoginForgetThePassword = null;
    target.llLoginLoginPassword = null;
    target.tvLoginPasswordLanding = null;
    target.cbLoginUserAgreement = null;
    target.tvLoginUserAgreement = null;
    target.llLoginUserAgreement = null;
    target.ivLoginWechat = null;
    target.ivLoginQq = null;
    target.ivLoginAlipay = null;
    target.llLoginPassword = null;
    target.tvLoginUserAgreementYsxy = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener captured. The order among the eleven views does not matter.
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
    tvLoginPasswordLandingView.setOnClickListener(null);
    tvLoginPasswordLandingView = null;
    tvLoginErificationView.setOnClickListener(null);
    tvLoginErificationView = null;
    tvLoginUserAgreementView.setOnClickListener(null);
    tvLoginUserAgreementView = null;
    tvLoginUserAgreementYsxyView.setOnClickListener(null);
    tvLoginUserAgreementYsxyView = null;
    tvLoginLoginRegisterView.setOnClickListener(null);
    tvLoginLoginRegisterView = null;
    tvLoginVerificationCodeLoginView.setOnClickListener(null);
    tvLoginVerificationCodeLoginView = null;
    tvLoginForgetThePasswordView.setOnClickListener(null);
    tvLoginForgetThePasswordView = null;
    ivLoginWechatView.setOnClickListener(null);
    ivLoginWechatView = null;
    ivLoginQqView.setOnClickListener(null);
    ivLoginQqView = null;
    // After this last pair every reference held by the binding is null, and the binding cannot be
    // used again.
    ivLoginAlipayView.setOnClickListener(null);
    ivLoginAlipayView = null;
  }
}
