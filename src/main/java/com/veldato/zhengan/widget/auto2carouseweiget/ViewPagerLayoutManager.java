package com.veldato.zhengan.widget.auto2carouseweiget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lays the items out as pages along one axis, like a ViewPager: the page at the current scroll
 * offset sits in the middle and its neighbours follow at a fixed interval. Subclasses choose the
 * interval and how an item looks at a given distance from the middle (scale, rotation).
 * <p>
 * The scroll offset is kept in pixels from the first page. With the loop on, the pages repeat
 * without end: after the last item comes the first again.
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public final int orientation;
    /**
     * Meaning depends on the subclass: the gap between pages or the distance of their middles.
     */
    public int itemSpace;
    /**
     * Scroll distance in pixels from the middle of page 0.
     */
    public float offset;
    /**
     * Distance in pixels between the middles of two neighbouring pages.
     */
    public float interval = 1;
    public int decoratedWidth;
    public int decoratedHeight;
    public boolean loopEnabled;
    public boolean autoPlay = true;
    /**
     * How many pages are laid out around the middle one; 0 lays out as many as fit.
     */
    public int maxVisibleItemCount;
    public OnPageChangeListener onPageChangeListener;
    public int selectedPosition = RecyclerView.NO_POSITION;
    public int pendingPosition = RecyclerView.NO_POSITION;

    /**
     * Told about the page that ends up in the middle once scrolling stops.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);

        default void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The context is the one the callers have at hand; the pages need nothing from it.
     */
    public ViewPagerLayoutManager(Context context, int orientation) {
        this.orientation = orientation;
    }

    /**
     * Distance between the middles of neighbouring pages, computed once the item size is known.
     */
    protected abstract float setInterval();

    /**
     * Styles an item that lies targetOffset pixels from the middle (negative: before it).
     */
    protected abstract void setItemViewProperty(View itemView, float targetOffset);

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        // All pages are taken to be as large as the first one.
        View probe = recycler.getViewForPosition(0);
        measureChildWithMargins(probe, 0, 0);
        decoratedWidth = getDecoratedMeasuredWidth(probe);
        decoratedHeight = getDecoratedMeasuredHeight(probe);
        recycler.recycleView(probe);
        interval = Math.max(1f, setInterval());

        if (pendingPosition != RecyclerView.NO_POSITION) {
            offset = Math.min(pendingPosition, state.getItemCount() - 1) * interval;
            pendingPosition = RecyclerView.NO_POSITION;
        } else if (!loopEnabled) {
            offset = Math.max(0, Math.min(offset, maxOffset()));
        }
        if (selectedPosition == RecyclerView.NO_POSITION) {
            selectedPosition = getCurrentPosition();
        }
        fill(recycler);
    }

    /**
     * Lays out the pages around the middle one again for the current offset. The middle page is
     * added last, so it is drawn above the others.
     */
    public void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        int current = Math.round(offset / interval);
        int reach = maxVisibleItemCount > 0 ? maxVisibleItemCount / 2
                : (int) Math.ceil((orientation == HORIZONTAL ? getWidth() : getHeight()) / 2f / interval) + 1;
        int first;
        int last;
        if (loopEnabled) {
            // Each item can stand on one page only, so at most count pages are laid out.
            first = current - Math.min(reach, (count - 1) / 2);
            last = current + Math.min(reach, count / 2);
        } else {
            first = Math.max(0, current - reach);
            last = Math.min(count - 1, current + reach);
        }
        List<Integer> pages = new ArrayList<>();
        for (int page = first; page <= last; page++) {
            pages.add(page);
        }
        Collections.sort(pages, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Float.compare(Math.abs(b * interval - offset), Math.abs(a * interval - offset));
            }
        });
        for (int page : pages) {
            View view = recycler.getViewForPosition(loopEnabled ? floorMod(page, count) : page);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            float targetOffset = page * interval - offset;
            int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
            if (orientation == HORIZONTAL) {
                left += Math.round(targetOffset);
            } else {
                top += Math.round(targetOffset);
            }
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            setItemViewProperty(view, targetOffset);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollBy(dx, recycler) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == VERTICAL ? scrollBy(dy, recycler) : 0;
    }

    public int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int count = getItemCount();
        if (getChildCount() == 0 || delta == 0 || count == 0) {
            return 0;
        }
        if (loopEnabled) {
            float total = count * interval;
            offset = ((offset + delta) % total + total) % total;
        } else {
            // Stops at the first and the last page; a return below delta shows the edge effect.
            float target = Math.max(0, Math.min(offset + delta, maxOffset()));
            delta = Math.round(target - offset);
            offset = target;
        }
        fill(recycler);
        return delta;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0) {
            return;
        }
        pendingPosition = position;
        selectedPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        smoothScrollBy(recyclerView, getOffsetToPosition(position));
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int position = getCurrentPosition();
            if (position != selectedPosition) {
                selectedPosition = position;
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }
        }
    }

    /**
     * Item in the middle, or the one nearest to it while scrolling.
     */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0) {
            return 0;
        }
        int page = Math.round(offset / interval);
        return loopEnabled ? floorMod(page, count) : Math.max(0, Math.min(page, count - 1));
    }

    /**
     * Pixels to scroll until the page pages away from the middle one stands in the middle. Without
     * the loop the target stops at the first or the last page.
     */
    public int getOffsetToPage(int pages) {
        int target = Math.round(offset / interval) + pages;
        if (!loopEnabled) {
            target = Math.max(0, Math.min(target, getItemCount() - 1));
        }
        return Math.round(target * interval - offset);
    }

    /**
     * Pixels to scroll until the item stands in the middle; with the loop, the shorter way round.
     */
    public int getOffsetToPosition(int position) {
        int count = getItemCount();
        if (count == 0) {
            return 0;
        }
        int pages = position - getCurrentPosition();
        if (loopEnabled && Math.abs(pages) > count / 2) {
            pages -= Integer.signum(pages) * count;
        }
        return getOffsetToPage(pages);
    }

    public void smoothScrollBy(RecyclerView recyclerView, int delta) {
        if (orientation == HORIZONTAL) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }

    public float maxOffset() {
        return Math.max(0, getItemCount() - 1) * interval;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        if (this.loopEnabled != loopEnabled) {
            this.loopEnabled = loopEnabled;
            requestLayout();
        }
    }

    /**
     * Same as setLoopEnabled; the name some callers use.
     */
    public void E(boolean loopEnabled) {
        setLoopEnabled(loopEnabled);
    }

    public void setInfinite(boolean infinite) {
        setLoopEnabled(infinite);
    }

    /**
     * Whether AutoPlayRecyclerView may turn the pages of this manager.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setMaxVisibleItemCount(int maxVisibleItemCount) {
        if (this.maxVisibleItemCount != maxVisibleItemCount) {
            this.maxVisibleItemCount = maxVisibleItemCount;
            requestLayout();
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public static int floorMod(int value, int count) {
        return ((value % count) + count) % count;
    }
}
