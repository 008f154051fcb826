// Stand-in for com.scwang.smartrefresh.layout's listener.OnRefreshListener (not served by any
// registry): called when a pull down at the top of the content is released far enough.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
