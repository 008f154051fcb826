/*
 * Connects twenty-nine widget fields of the activity to the views in its layout, and routes taps
 * on all but two of them into one onViewClicked method. The constructor repeats a single pattern
 * for each widget: find the id under a root, cast it to the field's type, and store it in the
 * activity. Clickable widgets are also kept here and given a debounced listener. unbind() reverses
 * this in a fixed order: first it clears the activity's fields, then it detaches and drops every
 * listener kept here. The checkbox and tv_dian are bound as fields only.
 */
package com.example.lianka.ruzhu_activity;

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
 * Binds Cjrz_WsdpxxActivity's views and clicks by resource id; unbind() undoes both and may run only once.
 */
public class Cjrz_WsdpxxActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(). unbind() treats null as "already cleared" and
   * refuses to run again.
   */
  private Cjrz_WsdpxxActivity target;

  /**
   * There is one such field for each widget with a click listener, 27 in all. They exist because
   * unbind() removes listeners after the activity's references are gone. Their declaration order
   * differs from the binding order, which has no effect.
   */
  private View tvYzmView;

  private View backView;

  private View tjshView;

  private View ivLogoView;

  private View llLogoView;

  private View etShangjianameView;

  private View llShangjianameView;

  private View tvDangciView;

  private View llDianView;

  private View etPinpaiView;

  private View llPingpaiView;

  private View tvQuyuView;

  private View llQuyuView;

  private View tvCjrzWsxxRzxyView;

  private View llDangciView;

  private View tvFenggeView;

  private View llFenggeView;

  private View etShangjiaIntroView;

  private View llShangjiaIntroView;

  private View tvAddressView;

  private View llAddressView;

  private View etDetailView;

  private View llDetailView;

  private View tvLianxphoneView;

  private View llLianxiphoneView;

  private View etCodeView;

  private View llCodeView;

  public Cjrz_WsdpxxActivity_ViewBinding(Cjrz_WsdpxxActivity target) {
    // Uses the decor view as the root, so setContentView must already have run. A missing id makes
    // the constructor throw partway, leaving the fields bound so far set and the rest null.
    this(target, target.getWindow().getDecorView());
  }

  public Cjrz_WsdpxxActivity_ViewBinding(final Cjrz_WsdpxxActivity target, View source) {
    // Stored first so that unbind() can reach the activity later. If a lookup below throws, this
    // binding is never returned, so nothing will unbind the fields already written.
    this.target = target;

    // Reused for each clickable widget. It holds the raw lookup result so that one instance is
    // both cast into the activity field and kept for unbind().
    View view;
    // findRequiredView throws IllegalStateException, with this field-and-method text in the
    // message, when the id is absent. castView throws the same type when the class does not match,
    // for example if back were a TextView in the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its posted reset has
    // run. Its flag is shared across its listeners, so a quick tap on a second bound widget can be
    // ignored as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 27 listeners call this same method with the tapped view. The activity must therefore
        // branch on that view, or its id, to know which widget fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cjrz_wsxx_rzxy, "field 'tvCjrzWsxxRzxy' and method 'onViewClicked'");
    target.tvCjrzWsxxRzxy = Utils.castView(view, R.id.tv_cjrz_wsxx_rzxy, "field 'tvCjrzWsxxRzxy'", TextView.class);
    tvCjrzWsxxRzxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tjsh, "field 'tjsh' and method 'onViewClicked'");
    target.tjsh = Utils.castView(view, R.id.tjsh, "field 'tjsh'", TextView.class);
    tjshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached, so the checkbox's state has to be read from the field when it is
    // needed.
    target.cbCjrzWsxx = Utils.findRequiredViewAsType(source, R.id.cb_cjrz_wsxx, "field 'cbCjrzWsxx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lianxphone, "field 'tvLianxphone' and method 'onViewClicked'");
    target.tvLianxphone = Utils.castView(view, R.id.tv_lianxphone, "field 'tvLianxphone'", TextView.class);
    tvLianxphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // EditText fields get click listeners too. Tapping one therefore calls onViewClicked as well
    // as giving the field its normal text-entry behaviour.
    view = Utils.findRequiredView(source, R.id.et_shangjianame, "field 'etShangjianame' and method 'onViewClicked'");
    target.etShangjianame = Utils.castView(view, R.id.et_shangjianame, "field 'etShangjianame'", EditText.class);
    etShangjianameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Label only: no View is kept here, and unbind() has nothing to detach for it.
    target.tvDian = Utils.findRequiredViewAsType(source, R.id.tv_dian, "field 'tvDian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_pinpai, "field 'etPinpai' and method 'onViewClicked'");
    target.etPinpai = Utils.castView(view, R.id.et_pinpai, "field 'etPinpai'", EditText.class);
    etPinpaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quyu, "field 'tvQuyu' and method 'onViewClicked'");
    target.tvQuyu = Utils.castView(view, R.id.tv_quyu, "field 'tvQuyu'", TextView.class);
    tvQuyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dangci, "field 'tvDangci' and method 'onViewClicked'");
    target.tvDangci = Utils.castView(view, R.id.tv_dangci, "field 'tvDangci'", TextView.class);
    tvDangciView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_detail, "field 'etDetail' and method 'onViewClicked'");
    target.etDetail = Utils.castView(view, R.id.et_detail, "field 'etDetail'", EditText.class);
    etDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onViewClicked'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    etCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onViewClicked'");
    target.tvYzm = Utils.castView(view, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    tvYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // LinearLayout ids are bound with listeners in addition to the text and image widgets.
    // onViewClicked can therefore receive either kind of view and must handle both.
    view = Utils.findRequiredView(source, R.id.ll_logo, "field 'llLogo' and method 'onViewClicked'");
    target.llLogo = Utils.castView(view, R.id.ll_logo, "field 'llLogo'", LinearLayout.class);
    llLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shangjianame, "field 'llShangjianame' and method 'onViewClicked'");
    target.llShangjianame = Utils.castView(view, R.id.ll_shangjianame, "field 'llShangjianame'", LinearLayout.class);
    llShangjianameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dian, "field 'llDian' and method 'onViewClicked'");
    target.llDian = Utils.castView(view, R.id.ll_dian, "field 'llDian'", LinearLayout.class);
    llDianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pingpai, "field 'llPingpai' and method 'onViewClicked'");
    target.llPingpai = Utils.castView(view, R.id.ll_pingpai, "field 'llPingpai'", LinearLayout.class);
    llPingpaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quyu, "field 'llQuyu' and method 'onViewClicked'");
    target.llQuyu = Utils.castView(view, R.id.ll_quyu, "field 'llQuyu'", LinearLayout.class);
    llQuyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail, "field 'llDetail' and method 'onViewClicked'");
    target.llDetail = Utils.castView(view, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "field 'llCode' and method 'onViewClicked'");
    target.llCode = Utils.castView(view, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    llCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lianxiphone, "field 'llLianxiphone' and method 'onViewClicked'");
    target.llLianxiphone = Utils.castView(view, R.id.ll_lianxiphone, "field 'llLianxiphone'", LinearLayout.class);
    llLianxiphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dangci, "field 'llDangci' and method 'onViewClicked'");
    target.llDangci = Utils.castView(view, R.id.ll_dangci, "field 'llDangci'", LinearLayout.class);
    llDangciView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fengge, "field 'tvFengge' and method 'onViewClicked'");
    target.tvFengge = Utils.castView(view, R.id.tv_fengge, "field 'tvFengge'", TextView.class);
    tvFenggeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_shangjia_intro, "field 'etShangjiaIntro' and method 'onViewClicked'");
    target.etShangjiaIntro = Utils.castView(view, R.id.et_shangjia_intro, "field 'etShangjiaIntro'", EditText.class);
    etShangjiaIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shangjia_intro, "field 'llShangjiaIntro' and method 'onViewClicked'");
    target.llShangjiaIntro = Utils.castView(view, R.id.ll_shangjia_intro, "field 'llShangjiaIntro'", LinearLayout.class);
    llShangjiaIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id ll_fengge fills the activity field fengge, while the View kept here is llFenggeView.
    // Renaming the field in the activity requires changing this line and the clearing line in
    // unbind() together.
    view = Utils.findRequiredView(source, R.id.ll_fengge, "field 'fengge' and method 'onViewClicked'");
    target.fengge = Utils.castView(view, R.id.ll_fengge, "field 'fengge'", LinearLayout.class);
    llFenggeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Cjrz_WsdpxxActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the guard above catches a repeat call. Without it, the listener fields
    // below, already null after one run, would throw NullPointerException on a second pass.
    this.target = null;

    // Drops the activity's references to the inflated widgets. The activity must not read any of
    // these fields after unbind().
    target.back = null;
    target.tvCjrzWsxxRzxy = null;
    target.tjsh = null;
    target.cbCjrzWsxx = null;
    target.ivLogo = null;
    target.tvLianxphone = null;
    target.etShangjianame = null;
    target.tvDian = null;
    target.etPinpai = null;
    target.tvQuyu = null;
    target.tvDangci = null;
    target.tvAddress = null;
    target.etDetail = null;
    target.etCode = null;
    target.tvYzm = null;
    target.llLogo = null;
    target.llShangjianame = null;
    target.llDian = null;
    target.llPingpai = null;
    target.llQuyu = null;
    target.llAddress = null;
    target.llDetail = null;
    target.llCode = null;
    target.llLianxiphone = null;
    target.llDangci = null;
    target.tvFengge = null;
    target.etShangjiaIntro = null;
    target.llShangjiaIntro = null;
    target.fengge = null;

    // Each listener is detached before its View reference is dropped, so a widget that outlives
    // this binding no longer calls into the activity. The removal order is independent of the
    // binding order.
    tvYzmView.setOnClickListener(null);
    tvYzmView = null;
    backView.setOnClickListener(null);
    backView = null;
    tjshView.setOnClickListener(null);
    tjshView = null;
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    llLogoView.setOnClickListener(null);
    llLogoView = null;
    etShangjianameView.setOnClickListener(null);
    etShangjianameView = null;
    llShangjianameView.setOnClickListener(null);
    llShangjianameView = null;
    tvDangciView.setOnClickListener(null);
    tvDangciView = null;
    llDianView.setOnClickListener(null);
    llDianView = null;
    etPinpaiView.setOnClickListener(null);
    etPinpaiView = null;
    llPingpaiView.setOnClickListener(null);
    llPingpaiView = null;
    tvQuyuView.setOnClickListener(null);
    tvQuyuView = null;
    llQuyuView.setOnClickListener(null);
    llQuyuView = null;
    tvCjrzWsxxRzxyView.setOnClickListener(null);
    tvCjrzWsxxRzxyView = null;
    llDangciView.setOnClickListener(null);
    llDangciView = null;
    tvFenggeView.setOnClickListener(null);
    tvFenggeView = null;
    // ll_fengge's listener is removed through the View kept here, because target.fengge was
    // already cleared above.
    llFenggeView.setOnClickListener(null);
    llFenggeView = null;
    etShangjiaIntroView.setOnClickListener(null);
    etShangjiaIntroView = null;
    llShangjiaIntroView.setOnClickListener(null);
    llShangjiaIntroView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    etDetailView.setOnClickListener(null);
    etDetailView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
    tvLianxphoneView.setOnClickListener(null);
    tvLianxphoneView = null;
    llLianxiphoneView.setOnClickListener(null);
    llLianxiphoneView = null;
    etCodeView.setOnClickListener(null);
    etCodeView = null;
    llCodeView.setOnClickListener(null);
    // After this line the binding holds no views and no activity. Binding again needs a new
    // instance.
    llCodeView = null;
  }
}
