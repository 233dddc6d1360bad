/*
 * Row click handler for the joined-activities list that opens the row's activity page in the
 * in-app web view, taking the page address and title from the adapter's item at the captured
 * position.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.activity.MyJoinActivity;
import com.veldato.zhengan.activity.WebViewActivity;

public class JoinItemClickListener implements View.OnClickListener {
    private final MyJoinActivity.ActivityListAdapter adapter;
    private final int position;

    public JoinItemClickListener(MyJoinActivity.ActivityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WebViewActivity.class);
        // The id and user token are appended as a query, so an app_url of P with id 12 and token T
        // becomes P?activity_id=12&token=T; P must carry no query of its own, and items must still
        // hold this position when clicked.
        intent.putExtra("url",
                adapter.items.get(position).getApp_url()
                        + "?activity_id=" +
                        adapter.items.get(position).getActivityid()
                        + "&token=" + Constant.usertoken);
        intent.putExtra("title", adapter.items.get(position).getActivity_name());
        adapter.context.startActivity(intent);
    }
}
