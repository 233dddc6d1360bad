/*
 * Gson TypeToken capturing the generic List<Article> type, so SearchResultListener can parse a
 * JSON array of articles.
 */
package app.callback;

import com.veldato.module.common.Model.Article;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ArticleListType extends TypeToken<List<Article>> {

    public final SearchResultListener listener;

    public ArticleListType(SearchResultListener listener) {
        this.listener = listener;
    }
}
