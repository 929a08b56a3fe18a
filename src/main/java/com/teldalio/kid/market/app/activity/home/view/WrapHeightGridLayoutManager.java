/*
 * A GridLayoutManager that picks its span count from a column width instead of taking a fixed
 * count. Each constructor starts at one span and stores a pixel width, falling back to 48dp when
 * the width is not positive. The first layout with a known size divides the usable space by that
 * width. It recomputes only after setColumnWidth changes the width.
 */
package com.teldalio.kid.market.app.activity.home.view;

import android.content.Context;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 根据列宽自动计算列数的网格布局
 */
public class WrapHeightGridLayoutManager extends GridLayoutManager {

    /**
     * The Usable column width.
     */
    public int columnWidth;

    /**
     * Does the column needs to recalculate the span count.
     */
    public boolean needsRecalculate = true;

    public WrapHeightGridLayoutManager(Context context, int spanCount) {
        // One span is a placeholder until the first layout computes the real count. The spanCount
        // argument is passed on as the column width in pixels.
        super(context, 1);
        setColumnWidth(resolveColumnWidth(context, spanCount));
    }

    public WrapHeightGridLayoutManager(Context context, int columnWidthUnit, int columnWidth) {
        super(context, 1);
        // Converts the value in the given unit to pixels. For example, 100 in COMPLEX_UNIT_DIP at
        // density 2.0 gives 200 pixels.
        setColumnWidth(resolveColumnWidth(context, (int) TypedValue.applyDimension(columnWidthUnit, columnWidth, context.getResources().getDisplayMetrics())));
    }

    public WrapHeightGridLayoutManager(Context context, int columnWidth, int orientation, boolean reverseLayout) {
        super(context, 1, orientation, reverseLayout);
        setColumnWidth(resolveColumnWidth(context, columnWidth));
    }

    private int resolveColumnWidth(Context context, int columnWidth) {
        // Zero or negative widths fall back to 48dp, which is 144 pixels at density 3.0.
        if (columnWidth <= 0) {
            columnWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, context.getResources().getDisplayMetrics());
        }
        return columnWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        int height = getHeight();
        // Before measurement the width and height are zero, so the calculation waits for a later
        // layout pass.
        if (needsRecalculate && columnWidth > 0 && width > 0 && height > 0) {
            int totalSpace;
            if (getOrientation() == VERTICAL) {
                totalSpace = width - getPaddingRight() - getPaddingLeft();
            } else {
                totalSpace = height - getPaddingTop() - getPaddingBottom();
            }
            // Example: width 1080 with 24-pixel padding on each side leaves 1032. With 200-pixel
            // columns that is 1032/200 = 5 spans. A space narrower than one column still gives 1
            // span.
            int spanCount = Math.max(1, totalSpace / columnWidth);
            setSpanCount(spanCount);
            // Later layouts keep this count, even if the view's size changes, until setColumnWidth
            // sets a new width.
            needsRecalculate = false;
        }
        super.onLayoutChildren(recycler, state);
    }

    public void setColumnWidth(int newColumnWidth) {
        // Non-positive values and the current width are ignored, so they trigger no recalculation.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth;
            needsRecalculate = true;
        }
    }
}
