/*
 * Receives one page of the user's answer records and merges it into the answer list. The body is
 * parsed with Gson into a ResultData using the type from AnswerTypeToken, and the last-page flag
 * is copied to the activity. A non-empty page replaces the list on refresh or extends it on
 * load-more, followed by one adapter redraw.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.MyAnswerActivity;
import com.google.gson.Gson;

import java.util.List;

public class MyAnswerDataListener implements DisposeDataListener {
    public final MyAnswerActivity activity;

    public MyAnswerDataListener(MyAnswerActivity myAnswerActivity){
        this.activity = myAnswerActivity;
    }

    @Override
    public void onFailure(String msg) {
        Log.d("dev", "getAnswerData==onFailure==" + msg);
        // Failures while online are only logged, leaving the current list or empty view in place.
        if (!MyAnswerActivity.isOnline(this.activity)) {
            this.activity.showOffLine();
        }

    }

    @Override
    public void onSuccess(String msg) {
        Log.d("dev", "getAnswerData==onSuccess==" + msg);
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(msg)) {
            ResultData data = (ResultData)gson.fromJson(msg, (new AnswerTypeToken(this)).getType());
            // The last-page flag is taken from every page, including an empty one.
            MyAnswerActivity.setLastPage(this.activity, data.isIsLastPage());
            List lists = data.getList();
            // A null or empty page shows the empty view only on refresh or when nothing is loaded;
            // an empty load-more page keeps the current list on screen.
            if (lists != null && lists.size() > 0) {
                this.activity.showContent();
                // Clearing here, after the new page is known to hold items, keeps the old rows
                // until replacements exist.
                if (MyAnswerActivity.isRefreshing(this.activity)) {
                    MyAnswerActivity.getAnswerList(this.activity).clear();
                }

                MyAnswerActivity.getAnswerList(this.activity).addAll(lists);
                MyAnswerActivity.getAdapter(this.activity).notifyDataSetChanged();
            } else if (MyAnswerActivity.isRefreshing(this.activity)
                    || MyAnswerActivity.getAnswerList(this.activity).isEmpty()) {
                this.activity.showEmpty(R.string.no_content, R.mipmap.ic_data_empty);
            }
        }

    }
}
