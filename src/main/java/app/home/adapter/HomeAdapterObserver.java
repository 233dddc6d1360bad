/*
 * Rebuilds a HomeAdapter2's row list each time the adapter reports a whole-data change. Range
 * notifications such as notifyItemInserted are not overridden and leave the row list as it was.
 */
package app.home.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * File: HomeAdapterObserver
 * Purpose:
 * 主要功能：数据观察者
 */
public class HomeAdapterObserver extends RecyclerView.AdapterDataObserver{
    private final HomeAdapter2 adapter;

    public HomeAdapterObserver(HomeAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // 数据发生改变时，重新构建数据项类型
        adapter.refreshViewTypes();
    }
}
