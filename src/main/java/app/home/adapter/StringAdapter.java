/*
 * Shows a list of strings in a RecyclerView, one item_string row per entry, with the text placed
 * in its tv_content view.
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

import java.util.List;

public class StringAdapter extends RecyclerView.Adapter<StringAdapter.StringHolder> {

    public List<String> mList;
    public Context mContext;

    public StringAdapter(Context mContext, List<String> list) {
        mList = list;
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(@NonNull StringHolder holder, int position) {
        holder.itemText.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads it.
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public StringHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated from the parent's context and not attached, because RecyclerView
        // adds rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_string, parent, false);
        return new StringHolder(view);
    }

    class StringHolder extends RecyclerView.ViewHolder {

        public TextView itemText;

        public StringHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
