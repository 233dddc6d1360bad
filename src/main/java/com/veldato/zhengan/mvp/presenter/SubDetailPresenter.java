package com.veldato.zhengan.mvp.presenter;

import com.veldato.module.common.Model.requestbody.UserSubArticleBody;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;

import app.mvp.view.ArticleDetailView;
import app.news.common.base.mvp.BasePresenter;

import java.util.Collections;

/**
 * 单个订阅号的文章列表。
 */
public class SubDetailPresenter extends BasePresenter<ArticleDetailView> {

    /**
     * Page pageNo (10 a page) of the articles of one subscription; a failure shows the empty state
     * (showArticleEmpty).
     */
    public void loadArticles(String subscriptionid, int pageNo) {
        addDisposable(RetrofitManager.INSTANCE.getService()
                .getUserSubArticlesById(new UserSubArticleBody(pageNo, 10, Collections.singletonList(subscriptionid)))
                .compose(new CommonTransformer<>())
                .subscribe(model -> {
                    if (getView() != null) {
                        getView().showArticle(model);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showArticleEmpty();
                    }
                }));
    }
}
