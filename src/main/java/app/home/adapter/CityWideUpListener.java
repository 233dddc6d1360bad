package app.home.adapter;

import android.util.Log;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.net.listener.DisposeDataListener;

import app.common.util.ToastUtil;

/**
 * Handles the response to putting a channel item back up. It mirrors CityWideDownListener, finding
 * the row by its model rather than by the position captured at request time.
 */
public class CityWideUpListener implements DisposeDataListener {
    public final CityWideAdapter adapter;
    public final CityWideChannelInfoModel model;
    public final int position;

    public CityWideUpListener(CityWideAdapter adapter, CityWideChannelInfoModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onFailure(String str) {
        Log.d("devlog", "upCitywide--onFailure==" + str);
        // On failure the model keeps its revoked state.
        ToastUtil.show("上架失败");
    }

    @Override
    public void onSuccess(String str) {
        Log.d("devlog", "getupCitywide--onSuccess==" + str);
        ToastUtil.show("上架成功");
        // Clearing the revoked flag before the refresh lets only this row redraw from updated
        // data.
        this.model.setRevocation(false);
        int index = CityWideAdapter.getList(adapter).indexOf(model);
        if (index >= 0) {
            this.adapter.notifyItemChanged(index);
        }
    }
}
