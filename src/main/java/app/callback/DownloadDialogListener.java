/*
 * Connects a DownloadDialog to the download manager of VideoOrAudioDetailActivity: the dialog's
 * init starts downloading the current article's file and its cancel stops it, each passing the
 * dialog and its RoundProgressBar along.
 */
package app.callback;

import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;
import com.veldato.zhengan.widget.DownloadDialog;
import com.veldato.zhengan.widget.RoundProgressBar;

public class DownloadDialogListener implements DownloadDialog.ProgressListener {
    public final VideoOrAudioDetailActivity activity;

    public DownloadDialogListener(VideoOrAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DownloadDialog downloadDialog, RoundProgressBar roundProgressBar) {
        VideoOrAudioDetailActivity.getDownloadManager(this.activity).cancelDownload(this.activity, downloadDialog, roundProgressBar);
    }

    @Override
    public void onInit(DownloadDialog downloadDialog, RoundProgressBar roundProgressBar) {
        // The article's URL is the download source and its title goes with it; both are read from
        // the activity when the dialog initialises.
        VideoOrAudioDetailActivity.getDownloadManager(this.activity).download(downloadDialog, roundProgressBar, VideoOrAudioDetailActivity.getArticle(this.activity).getArticle_url(), VideoOrAudioDetailActivity.getArticle(this.activity).getTitle());
    }
}
