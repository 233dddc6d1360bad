/*
 * Turns pages with one Runnable posted to the view's own queue. start arms it, each run posts it
 * again, and pause or detaching removes it. The running flag is the shared switch: touches and
 * reattachment only re-arm the task while it is set. A tick scrolls only when the list is idle and
 * its manager allows auto play, so a skipped tick simply waits for the next.
 */
package com.veldato.zhengan.widget.auto2carouseweiget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Turns to the next page every PAGE_INTERVAL ms between start() and pause(), when its layout
 * manager is a ViewPagerLayoutManager with auto play on. Without the loop the last page is
 * followed by the first. A finger on the list holds the pages still.
 */
public class AutoPlayRecyclerView extends RecyclerView {

    /**
     * Milliseconds between page turns, and also between a finger lifting and the next turn.
     */
    public static final long PAGE_INTERVAL = 3000;

    /**
     * Set only by start and pause. Detaching drops the task but keeps this flag, which lets
     * reattachment resume.
     */
    public boolean running;

    public final Runnable nextPageTask = new Runnable() {
        @Override
        public void run() {
            showNextPage();
        }
    };

    public AutoPlayRecyclerView(Context context) {
        super(context);
    }

    public AutoPlayRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPlayRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        running = true;
        // Removing first keeps a repeated start from queueing two tasks and turning pages twice as
        // fast.
        removeCallbacks(nextPageTask);
        postDelayed(nextPageTask, PAGE_INTERVAL);
    }

    public void pause() {
        running = false;
        removeCallbacks(nextPageTask);
    }

    public void showNextPage() {
        if (!running) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // While the list is being dragged or is settling, this tick is skipped rather than
        // fighting that scroll.
        if (layoutManager instanceof ViewPagerLayoutManager && getScrollState() == SCROLL_STATE_IDLE) {
            ViewPagerLayoutManager manager = (ViewPagerLayoutManager) layoutManager;
            int count = manager.getItemCount();
            if (manager.isAutoPlay() && count > 1) {
                // Only without the loop does the last page jump back to item 0. With it, one page
                // forward keeps going; e.g. with 5 items at position 4 the next page shows item 0
                // again.
                boolean atLast = !manager.loopEnabled && manager.getCurrentPosition() == count - 1;
                manager.smoothScrollBy(this, atLast ? manager.getOffsetToPosition(0) : manager.getOffsetToPage(1));
            }
        }
        // Posted again even when nothing scrolled, so the cycle survives empty lists, lists not
        // laid out yet and busy ticks.
        postDelayed(nextPageTask, PAGE_INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (running) {
            int action = ev.getActionMasked();
            // Down cancels the pending turn. Up or cancel starts the full interval again, so a
            // page stays 3 seconds after release.
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(nextPageTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(nextPageTask);
                postDelayed(nextPageTask, PAGE_INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The task was dropped on detach while running stayed true, so it must be armed again
        // here.
        if (running) {
            removeCallbacks(nextPageTask);
            postDelayed(nextPageTask, PAGE_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed first so no turn is tried while the view is off the window.
        removeCallbacks(nextPageTask);
        super.onDetachedFromWindow();
    }
}
