/*
 * A Runnable tied to a VoteWebViewActivity whose run body is empty, so posting or running it has
 * no effect.
 */
package app.callback;

import com.veldato.zhengan.activity.VoteWebViewActivity;

public class VoteWebViewEmptyTask implements Runnable {
   public final VoteWebViewActivity activity;

   public VoteWebViewEmptyTask(VoteWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
   }
}
