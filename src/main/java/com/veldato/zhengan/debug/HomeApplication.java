/*
 * Application subclass that, on creation, initializes an image request builder and then runs
 * startSafeGuard. startSafeGuard ends the process when the installed app is debuggable or when
 * /proc reports a tracer attached to it. Between the two checks it starts a named background
 * thread running a DebugWatcher built with this application. isTracerAttached reads the process
 * status file line by line and reports true only for a nonzero TracerPid value.
 */
package com.veldato.zhengan.debug;

import android.content.pm.ApplicationInfo;

import com.veldato.module.common.base.BaseApplication;

import app.guard.DebugWatcher;
import com.thirdparty.sdk.core.GlideRequestBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

public class HomeApplication extends BaseApplication {

    public HomeApplication() {
        super();
    }

    public static boolean isTraced(HomeApplication activity) {
        return activity.isTracerAttached();
    }


    /**
     * The debuggable check exits before any watcher thread starts, while the tracer check runs
     * once, right after the thread is started.
     */
    public final void startSafeGuard() {
        if (isDebuggable()) { //判断当前App是否是debug启动的
            System.exit(0);
        }
        new Thread(new DebugWatcher(this), "SafeGuardThread").start();
        if (isTracerAttached()) { //检测是否被挂载(动态附着)
            System.exit(0);
        }
    }

    public boolean isDebuggable() {
        // A nonzero masked value means the package is marked debuggable, which makes
        // startSafeGuard exit.
        return 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    /**
     * 检测是否被挂载
     *
     * @return 被挂载返回 true，否则 false
     */
    public final boolean isTracerAttached() {
        // For pid 1234 this gives "/proc/1234/status", and Locale.US keeps the digits ASCII.
        final String statusPath = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        final File statusFile = new File(statusPath);

        try {
            final BufferedReader tracerPidReader = new BufferedReader(new FileReader(statusFile));
            String line;
            while(null != (line = tracerPidReader.readLine())) {
                if (line.contains("TracerPid")) {
                    final String[] tokens = line.split(":");
                    // "TracerPid:\t0" splits into two tokens and trims to 0, so scanning goes on,
                    // while "TracerPid:\t567" returns true; a line with any other number of colons
                    // is passed over.
                    if (tokens.length == 2 && Integer.parseInt(tokens[1].trim()) != 0) {
                        return true;
                    }
                }
            }
            tracerPidReader.close();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return false;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        GlideRequestBuilder.init(this);
        // Runs after the image builder init, so that init still happens in a build that then
        // exits.
        startSafeGuard();
    }
}
