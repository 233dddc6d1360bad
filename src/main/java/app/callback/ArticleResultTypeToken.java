/*
 * Gson type token whose concrete generic superclass makes getType() return ResultData<Article> for
 * fromJson; the listener it receives is only stored.
 */
package app.callback;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ResultData;
import com.google.gson.reflect.TypeToken;

public class ArticleResultTypeToken extends TypeToken<ResultData<Article>> {
    public final PoliticsReportListener listener;

    public ArticleResultTypeToken(PoliticsReportListener politicsReportListener) {
        this.listener = politicsReportListener;
    }
}
