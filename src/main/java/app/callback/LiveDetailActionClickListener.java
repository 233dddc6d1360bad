/*
 * On click, switches LiveDetailActivity to its comment content and loads comments for the current
 * live item, passing "3" and the item's live id to loadComments.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.LiveDetailActivity;

public class LiveDetailActionClickListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    public LiveDetailActionClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showCommentContent();
        activity.loadComments("3", LiveDetailActivity.getLive(this.activity).getLiveid());
    }
}
