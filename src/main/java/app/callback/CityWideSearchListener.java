/*
 * Network callback that parses one page of city-wide channel results and merges it into the
 * activity's list. On success it sets the activity's last-page flag. It then replaces the list
 * during a refresh or appends to it otherwise, and notifies the adapter. A page with no items
 * shows the empty state only while refreshing or when nothing is listed yet. A failure shows the
 * offline view only when the device has no connection.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CityWideSearchActivity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class CityWideSearchListener  implements DisposeDataListener {
    public final CityWideSearchActivity activity;

    public CityWideSearchListener(CityWideSearchActivity cityWideSearchActivity) {
        this.activity =cityWideSearchActivity;
    }

    @Override
    public void onSuccess(String responseObj) {
        Log.d("lzb", "getsearchCityWideInfoList--onSuccess==" + responseObj);
        Gson gson = new Gson();
        // An empty or null body is ignored entirely, leaving the last-page flag and the list
        // untouched.
        if (!TextUtils.isEmpty(responseObj)) {
            Type articleResultType = new CityWideChannelTypeToken2(this)
                    .getType();
            ResultData<CityWideChannelInfoModel> cityWideResultData = gson
                    .fromJson(responseObj, articleResultType);
            CityWideSearchActivity.setLastPage(activity, cityWideResultData.isIsLastPage());
            List<CityWideChannelInfoModel> articles = cityWideResultData.getList();
            // Example: a refresh with 10 items listed and 5 returned leaves 5 items. Loading more
            // with 10 listed and 0 returned changes nothing and shows no empty state.
            if (articles != null && articles.size() > 0) {
                activity.showContent();
                if (CityWideSearchActivity.isRefreshing(activity)) {
                    CityWideSearchActivity.getList(activity).clear();
                }
                CityWideSearchActivity.getList(activity).addAll(articles);
                CityWideSearchActivity.getAdapter(activity).notifyDataSetChanged();
            } else if (CityWideSearchActivity.isRefreshing(activity)
                    || CityWideSearchActivity.getList(activity).isEmpty()) {
                //空的数据
                activity.showEmpty(R.string.no_content, R.mipmap.ic_data_empty);
            }
        }

    }

    @Override
    public void onFailure(String reasonObj) {

        Log.d("lzb", "searchCityWideInfoList--onFailure==" + reasonObj);
        if (!CityWideSearchActivity.isNetConnected(activity)) {
            activity.showOffLine();
        }

    }
}
