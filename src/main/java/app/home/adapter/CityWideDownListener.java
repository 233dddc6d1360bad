package app.home.adapter;

import android.util.Log;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.net.listener.DisposeDataListener;

import app.common.util.ToastUtil;

/**
 * Handles the response to taking a channel item down. The row is found by its model, since the
 * position captured when the request was made goes stale after a removal.
 */
public class CityWideDownListener implements DisposeDataListener {
    public final CityWideAdapter adapter;
    public final CityWideChannelInfoModel model;
    public final int position;

    public CityWideDownListener(CityWideAdapter adapter, CityWideChannelInfoModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onFailure(String str) {
        Log.d("devlog", "downCitywide--onFailure==" + str);
        // On failure the model is left unchanged, so the row keeps its current state.
        ToastUtil.show("下架失败");
    }

    @Override
    public void onSuccess(String str) {
        Log.d("devlog", "getdownCitywide--onSuccess==" + str);
        ToastUtil.show("下架成功");
        // The model is marked revoked first, so the row redraws from updated data when it rebinds.
        this.model.setRevocation(true);
        int index = CityWideAdapter.getList(adapter).indexOf(model);
        if (index >= 0) {
            this.adapter.notifyItemChanged(index);
        }
    }
}
