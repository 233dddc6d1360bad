package com.veldato.zhengan.callback;

import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.zhengan.activity.HeadLineSmallVideo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer of the short video HeadLineSmallVideo shows: the Serializable extra "itmodel"
 * of its intent. Invoked on first use, when the intent is there.
 */
public final class SmallVideoArticleModelProvider extends Lambda<SubArticleModel.ListBean> implements Function0<SubArticleModel.ListBean> {
    public final HeadLineSmallVideo activity;

    public SmallVideoArticleModelProvider(HeadLineSmallVideo activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final SubArticleModel.ListBean invoke() {
        return (SubArticleModel.ListBean) activity.getIntent().getSerializableExtra("itmodel");
    }
}
