/*
 * Gson TypeToken giving the List of SubListBean element type for parsing.
 */
package app.subscribe;

import com.veldato.module.common.Model.SubListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SubListTypeToken extends TypeToken<List<? extends SubListBean>> {
}
