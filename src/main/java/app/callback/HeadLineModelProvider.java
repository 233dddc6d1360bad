package app.callback;

import com.veldato.zhengan.activity.HeadLinePostActivity;

import app.home.adapter.HeadLineAdapter;

import i.c.a.a_2;
import i.c.b.h_2;

public final class HeadLineModelProvider extends h_2<HeadLineAdapter> implements a_2<HeadLineAdapter> {
    /**
     * Each invoke() creates a new HeadLineAdapter bound to the held activity.
     */
    public final HeadLinePostActivity activity;

    public HeadLineModelProvider(HeadLinePostActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final HeadLineAdapter invoke() {
        return new HeadLineAdapter(activity);
    }
}
