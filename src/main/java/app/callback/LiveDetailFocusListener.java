package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.LiveDetailActivity;

import d.w.a.c.g_2;

public class LiveDetailFocusListener implements g_2 {
   public final LiveDetailActivity activity;

   public LiveDetailFocusListener(LiveDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a(View view, boolean flag) {
      // Orientation handling is off while the flag is true and back on when it is false; skipped
      // when the utilities are null.
      if (LiveDetailActivity.getOrientationUtils(this.activity) != null) {
         LiveDetailActivity.getOrientationUtils(this.activity).setEnable(!flag);
      }

   }
}
