/*
 * Returns a new, empty ArrayList of article items on each invoke call, as a zero-argument Kotlin
 * function.
 */
package app.callback;

import com.veldato.module.common.Model.SubArticleModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ArticleListHolder extends Lambda<ArrayList<SubArticleModel.ListBean>> implements Function0<ArrayList<SubArticleModel.ListBean>> {

    public static final ArticleListHolder INSTANCE = new ArticleListHolder();

    public ArticleListHolder() {
        // The arity given to Lambda is 0, matching the no-argument invoke.
        super(0);
    }

    @Override
    public final ArrayList<SubArticleModel.ListBean> invoke() {
        return new ArrayList<>();
    }
}
