/*
 * Feeds paged results of the user's questions into MyQuestionsActivity. Each reply is parsed into
 * ResultData and its last-page flag is stored. A page with items is appended, or swapped in while
 * refreshing, and the adapter is then notified. A failed request shows the offline view only when
 * there is no network.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.ReporterQuestionModel;
import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.MyQuestionsActivity;
import com.google.gson.Gson;

import java.util.List;

public class MyQuestionsResponseListener implements DisposeDataListener {

    private final MyQuestionsActivity activity;

    public MyQuestionsResponseListener(MyQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String reason) {
        Log.d("devlog", "getMyQuestions--onFailure==" + reason);

        if (!MyQuestionsActivity.isNetConnected(activity))
            //显示网络错误界面
            activity.showOffLine();
    }

    @Override
    public void onSuccess(String responseObj) {
        Log.d("devlog", "getMyQuestions--onSuccess==" + responseObj);
        Gson gson = new Gson();
        // An empty reply changes nothing: the list is not updated and no empty page is shown.
        if (TextUtils.isEmpty(responseObj)) {

        } else {
            final ResultData<ReporterQuestionModel> resultData = gson.fromJson(responseObj, new ReporterQuestionTypeToken(MyQuestionsResponseListener.this).getType());
            List<ReporterQuestionModel> list = resultData.getList();
            // The last-page flag is stored even when the page has no items.
            MyQuestionsActivity.setLastPage(activity, resultData.isIsLastPage());

            // With no items, the empty page appears only while refreshing or when nothing was
            // loaded before, so an empty load-more page keeps the current list.
            if (list != null && list.size() > 0) {
                // While refreshing, the old items are cleared so the first page replaces them.
                if (MyQuestionsActivity.isRefreshing(activity)) {
                    MyQuestionsActivity.getList(activity).clear();
                }


                MyQuestionsActivity.getList(activity).addAll(list);
                MyQuestionsActivity.getAdapter(activity).notifyDataSetChanged();
            } else if (MyQuestionsActivity.isRefreshing(activity)
                    || MyQuestionsActivity.getList(activity).isEmpty()) {
                // 显示空页面
                activity.showEmpty(R.drawable.cc_99d, R.string.string_empty_question);
            }
        }

    }
}
