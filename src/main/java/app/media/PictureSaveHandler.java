/*
 * Handles the message PictureSaveTask sends after a save: it dismisses PictureSaver's progress
 * dialog, logs the stored result message and shows it as a short toast.
 */
package app.media;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

public final class PictureSaveHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        PictureSaver.progressDialog.dismiss();
        Log.d("PictureActivity", PictureSaver.message);
        Toast.makeText(PictureSaver.context, PictureSaver.message, Toast.LENGTH_SHORT).show();
    }
}
