/*
 * Loads the city-wide channel list into the fragment and rebuilds its pager and tab indicator. A
 * non-empty parsed list replaces the fragment's channelList in place. Then initViewPager and
 * initMagicIndicator run, in that order, over the new contents. An empty reply shows the empty
 * state. A failure shows the offline view only when no network is reported.
 */
package app.callback2;

import com.veldato.zhengan.R;
import android.text.TextUtils;

import com.veldato.module.common.Model.CityWideChannelModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.CityWideFragment;
import com.google.gson.Gson;

import java.util.List;

public class CityWideChannelsListener implements DisposeDataListener {
    public final CityWideFragment fragment;
    public CityWideChannelsListener(CityWideFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFailure(String result) {
        if (!fragment.mNetConnected) {
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String result) {
        Gson mGson = new Gson();
        if (!TextUtils.isEmpty(result)) {
            List<CityWideChannelModel> channelList = mGson.fromJson(result, new CityWideChannelListType(this).getType());
            if (channelList != null && channelList.size() > 0) {
                // Clearing first means a reload replaces the channels rather than appending to
                // them.
                fragment.channelList.clear();
                fragment.channelList.addAll(channelList);
                // The pager and indicator are built after the list is filled, because the
                // navigator adapter takes its tab count and titles from channelList.
                fragment.initViewPager();
                fragment.initMagicIndicator();
            }
        } else {
            fragment.showEmpty(R.string.no_content, R.mipmap.ic_data_empty);
        }
    }
}
