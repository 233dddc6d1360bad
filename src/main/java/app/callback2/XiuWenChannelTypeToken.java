/*
 * Gson type token capturing List<ChannelItem> for parsing channel arrays. It keeps a
 * XiuWenNew2Fragment reference, which it does not read.
 */
package app.callback2;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.zhengan.fragment.XiuWenNew2Fragment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class XiuWenChannelTypeToken extends TypeToken<List<ChannelItem>> {
    public final XiuWenNew2Fragment fragment;

    public XiuWenChannelTypeToken(XiuWenNew2Fragment fim) {
        this.fragment = fim;
    }
}
