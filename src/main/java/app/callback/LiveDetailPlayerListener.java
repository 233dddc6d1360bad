package app.callback;

import com.veldato.zhengan.activity.LiveDetailActivity;

import d.w.a.c.b_2;

public class LiveDetailPlayerListener extends b_2 {
   public final LiveDetailActivity activity;

   public LiveDetailPlayerListener(LiveDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void h(String text, Object... args) {
      super.h(text, args);
      // After the superclass handling, the content layout is shown (0 is VISIBLE) and the player
      // hidden (8 is GONE).
      LiveDetailActivity.getContentLayout(this.activity).setVisibility(0);
      this.activity.videoPlayer.setVisibility(8);
   }

   @Override
   public void j(String text, Object... args) {
      super.j(text, args);
      // Returns to portrait only when orientation utilities exist.
      if (LiveDetailActivity.getOrientationUtils(this.activity) != null) {
         LiveDetailActivity.getOrientationUtils(this.activity).backToProtVideo();
      }

   }

   @Override
   public void m(String text, Object... args) {
      super.m(text, args);
      // Orientation handling is switched back on and playback is marked active.
      LiveDetailActivity.getOrientationUtils(this.activity).setEnable(true);
      LiveDetailActivity.setPlaying(this.activity, true);
   }
}
