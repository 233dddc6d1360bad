/*
 * Handles the result of a delete request for one item of a RevelationAdapter. On failure it shows
 * a retry toast and logs the reason. On success it removes the entry at the captured position from
 * the adapter's list and notifies the removal.
 */
package app.home.adapter;

import android.util.Log;

import com.veldato.module.common.net.listener.DisposeDataListener;

import app.common.util.ToastUtil;

public class RevelationDeleteListener implements DisposeDataListener {
    public final RevelationAdapter adapter;
    public final int position;

    public RevelationDeleteListener(RevelationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onFailure(String reason) {
        ToastUtil.toast("删除失败，请重试！");
        Log.d("hmw", "deleteRevelation--onFailure==" + reason);
    }

    @Override
    public void onSuccess(String result) {
        Log.d("hmw", "deleteRevelation--onSuccess==" + result);
        ToastUtil.toast("删除成功");
        // The entry is removed from the list before notifyItemRemoved, so the item count already
        // reflects the removal when RecyclerView queries it again.
        RevelationAdapter.getList(adapter).remove(position);
        adapter.notifyItemRemoved(position);
    }
}
