/*
 * Lists vote activities in a RecyclerView. Each row shows the activity name, a rounded cover
 * loaded with Glide, an activity time range and a status badge. A click goes to a
 * VoteClickListener built with this adapter and the row's model. The static getContext exposes the
 * stored context.
 */
package app.home.adapter;

import com.veldato.zhengan.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.VoteModel;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.media.DateFormatter;
import app.ui.handlers.RoundedCornersTransformation;

import java.util.List;

public class VoteAdapter extends RecyclerView.Adapter<VoteAdapter.VoteHolder> {

    public Context context;
    public List<VoteModel> mList;

    public VoteAdapter(Context context, List<VoteModel> list) {
        this.context = context;
        mList = list;
    }

    public static Context getContext(VoteAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(VoteHolder holder, int position) {
        VoteModel voteModel = mList.get(position);
        holder.tvTitle.setText(voteModel.getActivity_name());
        DrawableRequestBuilder request = Glide.with(context).load(voteModel.getCover());
        request.transform(new RoundedCornersTransformation(context));
        // A missing or failed cover falls back to the default vote cover image.
        request.error(R.mipmap.vote_cover_default);
        request.into(holder.coverImage);
        // When both times, cast to int, are zero, a fixed long-term text is shown. Otherwise start
        // and end are each formatted by formatDay and joined with a tilde.
        if ((int) voteModel.getStart_time() == 0 && (int) voteModel.getEnd_time() == 0) {
            holder.timeText.setText("活动时间: 长期有效");
        } else {
            String time = "活动时间:" + DateFormatter.formatDay(voteModel.getStart_time()) + "~" + DateFormatter.formatDay(voteModel.getEnd_time());
            holder.timeText.setText(time);
        }
        // status: 1 running, 2 finished, 3 not started, anything else closed
        if ("1".equals(voteModel.getStatus())) {
            holder.statusText.setText("活动中");
            holder.statusText.setBackgroundResource(R.mipmap.vote_status_on);
        } else if ("2".equals(voteModel.getStatus())) {
            holder.statusText.setText("已结束");
            holder.statusText.setBackgroundResource(R.mipmap.vote_status_end);
        } else if ("3".equals(voteModel.getStatus())) {
            holder.statusText.setText("未开始");
            holder.statusText.setBackgroundResource(R.mipmap.vote_status_not_start);
        } else {
            holder.statusText.setText("已关闭");
            // The closed state reuses the not-started badge image with its own text.
            holder.statusText.setBackgroundResource(R.mipmap.vote_status_not_start);
        }
        // A new listener is created on every bind, so it always holds the model currently shown in
        // this row.
        holder.itemView.setOnClickListener(new VoteClickListener(this, voteModel));
    }

    @Override
    public VoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_vote, parent, false);
        return new VoteHolder(view);
    }

    class VoteHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, statusText, timeText;
        public ImageView coverImage;

        public VoteHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            statusText = (TextView) itemView.findViewById(R.id.tv_vote_state);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
        }
    }
}
