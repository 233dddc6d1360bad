/*
 * Reloads comments on click. prepareCommentReload runs first, then the comment list is requested
 * with "1" and the activity's article id. The response is handled elsewhere.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;

public class VideoDetailActionListener implements View.OnClickListener {
   public final VideoOrAudioDetailActivity activity;

   public VideoDetailActionListener(VideoOrAudioDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.prepareCommentReload();
      VideoOrAudioDetailActivity detailActivity = this.activity;
      detailActivity.requestCommentList("1", detailActivity.articleid);
   }
}
