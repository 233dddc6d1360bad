/*
 * Fullscreen button handler. It first has the orientation helper rotate the screen for this click,
 * then puts the activity's video player into window fullscreen with both flags set to true.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.LiveDetailActivity;

public class LiveDetailFullscreenClickListener implements View.OnClickListener {
   public final LiveDetailActivity activity;

   public LiveDetailFullscreenClickListener(LiveDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      LiveDetailActivity.getOrientationUtils(this.activity).resolveByClick();
      LiveDetailActivity liveActivity = this.activity;
      liveActivity.videoPlayer.startWindowFullscreen(liveActivity, true, true);
   }
}
