/*
 * Kotlin zero-argument function that builds an OrientationUtils for the headline post activity and
 * its video player view. The view is looked up by id through findViewCached when invoke runs, so
 * it must exist at that point rather than when the function is created.
 */
package app.callback;

import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.HeadLinePostActivity;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OrientationUtilsProvider extends Lambda<OrientationUtils> implements Function0<OrientationUtils> {
    public final HeadLinePostActivity activity;

    public OrientationUtilsProvider(HeadLinePostActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final OrientationUtils invoke() {
        return new OrientationUtils(activity, (StandardGSYVideoPlayer) activity.findViewCached(R.id.videoplay));
    }
}
