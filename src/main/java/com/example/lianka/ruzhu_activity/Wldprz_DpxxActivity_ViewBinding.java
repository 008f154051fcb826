/*
 * Binds the widgets of Wldprz_DpxxActivity's layout to its sixteen fields through ButterKnife and
 * forwards clicks on eight views to the activity's single onViewClicked method. Construction runs
 * one required lookup and cast per field, in layout-id order. Views that take a click are also
 * stored in this object's private fields. unbind then clears the activity's fields and removes
 * those listeners, and it may succeed only once per binding.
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

public class Wldprz_DpxxActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled at the start of unbind; a null here means the binding was
   * already released.
   */
  private Wldprz_DpxxActivity target;

  /**
   * Each of the eight View fields starting here remembers a view that received a listener, so
   * unbind can detach it independently of the activity's fields.
   */
  private View wldprzDpxxBackView;

  private View wldprzDpxxLogoView;

  private View wldprzDpxxServiceTypeView;

  private View wldprzDpxxAddressView;

  private View wldprzDpxxCodeView;

  private View wldprzDpxxRzxyView;

  private View wldprzDpxxSaveView;

  private View wldprzDpxxTjshView;

  public Wldprz_DpxxActivity_ViewBinding(Wldprz_DpxxActivity target) {
    // Uses the decor view as the search root, which requires the content view to be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public Wldprz_DpxxActivity_ViewBinding(final Wldprz_DpxxActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException with this field and method
    // description, and castView throws on a view that is not an ImageView, so binding either
    // completes for every field or aborts at construction.
    view = Utils.findRequiredView(source, R.id.iv_wldprz_dpxx_back, "field 'ivWldprzDpxxBack' and method 'onViewClicked'");
    target.ivWldprzDpxxBack = Utils.castView(view, R.id.iv_wldprz_dpxx_back, "field 'ivWldprzDpxxBack'", ImageView.class);
    wldprzDpxxBackView = view;
    // A click through this listener blocks later clicks on every debounced view until the main
    // thread runs its queued re-enable step, so one quick double tap triggers onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wldprz_dpxx_logo, "field 'ivWldprzDpxxLogo' and method 'onViewClicked'");
    target.ivWldprzDpxxLogo = Utils.castView(view, R.id.iv_wldprz_dpxx_logo, "field 'ivWldprzDpxxLogo'", ImageView.class);
    wldprzDpxxLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fields without a click handler are bound with findRequiredViewAsType, which combines lookup
    // and cast and keeps no extra reference here.
    target.etWldprzDpxxShangjianame = Utils.findRequiredViewAsType(source, R.id.et_wldprz_dpxx_shangjianame, "field 'etWldprzDpxxShangjianame'", EditText.class);
    target.tvWldprzDpxxDian = Utils.findRequiredViewAsType(source, R.id.tv_wldprz_dpxx_dian, "field 'tvWldprzDpxxDian'", TextView.class);
    target.tvWldprzDpxxServiceType = Utils.findRequiredViewAsType(source, R.id.tv_wldprz_dpxx_service_type, "field 'tvWldprzDpxxServiceType'", TextView.class);
    // The listener for this entry goes on the LinearLayout, not on the TextView bound on the line
    // above, so onViewClicked receives the layout's id when this entry is tapped.
    view = Utils.findRequiredView(source, R.id.ll_wldprz_dpxx_service_type, "field 'llWldprzDpxxServiceType' and method 'onViewClicked'");
    target.llWldprzDpxxServiceType = Utils.castView(view, R.id.ll_wldprz_dpxx_service_type, "field 'llWldprzDpxxServiceType'", LinearLayout.class);
    wldprzDpxxServiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etWldprzDpxxShangjiaIntro = Utils.findRequiredViewAsType(source, R.id.et_wldprz_dpxx_shangjia_intro, "field 'etWldprzDpxxShangjiaIntro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_wldprz_dpxx_address, "field 'tvWldprzDpxxAddress' and method 'onViewClicked'");
    target.tvWldprzDpxxAddress = Utils.castView(view, R.id.tv_wldprz_dpxx_address, "field 'tvWldprzDpxxAddress'", TextView.class);
    wldprzDpxxAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etWldprzDpxxDetail = Utils.findRequiredViewAsType(source, R.id.et_wldprz_dpxx_detail, "field 'etWldprzDpxxDetail'", EditText.class);
    target.tvWldprzDpxxLianxiphone = Utils.findRequiredViewAsType(source, R.id.tv_wldprz_dpxx_lianxiphone, "field 'tvWldprzDpxxLianxiphone'", TextView.class);
    target.etWldprzDpxxCode = Utils.findRequiredViewAsType(source, R.id.et_wldprz_dpxx_code, "field 'etWldprzDpxxCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_wldprz_dpxx_code, "field 'tvWldprzDpxxCode' and method 'onViewClicked'");
    target.tvWldprzDpxxCode = Utils.castView(view, R.id.tv_wldprz_dpxx_code, "field 'tvWldprzDpxxCode'", TextView.class);
    wldprzDpxxCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The checkbox is bound without a listener; the activity reads its state from its own field
    // rather than through a click event.
    target.cbWldprzDpxx = Utils.findRequiredViewAsType(source, R.id.cb_wldprz_dpxx, "field 'cbWldprzDpxx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_wldprz_dpxx_rzxy, "field 'tvWldprzDpxxRzxy' and method 'onViewClicked'");
    target.tvWldprzDpxxRzxy = Utils.castView(view, R.id.tv_wldprz_dpxx_rzxy, "field 'tvWldprzDpxxRzxy'", TextView.class);
    wldprzDpxxRzxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wldprz_dpxx_save, "field 'tvWldprzDpxxSave' and method 'onViewClicked'");
    target.tvWldprzDpxxSave = Utils.castView(view, R.id.tv_wldprz_dpxx_save, "field 'tvWldprzDpxxSave'", TextView.class);
    wldprzDpxxSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wldprz_dpxx_tjsh, "field 'tvWldprzDpxxTjsh' and method 'onViewClicked'");
    target.tvWldprzDpxxTjsh = Utils.castView(view, R.id.tv_wldprz_dpxx_tjsh, "field 'tvWldprzDpxxTjsh'", TextView.class);
    wldprzDpxxTjshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking the target into a local and nulling the field first makes a repeat call fail at the
    // check below instead of dereferencing cleared state.
    Wldprz_DpxxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the activity release these widgets once unbinding is done.
    target.ivWldprzDpxxBack = null;
    target.ivWldprzDpxxLogo = null;
    target.etWldprzDpxxShangjianame = null;
    target.tvWldprzDpxxDian = null;
    target.tvWldprzDpxxServiceType = null;
    target.llWldprzDpxxServiceType = null;
    target.etWldprzDpxxShangjiaIntro = null;
    target.tvWldprzDpxxAddress = null;
    target.etWldprzDpxxDetail = null;
    target.tvWldprzDpxxLianxiphone = null;
    target.etWldprzDpxxCode = null;
    target.tvWldprzDpxxCode = null;
    target.cbWldprzDpxx = null;
    target.tvWldprzDpxxRzxy = null;
    target.tvWldprzDpxxSave = null;
    target.tvWldprzDpxxTjsh = null;

    // Detaching each stored listener removes the anonymous listener's captured reference to the
    // activity; the stored view is then nulled so this object holds no view either.
    wldprzDpxxBackView.setOnClickListener(null);
    wldprzDpxxBackView = null;
    wldprzDpxxLogoView.setOnClickListener(null);
    wldprzDpxxLogoView = null;
    wldprzDpxxServiceTypeView.setOnClickListener(null);
    wldprzDpxxServiceTypeView = null;
    wldprzDpxxAddressView.setOnClickListener(null);
    wldprzDpxxAddressView = null;
    wldprzDpxxCodeView.setOnClickListener(null);
    wldprzDpxxCodeView = null;
    wldprzDpxxRzxyView.setOnClickListener(null);
    wldprzDpxxRzxyView = null;
    wldprzDpxxSaveView.setOnClickListener(null);
    wldprzDpxxSaveView = null;
    wldprzDpxxTjshView.setOnClickListener(null);
    wldprzDpxxTjshView = null;
  }
}
