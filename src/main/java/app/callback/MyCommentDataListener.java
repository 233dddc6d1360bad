/*
 * Loads the user's comment list into the host's adapter and caches each successful raw reply in
 * shared preferences under "mycomments". On failure with a network, the cached reply is parsed and
 * shown instead, and with no network the offline view is shown. Whenever data reaches the adapter,
 * the empty or content state follows the adapter's item count.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.text.TextUtils;

import com.veldato.module.common.Model.MyCommentItem;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.MyCommentActivity;
import com.google.gson.Gson;

import app.common.util.SharedPrefs;

/**
 * 我的评论数据监听器
 */
public class MyCommentDataListener implements DisposeDataListener {
    public final MyCommentActivity host;

    public MyCommentDataListener(MyCommentActivity host) {
        this.host = host;
    }

    @Override
    public void onFailure(String failMessage) {
        // The cache is read only while connected, so offline goes straight to the offline view
        // even when a cached reply exists.
        if (MyCommentActivity.isNetConnected(host)) {
            String savedData = SharedPrefs.getString(host, "mycomments", null);
            Gson gson = new Gson();
            MyCommentItem item;

            // With no cached reply, the screen is left as it was.
            if(!TextUtils.isEmpty(savedData)){
                item = gson.fromJson(savedData, MyCommentItem.class);
                MyCommentActivity.setCommentItem(host, item);
                // If the cached JSON parses to null, the method stops here without touching the
                // adapter.
                if (MyCommentActivity.getCommentItem(host) == null) {
                    return;
                }
                MyCommentActivity.getAdapter(host).setComments(MyCommentActivity.getCommentItem(host).getList());
                MyCommentActivity.getAdapter(host).notifyDataSetChanged();
                if (MyCommentActivity.getAdapter(host).getItemCount() == 0) {
                    host.showEmpty(R.string.str_empty_comment, R.mipmap.ic_empty_comment);
                } else {
                    host.showContent();
                }
            }


        } else {

            host.showOffLine();
        }
    }

    @Override
    public void onSuccess(String response) {
        host.showContent();
        Gson gson = new Gson();
        // The raw reply is cached before parsing, so a later failure can fall back to this reply.
        SharedPrefs.putString(host, "mycomments", response);
        MyCommentActivity.setCommentItem(host, gson.fromJson(response, MyCommentItem.class));
        // New items are appended to the host's accumulated comment list, while the failure path
        // shows only the cached reply's list.
        MyCommentActivity.getComments(host).addAll(MyCommentActivity.getCommentItem(host).getList());
        MyCommentActivity.getAdapter(host).setComments(MyCommentActivity.getComments(host));
        MyCommentActivity.getAdapter(host).notifyDataSetChanged();
        if (MyCommentActivity.getAdapter(host).getItemCount() == 0) {
            host.showEmpty(R.string.str_empty_comment, R.mipmap.ic_empty_comment);
        } else {
            host.showContent();
        }
    }
}
