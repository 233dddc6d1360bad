/*
 * Hosts a list of fragments in a pager that can advance on a timer, wrapping from the last page
 * back to the first. setFragment must be called before setDatasource, because the adapter is built
 * on that fragment's child fragment manager. startCycle queues a delayed message, and CycleHandler
 * then calls scrollToNext and re-queues itself every interval milliseconds. stopCycle, or any page
 * scroll callback, removes the queued message. The page change listener keeps currentIndex in step
 * with the page being shown.
 */
package com.veldato.module.common.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

/**
 * Fragment 类型的循环滚动的单页控件
 */
public class SimpleCycleViewPager extends WrapContentHeightViewPager {

    /**
     * Holds only a weak reference to this pager, so queued messages don't keep the view alive.
     */
    public CycleHandler cycleHandler;

    public List<Fragment> fragments;

    public FragmentAdapter adapter;
    public Fragment fragment;
    /**
     * This is the what-code of the single delayed message that drives auto-advance; stopCycle
     * removes the same value written as a literal.
     */
    private final static int SCROLL_MSG = 9001;

    public int currentIndex;

    public PageTimer pageTimer = new PageTimer();

    /**
     * Delay in milliseconds between automatic advances; it is read again on each re-queue, so a
     * new value applies from the next step.
     */
    public long interval = 3000;

    public long getInterval() {
        return interval;
    }

    public SimpleCycleViewPager(Context context) {
        super(context);
        init();
    }

    public SimpleCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        setOffscreenPageLimit(3);
        addOnPageChangeListener(mOnPageChangeListener);
        cycleHandler = new CycleHandler(this);
    }

    public void setDatasource(List<Fragment> fragments) {
        this.fragments = fragments;
        // With a null list or exactly one fragment, the pager stops taking touch and focus, and
        // startCycle and scrollToNext return early.
        if (null == this.fragments || this.fragments.size() == 1) {
            setEnabled(false);
            setClickable(false);
            setFocusable(false);
            setFocusableInTouchMode(false);
        }
        // Throws if setFragment has not been called yet, since fragment is still null.
        adapter = new FragmentAdapter(fragment.getChildFragmentManager(), this.fragments);
        setAdapter(adapter);
        currentIndex = 0;
        setCurrentItem(0);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //用户动手动的时候停止自动播放
            stopCycle();
            // This runs on every scroll callback, so any queued advance is dropped and nothing
            // here queues it again; recordTime stores when the latest scroll happened.
            pageTimer.recordTime();
        }

        @Override
        public void onPageSelected(int index) {
            currentIndex = index;
        }
    };

    /**
     * 停止自动滚动
     */
    public void stopCycle() {
        cycleHandler.removeMessages(9001);
    }

    /**
     * 开始自动滚动
     */
    public void startCycle() {
        if (null == this.fragments || this.fragments.size() == 1) {
            return;
        }
        cycleHandler.sendMessageDelayed(cycleHandler.obtainMessage(SCROLL_MSG), interval);
    }

    public void scrollToNext() {
        if (null == this.fragments || this.fragments.size() == 1) {
            return;
        }
        // Wraps around: with four fragments, index 3 goes to 0 and index 1 goes to 2.
        if (currentIndex == adapter.getCount() - 1) {
            setCurrentItem(0, true);
        } else {
            setCurrentItem(currentIndex + 1, true);
        }
    }

    private static class CycleHandler extends Handler {
        public WeakReference<SimpleCycleViewPager> pagerRef;

        public CycleHandler(SimpleCycleViewPager pager) {
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCROLL_MSG:
                    SimpleCycleViewPager pager = pagerRef.get();
                    if (pager == null) {
                        return;
                    }
                    // Skips the advance and stops re-queuing once the hosting activity is
                    // finishing.
                    if (pager.getContext() instanceof Activity &&
                            ((Activity) pager.getContext()).isFinishing()) {
                        return;
                    }
                    pager.scrollToNext();
                    // Clearing first keeps a single pending message, so a startCycle call made
                    // while the loop runs does not double the speed.
                    removeMessages(SCROLL_MSG);
                    sendMessageDelayed(obtainMessage(SCROLL_MSG), pager.getInterval());
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    public class PageTimer {
        public long lastTime;

        public void recordTime() {
            long now = new Date().getTime();
            if (lastTime == 0) {
                lastTime = now;
                return;
            }

            lastTime = now;
        }
    }

    // ------------------------------------------------
    // -- Adapter
    // ------------------------------------------------
    public class FragmentAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return null == fragments ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed, so after notifyDataSetChanged the pager rebuilds all
            // pages from the list.
            return POSITION_NONE;
        }
    }
}
