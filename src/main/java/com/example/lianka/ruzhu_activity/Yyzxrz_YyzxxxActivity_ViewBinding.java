/*
 * Uses ButterKnife to fill Yyzxrz_YyzxxxActivity's view fields from a root view and to send taps
 * on eight of those views to the activity's onViewClicked. The constructor looks up every field in
 * order, so a layout missing any listed id fails during construction. Each clickable view is also
 * saved in its own field so unbind can later detach its listener. unbind then clears all seventeen
 * activity fields, releases the saved views, and refuses to run twice.
 */
package com.example.lianka.ruzhu_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class Yyzxrz_YyzxxxActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private Yyzxrz_YyzxxxActivity target;

  /**
   * This and the following View fields keep the eight clickable views so their listeners can be
   * removed in unbind.
   */
  private View view2131231231;

  private View view2131231232;

  private View view2131232141;

  private View view2131232137;

  private View view2131232138;

  private View view2131232143;

  private View view2131232144;

  private View view2131232142;

  public Yyzxrz_YyzxxxActivity_ViewBinding(Yyzxrz_YyzxxxActivity target) {
    // Binds against the activity window's decor view, so all ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public Yyzxrz_YyzxxxActivity_ViewBinding(final Yyzxrz_YyzxxxActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not found under source. The quoted text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_yyzxrz_yyzxxx_back, "field 'ivYyzxrzYyzxxxBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and fails with the given description if
    // it is not.
    target.ivYyzxrzYyzxxxBack = Utils.castView(view, R.id.iv_yyzxrz_yyzxxx_back, "field 'ivYyzxrzYyzxxxBack'", ImageView.class);
    view2131231231 = view;
    // Every clickable view gets a debouncing listener that forwards the tapped view to
    // onViewClicked. The activity then distinguishes the taps by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yyzxrz_yyzxxx_logo, "field 'ivYyzxrzYyzxxxLogo' and method 'onViewClicked'");
    target.ivYyzxrzYyzxxxLogo = Utils.castView(view, R.id.iv_yyzxrz_yyzxxx_logo, "field 'ivYyzxrzYyzxxxLogo'", ImageView.class);
    view2131231232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handling are bound with one lookup that both finds the view and checks
    // its type.
    target.etYyzxrzYyzxxxShangjianame = Utils.findRequiredViewAsType(source, R.id.et_yyzxrz_yyzxxx_shangjianame, "field 'etYyzxrzYyzxxxShangjianame'", EditText.class);
    target.tvYyzxrzYyzxxxDian = Utils.findRequiredViewAsType(source, R.id.tv_yyzxrz_yyzxxx_dian, "field 'tvYyzxrzYyzxxxDian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yyzxrz_yyzxxx_quyu, "field 'tvYyzxrzYyzxxxQuyu' and method 'onViewClicked'");
    target.tvYyzxrzYyzxxxQuyu = Utils.castView(view, R.id.tv_yyzxrz_yyzxxx_quyu, "field 'tvYyzxrzYyzxxxQuyu'", TextView.class);
    view2131232141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id and field name are used exactly as declared in the layout and the activity.
    target.tvYyzxrzYyzxxx = Utils.findRequiredViewAsType(source, R.id.tv_yyzxrz_yyzxxx_, "field 'tvYyzxrzYyzxxx'", TextView.class);
    target.etYyzxrzYyzxxxShangjiaIntro = Utils.findRequiredViewAsType(source, R.id.et_yyzxrz_yyzxxx_shangjia_intro, "field 'etYyzxrzYyzxxxShangjiaIntro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yyzxrz_yyzxxx_address, "field 'tvYyzxrzYyzxxxAddress' and method 'onViewClicked'");
    target.tvYyzxrzYyzxxxAddress = Utils.castView(view, R.id.tv_yyzxrz_yyzxxx_address, "field 'tvYyzxrzYyzxxxAddress'", TextView.class);
    view2131232137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etYyzxrzYyzxxxDetail = Utils.findRequiredViewAsType(source, R.id.et_yyzxrz_yyzxxx_detail, "field 'etYyzxrzYyzxxxDetail'", EditText.class);
    target.etYyzxrzYyzxxxCode = Utils.findRequiredViewAsType(source, R.id.et_yyzxrz_yyzxxx_code, "field 'etYyzxrzYyzxxxCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yyzxrz_yyzxxx_code, "field 'tvYyzxrzYyzxxxCode' and method 'onViewClicked'");
    target.tvYyzxrzYyzxxxCode = Utils.castView(view, R.id.tv_yyzxrz_yyzxxx_code, "field 'tvYyzxrzYyzxxxCode'", TextView.class);
    view2131232138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The CheckBox is bound only as a field. Its state is read by the activity, not through a
    // listener installed here.
    target.cbYyzxrzYyzxxx = Utils.findRequiredViewAsType(source, R.id.cb_yyzxrz_yyzxxx, "field 'cbYyzxrzYyzxxx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_yyzxrz_yyzxxx_save, "field 'tvYyzxrzYyzxxxSave' and method 'onViewClicked'");
    target.tvYyzxrzYyzxxxSave = Utils.castView(view, R.id.tv_yyzxrz_yyzxxx_save, "field 'tvYyzxrzYyzxxxSave'", TextView.class);
    view2131232143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yyzxrz_yyzxxx_tj, "field 'tvYyzxrzYyzxxxTj' and method 'onViewClicked'");
    target.tvYyzxrzYyzxxxTj = Utils.castView(view, R.id.tv_yyzxrz_yyzxxx_tj, "field 'tvYyzxrzYyzxxxTj'", TextView.class);
    view2131232144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvYyzxrzYyzxxxQuyu = Utils.findRequiredViewAsType(source, R.id.rv_yyzxrz_yyzxxx_quyu, "field 'rvYyzxrzYyzxxxQuyu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_yyzxrz_yyzxxx_rzxy, "field 'tvYyzxrzYyzxxxRzxy' and method 'onViewClicked'");
    target.tvYyzxrzYyzxxxRzxy = Utils.castView(view, R.id.tv_yyzxrz_yyzxxx_rzxy, "field 'tvYyzxrzYyzxxxRzxy'", TextView.class);
    view2131232142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvYyzxrzYyzxxxLianxiphone = Utils.findRequiredViewAsType(source, R.id.tv_yyzxrz_yyzxxx_lianxiphone, "field 'tvYyzxrzYyzxxxLianxiphone'", TextView.class);
  }

  @Override
  public void unbind() {
    Yyzxrz_YyzxxxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference held by the activity, including the views that were never
    // wired to a click.
    target.ivYyzxrzYyzxxxBack = null;
    target.ivYyzxrzYyzxxxLogo = null;
    target.etYyzxrzYyzxxxShangjianame = null;
    target.tvYyzxrzYyzxxxDian = null;
    target.tvYyzxrzYyzxxxQuyu = null;
    target.tvYyzxrzYyzxxx = null;
    target.etYyzxrzYyzxxxShangjiaIntro = null;
    target.tvYyzxrzYyzxxxAddress = null;
    target.etYyzxrzYyzxxxDetail = null;
    target.etYyzxrzYyzxxxCode = null;
    target.tvYyzxrzYyzxxxCode = null;
    target.cbYyzxrzYyzxxx = null;
    target.tvYyzxrzYyzxxxSave = null;
    target.tvYyzxrzYyzxxxTj = null;
    target.rvYyzxrzYyzxxxQuyu = null;
    target.tvYyzxrzYyzxxxRzxy = null;
    target.tvYyzxrzYyzxxxLianxiphone = null;

    // Each listener is removed before its field is cleared. Without this, the views would keep
    // calling onViewClicked on an activity that has been unbound.
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
    view2131231232.setOnClickListener(null);
    view2131231232 = null;
    view2131232141.setOnClickListener(null);
    view2131232141 = null;
    view2131232137.setOnClickListener(null);
    view2131232137 = null;
    view2131232138.setOnClickListener(null);
    view2131232138 = null;
    view2131232143.setOnClickListener(null);
    view2131232143 = null;
    view2131232144.setOnClickListener(null);
    view2131232144 = null;
    view2131232142.setOnClickListener(null);
    view2131232142 = null;
  }
}
