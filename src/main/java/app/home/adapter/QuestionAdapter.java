/*
 * Binds reporter question records to rows showing the question, the responder's round avatar, name
 * and company, and the time the question was asked. Each row switches on response_state: 0 shows
 * the pending label and hides the reply text and time, and any other value shows the reply and its
 * time. The view holder looks up its views once, so binding only sets content and visibility.
 */
package app.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.ReporterQuestionModel;
import com.veldato.zhengan.R;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.media.DateFormatter;
import app.ui.handlers.CircleImageTransform;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    public Context context;
    public List<ReporterQuestionModel> mList;

    public QuestionAdapter(Context context, List<ReporterQuestionModel> mList) {

        this.context = context;

        this.mList = mList;

    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(parent.getContext())

                .inflate(R.layout.rv_item_question, parent, false);

        QuestionViewHolder holder = new QuestionViewHolder(convertView);

        return holder;

    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {

        ReporterQuestionModel m = mList.get(position);

        holder.questionView.setText(m.getQuestion());

        // The avatar request is built step by step on one builder: circle transform, then a
        // default reporter image if loading fails, then into the view. Glide's into also replaces
        // any earlier load on that recycled ImageView.
        DrawableRequestBuilder request = Glide.with(context).load(m.getResponse_headimg());

        request.transform(new CircleImageTransform(context));

        request.error(R.mipmap.reporter_default);

        request.into(holder.responseAvatarView);

        holder.responseUsernameView.setText(m.getResponse_username());

        holder.companyView.setText(m.getCompname());

        // The label is joined to the formatted request time so both appear in one TextView.
        holder.requestTimeView.setText("提问: " + DateFormatter.formatSecond(m.getRequest_time()));

        // Both branches set all three visibilities explicitly because a recycled row may still
        // show the other state. For example, an answered row reused for a pending question must
        // hide the old reply.
        if (m.getResponse_state() == 0) {

            holder.pendingView.setVisibility(View.VISIBLE);

            holder.responseContentView.setVisibility(View.GONE);

            holder.responseTimeView.setVisibility(View.GONE);

        } else {

            holder.pendingView.setVisibility(View.GONE);

            holder.responseContentView.setVisibility(View.VISIBLE);

            holder.responseTimeView.setVisibility(View.VISIBLE);

            holder.responseContentView.setText(m.getResponse_content());
            // Reply text and time are set only for answered items; on pending rows any old text
            // stays in the views but is hidden with GONE.
            holder.responseTimeView.setText("回复: " + DateFormatter.formatSecond(m.getResponse_time()));

        }

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return mList == null ? 0 : mList.size();

    }

    /**
     * Inner holder that caches the row's eight views so onBindViewHolder does not search the
     * layout again.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {

        public TextView questionView;

        public ImageView responseAvatarView;

        public TextView responseUsernameView;

        public TextView companyView;

        public TextView pendingView;

        public TextView requestTimeView;

        public TextView responseContentView;

        public TextView responseTimeView;

        public QuestionViewHolder(View itemView) {

            super(itemView);

            questionView = itemView.findViewById(R.id.tv_chat_question);

            responseAvatarView = itemView.findViewById(R.id.iv_chat_avatar);

            responseUsernameView = itemView.findViewById(R.id.tv_chat_name);

            companyView = itemView.findViewById(R.id.tv_chat_company);

            pendingView = itemView.findViewById(R.id.tv_chat_pending);

            requestTimeView = itemView.findViewById(R.id.tv_chat_request_time);

            responseTimeView = itemView.findViewById(R.id.tv_chat_response_time);

            responseContentView = itemView.findViewById(R.id.tv_chat_response_content);

        }

    }

}
