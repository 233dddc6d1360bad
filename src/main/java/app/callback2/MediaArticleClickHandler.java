/*
 * Opens a screen for a clicked subscription article, chosen by the article's table name. Items
 * from topLine_data_forInfoRank are routed by type: 1 and 2 open HeadLinePostActivity, 3 opens
 * HeadLineSmallVideo, and any other type opens a web view. The other listed sources fall through
 * to one shared web-view launch after the switch. Unknown table names and a null name open
 * nothing.
 */
package app.callback2;

import android.content.Intent;

import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.zhengan.activity.HeadLinePostActivity;
import com.veldato.zhengan.activity.HeadLineSmallVideo;
import com.veldato.zhengan.activity.HeadLineWebViewActivity;
import com.veldato.zhengan.fragment.MediaConvergenceFragment;

import app.home.adapter.MediaSubscriptionArticleAdapter;

public final class MediaArticleClickHandler implements MediaSubscriptionArticleAdapter.ArticleItemListener {
    public final MediaConvergenceFragment fragment;

    public MediaArticleClickHandler(MediaConvergenceFragment mediaConvergenceFragment) {
        this.fragment = mediaConvergenceFragment;
    }

    @Override
    public final void onArticleClick(SubArticleModel.ListBean listBean) {
        String tableName = listBean.getTablename();
        // The null check is needed because switching on a null String throws NullPointerException.
        if (tableName != null) {
            Intent intent;
            String str;
            switch (tableName) {
                // Each break in these source cases leaves the switch and reaches the shared
                // web-view launch below.
                case "webStation":
                    break;
                case "wx_data":
                    break;
                case "electronic_newpaper":
                    break;
                case "topLine_data_forInfoRank":
                    // Example: type 2 opens the post screen with the whole bean under "itmodel",
                    // so that screen reads the bean back with that key.
                    switch (listBean.getType()) {
                        case 1:
                        case 2:
                            intent = new Intent(this.fragment.getAttachedContext(), HeadLinePostActivity.class);
                            intent.putExtra("itmodel", listBean);
                            this.fragment.startActivity(intent);
                            break;
                        case 3:
                            intent = new Intent(this.fragment.getAttachedContext(), HeadLineSmallVideo.class);
                            intent.putExtra("itmodel", listBean);
                            this.fragment.startActivity(intent);
                            break;
                        default:
                            intent = new Intent(this.fragment.getAttachedContext(), HeadLineWebViewActivity.class);
                            // getUrl() is preferred, and getArticleUrl() is used only when the url
                            // is null; an empty url is still passed on.
                            str = listBean.getUrl();
                            if (str == null) {
                                str = listBean.getArticleUrl();
                            }
                            intent.putExtra("url", str);
                            this.fragment.startActivity(intent);
                            break;
                    }
                    // The return keeps the shared web-view launch after the switch from running a
                    // second time for this source.
                    return;
                case "tikTok_data":
                    break;
                case "weiBo_data_forInfoRank":
                    break;
                default:
                    return;
            }
            // All other known sources are opened as a web page
            intent = new Intent(this.fragment.getAttachedContext(), HeadLineWebViewActivity.class);
            str = listBean.getUrl();
            if (str == null) {
                str = listBean.getArticleUrl();
            }
            intent.putExtra("url", str);
            this.fragment.startActivity(intent);
        }
    }
}
