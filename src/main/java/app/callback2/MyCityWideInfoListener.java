/*
 * Fills the my city-wide info list one page at a time. The reply is parsed through
 * CityWideChannelInfoType into a ResultData. Its last-page flag is copied to the fragment before
 * its items are merged: a refresh replaces the list, and a load-more appends to it. On failure the
 * offline view appears only without a network connection.
 */
package app.callback2;

import com.veldato.zhengan.R;
import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.MyCityWideInfoFragment;
import com.google.gson.Gson;

import java.util.List;

public class MyCityWideInfoListener implements DisposeDataListener {
    public final MyCityWideInfoFragment fragment;

    public MyCityWideInfoListener(MyCityWideInfoFragment myCityWideInfoFragment) {
        this.fragment = myCityWideInfoFragment;
    }
    @Override
    public void onFailure(String result) {
        Log.d("AppLog", "getMyCityWideInfoList--onFailure==" + result);
        if (!fragment.mNetConnected) {
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String result) {
        Log.d("AppLog", "getMyCityWideInfoList--onSuccess==" + result);
        Gson mGson = new Gson();
        if (!TextUtils.isEmpty(result)) {
            ResultData<CityWideChannelInfoModel> channelInfoList = mGson.fromJson(result, new CityWideChannelInfoType(this).getType());
            // isLastPage is updated even when the page is empty, so the fragment can stop asking
            // for more pages.
            fragment.isLastPage = channelInfoList.isIsLastPage();
            List<CityWideChannelInfoModel> infoList = channelInfoList.getList();
            if (infoList != null && infoList.size() > 0) {
                fragment.showContent();
                // Clearing only on refresh means a first page of 10 followed by a second page of
                // 10 leaves 20 items. A refresh that returns 10 leaves 10.
                if (fragment.isRefreshing) {
                    fragment.list.clear();
                }
                fragment.list.addAll(infoList);
                // Redraws the whole list after the clear and the add have both been applied.
                fragment.adapter.notifyDataSetChanged();
            } else if (fragment.isRefreshing || fragment.list.isEmpty()) {
                // An empty page shows the empty state only on refresh or when nothing is loaded yet.
                fragment.showEmpty(R.string.no_content, R.mipmap.ic_data_empty);
            }
        }
    }
}
