/*
 * Tencent IUiListener that reports authorization results as ShareResultEvent posts on the default
 * EventBus. An error posts false with the failure string resource, and completion posts true with
 * the success string. Cancellation posts nothing.
 */
package app.location;

import com.veldato.module.common.base.BaseApplication;
import com.veldato.zhengan.R;

import app.common.event.ShareResultEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

public class AuthResultCallback implements IUiListener {
    @Override
    public void onError(UiError errorResponse) {
        EventBus.getDefault().post(new ShareResultEvent(false, BaseApplication.getInstance().getString(R.string.unionlogin_failview)));
    }

    @Override
    public void onComplete(Object response) {
        EventBus.getDefault().post(new ShareResultEvent(true, BaseApplication.getInstance().getString(R.string.unionlogin_failview_success)));
    }

    @Override
    public void onCancel() {
    }
}
