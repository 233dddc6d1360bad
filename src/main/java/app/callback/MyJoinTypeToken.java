/*
 * Gson type token that keeps the full List<AppActivityVoListBean> type, so MyJoinCallback can
 * parse the response result into that list.
 */
package app.callback;

import com.veldato.module.common.Model.AppActivityVoListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MyJoinTypeToken extends TypeToken<List<AppActivityVoListBean>> {
    private final MyJoinCallback callback;

    public MyJoinTypeToken(MyJoinCallback callback) {
        this.callback = callback;
    }
}
