/*
 * Network callback that parses one page of votes and merges it into MyVoteActivity's list. It
 * records the last-page flag, shows the content, clears the list during a refresh, appends the
 * items and notifies the adapter. An empty page shows the empty state only while refreshing or
 * when nothing is listed yet. A failure shows the offline view only without a network connection.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.MyVoteActivity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class VoteListDataListener implements DisposeDataListener {
    public final MyVoteActivity activity;

    public VoteListDataListener(MyVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseObj) {
        Log.d("lzb", "getVoteData--onSuccess==" + responseObj);
        Gson gson = new Gson();
        // An empty body is ignored, so neither the last-page flag nor the list changes.
        if (!TextUtils.isEmpty(responseObj)) {
            Type articleResultType = new VoteTypeToken(this)
                    .getType();
            // ResultData and List are used as raw types here, so the element type of the items
            // added comes only from the type that VoteTypeToken describes.
            ResultData voteBeanResultData = gson
                    .fromJson(responseObj, articleResultType);
            MyVoteActivity.setLastPage(activity, voteBeanResultData.isIsLastPage());
            List voteList = voteBeanResultData.getList();
            if (voteList != null && voteList.size() > 0) {
                activity.showContent();
                if (MyVoteActivity.isRefreshing(activity)) {
                    MyVoteActivity.getVoteList(activity).clear();
                }
                MyVoteActivity.getVoteList(activity).addAll(voteList);
                MyVoteActivity.getAdapter(activity).notifyDataSetChanged();

            } else if (MyVoteActivity.isRefreshing(activity)
                    || MyVoteActivity.getVoteList(activity).isEmpty()) {
                //空的数据
                activity.showEmpty(R.string.no_content, R.mipmap.ic_data_empty);
            }

        }
    }

    @Override
    public void onFailure(String reasonObj) {
        Log.d("lzb", "getVoteData--onFailure==" + reasonObj);
        if (!MyVoteActivity.isNetConnected(activity)) {
            activity.showOffLine();
        }

    }
}
