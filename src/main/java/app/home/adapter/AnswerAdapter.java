/*
 * Shows a list of AnswerModel entries as cards with a name, an activity-time line and a status
 * badge, and turns a tap on a card into a network request for that entry. The list given to the
 * constructor is kept by reference and read on every bind. openAnswer builds the request address
 * from shared preferences and the logged-in user's token, and hands the response to a
 * RecentAnswerListener that holds this adapter and the entry.
 */
package app.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.module.common.Model.AnswerModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;

import app.common.util.SharedPrefs;
import app.media.DateFormatter;

import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerHolder> {

    public Context context;
    public List<AnswerModel> mList;

    public AnswerAdapter(Context context, List<AnswerModel> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Static accessor for the context, for code that holds only the adapter.
     */
    public static Context getContext(AnswerAdapter adapter) {
        return adapter.context;
    }

    @Override
    public AnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.answer_card_layout, parent, false);
        AnswerHolder holder = new AnswerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AnswerHolder holder, int position) {
        final AnswerModel m = mList.get(position);
        holder.tvTitle.setText(m.getName());
        // Both timestamps must be zero after the int cast to show the long-term text; if only one
        // is zero, the range is still formatted.
        if ((int) m.getStartTimestamp() == 0 && (int) m.getEndTimestamp() == 0) {
            holder.timeView.setText("活动时间: 长期有效");
        } else {
            // Each end is formatted by DateFormatter.formatMinute, and the two are joined with a
            // tilde after the label.
            String time = "活动时间:" + DateFormatter.formatMinute(m.getStartTimestamp()) + "~" +
                    DateFormatter.formatMinute(m.getEndTimestamp());
            holder.timeView.setText(time);
        }
        // Status -1, 0 and 1 map to not started, in progress and ended, each with its own
        // background. Any other value sets neither, so the badge keeps whatever the view last
        // held.
        if (m.getStatus() == -1) {
            holder.statusView.setText("未开始");
            holder.statusView.setBackgroundResource(R.drawable.bg_answer_not_start);
        } else if (m.getStatus() == 0) {
            holder.statusView.setText("活动中");
            holder.statusView.setBackgroundResource(R.drawable.bg_answer_on);
        } else if (m.getStatus() == 1) {
            holder.statusView.setText("已结束");
            holder.statusView.setBackgroundResource(R.drawable.bg_answer_end);
        }

        // The lambda captures this position's model, so a tap requests the entry that was bound at
        // that time.
        holder.itemView.setOnClickListener(v -> openAnswer(m));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    class AnswerHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView statusView;
        public TextView timeView;

        public AnswerHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvAnswerTitle);
            statusView = itemView.findViewById(R.id.answerStatus);
            timeView = itemView.findViewById(R.id.answerTime);
        }
    }


    /**
     * Constant.user must be set before a card is tapped, because its token is appended to the
     * query.
     */
    public final void openAnswer(AnswerModel m) {
        String uriString = null;
        // The prefs key "type" defaults to "real". Any other stored value switches the request to
        // the second host. The form service's address can be set ("formUrl").
        if ("real".equals(SharedPrefs.getString(context, "type", "real"))) {
            // The formUrl value is prefixed as is, so a stored value needs its trailing slash. For
            // id 7 the query ends in id=7&token= followed by the user's token.
            uriString = SharedPrefs.getString(context, "formUrl", "https://g.platform.example/") + "CUSTOM-FORM/form/answer/url?id=" + m.getId()  + "&token=" + Constant.user.getToken();
        } else {
            uriString = "https://g.t.platform.example/CUSTOM-FORM/form/answer/url?id=" + m.getId()  + "&token=" + Constant.user.getToken();
        }
        Log.d("dev", "getRecentlyAnswerData==id==" + m.getId());
        // The response goes to RecentAnswerListener, built with this adapter and the tapped model.
        RequestUtils.getRequest(uriString, null, new RecentAnswerListener(this,m));
    }
}
