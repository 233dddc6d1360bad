/*
 * Handles the reply to an apply-info request and opens one of two screens from the mine fragment.
 * A blank reply opens the application form activity, and any other reply opens the application
 * status activity. Failures are only logged and open nothing.
 */
package app.callback2;

import android.content.Intent;
import android.util.Log;

import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.ApplyReporterStatusActivity;
import com.veldato.zhengan.activity.ApplyToReporterActivity;
import com.veldato.zhengan.fragment.MineFragment;

import app.common.util.StringUtils;

public class ApplyInfoListener implements DisposeDataListener {
    public final MineFragment mineFragment;

    public ApplyInfoListener(MineFragment fragment) {
        mineFragment = fragment;
    }
    @Override
    public void onFailure(String result) {
        Log.d("AppLog", "getApplyInfo==onFailure==" + result);
    }

    @Override
    public void onSuccess(String result) {
        Log.d("AppLog", "getApplyInfo==onSuccess==" + result);
        // The literal text "null" counts the same as an empty reply, so either one leads to the
        // form screen.
        if (StringUtils.isEmpty(result) || "null".equals(result)) {
            mineFragment.startActivity(new Intent(mineFragment.getContext(), ApplyToReporterActivity.class));
        } else {
            mineFragment.startActivity(new Intent(mineFragment.getContext(), ApplyReporterStatusActivity.class));
        }
    }
}
