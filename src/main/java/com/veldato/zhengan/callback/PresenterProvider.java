package com.veldato.zhengan.callback;

import app.subscribe.HeadLinePostPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer of HeadLinePostActivity's presenter. The one shared instance creates a new
 * presenter on each invoke.
 */
public final class PresenterProvider extends Lambda<HeadLinePostPresenter> implements Function0<HeadLinePostPresenter> {
    public static final PresenterProvider INSTANCE = new PresenterProvider();

    public PresenterProvider() {
        super(0);
    }

    @Override
    public final HeadLinePostPresenter invoke() {
        return new HeadLinePostPresenter();
    }
}
