/*
 * Connects a ShouyeFragment to the views of its inflated layout, and later detaches it from them.
 * The constructor looks up each view by id under source, casts it to the type of the matching
 * field and stores it on the fragment. Nine of those views also get a click listener that forwards
 * to the fragment's onViewClicked. The binding keeps its own reference to each of these nine views
 * so that unbind can later remove their listeners. unbind is meant to be called once, after
 * construction, and it clears both the fragment's fields and those references.
 */
package com.example.lianka.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ShouyeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ShouyeFragment target;

  /**
   * Held only so that unbind can remove this view's click listener. The other eight fields ending
   * in View below serve the same purpose for their views.
   */
  private View ivShouyeQueryView;

  private View flShouyeJiamengView;

  private View tvShouyeMiaoshaView;

  private View tvShouyeCxckgdView;

  private View tvShouyeGdckgdView;

  private View tvShouyeZmckgdView;

  private View tvShouyeDdckgdView;

  private View tvShouyeGcckgdView;

  private View llShouyeZyyzxView;

  /**
   * source must be the root of a layout that contains every id used below. If an id is missing or
   * a view has a different class, the Utils call throws, and the fragment is left with only the
   * fields set before that point.
   */
  public ShouyeFragment_ViewBinding(final ShouyeFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. Such a view is looked up once,
    // then cast for the field and registered for clicks.
    View view;
    // The description string is used only in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_shouye_query, "field 'ivShouyeQuery' and method 'onViewClicked'");
    target.ivShouyeQuery = Utils.castView(view, R.id.iv_shouye_query, "field 'ivShouyeQuery'", ImageView.class);
    ivShouyeQueryView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Each anonymous
    // listener captures target, so the view holds the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine clickable views call the same onViewClicked, so the fragment has to tell them
        // apart by the clicked view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which looks up and casts in
    // one call and keeps no extra reference on the binding.
    target.ivShouyeImg = Utils.findRequiredViewAsType(source, R.id.iv_shouye_img, "field 'ivShouyeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_shouye_jiameng, "field 'flShouyeJiameng' and method 'onViewClicked'");
    target.flShouyeJiameng = Utils.castView(view, R.id.fl_shouye_jiameng, "field 'flShouyeJiameng'", FrameLayout.class);
    flShouyeJiamengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivShouyeBan = Utils.findRequiredViewAsType(source, R.id.iv_shouye_ban, "field 'ivShouyeBan'", ImageView.class);
    target.gvShouyeYhj = Utils.findRequiredViewAsType(source, R.id.gv_shouye_yhj, "field 'gvShouyeYhj'", GridView.class);
    target.rvLkrj = Utils.findRequiredViewAsType(source, R.id.rv_lkrj, "field 'rvLkrj'", RecyclerView.class);
    target.tvShouyeMxTimeS = Utils.findRequiredViewAsType(source, R.id.tv_shouye_mx_time_s, "field 'tvShouyeMxTimeS'", TextView.class);
    target.tvShouyeMxTimeF = Utils.findRequiredViewAsType(source, R.id.tv_shouye_mx_time_f, "field 'tvShouyeMxTimeF'", TextView.class);
    target.tvShouyeMxTimeM = Utils.findRequiredViewAsType(source, R.id.tv_shouye_mx_time_m, "field 'tvShouyeMxTimeM'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shouye_miaosha, "field 'tvShouyeMiaosha' and method 'onViewClicked'");
    target.tvShouyeMiaosha = Utils.castView(view, R.id.tv_shouye_miaosha, "field 'tvShouyeMiaosha'", TextView.class);
    tvShouyeMiaoshaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvShouyeMiaoshalb = Utils.findRequiredViewAsType(source, R.id.rv_shouye_miaoshalb, "field 'rvShouyeMiaoshalb'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_shouye_cxckgd, "field 'tvShouyeCxckgd' and method 'onViewClicked'");
    target.tvShouyeCxckgd = Utils.castView(view, R.id.tv_shouye_cxckgd, "field 'tvShouyeCxckgd'", TextView.class);
    tvShouyeCxckgdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound like any other view. Filling the Banner with content is left to the fragment.
    target.bnShouyeCuxiao = Utils.findRequiredViewAsType(source, R.id.bn_shouye_cuxiao, "field 'bnShouyeCuxiao'", Banner.class);
    target.rvShouyeCuxiao = Utils.findRequiredViewAsType(source, R.id.rv_shouye_cuxiao, "field 'rvShouyeCuxiao'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_shouye_gdckgd, "field 'tvShouyeGdckgd' and method 'onViewClicked'");
    target.tvShouyeGdckgd = Utils.castView(view, R.id.tv_shouye_gdckgd, "field 'tvShouyeGdckgd'", TextView.class);
    tvShouyeGdckgdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivShouyeGaoduanImg = Utils.findRequiredViewAsType(source, R.id.iv_shouye_gaoduan_img, "field 'ivShouyeGaoduanImg'", ImageView.class);
    target.tvShouyeGaoduanName = Utils.findRequiredViewAsType(source, R.id.tv_shouye_gaoduan_name, "field 'tvShouyeGaoduanName'", TextView.class);
    target.tvShouyeGaoduanPrice = Utils.findRequiredViewAsType(source, R.id.tv_shouye_gaoduan_price, "field 'tvShouyeGaoduanPrice'", TextView.class);
    target.tvShouyeGaoduanViewCount = Utils.findRequiredViewAsType(source, R.id.tv_shouye_gaoduan_view_count, "field 'tvShouyeGaoduanViewCount'", TextView.class);
    target.cvShouyeGaoduan = Utils.findRequiredViewAsType(source, R.id.cv_shouye_gaoduan, "field 'cvShouyeGaoduan'", CardView.class);
    target.rvShouyeGaoduan = Utils.findRequiredViewAsType(source, R.id.rv_shouye_gaoduan, "field 'rvShouyeGaoduan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_shouye_zmckgd, "field 'tvShouyeZmckgd' and method 'onViewClicked'");
    target.tvShouyeZmckgd = Utils.castView(view, R.id.tv_shouye_zmckgd, "field 'tvShouyeZmckgd'", TextView.class);
    tvShouyeZmckgdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvShouyeZhiming = Utils.findRequiredViewAsType(source, R.id.rv_shouye_zhiming, "field 'rvShouyeZhiming'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_shouye_ddckgd, "field 'tvShouyeDdckgd' and method 'onViewClicked'");
    target.tvShouyeDdckgd = Utils.castView(view, R.id.tv_shouye_ddckgd, "field 'tvShouyeDdckgd'", TextView.class);
    tvShouyeDdckgdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvShouyeDiduan = Utils.findRequiredViewAsType(source, R.id.rv_shouye_diduan, "field 'rvShouyeDiduan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_shouye_gcckgd, "field 'tvShouyeGcckgd' and method 'onViewClicked'");
    target.tvShouyeGcckgd = Utils.castView(view, R.id.tv_shouye_gcckgd, "field 'tvShouyeGcckgd'", TextView.class);
    tvShouyeGcckgdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvShouyeGongchang = Utils.findRequiredViewAsType(source, R.id.rv_shouye_gongchang, "field 'rvShouyeGongchang'", RecyclerView.class);
    // Only the refresh layout is bound here. Its refresh callbacks are not set in this class.
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    target.tvShouyeYhj = Utils.findRequiredViewAsType(source, R.id.tv_shouye_yhj, "field 'tvShouyeYhj'", TextView.class);
    target.llShouyeMiaoshalb = Utils.findRequiredViewAsType(source, R.id.ll_shouye_miaoshalb, "field 'llShouyeMiaoshalb'", LinearLayout.class);
    target.llShouyeCuxiao = Utils.findRequiredViewAsType(source, R.id.ll_shouye_cuxiao, "field 'llShouyeCuxiao'", LinearLayout.class);
    target.llShouyeGaoduan = Utils.findRequiredViewAsType(source, R.id.ll_shouye_gaoduan, "field 'llShouyeGaoduan'", LinearLayout.class);
    target.llShouyeZhiming = Utils.findRequiredViewAsType(source, R.id.ll_shouye_zhiming, "field 'llShouyeZhiming'", LinearLayout.class);
    target.llShouyeDiduan = Utils.findRequiredViewAsType(source, R.id.ll_shouye_diduan, "field 'llShouyeDiduan'", LinearLayout.class);
    target.llShouyeGongchang = Utils.findRequiredViewAsType(source, R.id.ll_shouye_gongchang, "field 'llShouyeGongchang'", LinearLayout.class);
    // The one LinearLayout with a click listener, so it takes the lookup-then-cast path rather
    // than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.ll_shouye_zyyzx, "field 'llShouyeZyyzx' and method 'onViewClicked'");
    target.llShouyeZyyzx = Utils.castView(view, R.id.ll_shouye_zyyzx, "field 'llShouyeZyyzx'", LinearLayout.class);
    llShouyeZyyzxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Reverses the constructor in two steps: it empties the fragment's view fields, then detaches
   * the listeners from the nine clickable views.
   */
  @Override
  public void unbind() {
    ShouyeFragment target = this.target;
    // A second call throws here because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the fragment even if a later
    // line throws.
    this.target = null;

    // Nulls each bound field so the fragment does not keep the old view tree alive after its view
    // is gone. Fragment code that reads these fields after unbind will see null.
    target.ivShouyeQuery = null;
    target.ivShouyeImg = null;
    target.flShouyeJiameng = null;
    target.ivShouyeBan = null;
    target.gvShouyeYhj = null;
    target.rvLkrj = null;
    target.tvShouyeMxTimeS = null;
    target.tvShouyeMxTimeF = null;
    target.tvShouyeMxTimeM = null;
    target.tvShouyeMiaosha = null;
    target.rvShouyeMiaoshalb = null;
    target.tvShouyeCxckgd = null;
    target.bnShouyeCuxiao = null;
    target.rvShouyeCuxiao = null;
    target.tvShouyeGdckgd = null;
    target.ivShouyeGaoduanImg = null;
    target.tvShouyeGaoduanName = null;
    target.tvShouyeGaoduanPrice = null;
    target.tvShouyeGaoduanViewCount = null;
    target.cvShouyeGaoduan = null;
    target.rvShouyeGaoduan = null;
    target.tvShouyeZmckgd = null;
    target.rvShouyeZhiming = null;
    target.tvShouyeDdckgd = null;
    target.rvShouyeDiduan = null;
    target.tvShouyeGcckgd = null;
    target.rvShouyeGongchang = null;
    target.srlControl = null;
    target.tvShouyeYhj = null;
    target.llShouyeMiaoshalb = null;
    target.llShouyeCuxiao = null;
    target.llShouyeGaoduan = null;
    target.llShouyeZhiming = null;
    target.llShouyeDiduan = null;
    target.llShouyeGongchang = null;
    target.llShouyeZyyzx = null;

    // Removing the listener breaks the chain from view to listener to fragment, and then the
    // binding's own reference is dropped. These references are not checked for null, so they must
    // still be set from the constructor.
    ivShouyeQueryView.setOnClickListener(null);
    ivShouyeQueryView = null;
    flShouyeJiamengView.setOnClickListener(null);
    flShouyeJiamengView = null;
    tvShouyeMiaoshaView.setOnClickListener(null);
    tvShouyeMiaoshaView = null;
    tvShouyeCxckgdView.setOnClickListener(null);
    tvShouyeCxckgdView = null;
    tvShouyeGdckgdView.setOnClickListener(null);
    tvShouyeGdckgdView = null;
    tvShouyeZmckgdView.setOnClickListener(null);
    tvShouyeZmckgdView = null;
    tvShouyeDdckgdView.setOnClickListener(null);
    tvShouyeDdckgdView = null;
    tvShouyeGcckgdView.setOnClickListener(null);
    tvShouyeGcckgdView = null;
    // Last of the nine removals. Any view given a listener in the constructor needs its own field
    // and a matching pair of lines here, or its listener keeps the fragment reachable.
    llShouyeZyyzxView.setOnClickListener(null);
    llShouyeZyyzxView = null;
  }
}
