package app.callback2;

import com.veldato.module.common.Model.SubListBean;

import i.c.a.a_2;
import i.c.b.h_2;

import java.util.ArrayList;

/**
 * Shared stateless factory; every invoke returns a new empty list, so callers never share one.
 */
public final class SubListBeanListFactory extends h_2<ArrayList<SubListBean>> implements a_2<ArrayList<SubListBean>> {
    public static final SubListBeanListFactory INSTANCE = new SubListBeanListFactory();

    public SubListBeanListFactory() {
        super(0);
    }

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<>();
    }
}
