/*
 * Opens VoteWebViewActivity for one VoteModel when its view is clicked, passing the activity name,
 * status and URL as the "title", "status" and "url" extras; the Context for both the Intent and
 * the start comes from the owning VoteAdapter through its static accessor.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.module.common.Model.VoteModel;
import com.veldato.zhengan.activity.VoteWebViewActivity;

public class VoteClickListener implements View.OnClickListener {
    public final VoteAdapter adapter;
    public final VoteModel model;

    public VoteClickListener(VoteAdapter adapter, VoteModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // 处理点击事件，启动 VoteWebViewActivity，并传递相关参数
        Intent intent = new Intent(VoteAdapter.getContext(adapter), VoteWebViewActivity.class);
        intent.putExtra("title", model.getActivity_name()); // 投票标题
        intent.putExtra("status", model.getStatus());       // 投票状态
        intent.putExtra("url", model.getActivity_url());    // 投票链接
        VoteAdapter.getContext(adapter).startActivity(intent);
    }
}
