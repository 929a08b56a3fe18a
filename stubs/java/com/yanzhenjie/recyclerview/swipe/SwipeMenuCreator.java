/* Stand-in for SwipeRecyclerView 1.2 (com.yanzhenjie.recyclerview.swipe, not served in this
 * package by any registry): fills the left and right menus of the rows of one view type. */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
