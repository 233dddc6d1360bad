package com.veldato.zhengan.utils;

import android.app.Activity;
import android.content.Intent;

import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.zhengan.activity.HeadLinePostActivity;
import com.veldato.zhengan.activity.HeadLineSmallVideo;
import com.veldato.zhengan.activity.HeadLineWebViewActivity;

/**
 * Opens an article of the media subscriptions on the screen for its source.
 */
public class GoodsJumpUtils {

    /**
     * Headlines ("topLine_data_forInfoRank") of type 1 or 2 open the post screen and type 3 the
     * short video screen, both with the article as extra "itmodel"; every other headline and the
     * other known sources (WeChat, Weibo, Douyin, e-paper, web site) open the web page of the
     * article: url, or articleUrl when url is null. Unknown sources and a null activity do nothing.
     */
    public static void jumpArticle(SubArticleModel.ListBean article, Activity activity) {
        if (article == null || activity == null || article.getTablename() == null) {
            return;
        }
        Intent intent;
        switch (article.getTablename()) {
            case "topLine_data_forInfoRank":
                if (article.getType() == 1 || article.getType() == 2) {
                    intent = new Intent(activity, HeadLinePostActivity.class);
                    intent.putExtra("itmodel", article);
                } else if (article.getType() == 3) {
                    intent = new Intent(activity, HeadLineSmallVideo.class);
                    intent.putExtra("itmodel", article);
                } else {
                    intent = webIntent(article, activity);
                }
                break;
            case "wx_data":
            case "weiBo_data_forInfoRank":
            case "tikTok_data":
            case "electronic_newpaper":
            case "webStation":
                intent = webIntent(article, activity);
                break;
            default:
                return;
        }
        activity.startActivity(intent);
    }

    public static Intent webIntent(SubArticleModel.ListBean article, Activity activity) {
        Intent intent = new Intent(activity, HeadLineWebViewActivity.class);
        intent.putExtra("url", article.getUrl() == null ? article.getArticleUrl() : article.getUrl());
        return intent;
    }
}
