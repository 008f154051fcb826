// Stand-in for com.scwang.smartrefresh.layout's listener.OnLoadMoreListener (not served by any
// registry): called when the content is scrolled to its end or pulled up there far enough.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
