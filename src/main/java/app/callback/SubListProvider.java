/*
 * Kotlin zero-argument function whose single INSTANCE hands out a fresh, empty ArrayList of
 * SubListBean each time it is invoked, so no list is shared between callers.
 */
package app.callback;

import com.veldato.module.common.Model.SubListBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SubListProvider extends Lambda<ArrayList<SubListBean>> implements Function0<ArrayList<SubListBean>> {
    public static final SubListProvider INSTANCE = new SubListProvider();

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<>();
    }

    public SubListProvider() {
        super(0);
    }
}
