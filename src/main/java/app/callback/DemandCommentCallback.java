/*
 * Handles the OkHttp reply for a demand's comments in DemandDetailActivity. The body is read as an
 * ApiResponse, its result is re-serialized and parsed as Comment, and the comments are appended to
 * the activity's list. The activity's handler is then sent message 1, and a CommentCountEvent
 * posts the new list size on EventBus.
 */
package app.callback;

import android.text.TextUtils;

import com.veldato.module.common.Model.Comment;
import com.veldato.zhengan.activity.DemandDetailActivity;
import com.google.gson.Gson;

import app.ui.ApiResponse;

import app.common.event.CommentCountEvent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DemandCommentCallback implements Callback {
    public final DemandDetailActivity demandDetailActivity;

    public DemandCommentCallback(DemandDetailActivity demandDetailActivity) {
        this.demandDetailActivity = demandDetailActivity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        demandDetailActivity.showCommentLoadError();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        Gson gson = new Gson();
        try {
            body = response.body().string();
        } catch (IOException e) {
            // A failed body read goes down the same error path as a network failure.
            onFailure(call, e);
            return;
        }
        ApiResponse r = gson.fromJson(body, ApiResponse.class);
        // A reply without a result does nothing, so neither the list nor the comment count
        // changes.
        if (r.getResult() == null)
            return;
        body = gson.toJson(r.getResult());
        if (!TextUtils.isEmpty(body)) {
            Comment comment = gson.fromJson(body, Comment.class);
            if (comment != null) {
                // Top comments are added before normal ones, so they come first in the list; null
                // or empty lists are skipped.
                if (comment.getTopList() != null && comment.getTopList().size() > 0) {
                    DemandDetailActivity.getComments(demandDetailActivity).addAll(comment.getTopList());
                }
                if (comment.getNormalList() != null && comment.getNormalList().size() > 0) {
                    DemandDetailActivity.getComments(demandDetailActivity).addAll(comment.getNormalList());
                }
                DemandDetailActivity.getHandler(demandDetailActivity).sendEmptyMessage(1);
            }
            EventBus.getDefault().post(new CommentCountEvent(DemandDetailActivity.getComments(demandDetailActivity).size()));
        } else {
            demandDetailActivity.showCommentEmpty();
        }
    }
}
