/*
 * A ViewPager that advances its pages on a timer, using a Handler that holds the pager only
 * weakly. startAutoScroll and startAutoScrollDelayed post message 0, which does no paging itself
 * and only schedules message 2 after autoPlayInterval. Each message 2 moves one page forward with
 * animation and then schedules the next one, so the chain keeps running until its messages are
 * removed. A touch down or a move stops the chain through stopScroll, and lifting the finger
 * restarts it after 4500 ms; isStop records whether the chain is meant to run.
 */
package com.veldato.zhengan.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

public class MyViewPager extends ViewPager {
    /**
     * Delay in milliseconds between automatic page changes, read each time a message 2 is queued.
     */
    public int autoPlayInterval = 3500;
    public WeakHandler handler;
    public boolean isStop = true;
    public int pagerSize;

    /**
     * Reaches the pager only through pagerRef, so a message still queued after the pager has been
     * collected returns at the null check and does nothing.
     */
    private static class WeakHandler extends Handler {
        public WeakReference<MyViewPager> pagerRef;

        public WeakHandler(WeakReference<MyViewPager> weakReference) {
            this.pagerRef = weakReference;
        }

        @Override
        public void handleMessage(Message message) {
            if (this.pagerRef.get() == null) {
                return;
            }
            super.handleMessage(message);
            // 2 advances one page before scheduling the next; 0, 3 and 4 only schedule
            switch (message.what) {
                case 0:
                    MyViewPager.onAutoScrollTick((MyViewPager) this.pagerRef.get());
                    return;
                case 2:
                    ((MyViewPager) this.pagerRef.get()).setCurrentItem(((MyViewPager) this.pagerRef.get()).getCurrentItem() + 1, true);
                    MyViewPager.onAutoScrollTick((MyViewPager) this.pagerRef.get());
                    return;
                case 3:
                case 4:
                    MyViewPager.onAutoScrollTick((MyViewPager) this.pagerRef.get());
                    return;
                default:
                    return;
            }
        }
    }

    public static void onAutoScrollTick(MyViewPager myViewPager) {
        myViewPager.scheduleNextScroll();
    }

    /**
     * Each call queues one more message 2, and a message 2 re-queues itself when handled, so each
     * call starts a chain that lasts until removeMessages or removeCallbacksAndMessages clears it.
     */
    public final void scheduleNextScroll() {
        Message message = new Message();
        message.what = 2;
        this.handler.sendMessageDelayed(message, (long) this.autoPlayInterval);
    }

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The no-argument Handler constructor binds to the Looper of the thread that builds the
        // view.
        this.handler = new WeakHandler(new WeakReference(this));
    }

    /**
     * Removes only codes 0, 1 and 2; stopScroll also clears everything else in the queue.
     */
    public void cancelAutoScroll() {
        if (this.handler != null) {
            this.isStop = true;
            this.handler.removeMessages(0);
            this.handler.removeMessages(1);
            this.handler.removeMessages(2);
        }
    }

    /**
     * Message 0 is handled on the next pass of the looper, so the first page change arrives one
     * autoPlayInterval later, 3500 ms by default.
     */
    public void startAutoScroll() {
        isStop = false;
        Message message = new Message();
        message.what = 0;
        this.handler.sendMessage(message);
    }

    public void startAutoScrollDelayed(long j) {
        isStop = false;
        Message message = new Message();
        message.what = 0;
        this.handler.sendMessageDelayed(message, j);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Action codes are MotionEvent ACTION_DOWN (0), ACTION_UP (1) and ACTION_MOVE (2);
            // other actions leave the timer as it is.
            case 0:
                stopScroll();
                break;
            case 1:
                startAutoScrollDelayed(4500);
                break;
            case 2:
                stopScroll();
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setPagerSize(int i) {
        this.pagerSize = i;
    }

    /**
     * Acts only while the chain is marked running. removeCallbacksAndMessages(null) clears every
     * queued message and runnable, including codes 3 and 4, which cancelAutoScroll leaves in
     * place.
     */
    public void stopScroll() {
        if (!this.isStop) {
            this.isStop = true;
            cancelAutoScroll();
            this.handler.removeCallbacksAndMessages((Object) null);
        }
    }
}
