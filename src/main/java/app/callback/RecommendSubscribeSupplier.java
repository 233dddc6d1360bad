/*
 * Kotlin zero-argument function whose invoke builds a new SubscribeAdapter for the owning
 * activity, passing false as the second argument, on each call.
 */
package app.callback;

import com.veldato.zhengan.activity.RecommendSubscribeActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecommendSubscribeSupplier extends Lambda<SubscribeAdapter> implements Function0<SubscribeAdapter> {
    public final RecommendSubscribeActivity owner;

    public RecommendSubscribeSupplier(RecommendSubscribeActivity activity) {
        super(0);
        owner = activity;
    }

    @Override
    public final SubscribeAdapter invoke() {
        return new SubscribeAdapter(owner, false);
    }
}
