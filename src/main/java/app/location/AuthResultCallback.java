package app.location;

import com.veldato.module.common.base.BaseApplication;
import com.veldato.zhengan.R;

import app.common.event.ShareResultEvent;
import d.z.c.b_2;
import d.z.c.d_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Reports results as ShareResultEvent objects, using a string resource for each message.
 */
public class AuthResultCallback implements b_2 {
    /**
     * Always reports failure; the contents of errorResponse are never inspected.
     */
    @Override
    public void a(d_2 errorResponse) {
        EventBus.getDefault().fa(new ShareResultEvent(false, BaseApplication.getInstance().getString(R.string.unionlogin_failview)));
    }

    /**
     * Reports success; the response object is ignored.
     */
    @Override
    public void j(Object response) {
        EventBus.getDefault().fa(new ShareResultEvent(true, BaseApplication.getInstance().getString(R.string.unionlogin_failview_success)));
    }

    /**
     * Cancelling creates no ShareResultEvent at all.
     */
    @Override
    public void onCancel() {
    }
}
