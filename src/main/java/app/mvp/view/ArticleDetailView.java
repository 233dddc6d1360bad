/*
 * View contract for showing one subscription article or an empty state.
 */
package app.mvp.view;

import com.veldato.module.common.Model.SubArticleModel;

import app.mvp.Bindable;

public interface ArticleDetailView extends Bindable {
    void showArticle(SubArticleModel article);

    void showArticleEmpty();
}
