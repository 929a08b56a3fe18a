/*
 * Adds the same pixel gap to the right of and below every item and none to the left or top, so
 * neighbouring items are separated by one gap rather than two.
 */
package app.cart.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap to the right of and below every item (wrapping rows of tiles).
 */
public class BottomRightSpaceDecoration extends RecyclerView.ItemDecoration {

    public final int space;

    /**
     * @param space gap in pixels
     */
    public BottomRightSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Left and top keep the zero that RecyclerView resets outRect to, so the first column and
        // the first row touch the edges.
        outRect.right = space;
        outRect.bottom = space;
    }
}
