/*
 * Binds subscribed-media articles to RecyclerView rows: each row shows an optional picture, a
 * title with fallbacks, the source, a formatted day and an icon chosen from the article's table
 * name. Tapping a row goes through ArticleClickListener, which gets a label built from the
 * platform name and the source, and then reaches the ArticleItemListener set here. The list is
 * replaced as a whole through setList.
 */
package app.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.RoundedPictureView;

import app.media.DateFormatter;
import app.media.Md5Util;

import java.util.List;

public class MediaSubscriptionArticleAdapter extends RecyclerView.Adapter<MediaSubscriptionArticleAdapter.ArticleHolder> {

    private Context context;
    private List<SubArticleModel.ListBean> list;
    /**
     * Optional; ArticleClickListener reads it through getListener at tap time, so it may be set
     * after rows are bound.
     */
    private ArticleItemListener listener;

    public MediaSubscriptionArticleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<SubArticleModel.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleHolder holder, @SuppressLint("RecyclerView") int position) {
        SubArticleModel.ListBean bean = list.get(position);
        String picUrl = bean.getPic_url();
        if (!TextUtils.isEmpty(picUrl)) {
            // pic_url may hold several comma-separated addresses and only the first is loaded; for
            // example "a.jpg,b.jpg" loads a.jpg.
            String[] bannerList = picUrl.split(",");
            holder.picture.setVisibility(View.VISIBLE);
            String picUrlKey = Md5Util.md5(picUrl);
            if (holder.picture.getTag(holder.picture.getId()) != picUrlKey) {
                holder.picture.setTag(holder.source.getId(), picUrl);
                holder.picture.loadUrl(bannerList[0]);
            }
        } else {
            // Rows without a picture hide the image view entirely so the text takes its space.
            holder.picture.setVisibility(View.GONE);
        }
        String title = bean.getTitle();
        // The title falls back to content, then to resource, using the first that is non-empty.
        if (TextUtils.isEmpty(title)) {
            String content = bean.getContent();
            if (TextUtils.isEmpty(content)) {
                String resource = bean.getResource();
                holder.title.setText(resource);
            } else {
                holder.title.setText(content);
            }
        } else {
            holder.title.setText(title);
        }
        String resource = bean.getResource();
        holder.source.setText(resource);
        long time = bean.getTime();
        holder.time.setText(DateFormatter.formatDay(time));
        String tablename = bean.getTablename();
        String label = "";
        // The table name picks the platform label and icon; any unmatched name falls back to the
        // label 未知 with the website icon.
        switch (tablename) {
            case "wx_data":
                label = "微信";
                holder.icon.setBackgroundResource(R.mipmap.ic_media_wechat);
                break;
            case "weiBo_data_forInfoRank":
                label = "微博";
                holder.icon.setBackgroundResource(R.mipmap.ic_media_weibo);
                break;
            case "topLine_data_forInfoRank":
                label = "今日头条";
                holder.icon.setBackgroundResource(R.mipmap.ic_media_toutiao);
                break;
            case "tikTok_data":
                label = "抖音";
                holder.icon.setBackgroundResource(R.mipmap.ic_media_tiktok);
                break;
            case "electronic_newpaper":
                label = "电子报";
                holder.icon.setBackgroundResource(R.mipmap.ic_media_epaper);
                break;
            case "webStation":
                label = "网站";
                holder.icon.setBackgroundResource(R.mipmap.ic_media_website);
                break;
            default:
                label = "未知";
                holder.icon.setBackgroundResource(R.mipmap.ic_media_website);
                break;
        }
        // The final label joins platform and source with a hyphen, for example 微博-X for a
        // weiBo_data_forInfoRank row whose resource is X.
        label = label + "-" + bean.getResource();
        holder.rootView.setOnClickListener(new ArticleClickListener(this, label, bean));
    }

    @NonNull
    @Override
    public ArticleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With the parent passed and not attached, the root's layout_ attributes from the XML are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_media_subscription_article_view, parent, false);
        return new ArticleHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so an id does not follow an article that moves in the
        // list.
        return position;
    }

    public void setListener(ArticleItemListener listener) {
        this.listener = listener;
    }

    public ArticleItemListener getListener() {
        return listener;
    }

    /**
     * Caches the row's views once per inflated view so binding avoids repeated lookups.
     */
    public class ArticleHolder extends RecyclerView.ViewHolder {
        TextView title, source, time;
        RoundedPictureView picture;
        View rootView;
        ImageView icon;

        public ArticleHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            picture = view.findViewById(R.id.image);
            source = view.findViewById(R.id.tv_source);
            time = view.findViewById(R.id.tv_time);
            rootView = view.findViewById(R.id.item_layout);
            icon = view.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Callback for a tapped article row, called from ArticleClickListener only when one is set.
     */
    public interface ArticleItemListener {
        void onArticleClick(SubArticleModel.ListBean bean);
    }
}
