/*
 * Binds views from the activity's layout into the activity's fields and sends clicks on eight of
 * them to the activity's single onViewClicked handler. The two-argument constructor does every
 * lookup against one root view. It also keeps each clickable view in its own field so that unbind
 * can later detach that view's listener. unbind works once after construction: it nulls every
 * bound activity field and every stored listener, and a second call throws. All lookups use
 * required-view helpers, so a layout that lacks any listed id fails during construction rather
 * than later.
 */
package com.example.lianka.wlsc_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

/**
 * Implements Unbinder so the owner can release every binding through one interface call.
 */
public class SousuowuliuActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; unbind relies on this null to detect a repeated
     * call.
     */
    private SousuowuliuActivity target;

    /**
     * Each of these eight fields holds one clickable view so unbind can remove its listener. Views
     * bound without a click handler are not kept here.
     */
    private View view7f0801c9;
    private View view7f08029d;
    private View view7f08029e;
    private View view7f08029f;
    private View view7f08029b;
    private View view7f0801c8;
    private View view7f08029c;
    private View view7f0804fc;

    /**
     * Searches from the window's decor view, so the activity's content must already be set before
     * this runs, or the required lookups throw.
     */
    public SousuowuliuActivity_ViewBinding(SousuowuliuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The local view is reused for each clickable view: it is found once, cast into the activity
     * field, saved in its own field, and then given a listener.
     */
    public SousuowuliuActivity_ViewBinding(final SousuowuliuActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted string only feeds that error message.
        target.tvSswlQd = Utils.findRequiredViewAsType(source, R.id.tv_sswl_qd, "field 'tvSswlQd'", TextView.class);
        target.tvSswlZd = Utils.findRequiredViewAsType(source, R.id.tv_sswl_zd, "field 'tvSswlZd'", TextView.class);
        // findRequiredView is used here instead of the typed helper because the untyped view is
        // needed both for the cast and for the saved listener field.
        view = Utils.findRequiredView(source, R.id.iv_sswl_bj, "field 'ivSswlBj' and method 'onViewClicked'");
        target.ivSswlBj = Utils.castView(view, R.id.iv_sswl_bj, "field 'ivSswlBj'", ImageView.class);
        view7f0801c9 = view;
        // The debouncing listener filters rapid repeated clicks before calling doClick. Every
        // handler passes the clicked view, so onViewClicked must tell the eight sources apart by
        // that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSswlZs = Utils.findRequiredViewAsType(source, R.id.ll_sswl_zs, "field 'llSswlZs'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_sswl_query, "field 'llSswlQuery' and method 'onViewClicked'");
        target.llSswlQuery = Utils.castView(view, R.id.ll_sswl_query, "field 'llSswlQuery'", LinearLayout.class);
        view7f08029d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sswl_wlsx, "field 'llSswlWlsx' and method 'onViewClicked'");
        target.llSswlWlsx = Utils.castView(view, R.id.ll_sswl_wlsx, "field 'llSswlWlsx'", LinearLayout.class);
        view7f08029e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sswl_xl, "field 'llSswlXl' and method 'onViewClicked'");
        target.llSswlXl = Utils.castView(view, R.id.ll_sswl_xl, "field 'llSswlXl'", LinearLayout.class);
        view7f08029f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sswl_jj, "field 'llSswlJj' and method 'onViewClicked'");
        target.llSswlJj = Utils.castView(view, R.id.ll_sswl_jj, "field 'llSswlJj'", LinearLayout.class);
        view7f08029b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sswl_back, "field 'ivSswlBack' and method 'onViewClicked'");
        target.ivSswlBack = Utils.castView(view, R.id.iv_sswl_back, "field 'ivSswlBack'", ImageView.class);
        view7f0801c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These RecyclerViews and the text and edit views below are bound only as fields with no
        // listener, so clicks on them never reach onViewClicked.
        target.rvSswl = Utils.findRequiredViewAsType(source, R.id.rv_sswl, "field 'rvSswl'", RecyclerView.class);
        target.rvSswlLbsx = Utils.findRequiredViewAsType(source, R.id.rv_sswl_lbsx, "field 'rvSswlLbsx'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_sswl_lbsx, "field 'llSswlLbsx' and method 'onViewClicked'");
        target.llSswlLbsx = Utils.castView(view, R.id.ll_sswl_lbsx, "field 'llSswlLbsx'", LinearLayout.class);
        view7f08029c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSswlWlsx = Utils.findRequiredViewAsType(source, R.id.tv_sswl_wlsx, "field 'tvSswlWlsx'", TextView.class);
        target.tvSswlXl = Utils.findRequiredViewAsType(source, R.id.tv_sswl_xl, "field 'tvSswlXl'", TextView.class);
        target.tvSswlJj = Utils.findRequiredViewAsType(source, R.id.tv_sswl_jj, "field 'tvSswlJj'", TextView.class);
        target.etSswlQuery = Utils.findRequiredViewAsType(source, R.id.et_sswl_query, "field 'etSswlQuery'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sswl_query, "field 'tvSswlQuery' and method 'onViewClicked'");
        target.tvSswlQuery = Utils.castView(view, R.id.tv_sswl_query, "field 'tvSswlQuery'", TextView.class);
        view7f0804fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SousuowuliuActivity target = this.target;
        // This guard makes unbind single-use: after the first call target is null, so a second
        // call throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first and the local copy is used from here on, so the binding drops
        // its activity reference before the rest of the cleanup runs.
        this.target = null;

        // Nulling these fields drops the activity's view references; any activity code that reads
        // them after unbind gets null.
        target.tvSswlQd = null;
        target.tvSswlZd = null;
        target.ivSswlBj = null;
        target.llSswlZs = null;
        target.llSswlQuery = null;
        target.llSswlWlsx = null;
        target.llSswlXl = null;
        target.llSswlJj = null;
        target.ivSswlBack = null;
        target.rvSswl = null;
        target.rvSswlLbsx = null;
        target.llSswlLbsx = null;
        target.tvSswlWlsx = null;
        target.tvSswlXl = null;
        target.tvSswlJj = null;
        target.etSswlQuery = null;
        target.tvSswlQuery = null;

        // Each anonymous listener captures target, so removing the listeners breaks the link from
        // the views back to the activity. The saved view fields exist for this step, because the
        // activity's own fields are already null by now.
        view7f0801c9.setOnClickListener(null);
        view7f0801c9 = null;
        view7f08029d.setOnClickListener(null);
        view7f08029d = null;
        view7f08029e.setOnClickListener(null);
        view7f08029e = null;
        view7f08029f.setOnClickListener(null);
        view7f08029f = null;
        view7f08029b.setOnClickListener(null);
        view7f08029b = null;
        view7f0801c8.setOnClickListener(null);
        view7f0801c8 = null;
        view7f08029c.setOnClickListener(null);
        view7f08029c = null;
        view7f0804fc.setOnClickListener(null);
        view7f0804fc = null;
    }
}
