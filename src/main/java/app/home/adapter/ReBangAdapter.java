/*
 * Shows a horizontal hot list of reporter posts. Each row shows the author name, hot score, rank
 * and title, with a circular avatar loaded through Glide. A tap on the title opens the article
 * through LinkRouter. A tap on the item layout opens ReporterDetailActivity with a reporter-page
 * URL. That URL is built from a base chosen by the stored "type" preference, plus the author's
 * usercode and the app key. The list is fixed at construction and a null list shows zero rows.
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
import com.veldato.zhengan.activity.ReporterDetailActivity;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.common.util.SharedPrefs;
import app.media.LinkRouter;
import app.ui.handlers.CircleImageTransform;

import java.util.List;

public class ReBangAdapter extends RecyclerView.Adapter<ReBangAdapter.ReBangViewHolder> {
    public List<ReBangModel> mList;
    public Context mContext;

    public ReBangAdapter(Context context, List<ReBangModel> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ReBangViewHolder holder, final int position) {
        final ReBangModel realtimereporterModel = mList.get(position);
        ReBangViewHolder.getUsername(holder).setText(realtimereporterModel.getUsername());
        // The hot score is cast to int before the fixed suffix is appended, and the rank value
        // from getHot_score_sort is shown as a plain string.
        ReBangViewHolder.getHotView(holder).setText((int) realtimereporterModel.getHot_score() + "热度");
        ReBangViewHolder.getTitleView(holder).setText(realtimereporterModel.getTitle());
        ReBangViewHolder.getScoreView(holder).setText(String.valueOf(realtimereporterModel.getHot_score_sort()));
        // The avatar is cropped to a circle with CircleImageTransform. If the load fails, it falls
        // back to the user_icon mipmap.
        DrawableRequestBuilder builder = Glide.with(mContext).load(realtimereporterModel.getHeadimg());
        builder.transform(new CircleImageTransform(mContext));
        builder.error(R.mipmap.user_icon);
        builder.into(ReBangViewHolder.getCover(holder));

        ReBangViewHolder.getTitleView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content type is passed as a string together with the article id, the same
                // way BannerClickListener opens articles.
                LinkRouter.openArticle(mContext, String.valueOf(realtimereporterModel.getContent_type()), realtimereporterModel.getArticleid());
            }
        });

        ReBangViewHolder.getItemLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String reporterUrlPre;
                // The preference defaults to "real". Only an exact "real" selects the first base
                // URL, and any other stored value selects the second.
                String tp = SharedPrefs.getString(mContext, "type", "real");
                if ("real".equals(tp))
                    reporterUrlPre = "http://app-reporter-center.news.example/#/reportercenter?";
                else
                    reporterUrlPre = "http://app-reporter-center.t.news.example/#/reportercenter?";

                // The query is built by string joining. The usercode and appKey are appended
                // without URL encoding, so the result is base + "usercode=" + code + "&appKey=" +
                // key.
                String reporterUrl = reporterUrlPre + (
                        "usercode=" + realtimereporterModel.getUsercode() + "&appKey=" + Constant.appKey);
                Intent intent = new Intent(mContext, ReporterDetailActivity.class);
                intent.putExtra("url", reporterUrl);
                // The page title is the author's username followed by a fixed suffix.
                intent.putExtra("title", realtimereporterModel.getUsername() + "的个人空间");
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public ReBangViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rebang_layout, parent, false);
        return new ReBangViewHolder(view);
    }

    /**
     * Finds each row view once in the constructor, and the static getters below hand those views
     * to onBindViewHolder.
     */
    class ReBangViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView username;
        public TextView scoreView;
        public TextView hotView;
        public TextView tvTitle;
        public ConstraintLayout itemLayout;

        public ReBangViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            cover = itemView.findViewById(R.id.iv_cover);
            username = itemView.findViewById(R.id.username);
            scoreView = itemView.findViewById(R.id.score);
            hotView = itemView.findViewById(R.id.hot);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }

        public static TextView getUsername(ReBangViewHolder holder) {
            return holder.username;
        }

        public static TextView getHotView(ReBangViewHolder holder) {
            return holder.hotView;
        }

        public static TextView getTitleView(ReBangViewHolder holder) {
            return holder.tvTitle;
        }


        public static TextView getScoreView(ReBangViewHolder holder) {
            return holder.scoreView;
        }


        public static ImageView getCover(ReBangViewHolder holder) {
            return holder.cover;
        }


        public static ConstraintLayout getItemLayout(ReBangViewHolder holder) {
            return holder.itemLayout;
        }

    }
}
