/*
 * Gson TypeToken that keeps the generic type List of SubListBean for JSON parsing.
 */
package app.subscribe;

import com.veldato.module.common.Model.SubListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SubscribedChannelTypeToken extends TypeToken<List<? extends SubListBean>> {
}
