/*
 * Resolves a color resource id to its packed color int through ContextCompat, giving one call that
 * works across platform versions.
 */
package app.media;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

public class ColorUtils {
    public static int getColor(@NonNull Context context, @ColorRes int resId) {

        return ContextCompat.getColor(context, resId);
    }
}
