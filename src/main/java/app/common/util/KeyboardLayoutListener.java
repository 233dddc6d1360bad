/*
 * Runs on every global layout pass of the view taken from JsBridgeInstaller and compares the
 * screen height with the bottom of the visible window frame. A positive gap is treated as a shown
 * keyboard and becomes the content view's bottom padding; no gap clears the padding. The owner's
 * keyboard listener, if set, is told on every pass, not only when the state changes.
 */
package app.common.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * 根据可见区域给内容视图设置底部内边距，并通知软键盘显示或隐藏
 */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final JsBridgeInstaller owner;

        public KeyboardLayoutListener(JsBridgeInstaller owner) {
            this.owner = owner;
        }

        @Override public void onGlobalLayout() {
            Rect r = new Rect();
            JsBridgeInstaller.getObservedView(owner).getWindowVisibleDisplayFrame(r);
            int screenHeight = 0;
            WindowManager wm = (WindowManager) (JsBridgeInstaller.getObservedView(owner).getContext().getSystemService(Context.WINDOW_SERVICE));

            // With a navigation bar, the full screen size from JsBridgeInstaller is used;
            // otherwise the display metrics height is used.
            if (SystemBarUtils.hasNavigationBar(JsBridgeInstaller.getObservedView(owner).getContext())) {
                screenHeight = JsBridgeInstaller.getScreenSize(JsBridgeInstaller.getObservedView(owner).getContext())[1];
            } else {
                screenHeight = JsBridgeInstaller.getObservedView(owner).getContext().getResources().getDisplayMetrics().heightPixels;
            }

            // Example: screen height 1920 and visible bottom 1100 give 820, which becomes the
            // padding, plus the navigation bar height when the owner's flag is set. A bottom of
            // 1920 gives 0, and the padding is cleared.
            int heightDifference = screenHeight - r.bottom;

            // A frame reaching past the measured screen height is clamped to 0 and sets the
            // owner's flag, so later positive gaps include the navigation bar height.
            if (heightDifference < 0) {
                heightDifference = 0;
                JsBridgeInstaller.setAddNavigationBarHeight(owner, true);
            }
            if (heightDifference != 0) {
                if (JsBridgeInstaller.isAddNavigationBarHeight(owner)) {
                    heightDifference += JsBridgeInstaller.getNavigationBarHeight(JsBridgeInstaller.getObservedView(owner).getContext());
                }
                if (JsBridgeInstaller.getContentView(owner).getPaddingBottom() != heightDifference) {
                    JsBridgeInstaller.getContentView(owner).setPadding(0, 0, 0, heightDifference);
                }
                if (JsBridgeInstaller.getKeyboardListener(owner) != null) {
                    JsBridgeInstaller.getKeyboardListener(owner).onKeyboardShown();
                }
            } else {
                if (JsBridgeInstaller.getContentView(owner).getPaddingBottom() != 0) {
                    JsBridgeInstaller.getContentView(owner).setPadding(0, 0, 0, 0);
                }
                if (JsBridgeInstaller.getKeyboardListener(owner) != null) {
                    JsBridgeInstaller.getKeyboardListener(owner).onKeyboardHidden();
                }
            }
        }
    }
