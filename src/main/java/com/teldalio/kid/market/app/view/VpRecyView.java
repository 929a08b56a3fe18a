/*
 * Turns a RecyclerView into a horizontal pager. A linear layout manager lays the items out in a
 * row, and a PagerSnapHelper settles each fling on a single item. When scrolling stops, the scroll
 * listener asks the snap helper which item it settled on. If that differs from currentPage, it
 * stores the new position and tells the listener.
 */
package com.teldalio.kid.market.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal RecyclerView that moves one whole page per swipe, like a ViewPager, and reports the
 * page it settles on.
 */
public class VpRecyView extends RecyclerView {

    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public OnPagerChangeListener pagerChangeListener;
    /**
     * Starts at 0, so settling on the first item is never reported as a change.
     */
    public int currentPage = 0;

    public VpRecyView(@NonNull Context context) {
        this(context, null);
    }

    public VpRecyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpRecyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state is handled, so nothing is reported during a drag or a
                // settle, and each swipe gives at most one callback.
                if (newState != SCROLL_STATE_IDLE) {
                    return;
                }
                View snapView = snapHelper.findSnapView(getLayoutManager());
                // findSnapView returns null when there is no view to snap to, for example with an
                // empty adapter, and then nothing is reported.
                if (snapView == null) {
                    return;
                }
                int position = getLayoutManager().getPosition(snapView);
                // Only a move to another page is reported; settling back on the same page is not.
                if (position != currentPage) {
                    // currentPage is updated even without a listener, so a listener set later
                    // hears only about moves made after it was set.
                    currentPage = position;
                    if (pagerChangeListener != null) {
                        pagerChangeListener.onPagerChage(position);
                    }
                }
            }
        });
    }

    public void setOnPagerChageListener(OnPagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    public interface OnPagerChangeListener {
        void onPagerChage(int position);
    }
}
