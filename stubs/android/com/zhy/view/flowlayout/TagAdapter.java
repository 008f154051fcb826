// Stand-in for com.zhy.view.flowlayout's TagAdapter (not served by any registry): the items of a
// TagFlowLayout, the view the app builds for each, and the positions to show selected at first.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    private final Set<Integer> preselected = new LinkedHashSet<>();

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Positions selected when the adapter is set on a TagFlowLayout. */
    public void setSelectedList(int... positions) {
        preselected.clear();
        for (int position : positions) {
            preselected.add(position);
        }
    }

    Set<Integer> getPreselected() {
        return preselected;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
