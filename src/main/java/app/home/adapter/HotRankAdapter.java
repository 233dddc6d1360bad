/*
 * Lists hot-ranking entries as cards showing author, heat score, title and rank, with a
 * highlighted icon for ranks up to three. Tapping the title opens the article through LinkRouter
 * with the entry's content type and id. Tapping the card's root layout opens a reporter page in a
 * web view. The host of that page follows the stored "type" preference, defaulting to "real", and
 * its query carries the entry's user code and the app key.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.ReBangModel;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.WebViewActivity;

import app.common.util.SharedPrefs;
import app.media.LinkRouter;

import java.util.List;

public class HotRankAdapter extends RecyclerView.Adapter<HotRankAdapter.HotRankHolder> {

    /**
     * Held by reference; a change to it only shows after the adapter is notified.
     */
    public List<ReBangModel> mList;
    public Context mContext;

    public HotRankAdapter(Context context, List<ReBangModel> mList) {
        this.mList = mList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public HotRankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.article_hot_card_layout, parent, false);
        HotRankHolder rankHolder = new HotRankHolder(view);
        return rankHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HotRankHolder holder, int position) {
        final ReBangModel m = mList.get(position);
        HotRankHolder.getUserNameView(holder).setText(m.getUsername());
        // The score is cast to int before the heat suffix is appended, so any fractional part is
        // dropped.
        HotRankHolder.getHotScoreView(holder).setText((int) m.getHot_score() + "热度");
        HotRankHolder.getTitleView(holder).setText(m.getTitle());
        // String.valueOf is needed because setText(int) would treat the rank as a string resource
        // id.
        HotRankHolder.getRankView(holder).setText(String.valueOf(m.getHot_score_sort()));
        // Any rank at or below 3 gets the highlighted icon, and 4 and above get the normal
        // background. Both branches set an image, so a recycled holder never keeps the previous
        // item's icon.
        if (m.getHot_score_sort() <= 3) {
            HotRankHolder.getRankIconView(holder).setImageResource(R.drawable.rebang_img);
        } else {
            HotRankHolder.getRankIconView(holder).setImageResource(R.drawable.bg_rank_normal);
        }

        // Content type is turned into a string for the router; m is the model captured at this
        // bind.
        HotRankHolder.getTitleView(holder).setOnClickListener(v -> LinkRouter.openArticle(mContext, String.valueOf(m.getContent_type()), m.getArticleid()));

        HotRankHolder.getRootLayout(holder).setOnClickListener(v -> {
            String uriString = null;
            // The default "real" picks the first host; any other stored value selects the second.
            if ("real".equals(SharedPrefs.getString(mContext, "type", "real"))) {
                // The query is built by plain concatenation: usercode is the entry's value,
                // followed by appKey from Constant.appKey.
                uriString = "http://app-reporter-center.platform.example/#/reportercenter?" + "usercode=" + m.getUsercode() + "&appKey=" + Constant.appKey;
            } else {
                uriString = "http://app-reporter-center.t.platform.example/#/reportercenter?" + "usercode=" + m.getUsercode() + "&appKey=" + Constant.appKey;
            }
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", uriString);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return mList == null ? 0 : mList.size();
    }

    /**
     * A static nested class, so a holder keeps no reference to the adapter; the static getters
     * just return its fields for onBindViewHolder.
     */
    static class HotRankHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout rootLayout;
        public ImageView rankIcon;
        public TextView userNameView;
        public TextView hotScoreView;
        public TextView tvTitle;
        public TextView rankView;

        public HotRankHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rootLayout);
            rankIcon = itemView.findViewById(R.id.rank_icon);
            userNameView = itemView.findViewById(R.id.user_name);
            hotScoreView = itemView.findViewById(R.id.hot_score);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            rankView = itemView.findViewById(R.id.rank);
        }

        public static TextView getUserNameView(HotRankHolder holder) {
            return holder.userNameView;
        }

        public static TextView getHotScoreView(HotRankHolder holder) {
            return holder.hotScoreView;
        }

        public static TextView getTitleView(HotRankHolder holder) {
            return holder.tvTitle;
        }

        public static TextView getRankView(HotRankHolder holder) {
            return holder.rankView;
        }

        public static ImageView getRankIconView(HotRankHolder holder) {
            return holder.rankIcon;
        }

        public static ConstraintLayout getRootLayout(HotRankHolder holder) {
            return holder.rootLayout;
        }
    }
}
