package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.veldato.module.common.Model.ArticleType;
import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.activity.ArticleDetailActivity;
import com.veldato.zhengan.activity.ImageDetailActivity;
import com.veldato.zhengan.activity.OutLinkDetailActivity;
import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;
import com.veldato.zhengan.activity.WebViewActivity;

import app.common.util.InteractionApi;

/**
 * Opens an article by its content type (banners, hot lists, push, guide pages) and turns an
 * outside link into the intent of the screen it points at.
 */
public class LinkRouter {

    /**
     * Counts a read and starts the detail screen for the content type ("0".."7", see ArticleType)
     * with the article id as extra "article": 1, 2, 4, 5 the video/audio page, 3 the picture page,
     * 6 the out-link page, anything else (0, 7, empty, not a number) the plain article page.
     */
    public static void openArticle(Context context, String contentType, String articleId) {
        InteractionApi.countArticleRead(articleId);
        Intent intent = articleIntent(context, contentType, articleId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The intent for a link, or null when the link leads nowhere:
     * <ul>
     * <li>comgengyunzhengan://…?type=&lt;content type&gt;&amp;article=&lt;id&gt; gives the article's
     * detail screen (as openArticle); without an article id, …?url=&lt;page&gt;&amp;title=&lt;title&gt;
     * gives the web page screen;</li>
     * <li>an http(s) link gives the web page screen.</li>
     * </ul>
     * extras, when not null, are added to the intent.
     */
    public static Intent resolveUrlIntent(Context context, String url, Bundle extras) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Intent intent = null;
        String lower = url.toLowerCase();
        if (lower.startsWith(Constant.HTTP_SCHEME) || lower.startsWith(Constant.HTTPS_SCHEME)) {
            intent = webIntent(context, url, null);
        } else if (lower.startsWith(Constant.KNOWN_SCHEME)) {
            Uri uri = Uri.parse(url);
            String articleId = uri.getQueryParameter(Constant.JUMPID);
            String pageUrl = uri.getQueryParameter(Constant.JUMPURL);
            if (!TextUtils.isEmpty(articleId)) {
                intent = articleIntent(context, uri.getQueryParameter(Constant.JUMPTYPE), articleId);
            } else if (!TextUtils.isEmpty(pageUrl)) {
                intent = webIntent(context, pageUrl, uri.getQueryParameter(Constant.JUMPTITLE));
            }
        }
        if (intent != null && extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    private static Intent webIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title == null ? "" : title);
        return intent;
    }

    private static Intent articleIntent(Context context, String contentType, String articleId) {
        int type = ArticleType.PICTUREANDTEXT;
        try {
            type = Integer.parseInt(contentType.trim());
        } catch (RuntimeException e) {
            // null, empty or not a number: keep the plain article page
        }
        Class<?> target;
        if (type == ArticleType.VIDEO || type == ArticleType.AUDIO
                || type == ArticleType.LIVEVIDEO || type == ArticleType.LIVEAUDIO) {
            target = VideoOrAudioDetailActivity.class;
        } else if (type == ArticleType.PICNEWS) {
            target = ImageDetailActivity.class;
        } else if (type == ArticleType.OUTLINK) {
            target = OutLinkDetailActivity.class;
        } else {
            target = ArticleDetailActivity.class;
        }
        Intent intent = new Intent(context, target);
        intent.putExtra("article", articleId);
        return intent;
    }
}
