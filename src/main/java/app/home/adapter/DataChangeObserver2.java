/*
 * Calls HomeAdapter3.refreshItems each time an observed RecyclerView adapter reports a full data
 * change through onChanged.
 */
package app.home.adapter;

import android.support.v7.widget.RecyclerView;

public class DataChangeObserver2 extends RecyclerView.AdapterDataObserver {
    private final HomeAdapter3 adapter;

    public DataChangeObserver2(HomeAdapter3 adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        adapter.refreshItems();
    }
}
