/*
 * Lists people as RecyclerView rows in two layouts chosen by each model's show_style: style 1 gets
 * a layout with up to four text labels beside the avatar, every other style gets a plain
 * avatar-and-name layout. getItemViewType and onCreateViewHolder both test against singleStyle, so
 * each view type maps to its matching holder class. Avatars load through Glide with a default
 * image on error, and tapping any row opens PoliticsDetailActivity with the model as the "model"
 * extra.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.PoliticsManModel;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.PoliticsDetailActivity;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

public class PoliticsManAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PoliticsManModel> mList;
    private Context mContext;
    /**
     * The show_style value that selects the labelled layout; it is also returned as that layout's
     * view type.
     */
    private int singleStyle = 1;

    public PoliticsManAdapter(Context context, List<PoliticsManModel> list) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        PoliticsManModel model = mList.get(position);
        int style = model.getShow_style();
        int viewType;
        // Style 1 is returned as its own view type; every other style collapses into
        // Constant.POLITICS_MULTIPLE_SHOW_COLUMN, so for example styles 2 and 5 reuse the same
        // recycled views.
        if (style == singleStyle) {
            viewType = style;
        } else {
            viewType = Constant.POLITICS_MULTIPLE_SHOW_COLUMN;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PoliticsManModel model = mList.get(position);
        // The holder's class, not the view type, decides which fields are filled.
        if (holder instanceof PoliticsManLabelHolder) {
            PoliticsManLabelHolder labelHolder = (PoliticsManLabelHolder) holder;
            // The error image is set on the request builder before into, since into starts the
            // load.
            DrawableRequestBuilder request = Glide.with(mContext).load(model.getUser_icon());
            request.error(R.mipmap.bg_default_image);
            request.into(labelHolder.avatar);
            bindLabels(model, labelHolder.labelLayout);
            labelHolder.name.setText(model.getUsername());
        } else if (holder instanceof PoliticsManSimpleHolder) {
            PoliticsManSimpleHolder simpleHolder = (PoliticsManSimpleHolder) holder;
            DrawableRequestBuilder request = Glide.with(mContext).load(model.getUser_icon());
            request.error(R.mipmap.bg_default_image);
            request.into(simpleHolder.avatar);
            simpleHolder.name.setText(model.getUsername());
        }
        // The lambda captures this bind's model, so a recycled row opens the person it currently
        // shows.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, PoliticsDetailActivity.class);
            intent.putExtra("model", model);
            mContext.startActivity(intent);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Any view type other than singleStyle gets the simple layout.
        if (viewType == singleStyle) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_politics_man_label, parent, false);
            return new PoliticsManLabelHolder(itemView);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_politics_man, parent, false);
            return new PoliticsManSimpleHolder(itemView);
        }
    }

    private void bindLabels(PoliticsManModel model, LinearLayout labelLayout) {
        List<String> labels = model.getUser_label_array();
        // Clearing first stops labels from a recycled row's previous person from piling up.
        labelLayout.removeAllViews();
        // Only indexes 0 to 3 are added, so a list of six labels shows the first four; the loop
        // still runs over the rest.
        for (int i = 0; i < labels.size(); i++) {
            if (i <= 3) {
                String labelString = labels.get(i);
                TextView labelText = new TextView(mContext);
                labelText.setMaxLines(1);
                labelText.setEllipsize(TextUtils.TruncateAt.END);
                labelText.setText(labelString);
                // Each label is built in code as a single line ending in an ellipsis, at 14sp,
                // centred horizontally in the label container.
                labelText.setTextColor(mContext.getResources().getColor(R.color.color_politics_label));
                labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                labelText.setLayoutParams(params);
                labelLayout.addView(labelText);
            }
        }
    }

    class PoliticsManLabelHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private LinearLayout labelLayout;
        private TextView name;

        public PoliticsManLabelHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            labelLayout = itemView.findViewById(R.id.label_layout);
            name = itemView.findViewById(R.id.name);
        }
    }

    class PoliticsManSimpleHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView name;

        public PoliticsManSimpleHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
        }
    }
}
