/*
 * Measures how long one activity stays in front. onResume stores the elapsed-realtime clock in the
 * singleton's single field, and onPause logs the difference and resets it, so the calls must
 * alternate.
 */
package app.common.util;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

/**
 * 页面停留统计：BaseActivity在onResume时开始计时，onPause时记录该页面的停留时长
 */
public class PageTrackManager {

    private static final String TAG = "PageTrackManager";
    private static final PageTrackManager instance = new PageTrackManager();

    /**
     * 最近一次onResume的时刻（开机以来毫秒），0表示没有在计时
     */
    private long resumeTime = 0;

    public static PageTrackManager getInstance() {
        return instance;
    }

    public void onResume() {
        resumeTime = SystemClock.elapsedRealtime();
    }

    /**
     * 记下页面名（Activity类名）和停留毫秒数，并结束本次计时
     */
    public void onPause(Activity activity) {
        // A pause with no resume before it, or a second pause, logs nothing because resumeTime is
        // still 0.
        if (resumeTime == 0) {
            return;
        }
        // Resume at 5000 and pause at 8200 logs 3200 ms; this clock does not jump when the wall
        // clock is changed.
        long duration = SystemClock.elapsedRealtime() - resumeTime;
        resumeTime = 0;
        Log.d(TAG, activity.getClass().getSimpleName() + " stayed " + duration + " ms");
    }
}
