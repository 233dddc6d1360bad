/*
 * Opens a tapped subscription article in a screen chosen by the table name its item came from.
 * Headline-table items open the post screen for type 1 or 2, the short-video screen for type 3,
 * and the web view for any other type. Five other known tables always open the web view. Unknown
 * table names and a null table name do nothing.
 */
package app.callback2;

import android.content.Intent;

import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.zhengan.activity.HeadLinePostActivity;
import com.veldato.zhengan.activity.HeadLineSmallVideo;
import com.veldato.zhengan.activity.HeadLineWebViewActivity;
import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;

import app.home.adapter.MediaSubscriptionArticleAdapter;

public final class MediaItemClickListener implements MediaSubscriptionArticleAdapter.ArticleItemListener {
    public final MediaConvergenceChannelFragment fragment;

    @Override
    public final void onArticleClick(SubArticleModel.ListBean it) {
        int type;
        Intent intent;
        String hmm;
        String url;
        hmm = it.getTablename();
        if (hmm != null) {
            // The five listed tables fall through to the break and reach the shared web-view code
            // after the switch. The headline case and the default case return before it.
            switch (hmm) {
                case "wx_data":
                case "weiBo_data_forInfoRank":
                case "tikTok_data":
                case "electronic_newpaper":
                case "webStation":
                    break;
                case "topLine_data_forInfoRank":
                    type = it.getType();
                    // The post and video screens receive the whole item as the itmodel extra
                    // rather than separate fields.
                    if (type == 1 || type == 2) {
                        intent = new Intent(fragment.getAttachedContext(), HeadLinePostActivity.class);
                        intent.putExtra("itmodel", it);
                        fragment.startActivity(intent);
                    } else if (type == 3) {
                        intent = new Intent(fragment.getAttachedContext(), HeadLineSmallVideo.class);
                        intent.putExtra("itmodel", it);
                        fragment.startActivity(intent);
                    } else {
                        intent = new Intent(fragment.getAttachedContext(), HeadLineWebViewActivity.class);
                        url = it.getUrl();
                        // A null url falls back to the article url. An empty url is still used as
                        // is.
                        intent.putExtra("url", url == null ? it.getArticleUrl() : url);
                        fragment.startActivity(intent);
                    }
                    return;
                default:
                    return;
            }
            // The other known tables open the article as a web page
            intent = new Intent(fragment.getAttachedContext(), HeadLineWebViewActivity.class);
            url = it.getUrl();
            intent.putExtra("url", url == null ? it.getArticleUrl() : url);
            fragment.startActivity(intent);
        }
    }

    public MediaItemClickListener(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }
}
