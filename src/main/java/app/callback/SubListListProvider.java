/*
 * Kotlin zero-argument function, shared through INSTANCE, that returns a new empty ArrayList of
 * SubListBean on every invoke, giving each caller its own list.
 */
package app.callback;

import com.veldato.module.common.Model.SubListBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SubListListProvider extends Lambda<ArrayList<SubListBean>> implements Function0<ArrayList<SubListBean>> {
    public static final SubListListProvider INSTANCE = new SubListListProvider();

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<>();
    }

    public SubListListProvider() {
        super(0);
    }
}
