/*
 * Sets the same pixel gap on the left, right and bottom of every item; in a vertical list this
 * insets each card from both sides and separates cards by a single gap.
 */
package app.cart.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap to the left, right and below every item (list cards inset from both screen edges).
 */
public class LeftRightBottomSpaceDecoration extends RecyclerView.ItemDecoration {

    public final int space;

    /**
     * @param space gap in pixels
     */
    public LeftRightBottomSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        // No top gap is set, so the first item starts at the top edge of the list.
        outRect.bottom = space;
    }
}
