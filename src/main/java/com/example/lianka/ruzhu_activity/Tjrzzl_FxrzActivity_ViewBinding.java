/*
 * Connects the views of one activity's layout to that activity's fields and routes their clicks.
 * The constructor looks up each required view under a root view, stores it on the target activity,
 * and gives seven of them a debouncing click listener. Every listener calls the same
 * target.onViewClicked(View) with the clicked view, so that method has to tell the views apart,
 * for example by id. The clickable views are also kept in this object's own fields, which unbind()
 * later uses to detach the listeners and drop all references.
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

public class Tjrzzl_FxrzActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. It is non-null from construction until the first unbind(), and
   * unbind() uses that null state to reject a second call.
   */
  private Tjrzzl_FxrzActivity target;

  /**
   * Each of these fields holds one clickable view from construction until unbind(), so unbind can
   * remove its listener without another lookup.
   */
  private View view7f0801d7;

  private View view7f0801da;

  private View view7f0801d8;

  private View view7f0801d9;

  private View view7f08051f;

  private View view7f080520;

  private View view7f08051e;

  /**
   * Uses the window's decor view as the lookup root. The activity's layout must already be set
   * before this runs, or the required-view lookups fail.
   */
  public Tjrzzl_FxrzActivity_ViewBinding(Tjrzzl_FxrzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view may be any ancestor of the layout views. Lookups happen one after another, so
   * the first view that is missing or of the wrong type stops binding with an exception, and the
   * views after it are never set.
   */
  public Tjrzzl_FxrzActivity_ViewBinding(final Tjrzzl_FxrzActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is missing under
    // source. castView then checks that the view really is an ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.iv_tjrzzl_fxrz_back, "field 'ivTjrzzlFxrzBack' and method 'onViewClicked'");
    target.ivTjrzzlFxrzBack = Utils.castView(view, R.id.iv_tjrzzl_fxrz_back, "field 'ivTjrzzlFxrzBack'", ImageView.class);
    view7f0801d7 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, which guards the shared handler against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three text inputs get no listener. They are only assigned so the activity can read and
    // write them directly.
    target.etTjrzzlFxrzYaoqingCode = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_fxrz_yaoqing_code, "field 'etTjrzzlFxrzYaoqingCode'", EditText.class);
    target.etTjrzzlFxrzName = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_fxrz_name, "field 'etTjrzzlFxrzName'", EditText.class);
    target.etTjrzzlFxrzShenfenzheng = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_fxrz_shenfenzheng, "field 'etTjrzzlFxrzShenfenzheng'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_tjrzzl_fxrz_zhengjian_zheng, "field 'ivTjrzzlFxrzZhengjianZheng' and method 'onViewClicked'");
    target.ivTjrzzlFxrzZhengjianZheng = Utils.castView(view, R.id.iv_tjrzzl_fxrz_zhengjian_zheng, "field 'ivTjrzzlFxrzZhengjianZheng'", ImageView.class);
    view7f0801da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tjrzzl_fxrz_zhengjian_fan, "field 'ivTjrzzlFxrzZhengjianFan' and method 'onViewClicked'");
    target.ivTjrzzlFxrzZhengjianFan = Utils.castView(view, R.id.iv_tjrzzl_fxrz_zhengjian_fan, "field 'ivTjrzzlFxrzZhengjianFan'", ImageView.class);
    view7f0801d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tjrzzl_fxrz_zhengjian_ren, "field 'ivTjrzzlFxrzZhengjianRen' and method 'onViewClicked'");
    target.ivTjrzzlFxrzZhengjianRen = Utils.castView(view, R.id.iv_tjrzzl_fxrz_zhengjian_ren, "field 'ivTjrzzlFxrzZhengjianRen'", ImageView.class);
    view7f0801d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox is bound only as a field. Its checked state is read by the activity and never
    // reaches onViewClicked from here.
    target.cbTjrzzlFxrz = Utils.findRequiredViewAsType(source, R.id.cb_tjrzzl_fxrz, "field 'cbTjrzzlFxrz'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_fxrz_save, "field 'tvTjrzzlFxrzSave' and method 'onViewClicked'");
    target.tvTjrzzlFxrzSave = Utils.castView(view, R.id.tv_tjrzzl_fxrz_save, "field 'tvTjrzzlFxrzSave'", TextView.class);
    view7f08051f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_fxrz_xyb, "field 'tvTjrzzlFxrzXyb' and method 'onViewClicked'");
    target.tvTjrzzlFxrzXyb = Utils.castView(view, R.id.tv_tjrzzl_fxrz_xyb, "field 'tvTjrzzlFxrzXyb'", TextView.class);
    view7f080520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_fxrz_rzxy, "field 'tvTjrzzlFxrzRzxy' and method 'onViewClicked'");
    target.tvTjrzzlFxrzRzxy = Utils.castView(view, R.id.tv_tjrzzl_fxrz_rzxy, "field 'tvTjrzzlFxrzRzxy'", TextView.class);
    view7f08051e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the bindings. It can run once; afterwards the target's view fields are null and none
   * of the seven views calls back into the activity.
   */
  @Override
  public void unbind() {
    Tjrzzl_FxrzActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views that may outlive it. Any later
    // access to these fields in the activity sees null.
    target.ivTjrzzlFxrzBack = null;
    target.etTjrzzlFxrzYaoqingCode = null;
    target.etTjrzzlFxrzName = null;
    target.etTjrzzlFxrzShenfenzheng = null;
    target.ivTjrzzlFxrzZhengjianZheng = null;
    target.ivTjrzzlFxrzZhengjianFan = null;
    target.ivTjrzzlFxrzZhengjianRen = null;
    target.cbTjrzzlFxrz = null;
    target.tvTjrzzlFxrzSave = null;
    target.tvTjrzzlFxrzXyb = null;
    target.tvTjrzzlFxrzRzxy = null;

    // The listener is removed before the field is cleared, because the listener holds the
    // activity, and a view that is still attached would keep it reachable.
    view7f0801d7.setOnClickListener(null);
    view7f0801d7 = null;
    view7f0801da.setOnClickListener(null);
    view7f0801da = null;
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f0801d9.setOnClickListener(null);
    view7f0801d9 = null;
    view7f08051f.setOnClickListener(null);
    view7f08051f = null;
    view7f080520.setOnClickListener(null);
    view7f080520 = null;
    view7f08051e.setOnClickListener(null);
    view7f08051e = null;
  }
}
