/*
 * Binds 25 view fields of the activity to views in its layout and sends clicks on nine of them to
 * the activity's one onViewClicked method. Plain fields such as the EditTexts, RecyclerViews,
 * CheckBox and LinearLayouts are only looked up. The clickable ones are also stored here so their
 * listeners can be removed later. The constructor must run once the layout is in place, and unbind
 * runs once when the views are finished with. After that the activity's bound fields are all null.
 */
package com.example.lianka.ruzhu_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class Bdjxsrz_Dpxx_SjdpActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value means the bindings were
   * already released.
   */
  private Bdjxsrz_Dpxx_SjdpActivity target;

  /**
   * Raw references to the nine clickable views, held only so unbind can detach their listeners;
   * the typed fields on the activity are nulled on their own.
   */
  private View ivBdjxsrzDpxxBackView;

  private View ivBdjxsrzDpxxLogoView;

  private View tvBdjxsrzDpxxTypeIdView;

  private View tvBdjxsrzDpxxAddressView;

  private View tvBdjxsrzDpxxCodeView;

  private View tvBdjxsrzDpxxRzxyView;

  private View tvBdjxsrzDpxxSaveView;

  private View tvBdjxsrzDpxxTjshView;

  private View tvBdjxsrzDpxxQuyuView;

  /**
   * Searches the window's decor view, so setContentView must already have run, or the first
   * required lookup throws.
   */
  public Bdjxsrz_Dpxx_SjdpActivity_ViewBinding(Bdjxsrz_Dpxx_SjdpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it; those listeners keep the activity
   * reachable until unbind removes them.
   */
  public Bdjxsrz_Dpxx_SjdpActivity_ViewBinding(final Bdjxsrz_Dpxx_SjdpActivity target,
      View source) {
    this.target = target;

    View view;
    // A clickable view is found once as a plain View, cast for the activity's typed field, then
    // kept uncast for unbind. The description names field and handler so a failed lookup
    // identifies both.
    view = Utils.findRequiredView(source, R.id.iv_bdjxsrz_dpxx_back, "field 'ivBdjxsrzDpxxBack' and method 'onViewClicked'");
    target.ivBdjxsrzDpxxBack = Utils.castView(view, R.id.iv_bdjxsrz_dpxx_back, "field 'ivBdjxsrzDpxxBack'", ImageView.class);
    ivBdjxsrzDpxxBackView = view;
    // Every listener calls the same onViewClicked with the clicked view, so the handler must
    // branch on its id. The debouncing base class ignores further clicks on any debounced view
    // until its posted re-enable task has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bdjxsrz_dpxx_logo, "field 'ivBdjxsrzDpxxLogo' and method 'onViewClicked'");
    target.ivBdjxsrzDpxxLogo = Utils.castView(view, R.id.iv_bdjxsrz_dpxx_logo, "field 'ivBdjxsrzDpxxLogo'", ImageView.class);
    ivBdjxsrzDpxxLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType throws IllegalStateException with the quoted description if the id is
    // missing under source or the view's type differs. A throw leaves the fields bound before it
    // already assigned.
    target.etBdjxsrzDpxxShangjianame = Utils.findRequiredViewAsType(source, R.id.et_bdjxsrz_dpxx_shangjianame, "field 'etBdjxsrzDpxxShangjianame'", EditText.class);
    target.rvBdjxsrzDpxxLunbo = Utils.findRequiredViewAsType(source, R.id.rv_bdjxsrz_dpxx_lunbo, "field 'rvBdjxsrzDpxxLunbo'", RecyclerView.class);
    target.llBdjxsrzDpxxLunbo = Utils.findRequiredViewAsType(source, R.id.ll_bdjxsrz_dpxx_lunbo, "field 'llBdjxsrzDpxxLunbo'", LinearLayout.class);
    target.etBdjxsrzDpxxXiaofei = Utils.findRequiredViewAsType(source, R.id.et_bdjxsrz_dpxx_xiaofei, "field 'etBdjxsrzDpxxXiaofei'", EditText.class);
    target.llBdjxsrzDpxxXiaofei = Utils.findRequiredViewAsType(source, R.id.ll_bdjxsrz_dpxx_xiaofei, "field 'llBdjxsrzDpxxXiaofei'", LinearLayout.class);
    // Bound without a listener; making it clickable would need a stored View field, a listener
    // here and a matching removal in unbind.
    target.tvBdjxsrzDpxxDian = Utils.findRequiredViewAsType(source, R.id.tv_bdjxsrz_dpxx_dian, "field 'tvBdjxsrzDpxxDian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bdjxsrz_dpxx_type_id, "field 'tvBdjxsrzDpxxTypeId' and method 'onViewClicked'");
    target.tvBdjxsrzDpxxTypeId = Utils.castView(view, R.id.tv_bdjxsrz_dpxx_type_id, "field 'tvBdjxsrzDpxxTypeId'", TextView.class);
    tvBdjxsrzDpxxTypeIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This LinearLayout shares the type_id suffix but gets no listener, so only taps on the
    // TextView bound just above reach onViewClicked.
    target.llBdjxsrzDpxxTypeId = Utils.findRequiredViewAsType(source, R.id.ll_bdjxsrz_dpxx_type_id, "field 'llBdjxsrzDpxxTypeId'", LinearLayout.class);
    target.rvBdjxsrzDpxxQuyu = Utils.findRequiredViewAsType(source, R.id.rv_bdjxsrz_dpxx_quyu, "field 'rvBdjxsrzDpxxQuyu'", RecyclerView.class);
    target.rvBdjxsrzDpxxXiangqing = Utils.findRequiredViewAsType(source, R.id.rv_bdjxsrz_dpxx_xiangqing, "field 'rvBdjxsrzDpxxXiangqing'", RecyclerView.class);
    target.llBdjxsrzDpxxXiangqing = Utils.findRequiredViewAsType(source, R.id.ll_bdjxsrz_dpxx_xiangqing, "field 'llBdjxsrzDpxxXiangqing'", LinearLayout.class);
    target.etBdjxsrzDpxxShangjiaIntro = Utils.findRequiredViewAsType(source, R.id.et_bdjxsrz_dpxx_shangjia_intro, "field 'etBdjxsrzDpxxShangjiaIntro'", EditText.class);
    target.llBdjxsrzDpxxShangjiaIntro = Utils.findRequiredViewAsType(source, R.id.ll_bdjxsrz_dpxx_shangjia_intro, "field 'llBdjxsrzDpxxShangjiaIntro'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bdjxsrz_dpxx_address, "field 'tvBdjxsrzDpxxAddress' and method 'onViewClicked'");
    target.tvBdjxsrzDpxxAddress = Utils.castView(view, R.id.tv_bdjxsrz_dpxx_address, "field 'tvBdjxsrzDpxxAddress'", TextView.class);
    tvBdjxsrzDpxxAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etBdjxsrzDpxxDetail = Utils.findRequiredViewAsType(source, R.id.et_bdjxsrz_dpxx_detail, "field 'etBdjxsrzDpxxDetail'", EditText.class);
    target.tvBdjxsrzDpxxLianxiphone = Utils.findRequiredViewAsType(source, R.id.tv_bdjxsrz_dpxx_lianxiphone, "field 'tvBdjxsrzDpxxLianxiphone'", TextView.class);
    // The EditText and the TextView bound next use separate ids despite the shared code suffix;
    // only the TextView has a click listener.
    target.etBdjxsrzDpxxCode = Utils.findRequiredViewAsType(source, R.id.et_bdjxsrz_dpxx_code, "field 'etBdjxsrzDpxxCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bdjxsrz_dpxx_code, "field 'tvBdjxsrzDpxxCode' and method 'onViewClicked'");
    target.tvBdjxsrzDpxxCode = Utils.castView(view, R.id.tv_bdjxsrz_dpxx_code, "field 'tvBdjxsrzDpxxCode'", TextView.class);
    tvBdjxsrzDpxxCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The CheckBox gets no listener here, so any response to its checked state has to come from
    // the activity itself.
    target.cbBdjxsrzDpxx = Utils.findRequiredViewAsType(source, R.id.cb_bdjxsrz_dpxx, "field 'cbBdjxsrzDpxx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_bdjxsrz_dpxx_rzxy, "field 'tvBdjxsrzDpxxRzxy' and method 'onViewClicked'");
    target.tvBdjxsrzDpxxRzxy = Utils.castView(view, R.id.tv_bdjxsrz_dpxx_rzxy, "field 'tvBdjxsrzDpxxRzxy'", TextView.class);
    tvBdjxsrzDpxxRzxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bdjxsrz_dpxx_save, "field 'tvBdjxsrzDpxxSave' and method 'onViewClicked'");
    target.tvBdjxsrzDpxxSave = Utils.castView(view, R.id.tv_bdjxsrz_dpxx_save, "field 'tvBdjxsrzDpxxSave'", TextView.class);
    tvBdjxsrzDpxxSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bdjxsrz_dpxx_tjsh, "field 'tvBdjxsrzDpxxTjsh' and method 'onViewClicked'");
    target.tvBdjxsrzDpxxTjsh = Utils.castView(view, R.id.tv_bdjxsrz_dpxx_tjsh, "field 'tvBdjxsrzDpxxTjsh'", TextView.class);
    tvBdjxsrzDpxxTjshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView with the quyu suffix is bound earlier as a plain field; only this TextView
    // of that pair is clickable.
    view = Utils.findRequiredView(source, R.id.tv_bdjxsrz_dpxx_quyu, "field 'tvBdjxsrzDpxxQuyu' and method 'onViewClicked'");
    target.tvBdjxsrzDpxxQuyu = Utils.castView(view, R.id.tv_bdjxsrz_dpxx_quyu, "field 'tvBdjxsrzDpxxQuyu'", TextView.class);
    tvBdjxsrzDpxxQuyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor: checks for a repeat call, clears all 25 activity fields, then detaches
   * and releases the nine stored views.
   */
  @Override
  public void unbind() {
    Bdjxsrz_Dpxx_SjdpActivity target = this.target;
    // Because this.target is nulled right after this check, calling unbind twice throws rather
    // than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity dereferencing any bound field throws NullPointerException,
    // so it must not touch them after unbinding.
    target.ivBdjxsrzDpxxBack = null;
    target.ivBdjxsrzDpxxLogo = null;
    target.etBdjxsrzDpxxShangjianame = null;
    target.rvBdjxsrzDpxxLunbo = null;
    target.llBdjxsrzDpxxLunbo = null;
    target.etBdjxsrzDpxxXiaofei = null;
    target.llBdjxsrzDpxxXiaofei = null;
    target.tvBdjxsrzDpxxDian = null;
    target.tvBdjxsrzDpxxTypeId = null;
    target.llBdjxsrzDpxxTypeId = null;
    target.rvBdjxsrzDpxxQuyu = null;
    target.rvBdjxsrzDpxxXiangqing = null;
    target.llBdjxsrzDpxxXiangqing = null;
    target.etBdjxsrzDpxxShangjiaIntro = null;
    target.llBdjxsrzDpxxShangjiaIntro = null;
    target.tvBdjxsrzDpxxAddress = null;
    target.etBdjxsrzDpxxDetail = null;
    target.tvBdjxsrzDpxxLianxiphone = null;
    target.etBdjxsrzDpxxCode = null;
    target.tvBdjxsrzDpxxCode = null;
    target.cbBdjxsrzDpxx = null;
    target.tvBdjxsrzDpxxRzxy = null;
    target.tvBdjxsrzDpxxSave = null;
    target.tvBdjxsrzDpxxTjsh = null;
    target.tvBdjxsrzDpxxQuyu = null;

    // Setting each listener to null cuts the reference from the view to the captured activity. The
    // field reset then frees this object's hold on the view.
    ivBdjxsrzDpxxBackView.setOnClickListener(null);
    ivBdjxsrzDpxxBackView = null;
    ivBdjxsrzDpxxLogoView.setOnClickListener(null);
    ivBdjxsrzDpxxLogoView = null;
    tvBdjxsrzDpxxTypeIdView.setOnClickListener(null);
    tvBdjxsrzDpxxTypeIdView = null;
    tvBdjxsrzDpxxAddressView.setOnClickListener(null);
    tvBdjxsrzDpxxAddressView = null;
    tvBdjxsrzDpxxCodeView.setOnClickListener(null);
    tvBdjxsrzDpxxCodeView = null;
    tvBdjxsrzDpxxRzxyView.setOnClickListener(null);
    tvBdjxsrzDpxxRzxyView = null;
    tvBdjxsrzDpxxSaveView.setOnClickListener(null);
    tvBdjxsrzDpxxSaveView = null;
    tvBdjxsrzDpxxTjshView.setOnClickListener(null);
    tvBdjxsrzDpxxTjshView = null;
    tvBdjxsrzDpxxQuyuView.setOnClickListener(null);
    tvBdjxsrzDpxxQuyuView = null;
  }
}
