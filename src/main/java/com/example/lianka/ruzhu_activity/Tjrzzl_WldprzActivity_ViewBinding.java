/*
 * Binds the views of a second form-style activity in the same way: each view id is looked up under
 * a root view, assigned to a field on the target activity, and, for eight of the fourteen views,
 * given a debouncing click listener. All eight listeners forward to the single
 * target.onViewClicked(View), passing the view that was clicked. The clickable views are also
 * stored here so that unbind() can remove exactly those listeners and then null every bound field
 * on the activity.
 */
package com.example.lianka.ruzhu_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class Tjrzzl_WldprzActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Setting it to null in unbind() marks this binder as used up.
   */
  private Tjrzzl_WldprzActivity target;

  /**
   * These eight fields mirror the clickable views in the order they are bound. Each is read once
   * in unbind() to detach its listener and is then cleared.
   */
  private View view7f0801db;

  private View view7f080521;

  private View view7f0801dd;

  private View view7f0801dc;

  private View view7f0801de;

  private View view7f080522;

  private View view7f080523;

  private View view7f080524;

  /**
   * Resolves views under the activity window's decor view, so the content view has to be in place
   * before this constructor is called.
   */
  public Tjrzzl_WldprzActivity_ViewBinding(Tjrzzl_WldprzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs top to bottom. If any id is absent under source, or its view has an unexpected
   * class, an exception stops the constructor part-way, leaving earlier fields assigned and later
   * ones unset.
   */
  public Tjrzzl_WldprzActivity_ViewBinding(final Tjrzzl_WldprzActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found. The quoted text only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_tjrzzl_wldprz_back, "field 'ivTjrzzlWldprzBack' and method 'onViewClicked'");
    target.ivTjrzzlWldprzBack = Utils.castView(view, R.id.iv_tjrzzl_wldprz_back, "field 'ivTjrzzlWldprzBack'", ImageView.class);
    view7f0801db = view;
    // Like the other listeners here, this one forwards to onViewClicked. Debouncing discards a tap
    // that comes in before the previous debounced tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three inputs bound here have no click handling. The activity reads their text through
    // these fields.
    target.etTjrzzlWldprzYaoqingCode = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_wldprz_yaoqing_code, "field 'etTjrzzlWldprzYaoqingCode'", EditText.class);
    target.etTjrzzlWldprzMingcheng = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_wldprz_mingcheng, "field 'etTjrzzlWldprzMingcheng'", EditText.class);
    target.etTjrzzlWldprzShxydm = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_wldprz_shxydm, "field 'etTjrzzlWldprzShxydm'", EditText.class);
    // The address view is a TextView but is clickable, so its taps also reach onViewClicked with
    // this view as the argument.
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_wldprz_address, "field 'tvTjrzzlWldprzAddress' and method 'onViewClicked'");
    target.tvTjrzzlWldprzAddress = Utils.castView(view, R.id.tv_tjrzzl_wldprz_address, "field 'tvTjrzzlWldprzAddress'", TextView.class);
    view7f080521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two image views bound next are both clickable, each with its own listener, and
    // onViewClicked receives whichever one was tapped.
    view = Utils.findRequiredView(source, R.id.iv_tjrzzl_wldprz_yyzz, "field 'ivTjrzzlWldprzYyzz' and method 'onViewClicked'");
    target.ivTjrzzlWldprzYyzz = Utils.castView(view, R.id.iv_tjrzzl_wldprz_yyzz, "field 'ivTjrzzlWldprzYyzz'", ImageView.class);
    view7f0801dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tjrzzl_wldprz_jyxkz, "field 'ivTjrzzlWldprzJyxkz' and method 'onViewClicked'");
    target.ivTjrzzlWldprzJyxkz = Utils.castView(view, R.id.iv_tjrzzl_wldprz_jyxkz, "field 'ivTjrzzlWldprzJyxkz'", ImageView.class);
    view7f0801dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Two more plain inputs follow and are bound as fields only, with no listener.
    target.etTjrzzlWldprzName = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_wldprz_name, "field 'etTjrzzlWldprzName'", EditText.class);
    target.etTjrzzlWldprzShenfenzheng = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_wldprz_shenfenzheng, "field 'etTjrzzlWldprzShenfenzheng'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_tjrzzl_wldprz_zhengjian_ren, "field 'ivTjrzzlWldprzZhengjianRen' and method 'onViewClicked'");
    target.ivTjrzzlWldprzZhengjianRen = Utils.castView(view, R.id.iv_tjrzzl_wldprz_zhengjian_ren, "field 'ivTjrzzlWldprzZhengjianRen'", ImageView.class);
    view7f0801de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox is never wired to onViewClicked. Only its field on the activity is set.
    target.cbTjrzzlWldprz = Utils.findRequiredViewAsType(source, R.id.cb_tjrzzl_wldprz, "field 'cbTjrzzlWldprz'", CheckBox.class);
    // The last three text views are each clickable, and they share the same handler as every other
    // clickable view in this binder.
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_wldprz_rzxy, "field 'tvTjrzzlWldprzRzxy' and method 'onViewClicked'");
    target.tvTjrzzlWldprzRzxy = Utils.castView(view, R.id.tv_tjrzzl_wldprz_rzxy, "field 'tvTjrzzlWldprzRzxy'", TextView.class);
    view7f080522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_wldprz_save, "field 'tvTjrzzlWldprzSave' and method 'onViewClicked'");
    target.tvTjrzzlWldprzSave = Utils.castView(view, R.id.tv_tjrzzl_wldprz_save, "field 'tvTjrzzlWldprzSave'", TextView.class);
    view7f080523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_wldprz_xyb, "field 'tvTjrzzlWldprzXyb' and method 'onViewClicked'");
    target.tvTjrzzlWldprzXyb = Utils.castView(view, R.id.tv_tjrzzl_wldprz_xyb, "field 'tvTjrzzlWldprzXyb'", TextView.class);
    view7f080524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor. After this the activity's bound fields are null, and the eight stored
   * views no longer call into it.
   */
  @Override
  public void unbind() {
    Tjrzzl_WldprzActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field work begins, so even if a later step throws, a repeat
    // call is still rejected.
    this.target = null;

    // Nulling these fields lets the activity's views be released even while the activity object
    // itself is still referenced.
    target.ivTjrzzlWldprzBack = null;
    target.etTjrzzlWldprzYaoqingCode = null;
    target.etTjrzzlWldprzMingcheng = null;
    target.etTjrzzlWldprzShxydm = null;
    target.tvTjrzzlWldprzAddress = null;
    target.ivTjrzzlWldprzYyzz = null;
    target.ivTjrzzlWldprzJyxkz = null;
    target.etTjrzzlWldprzName = null;
    target.etTjrzzlWldprzShenfenzheng = null;
    target.ivTjrzzlWldprzZhengjianRen = null;
    target.cbTjrzzlWldprz = null;
    target.tvTjrzzlWldprzRzxy = null;
    target.tvTjrzzlWldprzSave = null;
    target.tvTjrzzlWldprzXyb = null;

    // Every stored view has its listener set to null and is then dropped, which breaks the path
    // from the view through the listener back to the activity.
    view7f0801db.setOnClickListener(null);
    view7f0801db = null;
    view7f080521.setOnClickListener(null);
    view7f080521 = null;
    view7f0801dd.setOnClickListener(null);
    view7f0801dd = null;
    view7f0801dc.setOnClickListener(null);
    view7f0801dc = null;
    view7f0801de.setOnClickListener(null);
    view7f0801de = null;
    view7f080522.setOnClickListener(null);
    view7f080522 = null;
    view7f080523.setOnClickListener(null);
    view7f080523 = null;
    view7f080524.setOnClickListener(null);
    view7f080524 = null;
  }
}
