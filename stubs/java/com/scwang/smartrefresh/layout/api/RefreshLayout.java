/* Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh:SmartRefreshLayout, not served by any
 * registry): the layout as its listeners and the default header/footer creators see it. */
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

/**
 * Only a few of the library's many RefreshLayout methods.
 */
public interface RefreshLayout {
    /** Closes the header after this many ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Closes the footer now. */
    RefreshLayout finishLoadMore();

    /** Closes the footer after this many ms. */
    RefreshLayout finishLoadMore(int delayed);

    /** Closes the footer; no more loading starts until a refresh finishes. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Header and footer colours: background, then text. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);
}
