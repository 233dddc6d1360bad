package app.storage;

import android.content.Context;

import app.common.util.AppUtils;
import app.common.util.SharedPrefs;

/**
 * The app's preferences (the SharedPrefs file) for code without a Context of its own, such as the
 * push switch and the push registration id on the settings screen.
 */
public class RecordCache {

    private static final RecordCache INSTANCE = new RecordCache();

    public static RecordCache getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return AppUtils.getContext();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return SharedPrefs.getBoolean(context(), key, defValue);
    }

    public String getString(String key, String defValue) {
        return SharedPrefs.getString(context(), key, defValue);
    }

    public void put(String key, Object value) {
        SharedPrefs.put(context(), key, value);
    }
}
