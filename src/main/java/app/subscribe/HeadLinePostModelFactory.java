/*
 * Function0 singleton that builds a new HeadLinePostModel on each invoke. HeadLinePostPresenter
 * passes it to LazyKt.lazy, so each presenter builds its model at most once.
 */
package app.subscribe;

import app.mvp.model.HeadLinePostModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HeadLinePostModelFactory extends Lambda<HeadLinePostModel> implements Function0<HeadLinePostModel> {
    public static final HeadLinePostModelFactory INSTANCE = new HeadLinePostModelFactory();

    @Override
    public final HeadLinePostModel invoke() {
        return new HeadLinePostModel();
    }

    public HeadLinePostModelFactory() {
        super(0);
    }

}
