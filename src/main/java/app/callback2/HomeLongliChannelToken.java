/*
 * Gson type token for List<ChannelItem> that also holds a HomeLongliFragment; the shown code only
 * keeps the reference.
 */
package app.callback2;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.zhengan.fragment.HomeLongliFragment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HomeLongliChannelToken extends TypeToken<List<ChannelItem>> {
    public final HomeLongliFragment fragment;

    public HomeLongliChannelToken(HomeLongliFragment fragment) {
        this.fragment=fragment;
    }
}
