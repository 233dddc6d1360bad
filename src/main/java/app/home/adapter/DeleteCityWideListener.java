package app.home.adapter;

import android.util.Log;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.net.listener.DisposeDataListener;

import app.common.util.ToastUtil;

/**
 * Callback for the delete request. The row is removed only when the server reports success.
 */
public class DeleteCityWideListener implements DisposeDataListener {

    public final CityWideAdapter adapter;
    public final int position;
    public final CityWideChannelInfoModel model;

    public DeleteCityWideListener(CityWideAdapter adapter, CityWideChannelInfoModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onSuccess(String responseObj) {
        Log.d("devlog", "getdeleteCitywide--onSuccess==" + responseObj);
        ToastUtil.showToast("删除成功");
        // List removal and notifyItemRemoved use the item's current position and must stay paired
        // so the view matches the data; the bind-time position goes stale after a removal.
        int index = CityWideAdapter.getList(adapter).indexOf(model);
        if (index < 0) {
            return;
        }
        CityWideAdapter.getList(adapter).remove(index);
        adapter.notifyItemRemoved(index);
    }

    @Override
    public void onFailure(String reasonObj) {
        Log.d("devlog", "deleteCitywide--onFailure==" + reasonObj);
        // On failure the list is left unchanged.
        ToastUtil.showToast("删除失败");
    }
}
