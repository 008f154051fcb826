/*
 * Fills the view fields of TxfxxxActivity from its layout and sends clicks on seven of those views
 * to the activity's onViewClicked method, using ButterKnife helpers. The two-argument constructor
 * looks up each id under a root view, casts it to the field's widget type and assigns it to the
 * activity. It keeps each clickable view in a private field of its own. unbind undoes all of this
 * once, clearing the activity's twelve fields and detaching the seven listeners; calling it a
 * second time throws.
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

public class TxfxxxActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private TxfxxxActivity target;

  /**
   * This field and the six below it hold the clickable views, so unbind can still remove their
   * listeners after it has nulled the activity's own fields.
   */
  private View tjfxxxBackView;

  private View tjfxxxPingpaiView;

  private View tjfxxxAddressView;

  private View tjfxxxCodeView;

  private View tjfxxxRzxyView;

  private View tjfxxxSaveView;

  private View tjfxxxTjshView;

  public TxfxxxActivity_ViewBinding(TxfxxxActivity target) {
    // Looks ids up under the window's decor view, so the activity's content view must already be
    // set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public TxfxxxActivity_ViewBinding(final TxfxxxActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // missing, and castView throws if the view is not an ImageView, so a layout mismatch fails
    // here at bind time rather than later as a null.
    view = Utils.findRequiredView(source, R.id.iv_tjfxxx_back, "field 'ivTjfxxxBack' and method 'onViewClicked'");
    target.ivTjfxxxBack = Utils.castView(view, R.id.iv_tjfxxx_back, "field 'ivTjfxxxBack'", ImageView.class);
    tjfxxxBackView = view;
    // After a click, the debouncing listener ignores further clicks on any debounced view until
    // the main thread runs its queued re-enable step, so a fast double tap reaches the handler
    // once. All seven views call the same onViewClicked(View), which must tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound with findRequiredViewAsType get no listener and so need no stored copy here; the
    // helper does lookup and cast in one call and fails the same way on a missing id or a wrong
    // type.
    target.rvTjfxxxQuyu = Utils.findRequiredViewAsType(source, R.id.rv_tjfxxx_quyu, "field 'rvTjfxxxQuyu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tjfxxx_pingpai, "field 'tvTjfxxxPingpai' and method 'onViewClicked'");
    target.tvTjfxxxPingpai = Utils.castView(view, R.id.tv_tjfxxx_pingpai, "field 'tvTjfxxxPingpai'", TextView.class);
    tjfxxxPingpaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjfxxx_address, "field 'tvTjfxxxAddress' and method 'onViewClicked'");
    target.tvTjfxxxAddress = Utils.castView(view, R.id.tv_tjfxxx_address, "field 'tvTjfxxxAddress'", TextView.class);
    tjfxxxAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etTjfxxxDetail = Utils.findRequiredViewAsType(source, R.id.et_tjfxxx_detail, "field 'etTjfxxxDetail'", EditText.class);
    target.tvTjfxxxLianxiphone = Utils.findRequiredViewAsType(source, R.id.tv_tjfxxx_lianxiphone, "field 'tvTjfxxxLianxiphone'", TextView.class);
    target.etTjfxxxCode = Utils.findRequiredViewAsType(source, R.id.et_tjfxxx_code, "field 'etTjfxxxCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_tjfxxx_code, "field 'tvTjfxxxCode' and method 'onViewClicked'");
    target.tvTjfxxxCode = Utils.castView(view, R.id.tv_tjfxxx_code, "field 'tvTjfxxxCode'", TextView.class);
    tjfxxxCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbTjfxxx = Utils.findRequiredViewAsType(source, R.id.cb_tjfxxx, "field 'cbTjfxxx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_tjfxxx_rzxy, "field 'tvTjfxxxRzxy' and method 'onViewClicked'");
    target.tvTjfxxxRzxy = Utils.castView(view, R.id.tv_tjfxxx_rzxy, "field 'tvTjfxxxRzxy'", TextView.class);
    tjfxxxRzxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjfxxx_save, "field 'tvTjfxxxSave' and method 'onViewClicked'");
    target.tvTjfxxxSave = Utils.castView(view, R.id.tv_tjfxxx_save, "field 'tvTjfxxxSave'", TextView.class);
    tjfxxxSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjfxxx_tjsh, "field 'tvTjfxxxTjsh' and method 'onViewClicked'");
    target.tvTjfxxxTjsh = Utils.castView(view, R.id.tv_tjfxxx_tjsh, "field 'tvTjfxxxTjsh'", TextView.class);
    tjfxxxTjshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and then nulls the target before any clearing, so a second unbind hits the check and
    // throws instead of touching fields that are already cleared.
    TxfxxxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's references stops it from holding these views after unbinding.
    target.ivTjfxxxBack = null;
    target.rvTjfxxxQuyu = null;
    target.tvTjfxxxPingpai = null;
    target.tvTjfxxxAddress = null;
    target.etTjfxxxDetail = null;
    target.tvTjfxxxLianxiphone = null;
    target.etTjfxxxCode = null;
    target.tvTjfxxxCode = null;
    target.cbTjfxxx = null;
    target.tvTjfxxxRzxy = null;
    target.tvTjfxxxSave = null;
    target.tvTjfxxxTjsh = null;

    // Removing each listener also drops the reference to the activity that the anonymous listener
    // holds through the captured target.
    tjfxxxBackView.setOnClickListener(null);
    tjfxxxBackView = null;
    tjfxxxPingpaiView.setOnClickListener(null);
    tjfxxxPingpaiView = null;
    tjfxxxAddressView.setOnClickListener(null);
    tjfxxxAddressView = null;
    tjfxxxCodeView.setOnClickListener(null);
    tjfxxxCodeView = null;
    tjfxxxRzxyView.setOnClickListener(null);
    tjfxxxRzxyView = null;
    tjfxxxSaveView.setOnClickListener(null);
    tjfxxxSaveView = null;
    tjfxxxTjshView.setOnClickListener(null);
    tjfxxxTjshView = null;
  }
}
