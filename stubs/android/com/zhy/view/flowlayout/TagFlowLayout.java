// Stand-in for com.zhy.view.flowlayout's TagFlowLayout (not served by any registry): a FlowLayout
// with one child per TagAdapter item. A tap toggles the tag's selection (at most setMaxSelectCount
// tags; with a maximum of 1 a tap moves the selection), marks selected tags with setSelected(true)
// and then tells the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;
    private int maxSelectCount = -1;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /** Replaces all tags with the adapter's, selecting the adapter's preselected positions. */
    public void setAdapter(TagAdapter<?> adapter) {
        removeAllViews();
        selected.clear();
        int margin = Math.round(5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = tagView(adapter, position);
            MarginLayoutParams lp;
            if (tag.getLayoutParams() == null) {
                lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
            } else {
                lp = (MarginLayoutParams) generateLayoutParams(tag.getLayoutParams());
            }
            tag.setOnClickListener(v -> onTap(v, position));
            addView(tag, lp);
        }
        for (int position : adapter.getPreselected()) {
            if (position >= 0 && position < adapter.getCount()) {
                selected.add(position);
            }
        }
        trimSelection();
        showSelection();
    }

    /** At most count tags stay selected; -1 (the default) or 0 means no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        trimSelection();
        showSelection();
    }

    private <T> View tagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private void onTap(View tag, int position) {
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelectCount <= 0 || selected.size() < maxSelectCount) {
            selected.add(position);
        }
        showSelection();
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }

    /** Drops the latest selections beyond the maximum. */
    private void trimSelection() {
        if (maxSelectCount <= 0) {
            return;
        }
        int kept = 0;
        for (Iterator<Integer> it = selected.iterator(); it.hasNext(); ) {
            it.next();
            if (++kept > maxSelectCount) {
                it.remove();
            }
        }
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
    }
}
