/*
 * Retry handler that switches the activity back to its content view and then calls initData to
 * load the data again.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;

public class VideoRetryClickListener implements View.OnClickListener {
   public final VideoOrAudioDetailActivity activity;

   public VideoRetryClickListener(VideoOrAudioDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.showContent();
      this.activity.initData();
   }
}
