/*
 * Click handler that switches to the comment content and requests the comment list, with type "2",
 * for the current demand's video id.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.DemandDetailActivity;

public class DemandShareClickListener implements View.OnClickListener{
    public final DemandDetailActivity activity;

    public DemandShareClickListener(DemandDetailActivity demandDetailActivity){
        this.activity = demandDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showCommentContent();
        this.activity.requestCommentList("2", this.activity.demand.getVideoid());
    }
}
