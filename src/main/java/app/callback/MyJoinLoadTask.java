/*
 * Runnable wrapper that calls MyJoinActivity.requestActivities when run, on whatever thread runs
 * it.
 */
package app.callback;

import com.veldato.zhengan.activity.MyJoinActivity;

public class MyJoinLoadTask implements Runnable {

    public final MyJoinActivity host;

    public MyJoinLoadTask(MyJoinActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.requestActivities();
    }
}
