/*
 * Receives the reply to a recent-answer request made for one AnswerModel. It opens
 * AnswerWebViewActivity with that answer's name as the title, its status, and the URL returned by
 * the server.
 */
package app.home.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.AnswerModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.AnswerWebViewActivity;
import com.google.gson.Gson;

import app.common.util.StringUtils;
import app.common.util.ToastUtil;

public class RecentAnswerListener implements DisposeDataListener{
    public final AnswerModel answer;
    public final AnswerAdapter answerAdapter;

    public RecentAnswerListener(AnswerAdapter answerAdapter, AnswerModel answer) {
        this.answerAdapter = answerAdapter;
        this.answer = answer;
    }

    @Override
    public void onFailure(String s) {
        // On failure it only logs and shows a request-failed toast; nothing is retried.
        Log.d("devlog","getRecentlyAnswerData==onFailure=="+s);
        ToastUtil.show("请求失败，请稍后重试");
    }

    @Override
    public void onSuccess(String str) {
        Log.d("devlog","getRecentlyAnswerData==onSuccess=="+str);
        Gson gson=new Gson();
        // An empty reply does nothing. Otherwise the reply is parsed as an AnswerModel, and an
        // empty URL shows a data-deleted toast. The token is appended as "&token=", so the
        // returned URL is expected to already carry a query string, and Constant.user must be
        // non-null.
        if (!TextUtils.isEmpty(str)) {
            AnswerModel answerModel = gson.fromJson(str, AnswerModel.class);
            if (StringUtils.isEmpty(answerModel.getUrl())) {
                ToastUtil.show("该数据已被删除");
            } else {
                Intent intent2 = new Intent(AnswerAdapter.getContext(answerAdapter), AnswerWebViewActivity.class);
                intent2.putExtra("title", answer.getName());
                intent2.putExtra("status", answer.getStatus());
                intent2.putExtra("url", answerModel.getUrl() + "&token=" + Constant.user.getToken());
                AnswerAdapter.getContext(answerAdapter).startActivity(intent2);
            }
        }
    }
}
