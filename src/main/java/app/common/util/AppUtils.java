package app.common.util;

import android.content.Context;

import com.veldato.module.common.base.BaseApplication;

/**
 * Holds the application context for code that has no Context of its own.
 */
public class AppUtils {

    private static Context context;

    public static void init(BaseApplication application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * True when the instant-run runtime of the IDE is loaded, whose dex files ClassUtils scans too.
     */
    public static boolean isInstantRun() {
        try {
            Class.forName("com.android.tools.fd.runtime.Paths");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
