/*
 * Adds a fixed gap above every item, the first included, so a vertical list starts with the gap
 * and separates its items by it.
 */
package app.cart.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap above every item.
 */
public class TopSpaceDecoration extends RecyclerView.ItemDecoration {

    public final int space;

    /**
     * @param space gap in pixels
     */
    public TopSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // No bottom gap, so the last item ends flush with the list.
        outRect.top = space;
    }
}
