/*
 * Handles the response to an article request for a VideoOrAudioDetailActivity. A non-empty JSON
 * body is parsed into an Article, stored on the activity and bound to its views. A failure only
 * reacts when the device has no network.
 */
package app.callback;

import android.text.TextUtils;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;
import com.google.gson.Gson;

public class ArticleDataListener implements DisposeDataListener {
   public final VideoOrAudioDetailActivity activity;

   public ArticleDataListener(VideoOrAudioDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(String message) {
      // A failure while the device still has a connection leaves the screen as it is. Only a lost
      // connection switches to the offline view.
      if (!VideoOrAudioDetailActivity.isNetConnected(this.activity)) {
         this.activity.showOffLine();
      }

   }

   @Override
   public void onSuccess(String result) {
      Gson gson = new Gson();
      if (!TextUtils.isEmpty(result)) {
         // The article is stored first and then read back through getArticle, so bindArticle sees
         // the same object the activity now holds.
         VideoOrAudioDetailActivity.setArticle(this.activity, gson.fromJson(result, Article.class));
         VideoOrAudioDetailActivity detailActivity = this.activity;
         detailActivity.bindArticle(VideoOrAudioDetailActivity.getArticle(detailActivity));
      }

   }
}
