/*
 * Receives the result of an audio download request, streams the response body into a timestamped
 * .mp3 file in the given directory, and reports the outcome as events on the default EventBus.
 * When writing fails it reads the manager's current call to tell a cancelled download from a real
 * failure, so that stored call has to be the request this callback was enqueued with.
 */
package app.media;

import com.veldato.module.common.Model.AudioDownloadEventModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;

/**
 * 音频下载的回调
 */

public class AudioDownloadCallback implements Callback {
    /**
     * Used only when writing fails, to check through its call whether the download was cancelled.
     */
    public final AudioDownloadManager manager;
    public final String directory;
    public final String fileName;

    public AudioDownloadCallback(AudioDownloadManager manager, String directory, String fileName) {
        this.manager = manager;
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A cancelled call also ends up in onFailure, and returning here leaves the cancel event
        // posted by the manager as the only notice.
        if (call.isCanceled()) {
            return;
        }
        EventBus.getDefault().post(new AudioDownloadEventModel(AudioDownloadEventModel.DOWNLOAD_FAILURE));
    }

    @Override
    public void onResponse(Call call, Response response) {

        if (!response.isSuccessful()) {
            response.close();
            EventBus.getDefault().post(new AudioDownloadEventModel(AudioDownloadEventModel.DOWNLOAD_FAILURE));
            return;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return;
        }
        InputStream inputStream = body.byteStream();
        // The millisecond suffix keeps repeat downloads of the same name apart, e.g. name "a"
        // gives a file named a_<millis>.mp3.
        File file = new File(directory, fileName + "_" + System.currentTimeMillis() + ".mp3");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] buff = new byte[2048];
            int len;
            // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
            while ((len = inputStream.read(buff)) != -1) {
                fos.write(buff, 0, len);
            }
            fos.flush();
            EventBus.getDefault().post(new AudioDownloadEventModel(AudioDownloadEventModel.DOWNLOAD_SUCCESS));
        } catch (Exception e) {
            // Cancelling during the copy makes the read throw, so the partial file is deleted and
            // no failure event is sent.
            if (AudioDownloadManager.getCall(manager).isCanceled()) {
                file.delete();
            } else {
                EventBus.getDefault().post(new AudioDownloadEventModel(AudioDownloadEventModel.DOWNLOAD_FAILURE));
            }
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
