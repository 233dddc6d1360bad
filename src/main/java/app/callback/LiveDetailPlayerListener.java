/*
 * Player lifecycle callbacks for LiveDetailActivity, each calling the base implementation first.
 * On completion the content layout is shown and the player hidden. Leaving fullscreen returns the
 * screen to portrait. On prepare, orientation following is enabled and the activity is marked as
 * playing.
 */
package app.callback;

import com.veldato.zhengan.activity.LiveDetailActivity;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class LiveDetailPlayerListener extends GSYSampleCallBack {
   public final LiveDetailActivity activity;

   public LiveDetailPlayerListener(LiveDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAutoComplete(String text, Object... args) {
      super.onAutoComplete(text, args);
      // 0 is View.VISIBLE and 8 is View.GONE, so the content replaces the finished player.
      LiveDetailActivity.getContentLayout(this.activity).setVisibility(0);
      this.activity.videoPlayer.setVisibility(8);
   }

   @Override
   public void onQuitFullscreen(String text, Object... args) {
      super.onQuitFullscreen(text, args);
      if (LiveDetailActivity.getOrientationUtils(this.activity) != null) {
         LiveDetailActivity.getOrientationUtils(this.activity).backToProtVideo();
      }

   }

   @Override
   public void onPrepared(String text, Object... args) {
      super.onPrepared(text, args);
      // Rotation is enabled only once the stream is prepared, and the playing flag is set at the
      // same moment.
      LiveDetailActivity.getOrientationUtils(this.activity).setEnable(true);
      LiveDetailActivity.setPlaying(this.activity, true);
   }
}
