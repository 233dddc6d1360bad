/*
 * Kotlin Function0 singleton that returns a new, empty ArrayList<SubListBean> on each invoke(), so
 * no two callers share a list through it.
 */
package app.callback2;

import com.veldato.module.common.Model.SubListBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SubListBeanListProvider extends Lambda<ArrayList<SubListBean>> implements Function0<ArrayList<SubListBean>> {
    public static final SubListBeanListProvider INSTANCE = new SubListBeanListProvider();

    public SubListBeanListProvider() {
        super(0);
    }

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<>();
    }
}
