/*
 * Closes LiveDetailActivity by calling finish, so the view it is attached to acts as the screen's
 * close control.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.LiveDetailActivity;

public class LiveDetailCloseListener implements View.OnClickListener {
   public final LiveDetailActivity activity;

   public LiveDetailCloseListener(LiveDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
