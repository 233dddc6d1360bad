/*
 * Gson type token for List<ChannelItem> that also holds a XiuWenNew2Fragment; the shown code only
 * stores the reference.
 */
package app.callback2;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.zhengan.fragment.XiuWenNew2Fragment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class XiuWenChannelToken extends TypeToken<List<ChannelItem>> {
    public final XiuWenNew2Fragment fragment;

    public XiuWenChannelToken(XiuWenNew2Fragment fragment) {
        this.fragment=fragment;
    }
}
