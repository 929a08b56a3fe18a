/*
 * Adds the same gap above, to the right of and below every item, leaving the left at zero.
 */
package app.cart.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap above, to the right of and below every item.
 */
public class TopRightBottomSpaceDecoration extends RecyclerView.ItemDecoration {

    public final int space;

    /**
     * @param space gap in pixels
     */
    public TopRightBottomSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Both top and bottom apply to each item, so two stacked items end up twice the space
        // apart.
        outRect.top = space;
        outRect.right = space;
        outRect.bottom = space;
    }
}
