/*
 * Captures List<ChannelItem> as a Gson TypeToken so getType() returns the complete generic list
 * type; it also keeps the creating HomeListLikeFragment.
 */
package app.callback2;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.zhengan.fragment.HomeListLikeFragment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChannelItemListToken extends TypeToken<List<ChannelItem>> {

        public final HomeListLikeFragment fragment;

        public ChannelItemListToken(HomeListLikeFragment fragment) {
            this.fragment = fragment;
        }


    }
