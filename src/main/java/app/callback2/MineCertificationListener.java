/*
 * Decides which screen the mine fragment opens from the user's certification state. A non-empty
 * reply is parsed with Gson into a CityWideCertificationModel. An audit state of -1 opens
 * CertificationChoiceActivity, and any other state opens MyCityWideActivity. An empty reply opens
 * nothing. Failures are logged, and the offline view appears only when the fragment reports no
 * network.
 */
package app.callback2;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.CityWideCertificationModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CertificationChoiceActivity;
import com.veldato.zhengan.activity.MyCityWideActivity;
import com.veldato.zhengan.fragment.MineFragment;
import com.google.gson.Gson;

public class MineCertificationListener implements DisposeDataListener {
    public final MineFragment mineFragment;

    public MineCertificationListener(MineFragment fragment) {
        this.mineFragment = fragment;
    }
    @Override
    public void onFailure(String result) {
        Log.d("AppLog", "getCertification--onFailure==" + result);
        if (!mineFragment.mNetConnected) {
            mineFragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String result) {
        Log.d("AppLog", "getgetCertification--onSuccess==" + result);
        Gson mGson = new Gson();
        if (!TextUtils.isEmpty(result)) {
            CityWideCertificationModel cwcm = mGson.fromJson(result, CityWideCertificationModel.class);
            // Only exactly -1 selects the choice screen; for example, 0, 1 or 2 all open
            // MyCityWideActivity.
            if (cwcm.getAudit_state() == -1) {
                Intent intent = new Intent(mineFragment.getContext(), CertificationChoiceActivity.class);
                mineFragment.startActivity(intent);
            } else {
                mineFragment.startActivity(new Intent(mineFragment.getContext(), MyCityWideActivity.class));
            }
        }
    }
}
