/*
 * Handles one page of city-wide articles. The JSON reply is parsed into a ResultData with the type
 * from InteractiveTabChannelType and sets the fragment's last-page flag. The items then replace
 * the list while refreshing or extend it otherwise, and the adapter is notified. A failure shows
 * the offline view only when the network is down.
 */
package app.callback2;

import com.veldato.zhengan.R;
import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.CityWideInfoFragment;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class CityWideInfoCallback implements DisposeDataListener {
    public final CityWideInfoFragment fragment;

    public CityWideInfoCallback(CityWideInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String e) {
        Log.d("devtag", "getCityWideInfo--onFailure==" + e);
        // While a connection exists, a failure changes nothing on screen.
        if (!CityWideInfoFragment.isNetConnected(fragment)) {
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String o) {
        Log.d("devtag", "getgetCityWideInfo--onSuccess==" + o);
        Gson gson = new Gson();
        // An empty reply is ignored, with no state or view change.
        if (!TextUtils.isEmpty(o)) {
            Type type = new InteractiveTabChannelType(this).getType();
            ResultData resultData = gson.fromJson(o, type);
            CityWideInfoFragment.setLastPage(fragment, resultData.isIsLastPage());
            List articles = resultData.getList();

            if (articles != null && articles.size() > 0) {
                fragment.showContent();
                if (CityWideInfoFragment.isRefreshing(fragment)) {
                    CityWideInfoFragment.getList(fragment).clear();
                }
                CityWideInfoFragment.getList(fragment).addAll(articles);
                CityWideInfoFragment.getAdapter(fragment).notifyDataSetChanged();
            } else if (CityWideInfoFragment.isRefreshing(fragment) || CityWideInfoFragment.getList(fragment).isEmpty()) {
                // No new items shows the empty view when refreshing or when nothing was loaded
                // before; a later page with items already shown keeps the list as it is.
                fragment.showEmpty(R.string.no_content, R.mipmap.ic_data_empty);
            }
        }
    }
}
