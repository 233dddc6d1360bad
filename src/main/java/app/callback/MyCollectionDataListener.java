/*
 * Fills the collection screen from the server and keeps the last successful response in
 * SharedPreferences under "mycollection". A success stores the raw body, parses it into a
 * MyCollectItem, appends its list to the activity's article list and binds that list to the
 * adapter. A failure while connected rebinds the adapter to the cached list instead, and a failure
 * without a connection shows the offline view.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.text.TextUtils;

import com.veldato.module.common.Model.MyCollectItem;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.MyCollecttionActivity;
import com.google.gson.Gson;

import app.common.util.SharedPrefs;

public class MyCollectionDataListener implements DisposeDataListener {
    public final MyCollecttionActivity activity;

    public MyCollectionDataListener(MyCollecttionActivity myCollecttionActivity){
        this.activity = myCollecttionActivity;
    }

    @Override
    public void onFailure(String msg) {
        // The cache is read only when a connection exists; without one the offline view is shown
        // instead.
        if (MyCollecttionActivity.isNetConnected(this.activity)) {
            // Fall back to the cached collection list
            String oldData = SharedPrefs.getString(this.activity, "mycollection", (String)null);
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(oldData)) {
                MyCollecttionActivity.setCollect(this.activity, (MyCollectItem)gson.fromJson(oldData, MyCollectItem.class));
                // A cached value that parses to null stops here and leaves the adapter unchanged.
                if (MyCollecttionActivity.getCollect(this.activity) == null) {
                    return;
                }

                // The cached list is bound directly rather than appended to the article list, so
                // it replaces what the adapter showed.
                MyCollecttionActivity.getAdapter(this.activity).setData(MyCollecttionActivity.getCollect(this.activity).getList());
                MyCollecttionActivity.getAdapter(this.activity).notifyDataSetChanged();
                if (MyCollecttionActivity.getAdapter(this.activity).getItemCount() == 0) {
                    this.activity.showEmpty(R.string.str_empty_collect, R.mipmap.ic_empty_collect);
                } else {
                    this.activity.showContent();
                }
            }
        } else {
            this.activity.showOffLine();
        }

    }

    @Override
    public void onSuccess(String msg) {
        Gson gson = new Gson();
        // The raw body is cached before parsing, so the fallback path later reads exactly what the
        // server sent.
        SharedPrefs.putString(this.activity, "mycollection", msg);
        MyCollecttionActivity.setCollect(this.activity, (MyCollectItem)gson.fromJson(msg, MyCollectItem.class));
        // Each success appends to the article list, so load-more pages pile up; nothing here
        // clears the list on refresh.
        MyCollecttionActivity.getArticles(this.activity).addAll(MyCollecttionActivity.getCollect(this.activity).getList());
        MyCollecttionActivity.getAdapter(this.activity).setData(MyCollecttionActivity.getArticles(this.activity));
        MyCollecttionActivity.getAdapter(this.activity).notifyDataSetChanged();
        // The view is chosen from the adapter's item count after binding, so zero items in total
        // shows the empty-collection text and image.
        if (MyCollecttionActivity.getAdapter(this.activity).getItemCount() == 0) {
            this.activity.showEmpty(R.string.str_empty_collect, R.mipmap.ic_empty_collect);
        } else {
            this.activity.showContent();
        }

    }
}
