package app.callback;

import com.veldato.module.common.Model.HeadLinePostBean;

import i.c.a.a_2;
import i.c.b.h_2;

import java.util.ArrayList;

public final class HeadLinePostListProvider extends h_2<ArrayList<HeadLinePostBean>> implements a_2<ArrayList<HeadLinePostBean>> {
    /**
     * One shared instance. Each invoke() returns a new empty list, so callers never share one.
     */
    public static final HeadLinePostListProvider INSTANCE = new HeadLinePostListProvider();

    @Override
    public final ArrayList<HeadLinePostBean> invoke() {
        return new ArrayList<>();
    }

    public HeadLinePostListProvider() {
        super(0);
    }
}
