package app.callback;

import com.veldato.module.common.Model.SubArticleModel;

import i.c.a.a_2;
import i.c.b.h_2;

import java.util.ArrayList;

/**
 * Factory returning a fresh empty list on each invoke, so callers never share one list.
 */
public final class ArticleListHolder extends h_2<ArrayList<SubArticleModel.ListBean>> implements a_2<ArrayList<SubArticleModel.ListBean>> {

    public static final ArticleListHolder INSTANCE = new ArticleListHolder();

    public ArticleListHolder() {
        super(0);
    }

    @Override
    public final ArrayList<SubArticleModel.ListBean> invoke() {
        return new ArrayList<>();
    }
}
