/*
 * Gson TypeToken capturing the generic ResultData<Article> type, which SpecialTopicListener passes
 * to fromJson to parse one page of topic articles.
 */
package app.callback;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ResultData;
import com.google.gson.reflect.TypeToken;

public class ArticleResultType extends TypeToken<ResultData<Article>> {
    public final SpecialTopicListener listener;

    public ArticleResultType(SpecialTopicListener listener) {
        this.listener = listener;
    }
}
