/*
 * Shows or hides the mine fragment's correspondent layout based on a text reply. Only the exact
 * string "true" makes it visible. Anything else, including null, empty or "TRUE", sets it to GONE
 * so it takes no space. A failure is only logged and leaves visibility unchanged.
 */
package app.callback2;

import android.util.Log;
import android.view.View;

import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.MineFragment;

public class ApplyReporterShowListener implements DisposeDataListener {
    public final MineFragment fragment;
    public ApplyReporterShowListener(MineFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFailure(String result) {
        Log.d("AppLog", "getApplyReporterShow==onFailure==" + result);
    }

    @Override
    public void onSuccess(String result) {
        Log.d("AppLog", "getApplyReporterShow==onSuccess==" + result);
        if ("true".equals(result)) {
            fragment.correspondentLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.correspondentLayout.setVisibility(View.GONE);
        }
    }
}
