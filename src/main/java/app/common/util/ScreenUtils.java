/*
 * Converts between px and dp using the system-wide display density, and reads the screen width in
 * pixels from the default display.
 */
package app.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    /**
     * px转dp
     *
     * @param pxValue
     *            px单位值
     * @return dp单位值
     */
    public static float pxToDp(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Not rounded, so fractional dp values are returned.
        return  pxValue/scale;
    }

    /**
     * dp转px
     *
     * @param dpValue
     *            dp单位值
     * @return px单位值
     */
    public static int dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // giving 28.
        return (int) (dpValue*scale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context activity){
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
