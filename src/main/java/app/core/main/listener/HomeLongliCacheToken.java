package app.core.main.listener;

import com.google.gson.reflect.TypeToken;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.zhengan.fragment.HomeLongliFragment;

import java.util.List;

/**
 * Carries the List<ChannelItem> type for Gson when the cached channels are read back; the fragment
 * reference is stored but not read here.
 */
public class HomeLongliCacheToken extends TypeToken<List<ChannelItem>> {
    public final HomeLongliFragment fragment;

    public HomeLongliCacheToken(HomeLongliFragment fragment) {
        this.fragment = fragment;
    }
}
