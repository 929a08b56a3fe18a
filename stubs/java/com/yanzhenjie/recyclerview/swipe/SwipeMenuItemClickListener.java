/* Stand-in for SwipeRecyclerView 1.2 (com.yanzhenjie.recyclerview.swipe, not served in this
 * package by any registry): a tap on a revealed menu item, with the row's adapter position. */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
