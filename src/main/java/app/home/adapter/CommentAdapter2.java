/*
 * Lists comments in a RecyclerView followed by one blank footer row. getItemCount reserves the
 * extra slot, getItemViewType marks it as the footer, and onCreateViewHolder inflates a blank
 * layout for the footer type. onBindViewHolder fills only comment rows, with nickname, formatted
 * audit time, content and an avatar loaded through Glide.
 */
package app.home.adapter;

import com.veldato.zhengan.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.CommentItem;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.common.util.StringUtils;
import app.common.util.DateUtils;

import java.util.List;

public class CommentAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids: 0 for the footer and 1 for a comment. onCreateViewHolder treats every type
     * other than content as the footer.
     */
    public int footerType = 0;
    public int content = 1;
    public List<CommentItem> comments;
    public Context context;
    //设置数据的方法
    public CommentAdapter2(List<CommentItem> comments, Context mcontext) {
        this.comments = comments;
        this.context=mcontext;
    }

    //这里的条目数量加一
    @Override
    public int getItemCount() {
        return comments != null ? comments.size() + 1 : 1;
    }

    //获取当前是哪一个Type
    @Override
    public int getItemViewType(int position) {
        // With 3 comments, positions 0 to 2 return content, and position 3 equals size and returns
        // footerType. A null list has a single position, which is always the footer.
        if (comments == null || position == comments.size()) {
            return footerType;
        } else {
            return content;
        }
    }
    //根据不同的Type进行不同的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows fail the instanceof check and are skipped. Their position equals
        // comments.size(), so calling get there would throw.
        if (holder instanceof CommentHolder) {
            CommentHolder commentHolder = (CommentHolder) holder;
            commentHolder.username.setText(comments.get(position).getUser_nickname()==null?"":comments.get(position).getUser_nickname());
            commentHolder.time.setText(DateUtils.formatDateTime(comments.get(position).getAudit_time()));
            commentHolder.content.setText(comments.get(position).getComment_content());
            String user_head_url = comments.get(position).getUser_head_url();
            if (!StringUtils.isEmpty(user_head_url)) {
                if (user_head_url.contains("http://")) {
                    String url = user_head_url.replace("http://", "https://");
                    DrawableRequestBuilder request = Glide.with(context).load(url);
                    request.error(R.mipmap.comment_head_default);
                    request.into(commentHolder.comment_head);
                } else{
                    DrawableRequestBuilder request = Glide.with(context).load(user_head_url);
                    request.error(R.mipmap.comment_head_default);
                    request.into(commentHolder.comment_head);
                }
            }else{
                commentHolder.comment_head.setImageResource(R.mipmap.comment_head_default);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == content) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false);
            return new CommentHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.blank_item, parent, false);
        return new FooterHolder(view);
    }

    public class CommentHolder extends RecyclerView.ViewHolder {
        public TextView username, time, content;
        public ImageView comment_head;
        public CommentHolder(View itemView) {
            super(itemView);
            username = (TextView) itemView.findViewById(R.id.comment_username);
            time = (TextView) itemView.findViewById(R.id.comment_time);
            content = (TextView) itemView.findViewById(R.id.comment_content);
            comment_head = (ImageView) itemView.findViewById(R.id.comment_head);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
