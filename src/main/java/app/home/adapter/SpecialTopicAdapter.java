/*
 * Lists special topics, each row showing a numbered label, an optional resized cover, an article
 * count and a title. Tapping a row opens SpecialTopicActivity with the topic passed in the intent.
 * The label colour comes from the global Constant configuration. The holder's views are read
 * through static accessors on SpecialTopicHolder.
 */
package app.home.adapter;

import com.veldato.zhengan.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SpecialTopic;
import com.veldato.zhengan.activity.SpecialTopicActivity;

import com.bumptech.glide.Glide;
import app.common.util.StringUtils;
import app.media.OssImageUrl;

import java.util.List;

public class SpecialTopicAdapter extends RecyclerView.Adapter<SpecialTopicAdapter.SpecialTopicHolder> {

    public Context context;
    public List<SpecialTopic> list;

    public SpecialTopicAdapter(Context context, List<SpecialTopic> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull SpecialTopicHolder holder, int position) {
        final SpecialTopic topic = list.get(position);
        // Applied only when configuration is on and config is non-null. The colour must parse with
        // Color.parseColor, and the label background must be a GradientDrawable.
        if(Constant.isConfiguration&&Constant.config!=null){
            GradientDrawable drawable = (GradientDrawable) SpecialTopicHolder.getIndexLabel(holder).getBackground();
            drawable.setStroke(1, Color.parseColor(Constant.content.getSpecial_icon_color()));
            SpecialTopicHolder.getIndexLabel(holder).setTextColor(Color.parseColor(Constant.content.getSpecial_icon_color()));
        }
        // Numbers are 1-based: position 0 passes 1 to StringUtils.toChineseNumber, and the result
        // is appended to the special_topic string.
        SpecialTopicHolder.getIndexLabel(holder).setText(context.getResources().getString(R.string.special_topic)+StringUtils.toChineseNumber(position+1));
        // A null or empty head URL hides the cover. Otherwise the cover is shown and the image is
        // requested at a size of 234 by 146 through OssImageUrl.
        if(topic.getSpecial_head_url()!=null&&!"".equals(topic.getSpecial_head_url())){
            SpecialTopicHolder.getCoverImage(holder).setVisibility(View.VISIBLE);
            // Glide.with rejects a destroyed Activity, so the load is skipped in that case. If the
            // context is not an Activity, the cover is made visible but nothing is loaded.
            if(context instanceof Activity){
                if(!((Activity) context).isDestroyed())
                    Glide.with(context).load(OssImageUrl.buildResizeUrl(context,topic.getSpecial_head_url(),234,146)).asBitmap().into(SpecialTopicHolder.getCoverImage(holder));
            }
        }else{
            SpecialTopicHolder.getCoverImage(holder).setVisibility(View.GONE);
        }
        // The article count is wrapped in fixed text before and after it.
        SpecialTopicHolder.getArticleCountLabel(holder).setText("共"+topic.getArticle_number()+"条");
        SpecialTopicHolder.getTitleView(holder).setText(topic.getSpecial_name());

        // The topic goes into the bundle with putSerializable under Constant.topickey, so the
        // activity can read it back with the same key.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context,SpecialTopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(Constant.topickey,topic);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        if(list==null){
            return 0;
        }
        return list.size();
    }

    @NonNull
    @Override
    public SpecialTopicHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the adapter's stored context rather than the parent's, and with
        // attachToRoot false because RecyclerView attaches rows itself.
        return new SpecialTopicHolder(LayoutInflater.from(context).inflate(R.layout.fragment_specialtopic_lcrp_item,viewGroup,false));
    }

    /**
     * Static, so the holder holds no reference to the adapter; the static getters return its
     * views.
     */
    public static class SpecialTopicHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView title;
        public TextView indexLabel;
        public TextView articleCountLabel;

        public SpecialTopicHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.special_topic_cover);
            title = itemView.findViewById(R.id.special_topic_title);
            indexLabel = itemView.findViewById(R.id.special_topic_index);
            articleCountLabel = itemView.findViewById(R.id.special_topic_count);
        }

        public static TextView getIndexLabel(SpecialTopicHolder topicHolder) {
            return topicHolder.indexLabel;
        }

        public static ImageView getCoverImage(SpecialTopicHolder topicHolder) {
            return topicHolder.coverImage;
        }

        public static TextView getArticleCountLabel(SpecialTopicHolder topicHolder) {
            return topicHolder.articleCountLabel;
        }

        public static TextView getTitleView(SpecialTopicHolder topicHolder) {
            return topicHolder.title;
        }
    }
}
