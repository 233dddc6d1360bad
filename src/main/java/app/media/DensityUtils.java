/*
 * Converts density-independent pixels to pixels by multiplying by the display density and
 * truncating toward zero, e.g. 10 dip at density 1.5 gives 15.
 */
package app.media;

import android.content.Context;

public class DensityUtils {
    public static int dip2px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density);
    }

    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Truncates like the int version: 4.5 dip at density 2 gives 9.
        return (int) (dip * density);
    }
}
