/*
 * Kotlin function object whose shared INSTANCE returns a new empty ArrayList of SubListBean on
 * each invoke.
 */
package app.callback2;

import com.veldato.module.common.Model.SubListBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SubListFactory extends Lambda<ArrayList<SubListBean>> implements Function0<ArrayList<SubListBean>> {
    public static final SubListFactory INSTANCE = new SubListFactory();

    public SubListFactory() {
        super(0);
    }

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<SubListBean>();
    }

}
