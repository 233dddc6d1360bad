/*
 * Network callback that parses the hot-search response as a top-level JSON array of
 * RevelationSearchModel, appends the items to the activity's hotList and refreshes its adapter. A
 * failure shows the offline view only when there is no connection.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.RevelationSearchModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.HotRevelationSearchActivity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class HotSearchListener implements DisposeDataListener {
    public final HotRevelationSearchActivity activity;

    public HotSearchListener(HotRevelationSearchActivity hotRevelationSearchActivity) {
        this.activity = hotRevelationSearchActivity;
    }

    @Override
    public void onSuccess(String responseObj) {
        Log.d("lzb", "getHotSearchRevelation--onSuccess==" + responseObj);
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(responseObj)) {
            Type vectorListType = new RevelationListTypeToken(this).getType();
            List<RevelationSearchModel> hotList = gson.fromJson(responseObj, vectorListType);
            if (hotList != null && hotList.size() > 0) {
                // Items are appended without clearing, so each successful call adds to what the
                // list already holds. An empty array or an empty body changes nothing.
                activity.hotList.addAll(hotList);
                activity.getHotAdapter().notifyDataSetChanged();
            }

        }

    }

    @Override
    public void onFailure(String reasonObj) {
        Log.d("lzb", "getHotSearchRevelation--onFailure==" + reasonObj);
        if (!activity.isNetConnected()) {
            activity.showOffLine();
        }

    }
}
