/*
 * Loads the available channel groups from a JSON response and removes from them every channel the
 * user already has for the current menu. The parsed list of ChannelModel is appended to the
 * activity's channelTypes. Each selected channel from the static channelsByMenu entry is then
 * matched by channel id against each group's channel list, and the type adapter redraws once at
 * the end.
 */
package app.callback;

import android.text.TextUtils;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.ChannelModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.ChannelActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ChannelListDataListener implements DisposeDataListener {
    public final ChannelActivity activity;

    public ChannelListDataListener(ChannelActivity channelActivity){
        this.activity = channelActivity;
    }


    @Override
    public void onFailure(String msg) {
        this.activity.showOffLine();
    }

    @Override
    public void onSuccess(String msg) {
        // An empty body leaves channelTypes and the adapter untouched.
        if (!TextUtils.isEmpty(msg)) {
            Gson gson = new Gson();
            // The TypeToken gives Gson the generic List<ChannelModel> type; the parsed groups are
            // appended to whatever channelTypes already holds.
            this.activity.channelTypes.addAll((Collection)gson.fromJson(msg, (new TypeToken<List<ChannelModel>>() {
            }).getType()));
            List channels;
            // Drop channels the user already has from the lists of available ones
            if (ChannelActivity.channelsByMenu.get(this.activity.menuid) != null) {
                channels = (List)ChannelActivity.channelsByMenu.get(this.activity.menuid);
                Iterator iterator = channels.iterator();

                while(iterator.hasNext()) {
                    ChannelItem selectedItem = (ChannelItem)iterator.next();

                    // For each group only the first channel with a matching id is removed, and
                    // break then stops the inner loop, so the indices shifted by remove(j) are
                    // never read; for example, selected id 7 against a group [5, 7, 9] leaves [5,
                    // 9].
                    for(int i = 0; i < this.activity.channelTypes.size(); ++i) {
                        List<ChannelItem> items = ((ChannelModel)this.activity.channelTypes.get(i)).getChannel_list();

                        for(int j = 0; j < items.size(); ++j) {
                            if (selectedItem.getChannelid().equals(((ChannelItem)items.get(j)).getChannelid())) {
                                items.remove(j);
                                break;
                            }
                        }
                    }
                }
            }

            this.activity.channelTypeAdapter.notifyDataSetChanged();
        }

    }
}
