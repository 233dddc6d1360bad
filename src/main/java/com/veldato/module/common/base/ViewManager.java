package com.veldato.module.common.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities in the order they were created. BaseActivity adds itself in onCreate
 * and removes itself in onDestroy.
 */
public class ViewManager {

    private static final ViewManager INSTANCE = new ViewManager();

    public final Stack<Activity> activityStack = new Stack<>();

    private ViewManager() {
    }

    public static ViewManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack and finishes it when it is not finishing already.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }
}
