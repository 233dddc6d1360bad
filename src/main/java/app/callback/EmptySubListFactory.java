/*
 * Kotlin no-argument function object whose invoke returns a new empty ArrayList of SubListBean on
 * every call; INSTANCE is a shared instance.
 */
package app.callback;

import com.veldato.module.common.Model.SubListBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class EmptySubListFactory extends Lambda<ArrayList<SubListBean>> implements Function0<ArrayList<SubListBean>> {
    public final static EmptySubListFactory INSTANCE = new EmptySubListFactory();

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<>();
    }

    public EmptySubListFactory() {
        // The 0 passed to Lambda is the function's arity.
        super(0);
    }
}
