/*
 * Applies the outcome of a like or unlike request to one revelation; liked says which of the two
 * was sent. On success the model's like state and count are updated locally and the row at
 * position is rebound. On failure only a toast is shown and the model is left unchanged.
 */
package app.home.adapter;

import android.util.Log;

import com.veldato.module.common.Model.RevelationModel;
import com.veldato.module.common.net.listener.DisposeDataListener;

import app.common.util.ToastUtil;

public class RevelationLikeListener implements DisposeDataListener {
    public final RevelationAdapter adapter;
    public final RevelationModel revelation;
    public final boolean liked;
    public final int position;

    public RevelationLikeListener(RevelationAdapter adapter, RevelationModel revelation, boolean liked, int position) {
        this.adapter = adapter;
        this.revelation = revelation;
        this.liked = liked;
        this.position = position;
    }

    @Override
    public void onFailure(String reason) {
        Log.d("hmw", "dianZanRevelation--onFailure==" + reason);
        ToastUtil.showToast("操作失败，请重试！");
    }

    @Override
    public void onSuccess(String result) {
        Log.d("hmw", "dianZanRevelation--onSuccess==" + result);
        // The count is adjusted locally rather than read from result. For example, 4 becomes 5 on
        // like and 3 on unlike.
        int nums = revelation.getCountLike();
        if (liked) {
            revelation.setLike(true);
            revelation.setCountLike(++nums);
            adapter.notifyItemChanged(position);
            ToastUtil.showToast("已成功点赞");
        } else {
            revelation.setLike(false);
            // Unlike never takes the count below zero: a count of 0 stays 0.
            revelation.setCountLike(nums == 0 ? 0 : --nums);
            adapter.notifyItemChanged(position);
            ToastUtil.showToast("已取消点赞");
        }
    }
}
