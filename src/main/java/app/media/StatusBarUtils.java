/*
 * Makes an activity's status bar transparent with the content laid out beneath it, and on Android
 * 6.0 and later asks for dark status bar icons. Below Android 5.0 the window is left unchanged.
 */
package app.media;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明、页面内容延伸到状态栏下面，Android 6.0起状态栏文字和图标用深色。
 * 各个名字的方法做同一件事。
 */
public class StatusBarUtils {

    public static void setStatusBar(Activity activity) {
        // A transparent status bar needs Android 5.0; older systems keep their own.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The status bar colour has no effect while the translucent flag is set, and it only
        // applies once the window draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw under the status bar; LAYOUT_STABLE keeps the insets
        // fixed when bars show or hide, so views at the top must leave room themselves.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces any earlier system UI flags on the decor view rather than adding to them.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setStatusBar(activity);
    }

    public static void setTranslucent(Activity activity) {
        setStatusBar(activity);
    }

    public static void initStatusBar(Activity activity) {
        setStatusBar(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setStatusBar(activity);
    }

    public static void setup(Activity activity) {
        setStatusBar(activity);
    }

    public static void setTransparent(Activity activity) {
        setStatusBar(activity);
    }

    public static void applyTo(Activity activity) {
        setStatusBar(activity);
    }
}
