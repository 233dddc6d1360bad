/*
 * Reloads the recommended-subscription screen by calling initData on the owning activity,
 * whichever view was clicked.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.RecommendSubscribeActivity;

public final class RecommendRefreshClickListener implements View.OnClickListener {
    public final RecommendSubscribeActivity owner;

    public RecommendRefreshClickListener(RecommendSubscribeActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View it) {
        owner.initData();
    }
}
