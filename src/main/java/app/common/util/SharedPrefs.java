/*
 * Wraps one private SharedPreferences file, named by FILE_NAME, behind static getters and setters,
 * and several methods are aliases that forward to getString or putString. Writes go through apply,
 * so they take effect in memory at once and reach disk in the background. Lists and other objects
 * are stored as Gson JSON text, and callers must parse them back.
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

/**
 * The app's settings and caches, kept in one private preferences file.
 */
public class SharedPrefs {

    public static final String FILE_NAME = "share_data";

    /**
     * Each call fetches the preferences again; Android keeps one instance per file name, so every
     * method sees the same data.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * 读取字符串，没有时返回空串
     */
    public static String getString(Context context, String key) {
        // A missing key gives an empty string, not null, so a missing key looks the same as a
        // stored empty string.
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void save(Context context, String key, String value) {
        putString(context, key, value);
    }

    /**
     * 读取缓存的JSON（频道列表等），没有时返回空串
     */
    public static String read(Context context, String key) {
        return getString(context, key);
    }

    public static String readString(Context context, String key) {
        return getString(context, key);
    }

    public static String getCachedChannelsJson(Context context, String key) {
        return getString(context, key);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    /**
     * 按值的类型保存：String、Integer、Boolean、Float、Long各用对应类型，其他对象（如列表）存为Gson的JSON串
     */
    public static void put(Context context, String key, Object value) {
        // One editor collects the single change and is applied at the end, whichever branch ran.
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Any other object, such as a list of channels, becomes JSON text, which a later
            // getString returns unchanged.
            editor.putString(key, new Gson().toJson(value));
        }
        editor.apply();
    }

    /**
     * 列表存为JSON串，读取时用getString再按各自的TypeToken解析
     */
    public static void putList(Context context, String key, List<?> list) {
        putString(context, key, new Gson().toJson(list));
    }

    public static void saveList(Context context, String key, List<?> list) {
        putList(context, key, list);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * 清除全部保存的数据
     */
    public static void clear(Context context) {
        // Wipes every key in this file, including cached channel lists and settings.
        prefs(context).edit().clear().apply();
    }
}
