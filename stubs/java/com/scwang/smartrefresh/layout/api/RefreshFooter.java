/* Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh:SmartRefreshLayout, not served by any
 * registry): the view shown below the content while pulling up and loading more. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows, or stops showing, that there is nothing more to load. */
    void setNoMoreData(boolean noMoreData);
}
