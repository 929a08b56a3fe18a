/*
 * Computes item offsets that give every column the same width in a grid or staggered grid, with
 * equal gaps between columns and at both edges. getItemOffsets resolves the adapter position and
 * passes it to setGridOffsets. Subclasses call setGridOffsets with a shifted index when some items
 * are not part of the grid. The column comes from the layout params once the layout manager has
 * assigned one, and otherwise from the index modulo spanCount.
 */
package app.cart.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even spacing for a grid or staggered grid: the same gap between columns and at both screen
 * edges (spanCount + 1 gaps across a row), above the first row and below every row. The column
 * of an item is taken from its layout params, so it is right in a staggered grid too. Items that
 * span the whole row get the gap on both sides.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;

    /**
     * @param spanCount columns of the layout manager
     * @param spacing   gap in pixels
     */
    public GridSpacingDecoration(int spanCount, int spacing) {
        // Clamped to at least 1 so that the modulo and the divisions below never divide by zero.
        this.spanCount = Math.max(1, spanCount);
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has NO_POSITION and keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        setGridOffsets(outRect, view, position);
    }

    /**
     * Offsets for an item at the given index within the grid (0 = first grid cell).
     */
    protected void setGridOffsets(Rect outRect, View view, int indexInGrid) {
        // Fallback used while the params carry no span index yet (negative), or when the layout
        // manager is neither kind of grid.
        int column = indexInGrid % spanCount;
        boolean fullSpan = false;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) params;
            fullSpan = lp.isFullSpan();
            if (lp.getSpanIndex() >= 0) {
                column = lp.getSpanIndex();
            }
        } else if (params instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) params;
            // A GridLayoutManager item counts as full width when its span size covers the row, for
            // example span size 3 of 3.
            fullSpan = lp.getSpanSize() >= spanCount;
            if (lp.getSpanIndex() >= 0) {
                column = lp.getSpanIndex();
            }
        }
        if (fullSpan) {
            outRect.left = spacing;
            outRect.right = spacing;
        } else {
            // Each item takes a share of the spanCount + 1 gaps, so every column ends up the same
            // width: with 2 columns and 10px, column 0 gets 10 | 5 and column 1 gets 5 | 10.
            outRect.left = spacing - column * spacing / spanCount;
            // With 3 columns and 12px: column 0 gets 12 | 4, column 1 gets 8 | 8 and column 2 gets
            // 4 | 12, so each item loses 16px and every gap between columns is 4+8 or 8+4, that is
            // 12.
            outRect.right = (column + 1) * spacing / spanCount;
        }
        // Indices 0 to spanCount-1 are treated as the first row; later rows get their top gap from
        // the bottom gap of the row above.
        if (indexInGrid < spanCount) {
            outRect.top = spacing;
        }
        // The last row gets the bottom gap too, which leaves one gap below the grid.
        outRect.bottom = spacing;
    }
}
