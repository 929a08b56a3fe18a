/*
 * Turns a RecyclerView into a pager and reports page changes. A PagerSnapHelper, attached together
 * with the manager, snaps each fling to one item. A child attach listener reports the first
 * laid-out page and every page that leaves, and the end of each scroll reports the page it settled
 * on. The scroll overrides store the last delta in drift, so a released page can be reported as
 * moving forward or back.
 */
package com.teldalio.kid.market.app.activity.show.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that turns a RecyclerView of full-screen items into a pager: one page per
 * fling, with page events reported to a ViewPagerListener.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * One helper for the manager's whole life, attached and detached as the RecyclerView attaches
     * to and leaves its window.
     */
    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public ViewPagerListener viewPagerListener;
    public RecyclerView recyclerView;
    /**
     * Direction of the last scroll: positive towards later pages, negative towards earlier ones.
     */
    public int drift;
    /**
     * Set once onInitComplete was sent for the current adapter.
     */
    public boolean initNotified;

    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow.
     */
    public final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // The first page laid out for an adapter is the initial one.
            if (viewPagerListener != null && !initNotified && getChildCount() == 1) {
                // Set before the call, so any child attached while onInitComplete runs does not
                // trigger it a second time.
                initNotified = true;
                viewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (viewPagerListener == null) {
                return;
            }
            // A drift of 0 counts as forward. For example, after a scroll with dy = 40 the
            // detached page is reported with isNext true, and after dy = -40 with false.
            viewPagerListener.onPageRelease(drift >= 0, getPosition(view));
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * May be set at any time; null turns off all callbacks.
     */
    public void setOnViewPagerListener(ViewPagerListener listener) {
        this.viewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
        snapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // Each new adapter gets its own onInitComplete.
        initNotified = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a settled scroll reports a page, so a drag that ends where it began reports the
        // same page again.
        if (state != RecyclerView.SCROLL_STATE_IDLE || viewPagerListener == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        // isBottom compares against the last adapter position; with 5 items, settling on position
        // 4 gives true.
        viewPagerListener.onPageSelected(position, position == getItemCount() - 1);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stores the requested delta, not the distance super actually scrolled.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
