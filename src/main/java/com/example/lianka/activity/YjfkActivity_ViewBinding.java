/*
 * Wires the feedback screen's views to its YjfkActivity. The constructor looks up each view by id
 * under the root view, casts it and stores it in the activity's field. It sends clicks on the back
 * icon and the save text to the activity's onViewClicked. unbind undoes all of this once, and a
 * second call throws.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class YjfkActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here means the bindings were already cleared.
   */
  private YjfkActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View ivYjfkBackView;

  private View tvYjfkSaveView;

  public YjfkActivity_ViewBinding(YjfkActivity target) {
    // Uses the window's decor view as the search root, so the activity must call setContentView
    // before binding or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public YjfkActivity_ViewBinding(final YjfkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, quoting this description, if the id is absent under source.
    view = Utils.findRequiredView(source, R.id.iv_yjfk_back, "field 'ivYjfkBack' and method 'onViewClicked'");
    target.ivYjfkBack = Utils.castView(view, R.id.iv_yjfk_back, "field 'ivYjfkBack'", ImageView.class);
    ivYjfkBackView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so onViewClicked gets one call
    // per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five fields have no click handler, so no separate view reference is kept for unbind.
    target.etYjfkHint = Utils.findRequiredViewAsType(source, R.id.et_yjfk_hint, "field 'etYjfkHint'", EditText.class);
    target.etYjfkMiaoshu = Utils.findRequiredViewAsType(source, R.id.et_yjfk_miaoshu, "field 'etYjfkMiaoshu'", EditText.class);
    target.tvYjfkMiaoshuNum = Utils.findRequiredViewAsType(source, R.id.tv_yjfk_miaoshu_num, "field 'tvYjfkMiaoshuNum'", TextView.class);
    target.rvYjfkImg = Utils.findRequiredViewAsType(source, R.id.rv_yjfk_img, "field 'rvYjfkImg'", RecyclerView.class);
    target.tvYjfkImgNum = Utils.findRequiredViewAsType(source, R.id.tv_yjfk_img_num, "field 'tvYjfkImgNum'", TextView.class);
    target.etYjfkPhone = Utils.findRequiredViewAsType(source, R.id.et_yjfk_phone, "field 'etYjfkPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yjfk_save, "field 'tvYjfkSave' and method 'onViewClicked'");
    target.tvYjfkSave = Utils.castView(view, R.id.tv_yjfk_save, "field 'tvYjfkSave'", TextView.class);
    tvYjfkSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YjfkActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing the views already set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivYjfkBack = null;
    target.etYjfkHint = null;
    target.etYjfkMiaoshu = null;
    target.tvYjfkMiaoshuNum = null;
    target.rvYjfkImg = null;
    target.tvYjfkImgNum = null;
    target.etYjfkPhone = null;
    target.tvYjfkSave = null;

    // Listeners are removed as well as fields so the views no longer hold the activity through the
    // anonymous listeners.
    ivYjfkBackView.setOnClickListener(null);
    ivYjfkBackView = null;
    tvYjfkSaveView.setOnClickListener(null);
    tvYjfkSaveView = null;
  }
}
