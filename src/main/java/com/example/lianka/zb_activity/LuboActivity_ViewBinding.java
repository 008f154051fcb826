/*
 * Connects LuboActivity's annotated fields to the views under a root, throwing from
 * Utils.findRequiredView if an id is missing. It routes clicks on the search bar and back button
 * to onViewClicked through DebouncingOnClickListener, which filters rapid repeated clicks. unbind
 * nulls every bound field and removes both listeners, and it works only once.
 */
package com.example.lianka.zb_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.ObservableScrollView;
import com.example.lianka.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LuboActivity_ViewBinding implements Unbinder {
  private LuboActivity target;

  private View llZhiboSsView;

  private View ivZhiboBackView;

  @UiThread
  public LuboActivity_ViewBinding(LuboActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuboActivity_ViewBinding(final LuboActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_zhibo_ss, "field 'llZhiboSs' and method 'onViewClicked'");
    target.llZhiboSs = Utils.castView(view, R.id.ll_zhibo_ss, "field 'llZhiboSs'", LinearLayout.class);
    // The raw views are kept so that unbind can remove their click listeners later.
    llZhiboSsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.rvZhiboFenlei = Utils.findRequiredViewAsType(source, R.id.rv_zhibo_fenlei, "field 'rvZhiboFenlei'", RecyclerView.class);
    target.rvRmtj = Utils.findRequiredViewAsType(source, R.id.rv_rmtj, "field 'rvRmtj'", RecyclerView.class);
    target.svZhibo = Utils.findRequiredViewAsType(source, R.id.sv_zhibo, "field 'svZhibo'", ObservableScrollView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_zhibo_back, "field 'ivZhiboBack' and method 'onViewClicked'");
    target.ivZhiboBack = Utils.castView(view, R.id.iv_zhibo_back, "field 'ivZhiboBack'", ImageView.class);
    ivZhiboBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuboActivity target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llZhiboSs = null;
    target.pager = null;
    target.rvZhiboFenlei = null;
    target.rvRmtj = null;
    target.svZhibo = null;
    target.srlControl = null;
    target.ivZhiboBack = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    llZhiboSsView.setOnClickListener(null);
    llZhiboSsView = null;
    ivZhiboBackView.setOnClickListener(null);
    ivZhiboBackView = null;
  }
}
