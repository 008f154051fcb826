/*
 * Binds a third activity's layout to its fields: thirteen views are found under a root view and
 * assigned to the target, and seven of them forward clicks to the one handler
 * target.onViewClicked(View). The clickable views are kept here as well, so that unbind() can take
 * their listeners off later. Construction and unbind() must happen in that order, and unbind()
 * succeeds only once; a second call throws.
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

public class Tjrzzl_YyzxrzActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() relies on it to detect that the bindings were already cleared.
   */
  private Tjrzzl_YyzxrzActivity target;

  /**
   * Each stored view is kept only so unbind() can detach the listener installed on it and then
   * release it.
   */
  private View view7f080526;

  private View view7f080525;

  private View view7f0801df;

  private View view7f0801e0;

  private View view7f080528;

  private View view7f080529;

  private View view7f080527;

  /**
   * Takes the decor view of the activity's window as the root, which requires the activity's
   * layout to be inflated already.
   */
  public Tjrzzl_YyzxrzActivity_ViewBinding(Tjrzzl_YyzxrzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must succeed for binding to continue. A missing id or a mismatched class throws
   * here, and no later view is bound.
   */
  public Tjrzzl_YyzxrzActivity_ViewBinding(final Tjrzzl_YyzxrzActivity target, View source) {
    this.target = target;

    View view;
    // The back control is bound and checked as an ImageView by castView. If the layout declares
    // another class for this id, binding fails at this point.
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_yyzxrz_back, "field 'tvTjrzzlYyzxrzBack' and method 'onViewClicked'");
    target.tvTjrzzlYyzxrzBack = Utils.castView(view, R.id.tv_tjrzzl_yyzxrz_back, "field 'tvTjrzzlYyzxrzBack'", ImageView.class);
    view7f080526 = view;
    // All seven listeners share one handler, and debouncing drops a tap that arrives while a
    // previous debounced tap has not yet been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These inputs have no listener. The activity uses the fields only to access the entered text.
    target.etTjrzzlYyzxrzYaoqingCode = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_yyzxrz_yaoqing_code, "field 'etTjrzzlYyzxrzYaoqingCode'", EditText.class);
    target.etTjrzzlYyzxrzMingcheng = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_yyzxrz_mingcheng, "field 'etTjrzzlYyzxrzMingcheng'", EditText.class);
    target.etTjrzzlYyzxrzShxydm = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_yyzxrz_shxydm, "field 'etTjrzzlYyzxrzShxydm'", EditText.class);
    // The address TextView is clickable. Its clicks arrive in onViewClicked carrying this view,
    // just like the image views.
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_yyzxrz_address, "field 'tvTjrzzlYyzxrzAddress' and method 'onViewClicked'");
    target.tvTjrzzlYyzxrzAddress = Utils.castView(view, R.id.tv_tjrzzl_yyzxrz_address, "field 'tvTjrzzlYyzxrzAddress'", TextView.class);
    view7f080525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tjrzzl_yyzxrz_yyzz, "field 'ivTjrzzlYyzxrzYyzz' and method 'onViewClicked'");
    target.ivTjrzzlYyzxrzYyzz = Utils.castView(view, R.id.iv_tjrzzl_yyzxrz_yyzz, "field 'ivTjrzzlYyzxrzYyzz'", ImageView.class);
    view7f0801df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name and ID-number inputs are bound as plain fields, again without any click handling.
    target.etTjrzzlYyzxrzName = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_yyzxrz_name, "field 'etTjrzzlYyzxrzName'", EditText.class);
    target.etTjrzzlYyzxrzShenfenzheng = Utils.findRequiredViewAsType(source, R.id.et_tjrzzl_yyzxrz_shenfenzheng, "field 'etTjrzzlYyzxrzShenfenzheng'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_tjrzzl_yyzxrz_zhengjian_ren, "field 'ivTjrzzlYyzxrzZhengjianRen' and method 'onViewClicked'");
    target.ivTjrzzlYyzxrzZhengjianRen = Utils.castView(view, R.id.iv_tjrzzl_yyzxrz_zhengjian_ren, "field 'ivTjrzzlYyzxrzZhengjianRen'", ImageView.class);
    view7f0801e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox field is assigned, but no listener is attached here, so toggling it never
    // reaches onViewClicked.
    target.cbTjrzzlYyzxrz = Utils.findRequiredViewAsType(source, R.id.cb_tjrzzl_yyzxrz, "field 'cbTjrzzlYyzxrz'", CheckBox.class);
    // The three text views bound from here on are clickable, and onViewClicked has to tell them
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_yyzxrz_save, "field 'tvTjrzzlYyzxrzSave' and method 'onViewClicked'");
    target.tvTjrzzlYyzxrzSave = Utils.castView(view, R.id.tv_tjrzzl_yyzxrz_save, "field 'tvTjrzzlYyzxrzSave'", TextView.class);
    view7f080528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_yyzxrz_xyb, "field 'tvTjrzzlYyzxrzXyb' and method 'onViewClicked'");
    target.tvTjrzzlYyzxrzXyb = Utils.castView(view, R.id.tv_tjrzzl_yyzxrz_xyb, "field 'tvTjrzzlYyzxrzXyb'", TextView.class);
    view7f080529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjrzzl_yyzxrz_rzxy, "field 'tvTjrzzlYyzxrzRzxy' and method 'onViewClicked'");
    target.tvTjrzzlYyzxrzRzxy = Utils.castView(view, R.id.tv_tjrzzl_yyzxrz_rzxy, "field 'tvTjrzzlYyzxrzRzxy'", TextView.class);
    view7f080527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Tears the bindings down once: it clears the thirteen activity fields and removes all seven
   * click listeners.
   */
  @Override
  public void unbind() {
    Tjrzzl_YyzxrzActivity target = this.target;
    // Guards against a repeated call. Once target is null, every later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null, so any code that still runs in the
    // activity must not dereference them.
    target.tvTjrzzlYyzxrzBack = null;
    target.etTjrzzlYyzxrzYaoqingCode = null;
    target.etTjrzzlYyzxrzMingcheng = null;
    target.etTjrzzlYyzxrzShxydm = null;
    target.tvTjrzzlYyzxrzAddress = null;
    target.ivTjrzzlYyzxrzYyzz = null;
    target.etTjrzzlYyzxrzName = null;
    target.etTjrzzlYyzxrzShenfenzheng = null;
    target.ivTjrzzlYyzxrzZhengjianRen = null;
    target.cbTjrzzlYyzxrz = null;
    target.tvTjrzzlYyzxrzSave = null;
    target.tvTjrzzlYyzxrzXyb = null;
    target.tvTjrzzlYyzxrzRzxy = null;

    // Listeners are detached before the stored views are dropped. Otherwise a view that is still
    // alive could call a handler on an activity that is being torn down.
    view7f080526.setOnClickListener(null);
    view7f080526 = null;
    view7f080525.setOnClickListener(null);
    view7f080525 = null;
    view7f0801df.setOnClickListener(null);
    view7f0801df = null;
    view7f0801e0.setOnClickListener(null);
    view7f0801e0 = null;
    view7f080528.setOnClickListener(null);
    view7f080528 = null;
    view7f080529.setOnClickListener(null);
    view7f080529 = null;
    view7f080527.setOnClickListener(null);
    view7f080527 = null;
  }
}
