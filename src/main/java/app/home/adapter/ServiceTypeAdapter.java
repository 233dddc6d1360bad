/*
 * Lists service categories, each with its name above a nested 4-column grid of its app entries.
 * When a category has no entries, an empty view is shown instead of the grid. Each row holder
 * builds its ServiceAdapter and grid once when created, and every rebind swaps the inner list and
 * notifies that inner adapter. setList on the outer adapter only replaces the reference and does
 * not notify.
 */
package app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.module.common.Model.ItemConveniceService;
import com.veldato.zhengan.R;

import java.util.List;

public class ServiceTypeAdapter extends RecyclerView.Adapter<ServiceTypeAdapter.ServiceTypeViewHolder> {

    public List<ItemConveniceService> list;
    public Context context;

    public ServiceTypeAdapter(Context context, List<ItemConveniceService> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero categories.
        return list == null ? 0 : list.size();
    }

    public void setList(List<ItemConveniceService> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceTypeViewHolder holder, int position) {
        ItemConveniceService itemConveniceService = list.get(position);
        holder.itemTypeName.setText(itemConveniceService.getType_name());

        // A null entry list is treated the same as an empty one. The empty view replaces the grid,
        // and the inner adapter keeps whatever list it held before.
        if (itemConveniceService.getAppActivityVoList() == null
                || itemConveniceService.getAppActivityVoList().isEmpty()) {
            ServiceTypeViewHolder.getEmptyView(holder).setVisibility(View.VISIBLE);
            holder.appList.setVisibility(View.GONE);

        } else {
            ServiceTypeViewHolder.getEmptyView(holder).setVisibility(View.GONE);
            holder.appList.setVisibility(View.VISIBLE);
            // The holder's single ServiceAdapter is reused across rebinds, so its list is swapped
            // and notified here instead of a new adapter being created.
            ServiceTypeViewHolder.getInnerAdapter(holder).setList(itemConveniceService.getAppActivityVoList());
            ServiceTypeViewHolder.getInnerAdapter(holder).notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ServiceTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serve_type, parent, false);
        return new ServiceTypeViewHolder(view);
    }

    class ServiceTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView itemTypeName;
        public RecyclerView appList;
        public final View emptyView;
        public final ServiceAdapter adapter;

        public ServiceTypeViewHolder(View itemView) {
            super(itemView);

            itemTypeName = (TextView) itemView.findViewById(R.id.type_name);
            appList = (RecyclerView) itemView.findViewById(R.id.item_app_list);
            emptyView = itemView.findViewById(R.id.emptyView);

            // The grid and its adapter use the outer adapter's context, not the parent view's
            // context that onCreateViewHolder inflates with.
            appList.setLayoutManager(new GridLayoutManager(getContext(ServiceTypeAdapter.this), 4));
            adapter = new ServiceAdapter(getContext(ServiceTypeAdapter.this));
            appList.setAdapter(adapter);

        }

        /**
         * Static accessors for the holder's empty view and inner adapter, used by
         * onBindViewHolder.
         */
        public static View getEmptyView(ServiceTypeViewHolder holder) {
            return holder.emptyView;
        }

        public static ServiceAdapter getInnerAdapter(ServiceTypeViewHolder holder) {
            return holder.adapter;
        }
    }

    /**
     * Static accessor for the outer adapter's context, used by the inner holders.
     */
    public static Context getContext(ServiceTypeAdapter serviceTypeAdapter) {
        return serviceTypeAdapter.context;
    }
}
