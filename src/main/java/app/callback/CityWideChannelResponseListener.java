/*
 * Loads the channel list for CityWidePublishActivity from a JSON array reply. An empty reply shows
 * the empty page, and a non-empty list replaces the activity's channels. When the model has no
 * infoid yet, the first channel becomes the default type, both on screen and on the model. A
 * failed request shows the offline view only when there is no network.
 */
package app.callback;

import android.text.TextUtils;

import com.veldato.module.common.Model.CityWideChannelModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.CityWidePublishActivity;
import com.google.gson.Gson;

import java.util.List;

public class CityWideChannelResponseListener implements DisposeDataListener {

    private final CityWidePublishActivity activity;

    public CityWideChannelResponseListener(CityWidePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String reason) {
        if (!CityWidePublishActivity.isNetConnected(activity))
            //显示网络错误界面
            activity.showOffLine();
    }

    @Override
    public void onSuccess(String result) {

        Gson gson = new Gson();

        if (TextUtils.isEmpty(result)) {
            activity.showEmpty(R.drawable.cc_99d, R.string.string_empty_question);
        } else {
            // CityWideChannelTypeToken carries the List<CityWideChannelModel> type, so Gson builds
            // typed channel objects rather than generic maps.
            final List<CityWideChannelModel> list = gson.fromJson(result, new CityWideChannelTypeToken(CityWideChannelResponseListener.this).getType());

            if (list != null && list.size() > 0) {

                // Clearing before addAll makes each load replace the old channels instead of
                // appending to them; a null or empty list leaves them as they were.
                CityWidePublishActivity.getChannelList(activity).clear();
                CityWidePublishActivity.getChannelList(activity).addAll(list);

                if (TextUtils.isEmpty(CityWidePublishActivity.getModel(activity).getInfoid())) {
                    // 如果是修改状态，则不进行初始化
                    CityWideChannelModel model0 = CityWidePublishActivity.getChannelList(activity).get(0);
                    CityWidePublishActivity.getTvType(activity).setText(model0.getType_name());
                    CityWidePublishActivity.getModel(activity).setType_name(model0.getType_name());
                    CityWidePublishActivity.getModel(activity).setTypeid(model0.getTypeid());
                }
            }

        }

    }
}
