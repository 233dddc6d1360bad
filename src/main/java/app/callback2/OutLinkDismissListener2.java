/*
 * When the dialog is dismissed, clears the fragment's qrResultsLoaded flag and deletes the PNG
 * file named after the fragment's time value from the screen folder on external storage.
 */
package app.callback2;

import android.content.DialogInterface;
import android.os.Environment;

import com.veldato.zhengan.fragment.OutLinkFragment;

import java.io.File;

public class OutLinkDismissListener2 implements DialogInterface.OnDismissListener{
        public final OutLinkFragment fragment;

public OutLinkDismissListener2(OutLinkFragment fragment) {
        this.fragment = fragment;
        }

@Override
public void onDismiss(DialogInterface dialog) {
        fragment.qrResultsLoaded = false;
        File f1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
        "/screen",
        fragment.time + ".png");
        f1.delete();
        }
}
