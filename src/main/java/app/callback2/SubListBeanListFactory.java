/*
 * Shared zero-argument Kotlin function that returns a fresh empty ArrayList of SubListBean on each
 * call, so callers never share one list. INSTANCE is the single function object.
 */
package app.callback2;

import com.veldato.module.common.Model.SubListBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SubListBeanListFactory extends Lambda<ArrayList<SubListBean>> implements Function0<ArrayList<SubListBean>> {
    public static final SubListBeanListFactory INSTANCE = new SubListBeanListFactory();

    public SubListBeanListFactory() {
        super(0);
    }

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<>();
    }
}
