/*
 * Binds the views of DdxqActivity's layout to the activity's fields and sends clicks on seven of
 * them to the activity's onViewClicked, using ButterKnife's lookup helpers. The constructor looks
 * up each required view by resource id, checks it against the field's type and stores it on the
 * target. For each clickable view it also keeps its own reference and installs a debouncing
 * listener. unbind() reverses this: it drops the target, nulls every bound field, and then
 * detaches the listeners through the kept references. Binding must come before unbinding, and
 * unbind may run only once.
 */
package com.example.lianka.wddd_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class DdxqActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private DdxqActivity target;

  /**
   * Kept apart from the activity's own field because unbind nulls that field before it removes
   * this view's listener.
   */
  private View ivDdxqBackView;

  private View tvDdxqLianxiphoneView;

  private View tvDdxqDpItemTypeView;

  private View tvDdxqDpItemXgdzView;

  private View tvDdxqDpItemQxddView;

  private View tvDdxqDpItemTkView;

  private View llDdxqShangjiaView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set, or the
   * required lookups below will fail.
   */
  public DdxqActivity_ViewBinding(DdxqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The final target is captured by each anonymous listener below, so the listeners keep the
   * activity reachable until unbind removes them.
   */
  public DdxqActivity_ViewBinding(final DdxqActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method so that error says what was expected.
    view = Utils.findRequiredView(source, R.id.iv_ddxq_back, "field 'ivDdxqBack' and method 'onViewClicked'");
    // castView then checks the found view against ImageView and throws with the same kind of
    // message if the layout holds another type.
    target.ivDdxqBack = Utils.castView(view, R.id.iv_ddxq_back, "field 'ivDdxqBack'", ImageView.class);
    ivDdxqBackView = view;
    // The debouncing listener drops further clicks until the main thread has handled the pending
    // one, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view here calls this same method and passes the view itself, so
        // onViewClicked must tell them apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    // Views with no listener are looked up and cast in one step, with no saved reference, because
    // unbind only has to null their fields.
    target.tvDdxqState = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_state, "field 'tvDdxqState'", TextView.class);
    target.tvDdxqUserName = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_user_name, "field 'tvDdxqUserName'", TextView.class);
    target.tvDdxqMobile = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_mobile, "field 'tvDdxqMobile'", TextView.class);
    target.tvDdxqAddress = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_address, "field 'tvDdxqAddress'", TextView.class);
    target.rvDdxq = Utils.findRequiredViewAsType(source, R.id.rv_ddxq, "field 'rvDdxq'", RecyclerView.class);
    target.tvDdxqGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_goods_price, "field 'tvDdxqGoodsPrice'", TextView.class);
    target.tvDdxqSpecialOffer = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_special_offer, "field 'tvDdxqSpecialOffer'", TextView.class);
    target.tvDdxqTotlePrice = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_totle_price, "field 'tvDdxqTotlePrice'", TextView.class);
    target.tvDdxqOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_order_no, "field 'tvDdxqOrderNo'", TextView.class);
    target.tvDdxqStartTime = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_start_time, "field 'tvDdxqStartTime'", TextView.class);
    target.tvDdxqPayTime = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_pay_time, "field 'tvDdxqPayTime'", TextView.class);
    // This view and the four after it follow the same pattern as the back button: lookup, cast,
    // saved reference, then the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_ddxq_lianxiphone, "field 'tvDdxqLianxiphone' and method 'onViewClicked'");
    target.tvDdxqLianxiphone = Utils.castView(view, R.id.tv_ddxq_lianxiphone, "field 'tvDdxqLianxiphone'", TextView.class);
    tvDdxqLianxiphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ddxq_dp_item_type, "field 'tvDdxqDpItemType' and method 'onViewClicked'");
    target.tvDdxqDpItemType = Utils.castView(view, R.id.tv_ddxq_dp_item_type, "field 'tvDdxqDpItemType'", TextView.class);
    tvDdxqDpItemTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ddxq_dp_item_xgdz, "field 'tvDdxqDpItemXgdz' and method 'onViewClicked'");
    target.tvDdxqDpItemXgdz = Utils.castView(view, R.id.tv_ddxq_dp_item_xgdz, "field 'tvDdxqDpItemXgdz'", TextView.class);
    tvDdxqDpItemXgdzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ddxq_dp_item_qxdd, "field 'tvDdxqDpItemQxdd' and method 'onViewClicked'");
    target.tvDdxqDpItemQxdd = Utils.castView(view, R.id.tv_ddxq_dp_item_qxdd, "field 'tvDdxqDpItemQxdd'", TextView.class);
    tvDdxqDpItemQxddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ddxq_dp_item_tk, "field 'tvDdxqDpItemTk' and method 'onViewClicked'");
    target.tvDdxqDpItemTk = Utils.castView(view, R.id.tv_ddxq_dp_item_tk, "field 'tvDdxqDpItemTk'", TextView.class);
    tvDdxqDpItemTkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivDdxqShangjiaLogo = Utils.findRequiredViewAsType(source, R.id.iv_ddxq_shangjia_logo, "field 'ivDdxqShangjiaLogo'", ImageView.class);
    target.tvDdxqShangjiaName = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_shangjia_name, "field 'tvDdxqShangjiaName'", TextView.class);
    // Here the clickable view is a LinearLayout container rather than a TextView, so the whole row
    // responds to taps.
    view = Utils.findRequiredView(source, R.id.ll_ddxq_shangjia, "field 'llDdxqShangjia' and method 'onViewClicked'");
    target.llDdxqShangjia = Utils.castView(view, R.id.ll_ddxq_shangjia, "field 'llDdxqShangjia'", LinearLayout.class);
    llDdxqShangjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views are display-only; a missing id or wrong type among them still throws
    // during construction.
    target.tvDdxqTimeS = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_time_s, "field 'tvDdxqTimeS'", TextView.class);
    target.tvDdxqTimeF = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_time_f, "field 'tvDdxqTimeF'", TextView.class);
    target.tvDdxqTimeM = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_time_m, "field 'tvDdxqTimeM'", TextView.class);
    target.llDdxqTime = Utils.findRequiredViewAsType(source, R.id.ll_ddxq_time, "field 'llDdxqTime'", LinearLayout.class);
    target.tvDdxqUserNameQu = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_user_name_qu, "field 'tvDdxqUserNameQu'", TextView.class);
    target.tvDdxqMobileQu = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_mobile_qu, "field 'tvDdxqMobileQu'", TextView.class);
    target.tvDdxqAddressQu = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_address_qu, "field 'tvDdxqAddressQu'", TextView.class);
    target.llDdxqQhdz = Utils.findRequiredViewAsType(source, R.id.ll_ddxq_qhdz, "field 'llDdxqQhdz'", LinearLayout.class);
    target.tvDdxqSh = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_sh, "field 'tvDdxqSh'", TextView.class);
  }

  /**
   * Must be called once, after the constructor; the activity's view fields are unusable
   * afterwards.
   */
  @Override
  public void unbind() {
    DdxqActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a repeat call is still reported as already
    // cleared.
    this.target = null;

    // Nulling every field stops the activity from holding on to the view hierarchy after
    // unbinding.
    target.ivDdxqBack = null;
    target.tvDdxqState = null;
    target.tvDdxqUserName = null;
    target.tvDdxqMobile = null;
    target.tvDdxqAddress = null;
    target.rvDdxq = null;
    target.tvDdxqGoodsPrice = null;
    target.tvDdxqSpecialOffer = null;
    target.tvDdxqTotlePrice = null;
    target.tvDdxqOrderNo = null;
    target.tvDdxqStartTime = null;
    target.tvDdxqPayTime = null;
    target.tvDdxqLianxiphone = null;
    target.tvDdxqDpItemType = null;
    target.tvDdxqDpItemXgdz = null;
    target.tvDdxqDpItemQxdd = null;
    target.tvDdxqDpItemTk = null;
    target.ivDdxqShangjiaLogo = null;
    target.tvDdxqShangjiaName = null;
    target.llDdxqShangjia = null;
    target.tvDdxqTimeS = null;
    target.tvDdxqTimeF = null;
    target.tvDdxqTimeM = null;
    target.llDdxqTime = null;
    target.tvDdxqUserNameQu = null;
    target.tvDdxqMobileQu = null;
    target.tvDdxqAddressQu = null;
    target.llDdxqQhdz = null;
    target.tvDdxqSh = null;

    // Listeners are removed through the saved references, since the activity's fields are already
    // null at this point; this also drops each listener's hold on the activity.
    ivDdxqBackView.setOnClickListener(null);
    ivDdxqBackView = null;
    tvDdxqLianxiphoneView.setOnClickListener(null);
    tvDdxqLianxiphoneView = null;
    tvDdxqDpItemTypeView.setOnClickListener(null);
    tvDdxqDpItemTypeView = null;
    tvDdxqDpItemXgdzView.setOnClickListener(null);
    tvDdxqDpItemXgdzView = null;
    tvDdxqDpItemQxddView.setOnClickListener(null);
    tvDdxqDpItemQxddView = null;
    tvDdxqDpItemTkView.setOnClickListener(null);
    tvDdxqDpItemTkView = null;
    // Last of the seven clickable views; the count here must match the listeners installed in the
    // constructor.
    llDdxqShangjiaView.setOnClickListener(null);
    llDdxqShangjiaView = null;
  }
}
