/*
 * Full-screen button handler for the headline post video. It first has the activity's
 * OrientationUtils resolve the orientation change for a click, then asks the player view to open
 * its window full-screen with both boolean options set to true.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.HeadLinePostActivity;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class VideoFullscreenClickListener implements View.OnClickListener {
    public final HeadLinePostActivity activity;

    public VideoFullscreenClickListener(HeadLinePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        OrientationUtils orientationOf = HeadLinePostActivity.orientationOf(activity);
        orientationOf.resolveByClick();
        ((StandardGSYVideoPlayer) activity.findViewCached(R.id.videoplay)).startWindowFullscreen(activity, true, true);
    }
}
