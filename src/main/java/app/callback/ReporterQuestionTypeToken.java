/*
 * Gives Gson the generic type ResultData<ReporterQuestionModel>, so paged question replies parse
 * into typed items; it keeps the listener that creates it.
 */
package app.callback;

import com.veldato.module.common.Model.ReporterQuestionModel;
import com.veldato.module.common.Model.ResultData;
import com.google.gson.reflect.TypeToken;

public class ReporterQuestionTypeToken extends TypeToken<ResultData<ReporterQuestionModel>> {

    private final MyQuestionsResponseListener listener;

    public ReporterQuestionTypeToken(MyQuestionsResponseListener listener) {
        this.listener = listener;
    }
}
