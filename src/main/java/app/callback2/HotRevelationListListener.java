/*
 * Handles one page of hot revelation results for the fragment's list. The reply is parsed into a
 * ResultData, the fragment's isLastPage flag is updated and its load-finished listener is
 * notified. The page's items are then added to the list, or the empty state is shown. A refresh
 * clears the list before adding, while a load-more appends. A failure shows the offline view only
 * when the fragment reports no network.
 */
package app.callback2;

import com.veldato.zhengan.R;
import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.HotRevelationFragment;
import com.google.gson.Gson;

import java.util.List;

public class HotRevelationListListener implements DisposeDataListener {
    public final HotRevelationFragment fragment;
    public HotRevelationListListener(HotRevelationFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFailure(String result) {
        Log.d("AppLog", "getHotRevelation--onFailure==" + result);
        if (!fragment.mNetConnected) {
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String result) {
        Log.d("AppLog", "getHotRevelation--onSuccess==" + result);
        Gson mGson = new Gson();
        if (!TextUtils.isEmpty(result)) {
            // The element type comes from the getType() of RevelationResultTypeToken, while the
            // variables here are raw.
            ResultData channelInfoList = mGson.fromJson(result, new RevelationResultTypeToken(this).getType());
            // isLastPage is set before the listener is told loading finished, so the listener sees
            // the new value.
            fragment.isLastPage = channelInfoList.isIsLastPage();
            if (fragment.listener != null) {
                fragment.listener.onLoadFinished();
            }
            List dataList = channelInfoList.getList();
            if (dataList != null && dataList.size() > 0) {
                fragment.showContent();
                if (fragment.isRefreshing) {
                    fragment.list.clear();
                }
                fragment.list.addAll(dataList);
                // Called after the clear and add so the adapter redraws with the merged data. A
                // load-more that returns no items while 20 are shown leaves those 20 as they are.
                fragment.adapter.notifyDataSetChanged();
            } else if (fragment.isRefreshing || fragment.list.isEmpty()) {
                // An empty page shows the empty state only on refresh or when nothing is loaded yet.
                fragment.showEmpty(R.string.no_content, R.mipmap.ic_data_empty);
            }
        }
    }
}
