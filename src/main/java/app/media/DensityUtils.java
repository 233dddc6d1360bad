package app.media;

import android.content.Context;

public class DensityUtils {
    public static int dip2px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates: 3 dip at density 1.5 gives 4, not 5.
        return (int) (dip * density);
    }
}
