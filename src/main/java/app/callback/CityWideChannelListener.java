/*
 * Parses the city-wide channel reply into the host activity's shared channel list, then rebuilds
 * the view pager and tab indicator from it. The list is cleared and refilled in place, so the
 * pager and CityWideChannelNavigatorAdapter read the new channels once the two init calls run. An
 * empty body shows the no-content view.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.text.TextUtils;

import com.veldato.module.common.Model.CityWideChannelModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CityWideActivity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 获取分类列数据回调
 */
public class CityWideChannelListener implements DisposeDataListener {
    public final CityWideActivity host;

    public CityWideChannelListener(CityWideActivity host) {
        this.host = host;
    }

    @Override
    public void onFailure(String failMessage) {
        // A failure only changes the screen when the device is offline, and other failures leave
        // the current view as it is.
        if (!CityWideActivity.isNetConnected(host)) {
            host.showOffLine();
        }
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(response)) {
            Type type = new ChannelListType(this).getType();
            List<CityWideChannelModel> channelList = gson.fromJson(response, type);

            //获取列表成功之后，更新数据
            if (channelList != null && channelList.size() > 0) {
                CityWideActivity.getChannelList(host).clear();
                CityWideActivity.getChannelList(host).addAll(channelList);
                CityWideActivity.callInitViewPager(host);
                CityWideActivity.callInitIndicator(host);
            }
        } else {
            host.showEmpty(R.string.no_content, R.mipmap.ic_data_empty);
        }
    }
}
