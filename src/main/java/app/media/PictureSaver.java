/*
 * Saves a picture into the DCIM/Camera folder on external storage on a background thread and
 * reports the result. save stores the context and path in static fields and shows a progress
 * dialog before starting PictureSaveTask. The task decodes the image and calls saveToGallery, and
 * PictureSaveHandler then reads the static message and dialog. Because all of this state is
 * static, overlapping saves share one set of fields.
 */
package app.media;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class PictureSaver {

    /**
     * Overwritten through setMessage before the handler reads it, so it holds the latest result.
     */
    public static String message = "失败";
    public static ProgressDialog progressDialog;
    public static Context context;
    public static String filePath;
    /**
     * When filePath is empty, the task saves whatever bitmap is already here, as set earlier
     * through setBitmap.
     */
    public static Bitmap mBitmap;

    // 子线程Runnable
    public static Runnable saveTask = new PictureSaveTask();

    public static Handler resultHandler = new PictureSaveHandler();

    /**
     * 记录要保存的图片
     *
     * @param bitmap 要保存的图片
     */
    public static Bitmap setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return mBitmap;
    }

    public static void saveToGallery(Bitmap bmp) throws IOException {
        File appDir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A random UUID name keeps each save from overwriting an earlier one.
        String fileName = UUID.randomUUID().toString() + ".jpg";

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName);
        FileOutputStream fos = new FileOutputStream(file);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        boolean saved = false;
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            saved = true;
        } finally {
            try {
                bos.close();
            } finally {
                // Deletes the partly written file when compress or flush throws; the exception
                // still propagates to the caller.
                if (!saved) {
                    file.delete();
                }
            }
        }

        // 通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The media scanner broadcast makes the new file show up in the gallery without waiting
        // for a full rescan.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    public static String setMessage(String s) {
        message = s;
        return message;
    }

    /**
     * 把图片保存到系统DCIM目录
     *
     * @param context  上下文
     * @param filePath 图片路径
     */
    public static void save(Context context, String filePath) {
        PictureSaver.context = context;
        PictureSaver.filePath = filePath;

        // 提示信息
        progressDialog = ProgressDialog.show(PictureSaver.context,
                "保存图片", "图片正在保存中，请稍等...", true);
        // The dialog is shown before the thread starts, so it already exists when the handler
        // dismisses it.
        new Thread(PictureSaver.saveTask).start();
    }

}
