package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and caches, kept in one private preferences file.
 */
public class SharedPrefs {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }
}
