/*
 * Subclasses Gson's TypeToken so the generic type List<ChannelItem> survives erasure and can be
 * handed to Gson for deserialization.
 */
package app.login;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.activity.LoginBaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChannelItemListType extends TypeToken<List<ChannelItem>> {
    public final LoginBaseActivity activity;

    public ChannelItemListType(LoginBaseActivity activity) {
        this.activity = activity;
    }
}
