/*
 * Routes a tapped subscription article to a screen picked by its table name and, for ranked
 * headline items, by its numeric type, and starts that screen from the held
 * SubDetailArticleActivity. Headline types 1, 2 and 3 pass the whole item as the "itmodel" extra,
 * while every other routed case opens the web view with only a "url" extra.
 */
package app.callback;

import android.content.Intent;

import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.zhengan.activity.HeadLinePostActivity;
import com.veldato.zhengan.activity.HeadLineSmallVideo;
import com.veldato.zhengan.activity.HeadLineWebViewActivity;
import com.veldato.zhengan.activity.SubDetailArticleActivity;

import app.home.adapter.MediaSubscriptionArticleAdapter;

public final class ArticleClickListener implements MediaSubscriptionArticleAdapter.ArticleItemListener {

    private final SubDetailArticleActivity activity;

    public ArticleClickListener(SubDetailArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onArticleClick(SubArticleModel.ListBean itmodel){

        String tablename = itmodel.getTablename();

        // A null table name, or one that matches no case, starts nothing, so the tap is ignored.
        if (tablename != null) {
            switch (tablename) {
                case "topLine_data_forInfoRank":
                    // Type 1 or 2 opens the post screen and type 3 the small-video screen; any
                    // other type, such as 0, goes to the web view.
                    if(itmodel.getType()==1||itmodel.getType()==2){
                        Intent intent2 = new Intent(activity, HeadLinePostActivity.class);
                        intent2.putExtra("itmodel", itmodel );
                        activity.startActivity(intent2);
                    }else if(itmodel.getType()==3){
                        Intent intent3 = new Intent(activity, HeadLineSmallVideo.class);
                        intent3.putExtra("itmodel", itmodel);
                        activity.startActivity(intent3);
                    }else{
                        Intent intent = new Intent(activity, HeadLineWebViewActivity.class);
                        // Uses getUrl and falls back to getArticleUrl only when getUrl is null, so
                        // an empty string still beats the fallback.
                        intent.putExtra("url", itmodel.getUrl() != null ? itmodel.getUrl() : itmodel.getArticleUrl());
                        activity.startActivity(intent);
                    }
                    break;

                // These five table names fall through to share the single web-view branch below.
                case "wx_data":
                case "weiBo_data_forInfoRank":
                case "electronic_newpaper":

                case "webStation":
                case "tikTok_data":
                    Intent intent = new Intent(activity, HeadLineWebViewActivity.class);
                    intent.putExtra("url", itmodel.getUrl() != null ? itmodel.getUrl() : itmodel.getArticleUrl());
                    activity.startActivity(intent);

                    break;
            }
        }

    }
}
