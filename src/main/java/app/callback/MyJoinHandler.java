/*
 * Handles messages for MyJoinActivity on the handler's looper. Message 0 builds the list adapter
 * from the host's loaded activities and attaches it with a vertical layout manager. Message 1
 * shows msg.obj as a toast.
 */
package app.callback;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import com.veldato.zhengan.activity.MyJoinActivity;

import java.util.List;

public class MyJoinHandler extends Handler {
    public final MyJoinActivity host;

    public MyJoinHandler(MyJoinActivity host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            List activities= MyJoinActivity.getActivities(host);
            // Each message 0 creates a new adapter and a new layout manager, which replace any
            // earlier ones.
            MyJoinActivity.setAdapter(host, host.new ActivityListAdapter(host, activities));
            LinearLayoutManager layoutManager = new LinearLayoutManager(host, LinearLayoutManager.VERTICAL, false);
            MyJoinActivity.getRecyclerView(host).setLayoutManager(layoutManager);
            MyJoinActivity.getRecyclerView(host).setAdapter(MyJoinActivity.getAdapter(host));
        } else if (msg.what == 1) {
            //发出提示
            host.toast(msg.obj.toString());
        }
    }
}
