/*
 * Lists duty records grouped by year: each RecyclerView row shows the year with the 年 suffix and,
 * below it, one inflated line view per entry with a two-digit month and its content. The line
 * views are rebuilt from scratch on every bind, and the first entry of each year uses its own
 * layout.
 */
package app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.PoliticsDutyModel;
import com.veldato.zhengan.R;

import java.util.List;

public class PoliticsDutyAdapter extends RecyclerView.Adapter<PoliticsDutyAdapter.PoliticsDutyHolder> {

    private List<PoliticsDutyModel> mList;
    private Context mContext;

    public PoliticsDutyAdapter(Context context, List<PoliticsDutyModel> list) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public PoliticsDutyAdapter.PoliticsDutyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_politics_year, parent, false);
        return new PoliticsDutyAdapter.PoliticsDutyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PoliticsDutyAdapter.PoliticsDutyHolder holder, int position) {
        PoliticsDutyModel model = mList.get(position);
        List<PoliticsDutyModel.Line> lineList = model.getLine();
        holder.yearText.setText((model.getTime_year() + "年"));
        addLines(lineList, holder.linesLayout);
    }

    private void addLines(List<PoliticsDutyModel.Line> mList, LinearLayout linesLayout) {
        // Recycled rows still hold the previous year's line views, so they are cleared before new
        // ones are added.
        linesLayout.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            PoliticsDutyModel.Line line = mList.get(i);
            View lineView;
            // Only index 0 uses the first-line layout; every later line shares the normal layout.
            if (i == 0) {
                // Inflated with no parent, so the layout root's own layout_ attributes are not
                // applied and addView gives it LinearLayout's default params.
                lineView = View.inflate(mContext, R.layout.duty_line_item_first, null);
            } else {
                lineView = View.inflate(mContext, R.layout.duty_line_item, null);
            }
            TextView timeText = lineView.findViewById(R.id.time_text);
            TextView contentText = lineView.findViewById(R.id.content_text);
            String month = String.valueOf(line.getTime_month());
            // Single-digit months are zero-padded: 3 becomes "03" and shows as 03月, while 11 stays
            // 11月.
            if (month.length() < 2) {
                month = "0" + month;
            }
            timeText.setText((month + "月"));
            contentText.setText(line.getContent());
            linesLayout.addView(lineView);
        }
    }

    /**
     * Holds the year label and the container that addLines refills on each bind.
     */
    class PoliticsDutyHolder extends RecyclerView.ViewHolder {

        private TextView yearText;
        private LinearLayout linesLayout;

        public PoliticsDutyHolder(View itemView) {
            super(itemView);
            yearText = itemView.findViewById(R.id.year_text);
            linesLayout = itemView.findViewById(R.id.lines_layout);
        }
    }
}
