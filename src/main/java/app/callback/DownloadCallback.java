/*
 * Connects the download dialog's progress events to AudioDownloadManager for a single article.
 * When the dialog initialises, it starts downloading the article's URL under its title, reporting
 * to the dialog and its round progress bar. When the dialog is cancelled, it asks the manager to
 * cancel and passes along the owning web-view activity.
 */
package app.callback;

import com.veldato.module.common.Model.Article;
import com.veldato.zhengan.activity.BaseWebViewActivity;
import com.veldato.zhengan.widget.DownloadDialog;
import com.veldato.zhengan.widget.RoundProgressBar;

import app.media.AudioDownloadManager;

public class DownloadCallback implements DownloadDialog.ProgressListener {
    public final BaseWebViewActivity activity;
    public final AudioDownloadManager helper;
    public final Article article;

    public DownloadCallback(BaseWebViewActivity activity, AudioDownloadManager helper, Article article) {
        this.activity = activity;
        this.helper = helper;
        this.article = article;
    }

    @Override
    public void onInit(DownloadDialog dialog, RoundProgressBar progressBar) {
        helper.download(dialog, progressBar, article.getArticle_url(), article.getTitle());
    }

    @Override
    public void onCancel(DownloadDialog dialog, RoundProgressBar progressBar) {
        helper.cancelDownload(activity, dialog, progressBar);
    }
}
