/*
 * Lock callback for the LiveDetailActivity player. When the lock flag is true, screen-orientation
 * following is disabled; a false flag enables it again. While the orientation helper is still
 * null, nothing happens.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.LiveDetailActivity;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public class LiveDetailFocusListener implements LockClickListener {
   public final LiveDetailActivity activity;

   public LiveDetailFocusListener(LiveDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view, boolean flag) {
      if (LiveDetailActivity.getOrientationUtils(this.activity) != null) {
         LiveDetailActivity.getOrientationUtils(this.activity).setEnable(!flag);
      }

   }
}
