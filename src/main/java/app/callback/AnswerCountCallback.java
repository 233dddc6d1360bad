/*
 * Fills the two answer tabs of MyAnswerActivity with counts from a server reply. A non-empty JSON
 * body is parsed into AnswerCountModel, and each count is appended in parentheses to its tab
 * label. An empty body resets both labels to zero.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.AnswerCountModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.MyAnswerActivity;
import com.google.gson.Gson;

public class AnswerCountCallback implements DisposeDataListener {
    public final MyAnswerActivity myAnswerActivity;

    public AnswerCountCallback(MyAnswerActivity myAnswerActivity) {
        this.myAnswerActivity = myAnswerActivity;
    }

    @Override
    public void onSuccess(String obj) {
        Log.d("dbg", "getAnswerCount==onSuccess==" + obj);
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(obj)) {
            AnswerCountModel tmpModel = gson.fromJson(obj, AnswerCountModel.class);
            // With an all-form count of 12 this label becomes "全部(12)"; the second tab is built
            // the same way from its own count.
            String all = "全部" + "(" + tmpModel.getAllAnswerFormCount() + ")";
            String mine = "我参与的" + "(" + tmpModel.getMyAnswerFormCount() + ")";
            MyAnswerActivity.getTabAll(myAnswerActivity).setText(all);
            MyAnswerActivity.getTabMine(myAnswerActivity).setText(mine);
        } else {
            MyAnswerActivity.getTabAll(myAnswerActivity).setText("全部(0)");
            MyAnswerActivity.getTabMine(myAnswerActivity).setText("我参与的(0)");
        }
    }

    @Override
    public void onFailure(String reasonObj) {
        Log.d("dbg", "getAnswerCount==onFailure==" + reasonObj);
        // A failure changes the screen only when the device has no network; any other failure is
        // just logged and leaves the tabs as they were.
        if (!MyAnswerActivity.hasNetConnection(myAnswerActivity)) {
            myAnswerActivity.showOffLine();
        }
    }
}
