/*
 * Binds a form screen's views, found by resource id in the given root, into the activity's fields.
 * The form has text inputs, a checkbox, a layout and several image and text views. The back icon,
 * an address text, three image views, and the save and two other text views also get click
 * listeners, and each one forwards to the activity's single onViewClicked method. unbind reverses
 * all of this once: it nulls the activity's fields and then detaches the listeners through the
 * View references kept here.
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

public class Tjrzzl_BdjxsrzActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value makes any later unbind throw.
   */
  private Tjrzzl_BdjxsrzActivity target;

  /**
   * The eight view fields hold only the views that got listeners. They stay valid after the
   * activity's fields are nulled, which lets unbind remove the listeners in its last step.
   */
  private View viewIvBack;

  private View viewTvRzxy;

  private View viewIvYyzz;

  private View viewIvJyxkz;

  private View viewIvZhengjianRen;

  private View viewTvAddress;

  private View viewTvSave;

  private View viewTvXyb;

  /**
   * Searches the whole window through the decor view, so the layout must already be inflated into
   * the activity when this runs.
   */
  public Tjrzzl_BdjxsrzActivity_ViewBinding(Tjrzzl_BdjxsrzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source constructor lets the caller pick a different root view. Every id below must exist
   * under that root with the stated type, or binding stops at the first failure.
   */
  public Tjrzzl_BdjxsrzActivity_ViewBinding(final Tjrzzl_BdjxsrzActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are separate calls because the same view is needed both for
    // the typed field and for attaching a listener; views without listeners use
    // findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.iv_tjrzzl_bdjxsrz_back, "field 'ivTjrzzlBdjxsrzBack' and method 'onViewClicked'");
    target.ivTjrzzlBdjxsrzBack = Utils.castView(view, R.id.iv_tjrzzl_bdjxsrz_back, "field 'ivTjrzzlBdjxsrzBack'", ImageView.class);
    viewIvBack = view;
    // Every listener calls the same onViewClicked, so adding a clickable view means handling its
    // View there as well. The debouncing base class is meant to swallow a click that comes before
    // the previous one is finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The inputs and labels bound this way get no listener and no extra reference here.
    target.etTjrzzlBdjxsrzYaoqingCode = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_bdjxsrz_yaoqing_code, "field 'etTjrzzlBdjxsrzYaoqingCode'", EditText.class);
    target.tvTjrzzlBdjxsrzMingcheng = Utils.findRequiredViewAsType(source, R.id.tv_tjrzzl_bdjxsrz_mingcheng, "field 'tvTjrzzlBdjxsrzMingcheng'", TextView.class);
    target.etTjrzzlBdjxsrzMingcheng = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_bdjxsrz_mingcheng, "field 'etTjrzzlBdjxsrzMingcheng'", EditText.class);
    target.etTjrzzlBdjxsrzShxydm = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_bdjxsrz_shxydm, "field 'etTjrzzlBdjxsrzShxydm'", EditText.class);
    // The address view is a TextView with a listener, so any choice of address has to go through
    // onViewClicked rather than through typing.
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_bdjxsrz_address, "field 'tvTjrzzlBdjxsrzAddress' and method 'onViewClicked'");
    target.tvTjrzzlBdjxsrzAddress = Utils.castView(view, R.id.tv_tjrzzl_bdjxsrz_address, "field 'tvTjrzzlBdjxsrzAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tjrzzl_bdjxsrz_yyzz, "field 'ivTjrzzlBdjxsrzYyzz' and method 'onViewClicked'");
    target.ivTjrzzlBdjxsrzYyzz = Utils.castView(view, R.id.iv_tjrzzl_bdjxsrz_yyzz, "field 'ivTjrzzlBdjxsrzYyzz'", ImageView.class);
    viewIvYyzz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tjrzzl_bdjxsrz_jyxkz, "field 'ivTjrzzlBdjxsrzJyxkz' and method 'onViewClicked'");
    target.ivTjrzzlBdjxsrzJyxkz = Utils.castView(view, R.id.iv_tjrzzl_bdjxsrz_jyxkz, "field 'ivTjrzzlBdjxsrzJyxkz'", ImageView.class);
    viewIvJyxkz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout around the jyxkz image is bound as a field, apart from the image, so the activity
    // can change it as a whole.
    target.llTjrzzlBdjxsrzJyxkz = Utils.findRequiredViewAsType(source, R.id.ll_tjrzzl_bdjxsrz_jyxkz, "field 'llTjrzzlBdjxsrzJyxkz'", LinearLayout.class);
    target.tvTjrzzlBdjxsrzGexx = Utils.findRequiredViewAsType(source, R.id.tv_tjrzzl_bdjxsrz_gexx, "field 'tvTjrzzlBdjxsrzGexx'", TextView.class);
    target.tvTjrzzlBdjxsrzName = Utils.findRequiredViewAsType(source, R.id.tv_tjrzzl_bdjxsrz_name, "field 'tvTjrzzlBdjxsrzName'", TextView.class);
    target.etTjrzzlBdjxsrzName = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_bdjxsrz_name, "field 'etTjrzzlBdjxsrzName'", EditText.class);
    target.tvTjrzzlBdjxsrzShenfenzheng = Utils.findRequiredViewAsType(source, R.id.tv_tjrzzl_bdjxsrz_shenfenzheng, "field 'tvTjrzzlBdjxsrzShenfenzheng'", TextView.class);
    target.etTjrzzlBdjxsrzShenfenzheng = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_bdjxsrz_shenfenzheng, "field 'etTjrzzlBdjxsrzShenfenzheng'", EditText.class);
    target.tvTjrzzlBdjxsrzZhengjianRen = Utils.findRequiredViewAsType(source, R.id.tv_tjrzzl_bdjxsrz_zhengjian_ren, "field 'tvTjrzzlBdjxsrzZhengjianRen'", TextView.class);
    // This image sits next to the zhengjian_ren label bound just above, but only the image is
    // clickable.
    view = Utils.findRequiredView(source, R.id.iv_tjrzzl_bdjxsrz_zhengjian_ren, "field 'ivTjrzzlBdjxsrzZhengjianRen' and method 'onViewClicked'");
    target.ivTjrzzlBdjxsrzZhengjianRen = Utils.castView(view, R.id.iv_tjrzzl_bdjxsrz_zhengjian_ren, "field 'ivTjrzzlBdjxsrzZhengjianRen'", ImageView.class);
    viewIvZhengjianRen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox has no listener here, so its state can only be read from the field.
    target.cbTjrzzlBdjxsrz = Utils.findRequiredViewAsType(source, R.id.cb_tjrzzl_bdjxsrz, "field 'cbTjrzzlBdjxsrz'", CheckBox.class);
    // Save is bound last but two. If one of the three lookups from here on fails, the views bound
    // earlier keep their listeners and no Unbinder is returned to clear them.
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_bdjxsrz_save, "field 'tvTjrzzlBdjxsrzSave' and method 'onViewClicked'");
    target.tvTjrzzlBdjxsrzSave = Utils.castView(view, R.id.tv_tjrzzl_bdjxsrz_save, "field 'tvTjrzzlBdjxsrzSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The xyb and rzxy texts are bound in the opposite order from their field declarations; unbind
    // does not depend on that order.
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_bdjxsrz_xyb, "field 'tvTjrzzlBdjxsrzXyb' and method 'onViewClicked'");
    target.tvTjrzzlBdjxsrzXyb = Utils.castView(view, R.id.tv_tjrzzl_bdjxsrz_xyb, "field 'tvTjrzzlBdjxsrzXyb'", TextView.class);
    viewTvXyb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_bdjxsrz_rzxy, "field 'tvTjrzzlBdjxsrzRzxy' and method 'onViewClicked'");
    target.tvTjrzzlBdjxsrzRzxy = Utils.castView(view, R.id.tv_tjrzzl_bdjxsrz_rzxy, "field 'tvTjrzzlBdjxsrzRzxy'", TextView.class);
    viewTvRzxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Tjrzzl_BdjxsrzActivity target = this.target;
    // Rejects a second unbind so that no one calls setOnClickListener on the nulled View fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, and the listeners are removed afterwards through
    // this class's own references.
    target.ivTjrzzlBdjxsrzBack = null;
    target.etTjrzzlBdjxsrzYaoqingCode = null;
    target.tvTjrzzlBdjxsrzMingcheng = null;
    target.etTjrzzlBdjxsrzMingcheng = null;
    target.etTjrzzlBdjxsrzShxydm = null;
    target.tvTjrzzlBdjxsrzAddress = null;
    target.ivTjrzzlBdjxsrzYyzz = null;
    target.ivTjrzzlBdjxsrzJyxkz = null;
    target.llTjrzzlBdjxsrzJyxkz = null;
    target.tvTjrzzlBdjxsrzGexx = null;
    target.tvTjrzzlBdjxsrzName = null;
    target.etTjrzzlBdjxsrzName = null;
    target.tvTjrzzlBdjxsrzShenfenzheng = null;
    target.etTjrzzlBdjxsrzShenfenzheng = null;
    target.tvTjrzzlBdjxsrzZhengjianRen = null;
    target.ivTjrzzlBdjxsrzZhengjianRen = null;
    target.cbTjrzzlBdjxsrz = null;
    target.tvTjrzzlBdjxsrzSave = null;
    target.tvTjrzzlBdjxsrzXyb = null;
    target.tvTjrzzlBdjxsrzRzxy = null;

    // Clearing each listener removes the anonymous listener's reference to the activity from the
    // view, and nulling the field then drops this object's reference to the view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewIvYyzz.setOnClickListener(null);
    viewIvYyzz = null;
    viewIvJyxkz.setOnClickListener(null);
    viewIvJyxkz = null;
    viewIvZhengjianRen.setOnClickListener(null);
    viewIvZhengjianRen = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvXyb.setOnClickListener(null);
    viewTvXyb = null;
    viewTvRzxy.setOnClickListener(null);
    viewTvRzxy = null;
  }
}
