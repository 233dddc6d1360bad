/*
 * Kotlin zero-argument function that creates a new HeadLineAdapter tied to the given headline post
 * activity on each invoke, holding the activity reference until the adapter is needed.
 */
package app.callback;

import com.veldato.zhengan.activity.HeadLinePostActivity;

import app.home.adapter.HeadLineAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HeadLineModelProvider extends Lambda<HeadLineAdapter> implements Function0<HeadLineAdapter> {
    public final HeadLinePostActivity activity;

    public HeadLineModelProvider(HeadLinePostActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final HeadLineAdapter invoke() {
        return new HeadLineAdapter(activity);
    }
}
