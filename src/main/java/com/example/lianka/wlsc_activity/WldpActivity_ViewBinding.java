/*
 * Connects a WldpActivity to its layout: it looks up sixteen views by resource id, stores each in
 * the matching activity field, and routes clicks from five of them to the activity's single
 * onViewClicked(View) through debouncing listeners. All binding happens once in the constructor.
 * unbind() later clears every activity field and detaches the five listeners, so the activity and
 * its views stop referencing each other through this object. The five click views are kept in this
 * class's own fields because unbind() nulls the activity's fields first and still needs those
 * views to remove their listeners.
 */
package com.example.lianka.wlsc_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class WldpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here is how a second unbind() call is detected.
   */
  private WldpActivity target;

  /**
   * Kept only so unbind() can remove the listener set on the back image; the four View fields
   * below serve the same purpose for their views.
   */
  private View backClickView;

  private View gzClickView;

  private View xlClickView;

  private View jjClickView;

  private View queryClickView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * setContentView must already have run, or the required lookups below throw.
   */
  public WldpActivity_ViewBinding(WldpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is absent from source, and
   * castView or findRequiredViewAsType throw if the view has another type; the description string
   * only feeds that exception message. A failure partway leaves the earlier fields already
   * assigned.
   */
  public WldpActivity_ViewBinding(final WldpActivity target, View source) {
    this.target = target;

    // Reused for the five views that need both a field and a listener: each is found once, cast
    // for the field, then kept for unbind().
    View view;
    view = Utils.findRequiredView(source, R.id.iv_wldp_back, "field 'ivWldpBack' and method 'onViewClicked'");
    target.ivWldpBack = Utils.castView(view, R.id.iv_wldp_back, "field 'ivWldpBack'", ImageView.class);
    backClickView = view;
    // The debouncing listener drops a tap that arrives before the previous click's posted
    // re-enable has run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on, so the activity's one handler must tell the five
        // sources apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    target.tvWldpShangjianame = Utils.findRequiredViewAsType(source, R.id.tv_wldp_shangjianame, "field 'tvWldpShangjianame'", TextView.class);
    target.ivWldpGz = Utils.findRequiredViewAsType(source, R.id.iv_wldp_gz, "field 'ivWldpGz'", ImageView.class);
    target.tvWldpGz = Utils.findRequiredViewAsType(source, R.id.tv_wldp_gz, "field 'tvWldpGz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wldp_gz, "field 'llWldpGz' and method 'onViewClicked'");
    target.llWldpGz = Utils.castView(view, R.id.ll_wldp_gz, "field 'llWldpGz'", LinearLayout.class);
    gzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llWldpQuery is bound as a field only; unlike llWldpGz it gets no click listener.
    target.llWldpQuery = Utils.findRequiredViewAsType(source, R.id.ll_wldp_query, "field 'llWldpQuery'", LinearLayout.class);
    target.gvWldp = Utils.findRequiredViewAsType(source, R.id.gv_wldp, "field 'gvWldp'", GridView.class);
    target.tvWldpXl = Utils.findRequiredViewAsType(source, R.id.tv_wldp_xl, "field 'tvWldpXl'", TextView.class);
    target.ivWldpXl = Utils.findRequiredViewAsType(source, R.id.iv_wldp_xl, "field 'ivWldpXl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wldp_xl, "field 'llWldpXl' and method 'onViewClicked'");
    target.llWldpXl = Utils.castView(view, R.id.ll_wldp_xl, "field 'llWldpXl'", LinearLayout.class);
    xlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWldpJj = Utils.findRequiredViewAsType(source, R.id.tv_wldp_jj, "field 'tvWldpJj'", TextView.class);
    target.ivWldpJj = Utils.findRequiredViewAsType(source, R.id.iv_wldp_jj, "field 'ivWldpJj'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wldp_jj, "field 'llWldpJj' and method 'onViewClicked'");
    target.llWldpJj = Utils.castView(view, R.id.ll_wldp_jj, "field 'llWldpJj'", LinearLayout.class);
    jjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvWldp = Utils.findRequiredViewAsType(source, R.id.rv_wldp, "field 'rvWldp'", RecyclerView.class);
    target.etWldpQuery = Utils.findRequiredViewAsType(source, R.id.et_wldp_query, "field 'etWldpQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_wldp_query, "field 'tvWldpQuery' and method 'onViewClicked'");
    target.tvWldpQuery = Utils.castView(view, R.id.tv_wldp_query, "field 'tvWldpQuery'", TextView.class);
    queryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WldpActivity target = this.target;
    // Calling unbind() twice fails fast here rather than touching the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so the guard above trips on any later call even if one of
    // those steps throws.
    this.target = null;

    // Dropping these references lets the views be collected independently of how long the activity
    // object stays reachable.
    target.ivWldpBack = null;
    target.tvWldpShangjianame = null;
    target.ivWldpGz = null;
    target.tvWldpGz = null;
    target.llWldpGz = null;
    target.llWldpQuery = null;
    target.gvWldp = null;
    target.tvWldpXl = null;
    target.ivWldpXl = null;
    target.llWldpXl = null;
    target.tvWldpJj = null;
    target.ivWldpJj = null;
    target.llWldpJj = null;
    target.rvWldp = null;
    target.etWldpQuery = null;
    target.tvWldpQuery = null;

    // Each listener captured the activity as a final local, so removing it breaks the link from
    // the view back to the activity that nulling this.target alone would leave in place.
    backClickView.setOnClickListener(null);
    backClickView = null;
    gzClickView.setOnClickListener(null);
    gzClickView = null;
    xlClickView.setOnClickListener(null);
    xlClickView = null;
    jjClickView.setOnClickListener(null);
    jjClickView = null;
    queryClickView.setOnClickListener(null);
    queryClickView = null;
  }
}
