/*
 * Gson TypeToken subclass that keeps the generic type List of SubListBean at runtime.
 * mergeFailedSubs uses it to deserialize the stored subscription list.
 */
package app.subscribe;

import com.veldato.module.common.Model.SubListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class UserSubListType extends TypeToken<List<? extends SubListBean>> {
    public UserSubListType() {
    }
}
