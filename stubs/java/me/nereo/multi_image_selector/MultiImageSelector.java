// Stand-in for MultiImageSelector's MultiImageSelector (not served): start() lists the device's pictures in a dialog instead of the library's Activity and hands the chosen paths to the caller's onActivityResult under "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MultiImageSelector {
    public static final String EXTRA_RESULT = "select_result";

    private int maxCount = 9;
    private boolean multi = true;
    private ArrayList<String> origin;

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /**
     * There is no camera tile in the dialog, so this has no effect.
     */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector count(int count) {
        maxCount = count;
        return this;
    }

    public MultiImageSelector single() {
        multi = false;
        return this;
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        origin = images;
        return this;
    }

    public void start(final Activity activity, final int requestCode) {
        final List<String> paths = queryImages(activity);
        if (paths.isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setMessage("没有图片")
                    .setNegativeButton("取消", (dialog, which) -> deliver(activity, requestCode, Activity.RESULT_CANCELED, null))
                    .show();
            return;
        }
        final CharSequence[] names = new CharSequence[paths.size()];
        final boolean[] checked = new boolean[paths.size()];
        final ArrayList<String> selected = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // The list shows file names only, not the library's thumbnail grid.
            names[i] = new File(paths.get(i)).getName();
            checked[i] = origin != null && origin.contains(paths.get(i));
            if (checked[i]) {
                selected.add(paths.get(i));
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("选择图片");
        if (multi) {
            builder.setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> {
                if (isChecked && selected.size() >= maxCount) {
                    // over the limit: take the tick back
                    ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                    Toast.makeText(activity, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                } else if (isChecked) {
                    selected.add(paths.get(which));
                } else {
                    selected.remove(paths.get(which));
                }
            }).setPositiveButton("完成", (dialog, which) -> deliverSelection(activity, requestCode, selected));
        } else {
            builder.setItems(names, (dialog, which) -> {
                ArrayList<String> one = new ArrayList<>();
                one.add(paths.get(which));
                deliverSelection(activity, requestCode, one);
            });
        }
        // Only this button sends RESULT_CANCELED. Cancelling the dialog with Back sends no result
        // at all, whereas leaving the library's selector activity always reports a cancel.
        builder.setNegativeButton("取消", (dialog, which) -> deliver(activity, requestCode, Activity.RESULT_CANCELED, null))
                .show();
    }

    /**
     * The file paths of the device's pictures, newest first; empty when they cannot be read.
     */
    private static List<String> queryImages(Context context) {
        List<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            // no permission to read the pictures, or no media provider
        }
        return paths;
    }

    private static void deliverSelection(Activity activity, int requestCode, ArrayList<String> selected) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, selected);
        deliver(activity, requestCode, Activity.RESULT_OK, data);
    }

    /**
     * Calls the activity's onActivityResult, as the library's Activity would on finishing.
     */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        // This runs synchronously inside the dialog's click handler, not through Android's result
        // delivery as when the library's activity finishes.
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
