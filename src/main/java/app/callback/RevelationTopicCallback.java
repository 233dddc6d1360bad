/*
 * Fills RevelationTopicSelectActivity with topics from a server reply. A non-empty JSON body is
 * parsed into a list of RevelationTopicModel, appended to the activity's list, and the adapter is
 * notified. A null or empty parsed list shows the empty view, and any failure shows the offline
 * view.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.RevelationTopicModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.RevelationTopicSelectActivity;
import com.google.gson.Gson;

import java.util.List;

public class RevelationTopicCallback implements DisposeDataListener {
    public final RevelationTopicSelectActivity revelationTopicSelectActivity;

    public RevelationTopicCallback(RevelationTopicSelectActivity revelationTopicSelectActivity) {
        this.revelationTopicSelectActivity = revelationTopicSelectActivity;
    }

    @Override
    public void onSuccess(String object) {
        Log.d("dbg", "getRevelationTopic-onSuccess==" + object);
        Gson gson = new Gson();
        // An empty reply string does nothing at all, not even the empty view.
        if (!TextUtils.isEmpty(object)) {
            // The TypeToken subclass carries the generic List<RevelationTopicModel> type, which a
            // plain class literal cannot express to Gson.
            List<RevelationTopicModel> list = gson.fromJson(object, new RevelationTopicListTypeToken(this).getType());
            if (list != null && list.size() > 0) {
                RevelationTopicSelectActivity.getList(revelationTopicSelectActivity).addAll(list);
                RevelationTopicSelectActivity.getAdapter(revelationTopicSelectActivity).notifyDataSetChanged();
            } else {
                this.revelationTopicSelectActivity.showEmpty(R.string.no_content, R.mipmap.ic_data_empty);
            }
        }
    }

    @Override
    public void onFailure(String reasonObj) {
        Log.d("dbg", "getRevelationTopic-onFailure==" + reasonObj);
        this.revelationTopicSelectActivity.showOffLine(null);
    }
}
