/*
 * Gson TypeToken that keeps the generic type List of SubListBean for JSON parsing.
 */
package app.subscribe;

import com.veldato.module.common.Model.SubListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ChannelListTypeToken extends TypeToken<List<? extends SubListBean>> {
}
