/*
 * Loads the politics people list for a fragment. The response is a list of groups, which are
 * flattened in order into the fragment's single list before the adapter is refreshed. On failure,
 * the offline view is shown only when there is no network connection.
 */
package app.callback2;

import com.veldato.zhengan.R;
import android.text.TextUtils;

import com.veldato.module.common.Model.PoliticsManModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.PoliticsFragment;
import com.google.gson.Gson;

import java.util.List;

public class PoliticsManDataListener implements DisposeDataListener {
    public final PoliticsFragment fragment;

    public PoliticsManDataListener(PoliticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String str) {
        if (!PoliticsFragment.hasNetConnection(fragment)) {
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String str) {
        Gson gson = new Gson();
        // An empty body leaves the screen unchanged, while a parsed list with no groups shows the
        // empty state. For example, groups [a,b] and [c] become the list a, b, c.
        if (!TextUtils.isEmpty(str)) {
            List<List<PoliticsManModel>> list = gson.fromJson(str, new PoliticsManListToken(this).getType());
            if (list != null && list.size() > 0) {
                PoliticsFragment.getManList(fragment).clear();
                for (int i = 0; i < list.size(); i++) {
                    PoliticsFragment.getManList(fragment).addAll(list.get(i));
                }
                PoliticsFragment.getManAdapter(fragment).notifyDataSetChanged();
                return;
            }
            fragment.showEmpty(R.string.no_content, R.mipmap.ic_data_empty);
        }
    }
}
