/*
 * A TypeToken for List<ChannelItem>, giving Gson the element type that erasure would lose; the
 * HomeListLikeFragment passed in is kept as a field.
 */
package app.callback2;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.zhengan.fragment.HomeListLikeFragment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChannelItemListType extends TypeToken<List<ChannelItem>> {

        public final HomeListLikeFragment fragment;

        public ChannelItemListType(HomeListLikeFragment fragment) {
            this.fragment = fragment;
        }

    }
