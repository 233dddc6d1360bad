/*
 * Lists revelation topics by name and reports a tapped topic to an optional listener. Each bind
 * sets the row title from the model and attaches a click handler that captures that model. The
 * callback therefore receives the topic object rather than a position, and with no listener set,
 * clicks do nothing.
 */
package app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.module.common.Model.RevelationTopicModel;
import com.veldato.zhengan.R;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {

    public List<RevelationTopicModel> mList;
    public Context mContext;
    /**
     * May be null; the click handler checks it on every tap rather than at bind time.
     */
    public OnTopicSelectedListener listener;

    public interface OnTopicSelectedListener{
        void onTopicSelected(RevelationTopicModel topicModel);
    }

    public TopicAdapter(Context context, List<RevelationTopicModel> list, OnTopicSelectedListener listener) {
        mList = list;
        mContext = context;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before topics load.
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_revelation_topic, parent, false);
        return new TopicViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final TopicViewHolder holder, final int position) {
        final RevelationTopicModel topicModel = mList.get(position);
        holder.getTitleView().setText(topicModel.getTopic_name());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTopicSelected(topicModel);
            }
        });
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public TopicViewHolder(View itemView) {
            super(itemView);
            // The title is read into the view with id tv_content in item_revelation_topic.
            tvTitle = itemView.findViewById(R.id.tv_content);
        }

        public TextView getTitleView() {
            return tvTitle;
        }
    }

}
