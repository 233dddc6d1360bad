/*
 * Timer job for the boot guide screen that advances the image pager and counts down to opening the
 * main screen. It reads and writes the activity's position, time and count2 counters through
 * static accessors, so it shares them with anything else driving the guide. time holds the ticks
 * left on the current image and count2 the number shown on the skip label.
 */
package app.callback;

import android.content.Intent;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.activity.GuideActivity;
import com.veldato.zhengan.activity.MainActivity;

import java.util.TimerTask;

public class GuideCountdownTask extends TimerTask {
    private final GuideActivity activity;

    public GuideCountdownTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // A TimerTask runs on the timer's own thread, so all view and counter work is posted to
        // the UI thread.
        activity.runOnUiThread(() -> {
            //如果还有未显示的启动图
            if (GuideActivity.getPosition(activity) < Constant.boots.size()) {
                if(GuideActivity.getTime(activity) <= 0 ) {
                    GuideActivity.incrementPosition(activity);
                    //如果最后一个已经显示过 则直接返回 不滚动viewPager
                    if (GuideActivity.getPosition(activity) >= Constant.boots.size()) {
                        // This return leaves the whole lambda, so on that tick the label, both
                        // decrements and the finish check are skipped.
                        return;
                    }
                    GuideActivity.getViewPager(activity).setCurrentItem(GuideActivity.getPosition(activity));
                    //这一次的停留时间
                    GuideActivity.setTime(activity,
                            Constant.boots.get(GuideActivity.getPosition(activity)).getResidence_time());
                }
            }
            //跳过按钮
            GuideActivity.getSkipText(activity).setText("(" + GuideActivity.getCount2(activity) + "s)");
            GuideActivity.decrementCount2(activity);
            GuideActivity.decrementTime(activity);
            // The label shows count2 before it drops, so starting at 3 the ticks show (3s), (2s),
            // (1s), and the third tick reaches 0 and opens the main screen.
            if (GuideActivity.getCount2(activity) <= 0) {
                //结束
                activity.timer.cancel();
                //直接启动页面
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
        });
    }
}
