package app.callback;

import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.HeadLinePostActivity;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import i.c.a.a_2;
import i.c.b.h_2;

public final class OrientationUtilsProvider extends h_2<OrientationUtils> implements a_2<OrientationUtils> {
    public final HeadLinePostActivity activity;

    public OrientationUtilsProvider(HeadLinePostActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final OrientationUtils invoke() {
        // The video view is looked up when invoke() runs, so the activity's layout must already be
        // set by then.
        return new OrientationUtils(activity, (StandardGSYVideoPlayer) activity.findViewCached(R.id.videoplay));
    }
}
