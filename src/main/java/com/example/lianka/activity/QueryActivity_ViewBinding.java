/*
 * Connects a QueryActivity's layout views to its fields and sends clicks on three of them to its
 * onViewClicked handler. The constructor looks up each id under the source view and casts it to
 * the field's type. For each clickable view it also keeps the raw View so unbind can detach the
 * listener later. unbind clears every field and listener and throws if called a second time.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class QueryActivity_ViewBinding implements Unbinder {
    private QueryActivity target;
    /**
     * Only the three clickable views are stored. unbind uses them after the activity fields are
     * already null.
     */
    private View ivQueryBackView;
    private View tvQueryView;
    private View tvQueryDeleteView;

    /**
     * Looks ids up under the window's decor view, so the layout must already be set with
     * setContentView.
     */
    public QueryActivity_ViewBinding(QueryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QueryActivity_ViewBinding(final QueryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_query_back, "field 'ivQueryBack' and method 'onViewClicked'");
        target.ivQueryBack = Utils.castView(view, R.id.iv_query_back, "field 'ivQueryBack'", ImageView.class);
        ivQueryBackView = view;
        // Each debouncing listener forwards to the same onViewClicked, which switches on the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etQuery = Utils.findRequiredViewAsType(source, R.id.et_query, "field 'etQuery'", EditText.class);
        target.llSplbQuery = Utils.findRequiredViewAsType(source, R.id.ll_splb_query, "field 'llSplbQuery'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
        target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", TextView.class);
        tvQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_query_delete, "field 'tvQueryDelete' and method 'onViewClicked'");
        target.tvQueryDelete = Utils.castView(view, R.id.tv_query_delete, "field 'tvQueryDelete'", ImageView.class);
        tvQueryDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // flowlayoutHistory is bound without a click listener. QueryActivity attaches its tag
        // listener itself through the adapter code.
        target.flowlayoutHistory = Utils.findRequiredViewAsType(source, R.id.flowlayout_history, "field 'flowlayoutHistory'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target before nulling it, so a second call finds null and throws instead of
        // clearing twice.
        QueryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQueryBack = null;
        target.etQuery = null;
        target.llSplbQuery = null;
        target.tvQuery = null;
        target.tvQueryDelete = null;
        target.flowlayoutHistory = null;

        // Removing the listeners releases the activity, which each anonymous listener captures.
        ivQueryBackView.setOnClickListener(null);
        ivQueryBackView = null;
        tvQueryView.setOnClickListener(null);
        tvQueryView = null;
        tvQueryDeleteView.setOnClickListener(null);
        tvQueryDeleteView = null;
    }
}
