package app.callback2;

import com.veldato.module.common.Model.SubListBean;

import i.c.a.a_2;
import i.c.b.h_2;

import java.util.ArrayList;

/**
 * Shared instance; each invoke returns a new empty list, so callers never share one list.
 */
public final class SubListBeanListProvider extends h_2<ArrayList<SubListBean>> implements a_2<ArrayList<SubListBean>> {
    public static final SubListBeanListProvider INSTANCE = new SubListBeanListProvider();

    public SubListBeanListProvider() {
        super(0);
    }

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<>();
    }
}
