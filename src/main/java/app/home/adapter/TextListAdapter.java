/*
 * Lists text entries, each with a delete icon, and always ends with a footer row whose tap asks to
 * add one. Like ImageGridAdapter, it does not change mList itself: adds and removals go out
 * through TextActionListener, with a removal identified by the item string rather than its
 * position, so the owner edits the list and refreshes the adapter.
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

import com.veldato.zhengan.R;

import java.util.List;

public class TextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> mList;
    public Context mContext;
    public TextActionListener listener;
    public int normalViewType = 0; // 普通文本项的View类型
    public int addViewType = 1; // 添加按钮的View类型

    public TextListAdapter(Context context, List<String> list, TextActionListener listener) {
        this.mList = list;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The footer is always counted: two items give three rows, with the footer at position 2.
        return mList == null ? 1 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mList.size()) {
            return addViewType;
        }
        return normalViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextViewHolder) {
            TextViewHolder textHolder = (TextViewHolder) holder;
            String item = mList.get(position);
            textHolder.itemText.setText(item);

            textHolder.deleteButton.setOnClickListener(v -> {
                if (listener != null) {
                    // Only the string is reported, so when two entries have the same text the
                    // owner cannot tell from this value which one was tapped.
                    listener.onItemRemoved(item);
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The whole footer row is the click target, so its layout needs no looked-up views.
            footerHolder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClicked(); // 调用监听器的添加按钮点击方法
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == addViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_relation_add, parent, false);
            return new FooterViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_relation, parent, false);
        return new TextViewHolder(v);
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;
        public ImageView deleteButton;

        public TextViewHolder(View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.tv_relation_item);
            deleteButton = itemView.findViewById(R.id.iv_action);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * onItemRemoved carries only the entry text, not its position.
     */
    public interface TextActionListener {
        void onAddClicked();
        void onItemRemoved(String item);
    }
}
