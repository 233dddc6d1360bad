/*
 * Reloads RecommendSubscribeActivity's data by calling its initData on each click of the view it
 * is set on.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.RecommendSubscribeActivity;

public final class RecommendSubscribeRefreshListener implements View.OnClickListener {
   public final RecommendSubscribeActivity activity;

   public RecommendSubscribeRefreshListener(RecommendSubscribeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.initData();
   }
}
