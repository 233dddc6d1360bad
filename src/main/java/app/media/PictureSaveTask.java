/*
 * Background work for PictureSaver: decodes the image from the shared path if one is set, saves
 * the shared bitmap to the gallery, records a success or failure message and posts an empty
 * message for the handler to report.
 */
package app.media;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class PictureSaveTask implements Runnable {

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(PictureSaver.filePath)) {
                // The path is parsed as a URL, so a bare file path throws MalformedURLException
                // and ends in the failure message.
                URL u = new URL(PictureSaver.filePath);
                InputStream work = u.openStream();
                PictureSaver.setBitmap(BitmapFactory.decodeStream(work));
                work.close();
            }
            PictureSaver.saveToGallery(PictureSaver.mBitmap);
            PictureSaver.setMessage("图片保存成功！");
        } catch (IOException e) {
            PictureSaver.setMessage("图片保存失败！");
            e.printStackTrace();
        } catch (Exception e) {
            PictureSaver.setMessage("图片保存失败！");
            e.printStackTrace();
        }
        PictureSaver.resultHandler.sendMessage(PictureSaver.resultHandler.obtainMessage());
    }
}
