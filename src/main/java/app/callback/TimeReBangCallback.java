/*
 * Handles one page of list data for TimeReBangActivity. The body is parsed into a ResultData,
 * whose last-page flag is stored; its items either replace the list on a refresh or are appended
 * otherwise, and the adapter is then notified.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.TimeReBangActivity;
import com.google.gson.Gson;

import java.util.List;

public class TimeReBangCallback implements DisposeDataListener {
    public final TimeReBangActivity activity;

    public TimeReBangCallback(TimeReBangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str) {
        Log.d("dev", "getReBangData--onFailure==" + str);
        // A failure with a network connection only logs, leaving the current list as it is.
        if (!TimeReBangActivity.isNetConnected(this.activity)) {
            activity.showOffLine();
        }
    }

    @Override
    public void onSuccess(String str) {
        Log.d("dev", "getReBangData--onSuccess==" + str);
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(str)) {
            ResultData data = gson.fromJson(str, new ReBangTypeToken(this).getType());
            // The last-page flag is stored before the list check, so even an empty final page
            // updates it.
            TimeReBangActivity.setLastPage(this.activity, data.isIsLastPage());
            List list = data.getList();
            if (list != null && list.size() > 0) {
                activity.showContent();
                // Example: a refresh returning 10 items leaves 10 in the list; a later non-refresh
                // page of 10 makes 20.
                if (TimeReBangActivity.isRefreshing(this.activity)) {
                    TimeReBangActivity.getList(this.activity).clear();
                }
                TimeReBangActivity.getList(this.activity).addAll(list);
                TimeReBangActivity.getAdapter(this.activity).notifyDataSetChanged();
                return;
            }
            // An empty page shows the empty state only on a refresh or when nothing is shown yet.
            if (TimeReBangActivity.isRefreshing(this.activity) || TimeReBangActivity.getList(this.activity).isEmpty()) {
                activity.showEmpty(R.string.no_content, R.mipmap.ic_data_empty);
            }
        }
    }
}
