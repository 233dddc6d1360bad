/*
 * Gives Gson the full generic type ResultData<Article> through TypeToken's captured type argument,
 * and holds the SocietyNewsListener it was constructed with.
 */
package app.callback2;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ResultData;
import com.google.gson.reflect.TypeToken;

public class ArticleResultType extends TypeToken<ResultData<Article>> {

        public final SocietyNewsListener societyNewsListener;

        public ArticleResultType(SocietyNewsListener societyNewsListener) {
            this.societyNewsListener = societyNewsListener;
        }

    }
