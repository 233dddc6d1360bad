/*
 * Lists locations, each row showing a small and a big address line, with an indicator visible only
 * on the first row. A tap hands that row's LocationModel to the OnLocationSelectedListener given
 * at construction; with a null listener, rows do nothing. The list is held by reference and read
 * at bind time.
 */
package app.home.adapter;

import com.veldato.zhengan.R;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.module.common.Model.LocationModel;

import java.util.List;

/**
 * File: LocationAdapter
 * Purpose:
 * 主要功能：导航栏地区显示
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {

    private List<LocationModel> mList;
    private Context mContext;
    private OnLocationSelectedListener listener;

    static class LocationViewHolder extends RecyclerView.ViewHolder  {
        private TextView smallAddressText;
        private TextView bigAddressText;
        private TextView firstIndicator;
        public LocationViewHolder(View itemView) {
            super(itemView);
            smallAddressText = itemView.findViewById(R.id.location_item_small_address_view);
            firstIndicator = itemView.findViewById(R.id.location_item_first_indicator);
            bigAddressText =  itemView.findViewById(R.id.location_item_big_address_view);
        }

        /**
         * Static getters let the outer adapter read the holder's private views.
         */
        public static TextView getSmallAddressView(LocationViewHolder viewHolder){
            return viewHolder.smallAddressText;
        }
        public static TextView getBigAddressView(LocationViewHolder viewHolder){
            return viewHolder.bigAddressText;
        }
        public static TextView getFirstIndicator(LocationViewHolder viewHolder){
            return viewHolder.firstIndicator;
        }
    }

    public interface OnLocationSelectedListener{
        void onLocationSelected(LocationModel model);
    }

    public LocationAdapter(Context context,List<LocationModel> list, OnLocationSelectedListener listener) {
        mList = list;
        mContext = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder viewHolder, int position) {
        LocationModel model = mList.get(position);
        LocationViewHolder.getSmallAddressView(viewHolder).setText(model.getSmallAddress());
        LocationViewHolder.getBigAddressView(viewHolder).setText(model.getBigAddress());

        // Both branches set the visibility. Otherwise a recycled holder that once showed row 0
        // would keep the indicator on another row.
        if(position == 0){
            LocationViewHolder.getFirstIndicator(viewHolder).setVisibility(View.VISIBLE);
        }else{
            LocationViewHolder.getFirstIndicator(viewHolder).setVisibility(View.GONE);
        }

       // The lambda captures the model bound here rather than the position, so the reported item
       // is the one the row displayed.
       viewHolder.itemView.setOnClickListener(v->{
           if(listener != null){
               listener.onLocationSelected(model);
           }
       });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder, which needs a list, is never called in
        // that case.
        return mList == null?0:mList.size();
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the adapter's context rather than the parent's, using the parent only for
        // layout params without attaching to it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_navigation_popup_address, viewGroup, false);
        return new LocationViewHolder(itemView);
    }
}
