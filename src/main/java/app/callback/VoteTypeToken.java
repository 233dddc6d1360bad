/*
 * Gives Gson the generic type ResultData<VoteModel> for paged vote replies, and keeps the
 * VoteListDataListener that creates it.
 */
package app.callback;

import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.Model.VoteModel;
import com.google.gson.reflect.TypeToken;

public class VoteTypeToken extends TypeToken<ResultData<VoteModel>> {

    private final VoteListDataListener listener;

    public VoteTypeToken(VoteListDataListener listener) {

        this.listener = listener;
    }
}
