/*
 * Shows government-channel categories as titles, one of which is marked selected. The selection
 * lives in each model's check flag, and selectedModel points at the checked model. The constructor
 * checks the first model. A tap on an unchecked title moves the flag, tells the listener and
 * redraws every row, and updateItemStyle turns each flag into colors on bind.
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

import com.veldato.module.common.Model.PoliticsChannelModel;

import java.util.List;

/**
 * File: PoliticsChannelAdapter
 * Purpose:
 * 主要功能：政务频道分类展示
 */
public class PoliticsChannelAdapter extends RecyclerView.Adapter<PoliticsChannelAdapter.PoliticsViewHolder>  {

    static class PoliticsViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public PoliticsViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.politics_item_title_view);
        }

        public static TextView getTitleView(PoliticsViewHolder viewHolder){
            return viewHolder.titleView;
        }
    }


    public interface OnPoliticsChannelSelectedListener{
        void onPoliticsChannelSelected(PoliticsChannelModel model);
    }

    /**
     * The currently checked model. It stays null when the list was null or empty at construction;
     * no rows bind then, so no click can reach it.
     */
    private PoliticsChannelModel selectedModel;
    private List<PoliticsChannelModel> mList;
    private Context mContext;

    private OnPoliticsChannelSelectedListener listener;

    public PoliticsChannelAdapter(Context context, List<PoliticsChannelModel> list, OnPoliticsChannelSelectedListener listener) {
        mList = list;
        mContext = context;
        this.listener = listener;
        selectItem(0);
    }

    /**
     * Marks the model at the given position as checked, without clearing any earlier one and
     * without notifying the adapter. A null or empty list is ignored, and a position outside the
     * list throws IndexOutOfBoundsException.
     */
    public void selectItem(int position){
        if(mList != null && mList.size() > 0){
            selectedModel = mList.get(position);
            selectedModel.setCheck(true);
        }
    }


    /**
     * For a freshly loaded list, whose models are all unchecked.
     */
    public void setSelectedPosition(int position) {
        selectItem(position);
    }

    @Override
    public void onBindViewHolder(@NonNull PoliticsViewHolder viewHolder, int position) {

        PoliticsChannelModel model = mList.get(position);
        updateItemStyle(model,PoliticsViewHolder.getTitleView(viewHolder));
        PoliticsViewHolder.getTitleView(viewHolder).setText(model.getType_name());
        // Tapping the title that is already checked does nothing. Otherwise the new model is
        // checked before the old one is unchecked and replaced, so selectedModel then names the
        // checked item.
        PoliticsViewHolder.getTitleView(viewHolder).setOnClickListener(view -> {
            if(!model.isCheck()){
                model.setCheck(true);

                selectedModel.setCheck(false);
                selectedModel = model;
                // 通知监听器该频道被选中
                if(listener != null){
                    // The listener is told before the redraw. notifyDataSetChanged then rebinds
                    // all rows so the old title also loses its highlight.
                    listener.onPoliticsChannelSelected(model);
                }
                // 刷新数据
                notifyDataSetChanged();
            }

        });
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null?0:mList.size();
    }

    @NonNull
    @Override
    public PoliticsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_politics_channel, viewGroup, false);
        return new PoliticsViewHolder(itemView);
    }

    private void updateItemStyle(PoliticsChannelModel model, TextView titleView){

        // Both states set the text color and the background, because a recycled view would
        // otherwise keep the previous row's style.
        if(model.isCheck()){
            titleView.setTextColor(mContext.getResources().getColor(R.color.tab_indicator_color));
            titleView.setBackgroundResource(R.drawable.bg_politics_title_selected);
        }else{
            titleView.setTextColor(mContext.getResources().getColor(R.color.color_grey_84));
            titleView.setBackgroundResource(R.drawable.bg_politic_thumbnail_gray);
        }

    }
}
