/*
 * Keeps web-page inputs clear of the soft keyboard by watching the window's layout. The
 * constructor registers a KeyboardLayoutListener on the decor view's tree observer and hands it
 * this instance. The static getters expose the two views, the keyboard listener and the
 * navigation-bar flag. The other static helpers give the real screen size and the navigation bar
 * height, and hide the keyboard for an activity.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 网页界面的软键盘适配：监听窗口可见区域，键盘弹出时给内容视图加底部内边距，使网页输入框不被遮挡
 * （计算在KeyboardLayoutListener中）。
 */
public class JsBridgeInstaller {

    /**
     * 键盘显示/隐藏回调
     */
    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    /**
     * 用于取窗口可见区域的视图（Activity的DecorView）
     */
    private final View observedView;
    /**
     * 加底部内边距的内容视图
     */
    private final View contentView;
    private KeyboardListener keyboardListener;
    private boolean addNavigationBarHeight = false;

    public JsBridgeInstaller(Activity activity, View contentView) {
        this.observedView = activity.getWindow().getDecorView();
        this.contentView = contentView;
        // The listener fires on every global layout pass of the window, including when the
        // keyboard opens or closes.
        observedView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    public static View getObservedView(JsBridgeInstaller installer) {
        return installer.observedView;
    }

    public static View getContentView(JsBridgeInstaller installer) {
        return installer.contentView;
    }

    public static KeyboardListener getKeyboardListener(JsBridgeInstaller installer) {
        return installer.keyboardListener;
    }

    public static void setAddNavigationBarHeight(JsBridgeInstaller installer, boolean add) {
        installer.addNavigationBarHeight = add;
    }

    public static boolean isAddNavigationBarHeight(JsBridgeInstaller installer) {
        return installer.addNavigationBarHeight;
    }

    /**
     * 屏幕实际尺寸（含系统栏），{宽, 高}
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return new int[]{size.x, size.y};
    }

    /**
     * 导航栏高度，系统没有该尺寸时为0
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // The dimen is looked up by name in the framework package. An identifier of 0 means the
        // device defines none, which gives the 0 result.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 收起软键盘
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used, so the request still
        // targets this activity's window.
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        // The service lookup can return null, in which case nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
