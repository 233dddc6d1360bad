/*
 * Runs audio downloads through one shared OkHttp client with 10-second connect, read and write
 * timeouts, reporting progress and results over EventBus. download first resolves the target
 * directory on external storage. enqueueRequest then builds a per-request client whose network
 * interceptor wraps the response body, so bytes read are reported to a progress listener, and it
 * stores the resulting call. cancelDownload and the callback both read that stored call, so only
 * the most recent request can be cancelled.
 */
package app.media;

import android.content.Context;
import android.os.Environment;

import com.veldato.module.common.Model.AudioDownloadEventModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.widget.DownloadDialog;
import com.veldato.zhengan.widget.RoundProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;

/**
 * 语音下载管理工具
 */

public class AudioDownloadManager {
    public static AudioDownloadManager downloadManager;

    public final OkHttpClient client;
    /**
     * Replaced on every enqueueRequest, so it refers to the latest request only.
     */
    public Call call;

    public AudioDownloadManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
        client = builder.build();
    }

    /**
     * Static accessor through which AudioDownloadCallback reads the current call.
     */
    public static Call getCall(AudioDownloadManager manager) {
        return manager.call;
    }

    /**
     * 获取AudioDownloadManager对象
     */
    public static AudioDownloadManager get() {
        if (downloadManager == null) {
            downloadManager = new AudioDownloadManager();
        }
        return downloadManager;
    }

    /**
     * 创建一个文件夹,并返回该文件夹的绝对目录
     */
    public final String getDownloadDir(String fileName) throws IOException {
        // If mkdirs returns false, as when the directory already exists, createNewFile runs
        // instead; an IOException from it makes download post NO_MORE_SPACE.
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }

    public final void enqueueRequest(final String url, final ProgressListener listener, Callback callback) {
        // newBuilder shares the base client's timeouts and connection pool while adding the
        // interceptor for this listener only.
        OkHttpClient.Builder builder = client.newBuilder();
        // A network interceptor sees the raw response, so wrapping its body in
        // ProgressResponseBody lets the listener follow bytes as the callback reads them.
        builder.addNetworkInterceptor(chain -> {
            Response originalResponse = chain.proceed(chain.request());
            Response.Builder responseBuilder = originalResponse.newBuilder();
            responseBuilder.body(new ProgressResponseBody(originalResponse.body(), listener));
            return responseBuilder.build();
        });
        OkHttpClient progressClient = builder.build();
        Request.Builder b = new Request.Builder();
        b.url(url);
        call = progressClient.newCall(b.build());
        call.enqueue(callback);
    }


    /**
     * 取消下载
     */
    public void cancelDownload(Context context, DownloadDialog dialog, RoundProgressBar progressBar) {
        // Needs a prior enqueueRequest, because call is read directly; the isCanceled check makes
        // repeated cancels post DOWNLOAD_CANCEL only once per call.
        if (!call.isCanceled()) {
            call.cancel();
            EventBus.getDefault().post(new AudioDownloadEventModel(AudioDownloadEventModel.DOWNLOAD_CANCEL));
        }
    }

    /**
     * 发起下载请求,并保存结果到sdcard文件夹
     *
     * @param dialog      显示下载情况的对话框
     * @param progressBar 显示下载情况的进度条
     * @param url         服务器文件地址
     * @param fileName    保存到本地的文件名
     */
    public void download(DownloadDialog dialog, RoundProgressBar progressBar, String url, String fileName) {
        final String directory;
        try {
            directory = getDownloadDir(Constant.AUDIO_DOWNLOAD_PATH);
        } catch (IOException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new AudioDownloadEventModel(AudioDownloadEventModel.NO_MORE_SPACE));
            return;
        }
        // The progress bar's setProgress method serves as the ProgressListener.
        enqueueRequest(url, progressBar::setProgress, new AudioDownloadCallback(this, directory, fileName));
    }


}
