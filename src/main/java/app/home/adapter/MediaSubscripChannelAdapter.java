/*
 * Shows channel tabs as RecyclerView rows, marking the row at selectedPosition with a selected
 * name and a visible indicator image. Each bind attaches a ChannelTabClickListener, which reads
 * and writes selectedPosition and the model list directly and reports changes through
 * ChannelSelectListener. setList and setSelectedPosition both redraw every row.
 */
package app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.zhengan.R;

import java.util.List;

public class MediaSubscripChannelAdapter extends RecyclerView.Adapter<MediaSubscripChannelAdapter.ChannelHolder> {
    private List<MediaSubscripChannelModel> list;
    private ChannelSelectListener listener;
    private Context context;
    /**
     * Index of the highlighted tab; starts at 0 and is also rewritten by ChannelTabClickListener.
     */
    public int selectedPosition = 0;

    public MediaSubscripChannelAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is used because the previously highlighted row is not tracked here.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<MediaSubscripChannelModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<MediaSubscripChannelModel> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
        MediaSubscripChannelModel model = list.get(position);
        // The highlight is decided by position alone, not by the model's own selected flag.
        boolean selected = selectedPosition == position;
        holder.name.setSelected(selected);
        // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not shift
        // when selection changes.
        holder.rectangular.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.name.setText(model.getType_name());
        // A new listener per bind captures this row's current position and model.
        holder.rootView.setOnClickListener(new ChannelTabClickListener(this, position, model));
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_subscribe_left_view, parent, false);
        return new ChannelHolder(view);
    }

    public void setListener(ChannelSelectListener listener) {
        this.listener = listener;
    }

    public ChannelSelectListener getListener() {
        return listener;
    }

    public class ChannelHolder extends RecyclerView.ViewHolder {
        ImageView rectangular;
        TextView name;
        View rootView;

        public ChannelHolder(View view) {
            super(view);
            rectangular = view.findViewById(R.id.rectangular);
            name = view.findViewById(R.id.channel_name);
            rootView = view.findViewById(R.id.item_layout);
        }
    }

    public interface ChannelSelectListener {
        void onChannelSelected(int position, MediaSubscripChannelModel bean);
    }
}
