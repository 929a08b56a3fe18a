/* Stand-in for SwipeRecyclerView 1.2 (com.yanzhenjie.recyclerview.swipe, not served in this
 * package by any registry): the menu item that was tapped: which side, its position in that
 * menu, and a way to close the open menu. */
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    private final SwipeMenuRecyclerView recyclerView;
    private final int direction;
    private final int position;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, int direction, int position) {
        this.recyclerView = recyclerView;
        this.direction = direction;
        this.position = position;
    }

    public void closeMenu() {
        recyclerView.closeMenu();
    }

    /** {@link SwipeMenuRecyclerView#LEFT_DIRECTION} or {@link SwipeMenuRecyclerView#RIGHT_DIRECTION}. */
    public int getDirection() {
        return direction;
    }

    /** Position of the item in its menu. */
    public int getPosition() {
        return position;
    }
}
