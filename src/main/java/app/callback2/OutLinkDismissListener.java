/*
 * When the dialog is dismissed, clears the fragment's qrShown flag and deletes the screenshot
 * named fragment.time plus .png in the screen folder of external storage.
 */
package app.callback2;

import android.content.DialogInterface;
import android.os.Environment;

import com.veldato.zhengan.fragment.OutLinkChannelFragment;

import java.io.File;

public class OutLinkDismissListener implements DialogInterface.OnDismissListener {
    public final OutLinkChannelFragment fragment;

    public OutLinkDismissListener(OutLinkChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.qrShown = false;
        // 删除截图文件
        File imgtDirs = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/screen");
        // The result of delete is ignored, so a file that is absent causes no error.
        new File(imgtDirs, fragment.time + ".png").delete();
    }
}
