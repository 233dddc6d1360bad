/*
 * Recomputes HomeAdapter's item types, through the static refreshItemTypes, each time the observed
 * adapter reports a full data change.
 */
package app.home.adapter;

import android.support.v7.widget.RecyclerView;

public class DataChangeObserver extends RecyclerView.AdapterDataObserver {

    public final HomeAdapter adapter;

    public DataChangeObserver(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        HomeAdapter.refreshItemTypes(adapter);
    }
}
