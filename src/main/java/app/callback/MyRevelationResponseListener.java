/*
 * Feeds paged revelation results into MyRevelationActivity. Each reply becomes ResultData, and its
 * last-page flag is stored. A page with items is appended, or replaces the list while refreshing,
 * and the adapter is then notified. A failed request shows the offline view only when there is no
 * network.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.Model.RevelationModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.MyRevelationActivity;
import com.google.gson.Gson;

import java.util.List;

public class MyRevelationResponseListener implements DisposeDataListener {

    private final MyRevelationActivity activity;

    public MyRevelationResponseListener(MyRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String reason) {
        Log.d("devlog", "getMyRevelation--onFailure==" + reason);

        if (!MyRevelationActivity.isNetConnected(activity))
            //显示网络错误界面
            activity.showOffLine();
    }

    @Override
    public void onSuccess(String responseObj) {
        Log.d("devlog", "getMyRevelation--onSuccess==" + responseObj);
        Gson gson = new Gson();
        // An empty reply leaves both the list and the screen unchanged.
        if (TextUtils.isEmpty(responseObj)) {

        } else {
            final ResultData<RevelationModel> resultData = gson.fromJson(responseObj, new RevelationTypeToken(MyRevelationResponseListener.this).getType());
            // Set before the list is checked, so the flag updates even when the page has no items.
            MyRevelationActivity.setLastPage(activity, resultData.isIsLastPage());
            List<RevelationModel> list = resultData.getList();

            if (list != null && list.size() > 0) {
                if (MyRevelationActivity.isRefreshing(activity)) {
                    MyRevelationActivity.getList(activity).clear();
                }

                MyRevelationActivity.getList(activity).addAll(list);
                MyRevelationActivity.getAdapter(activity).notifyDataSetChanged();
            } else {
                // An empty refresh shows the action icon and hides the stateful layout; an empty
                // load-more page changes nothing on screen.
                if (MyRevelationActivity.isRefreshing(activity)) {
                    MyRevelationActivity.getActionIcon(activity).setVisibility(View.VISIBLE);
                    MyRevelationActivity.getStatefulLayout(activity).setVisibility(View.GONE);
                }
            }
        }

    }
}
