/*
 * Hooks a list in two ways. As its fling listener it turns every fling into a smooth scroll of
 * exactly one page. As a scroll listener it waits for the list to settle after real movement, then
 * scrolls the rest of the way to the nearest page. Both paths get their pixel distance from the
 * layout manager, so the same rounding decides which page counts as nearest.
 */
package com.veldato.zhengan.widget.auto2carouseweiget;

import android.support.v7.widget.RecyclerView;

/**
 * Brings the page nearest to the middle into the middle when a ViewPagerLayoutManager list stops
 * scrolling; a fling turns one page in its direction. Lists with other layout managers are left
 * alone.
 */
public class CenterSnapHelper extends RecyclerView.OnFlingListener {

    public RecyclerView recyclerView;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Any nonzero scroll sets this and idle clears it, so a state change without movement
        // causes no snap.
        public boolean scrolled;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                // Cleared before snapping. The snap's own scroll sets it again, and its idle then
                // finds a distance of 0 and stops.
                scrolled = false;
                snapToCenter();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
        }
    };

    /**
     * Attaching to the list it is already attached to does nothing, so callers may repeat it.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        // Unhooks the old list first so it gets no more flings or snaps.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
            this.recyclerView.setOnFlingListener(null);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.setOnFlingListener(this);
            recyclerView.addOnScrollListener(scrollListener);
            // Snaps once at once, so a list attached between pages starts on one.
            snapToCenter();
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        ViewPagerLayoutManager manager = pagerManager();
        if (manager == null) {
            // Returning false leaves the fling to the list's default handling.
            return false;
        }
        // Only the velocity along the manager's axis counts. Positive turns to the next page,
        // negative to the previous one.
        int velocity = manager.orientation == ViewPagerLayoutManager.HORIZONTAL ? velocityX : velocityY;
        if (velocity == 0) {
            return false;
        }
        manager.smoothScrollBy(recyclerView, manager.getOffsetToPage(velocity > 0 ? 1 : -1));
        // True marks the fling as consumed, so no free fling follows the page scroll.
        return true;
    }

    public void snapToCenter() {
        ViewPagerLayoutManager manager = pagerManager();
        if (manager != null) {
            int delta = manager.getOffsetToPage(0);
            if (delta != 0) {
                manager.smoothScrollBy(recyclerView, delta);
            }
        }
    }

    /**
     * Null when no list is attached or the list has another layout manager; every caller checks
     * for it.
     */
    public ViewPagerLayoutManager pagerManager() {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof ViewPagerLayoutManager) {
            return (ViewPagerLayoutManager) recyclerView.getLayoutManager();
        }
        return null;
    }
}
