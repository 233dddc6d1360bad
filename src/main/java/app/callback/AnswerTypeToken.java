/*
 * Gson TypeToken subclass that captures the generic type ResultData<AnswerModel> for
 * deserializing, and keeps the MyAnswerDataListener it was built with.
 */
package app.callback;

import com.veldato.module.common.Model.AnswerModel;
import com.veldato.module.common.Model.ResultData;
import com.google.gson.reflect.TypeToken;

public class AnswerTypeToken extends TypeToken<ResultData<AnswerModel>> {
    public final MyAnswerDataListener myAnswerDataListener;

    public AnswerTypeToken(MyAnswerDataListener myAnswerDataListener) {
        this.myAnswerDataListener = myAnswerDataListener;
    }
}
