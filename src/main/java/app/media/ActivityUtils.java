/*
 * Checks whether an activity class is the root of a running task by resolving it to a component
 * and comparing that with each task's base activity.
 */
package app.media;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * @describe The util of activity.
 */
public class ActivityUtils {

    public static boolean isActivityRunning(Context context, Class activity) {
        try {
            ComponentName cn = new Intent(context, activity)
                    .resolveActivity(context.getPackageManager());
            if (cn != null) {
                ActivityManager manager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                // Only the first 10 tasks the system reports are checked; a match outside them
                // yields false, as does a null component or any exception caught below.
                List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(10);
                // 判断该界面是否为运行中任务的根界面
                for (ActivityManager.RunningTaskInfo taskInfo : list) {
                    if (taskInfo.baseActivity.equals(cn)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
