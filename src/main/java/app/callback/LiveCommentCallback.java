/*
 * OkHttp callback for a live comment request. The ApiResponse result is serialized back to JSON
 * and parsed as a Comment. Its top list and then its normal list are appended to the activity's
 * shared comment list, and message 1 is sent to the handler, which redraws the list. A failed call
 * or an unreadable body shows the comment-failed state.
 */
package app.callback;

import android.text.TextUtils;

import com.veldato.module.common.Model.Comment;
import com.veldato.zhengan.activity.LiveDetailActivity;
import com.google.gson.Gson;

import app.ui.ApiResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LiveCommentCallback implements Callback {
    public final LiveDetailActivity owner;

    public LiveCommentCallback(LiveDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        owner.showCommentFailed();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        Gson gson = new Gson();
        ApiResponse apiResponse = gson.fromJson(body, ApiResponse.class);
        // A missing result ends the callback with no UI change: neither the empty state nor the
        // failed state is shown.
        if (apiResponse.getResult() == null) {
            return;
        }
        // Round-tripping through Gson turns the untyped result object into a typed Comment.
        body = gson.toJson(apiResponse.getResult());
        if (!TextUtils.isEmpty(body)) {
            Comment comment = gson.fromJson(body, Comment.class);
            if (comment != null) {
                if (comment.getTopList() != null && comment.getTopList().size() > 0) {
                    LiveDetailActivity.getComments(owner).addAll(comment.getTopList());
                }
                if (comment.getNormalList() != null && comment.getNormalList().size() > 0) {
                    LiveDetailActivity.getComments(owner).addAll(comment.getNormalList());
                }
                LiveDetailActivity.getHandler(owner).sendEmptyMessage(1);
            }
        } else {
            owner.showCommentEmpty();
        }
    }
}
