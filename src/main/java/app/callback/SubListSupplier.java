/*
 * Kotlin zero-argument function whose invoke returns a new empty ArrayList of SubListBean, so each
 * caller gets its own list. INSTANCE shares the stateless supplier.
 */
package app.callback;

import com.veldato.module.common.Model.SubListBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SubListSupplier extends Lambda<ArrayList<SubListBean>> implements Function0<ArrayList<SubListBean>> {
    public static final SubListSupplier INSTANCE = new SubListSupplier();

    public SubListSupplier() {
        super(0);
    }

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<SubListBean>();
    }
}
