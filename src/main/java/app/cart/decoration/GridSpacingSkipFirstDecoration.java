/*
 * Shifts the grid index down by one when position 0 is a header, so the item after the header is
 * treated as the first grid cell and gets the top gap. Whether there is a header is checked on
 * every call, from the layout manager's span lookup, so adding or removing the header needs no new
 * decoration.
 */
package app.cart.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link GridSpacingDecoration} for a grid whose first item may be a full-width header: the
 * header gets no gaps and the grid starts with the item after it. In a GridLayoutManager the
 * first item counts as a header only while it spans the whole row, so the same decoration also
 * fits the list before a header is added.
 */
public class GridSpacingSkipFirstDecoration extends GridSpacingDecoration {

    public GridSpacingSkipFirstDecoration(int spanCount, int spacing) {
        super(spanCount, spacing);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (!firstIsHeader(parent)) {
            setGridOffsets(outRect, view, position);
        } else if (position == 0) {
            // The header gets no offsets at all, so it reaches both edges.
            outRect.set(0, 0, 0, 0);
        } else {
            // With 2 columns, positions 1 and 2 become indices 0 and 1, the first grid row, so
            // both get a top gap.
            setGridOffsets(outRect, view, position - 1);
        }
    }

    private boolean firstIsHeader(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            return grid.getSpanSizeLookup().getSpanSize(0) >= grid.getSpanCount();
        }
        // For any other layout manager, StaggeredGridLayoutManager included, position 0 is always
        // treated as a header.
        return true;
    }
}
