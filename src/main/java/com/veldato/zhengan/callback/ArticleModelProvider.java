package com.veldato.zhengan.callback;

import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.zhengan.activity.HeadLinePostActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer of the article HeadLinePostActivity shows: the Serializable extra "itmodel" of
 * its intent. Invoked on first use, when the intent is there.
 */
public final class ArticleModelProvider extends Lambda<SubArticleModel.ListBean> implements Function0<SubArticleModel.ListBean> {
    public final HeadLinePostActivity activity;

    public ArticleModelProvider(HeadLinePostActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final SubArticleModel.ListBean invoke() {
        return (SubArticleModel.ListBean) activity.getIntent().getSerializableExtra("itmodel");
    }
}
