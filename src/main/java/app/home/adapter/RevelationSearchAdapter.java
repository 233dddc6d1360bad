/*
 * Shows search keywords as RecyclerView rows and hands a tapped row's model to the
 * KeywordClickListener given at construction. There is no setter for the list; the adapter keeps
 * reading the list object it was given, so changes are made to that same object and followed by a
 * notify call.
 */
package app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.module.common.Model.RevelationSearchModel;
import com.veldato.zhengan.R;

import java.util.List;

public class RevelationSearchAdapter extends RecyclerView.Adapter<RevelationSearchAdapter.RevelationKeywordHolder> {

    private List<RevelationSearchModel> mList;

    private Context mContext;

    private KeywordClickListener listener;

    public RevelationSearchAdapter(Context context, List<RevelationSearchModel> list, KeywordClickListener listener) {
        this.mContext = context;
        this.mList = list;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull RevelationKeywordHolder holder, int position) {

        RevelationSearchModel model = mList.get(position);

        holder.keywordView.setText(model.getKeywords());
        // Logs each bound keyword with its times count under the DEV tag; times is not shown
        // anywhere in the row.
        Log.d("DEV", "Keywords==" + model.getKeywords() + "==times==" + model.getTimes());

        holder.itemView.setOnClickListener(view -> {
            // With a null listener a tap does nothing.
            if (listener != null) {
                listener.onKeywordClick(model);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public RevelationKeywordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_revelation_search, parent, false);
        return new RevelationKeywordHolder(view);
    }

    public class RevelationKeywordHolder extends RecyclerView.ViewHolder {

        private TextView keywordView;

        public RevelationKeywordHolder(View itemView) {
            super(itemView);
            // The keyword text sits in the view with the id name.
            keywordView = itemView.findViewById(R.id.name);

        }
    }

    public interface KeywordClickListener {
        void onKeywordClick(RevelationSearchModel model);
    }
}
