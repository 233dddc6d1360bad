/*
 * Handles the comment-list response for VideoOrAudioDetailActivity. A non-empty body is parsed
 * into a Comment, and its top and normal lists are appended to the activity's comments before
 * updateCommentState is called. An empty body shows the empty state, and any failure shows the
 * retry view.
 */
package app.callback;

import android.text.TextUtils;

import com.veldato.module.common.Model.Comment;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;
import com.google.gson.Gson;

public class VideoCommentListener implements DisposeDataListener {
   public final VideoOrAudioDetailActivity activity;

   public VideoCommentListener(VideoOrAudioDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(String message) {
      this.activity.showCommentRetry();
   }

   @Override
   public void onSuccess(String result) {
      Gson gson = new Gson();
      if (!TextUtils.isEmpty(result)) {
         Comment comment = gson.fromJson(result, Comment.class);
         if (comment != null) {
            if (comment.getTopList() != null && comment.getTopList().size() > 0) {
               // Top-list entries are appended before normal-list entries, so they come first.
               // Appending means the list grows across calls unless the activity clears it
               // beforehand.
               VideoOrAudioDetailActivity.getComments(this.activity).addAll(comment.getTopList());
            }

            if (comment.getNormalList() != null && comment.getNormalList().size() > 0) {
               VideoOrAudioDetailActivity.getComments(this.activity).addAll(comment.getNormalList());
            }
         }

         // This is reached even when parsing yields null or both lists are empty, leaving
         // updateCommentState to decide from the list as it is.
         this.activity.updateCommentState();
      } else {
         this.activity.showCommentEmpty();
      }

   }
}
