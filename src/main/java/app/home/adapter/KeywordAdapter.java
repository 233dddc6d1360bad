/*
 * Lists search keywords as tappable text rows. Each tap hands its RevelationSearchModel to the
 * KeywordClickListener passed in at construction. A null list shows zero rows, and a null listener
 * makes taps do nothing. The adapter never replaces or modifies mList.
 */
package app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.module.common.Model.RevelationSearchModel;
import com.veldato.zhengan.R;

import java.util.List;

public class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder> {
    public Context mContext;
    public List<RevelationSearchModel> mList;
    public KeywordClickListener listener;

    public KeywordAdapter(Context context, List<RevelationSearchModel> list, KeywordClickListener listener) {
        mContext = context;
        mList = list;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull KeywordViewHolder holder, int position) {
        // The model is captured as final when the row is bound, so a tap reports the item bound at
        // that moment. A fresh click listener replaces the old one each time a holder is rebound.
        final RevelationSearchModel model = mList.get(position);
        KeywordViewHolder.getKeywordText(holder).setText(model.getKeywords());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked when the tap happens, so a null listener is allowed.
                if (listener != null)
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
    public KeywordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.revelation_root_search_keyword_item, parent, false);
        return new KeywordViewHolder(view);
    }

    public class KeywordViewHolder extends RecyclerView.ViewHolder {

        public TextView keywordText;

        public KeywordViewHolder(View itemView) {
            super(itemView);
            keywordText = itemView.findViewById(R.id.keyword);
        }

        /**
         * Static accessor for the holder's keyword TextView.
         */
        public static TextView getKeywordText(KeywordViewHolder keywordViewHolder) {
            return keywordViewHolder.keywordText;
        }
    }

    /**
     * Receives the RevelationSearchModel of the keyword row that was tapped.
     */
    public interface KeywordClickListener {
        public void onKeywordClick(RevelationSearchModel model);
    }

}
