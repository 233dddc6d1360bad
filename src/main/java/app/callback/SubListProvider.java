package app.callback;

import com.veldato.module.common.Model.SubListBean;

import i.c.a.a_2;
import i.c.b.h_2;

import java.util.ArrayList;

public final class SubListProvider extends h_2<ArrayList<SubListBean>> implements a_2<ArrayList<SubListBean>> {
    /**
     * One shared instance. Each invoke() returns a new empty list, so callers never share one.
     */
    public static final SubListProvider INSTANCE = new SubListProvider();

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<>();
    }

    public SubListProvider() {
        super(0);
    }
}
