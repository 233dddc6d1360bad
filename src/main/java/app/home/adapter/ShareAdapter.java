/*
 * Lists share targets, one text view per ShareModel, with the model's drawable above its label;
 * both come from resource ids. A click on a row is forwarded through ShareClickListener to the
 * OnShareSelectedListener set on the adapter.
 */
package app.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.module.common.Model.ShareModel;
import com.veldato.zhengan.R;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

    public List<ShareModel> list;
    public Context mContext;
    /**
     * Cached from the constructor's context, which therefore must be non-null.
     */
    public Resources resources;
    public OnShareSelectedListener listener;

    public ShareAdapter(List<ShareModel> list, Context context) {
        this.list = list;
        this.mContext = context;
        this.resources = context.getResources();
    }

    /**
     * Static accessor so that ShareClickListener reads the current listener at click time.
     */
    public static OnShareSelectedListener getListener(ShareAdapter shareAdapter) {

        return shareAdapter.listener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShareViewHolder shareViewHolder, int i) {

        ShareModel shareModel = list.get(i);

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; a null drawable leaves the row without an icon.
        Drawable drawable = resources.getDrawable(shareModel.getShareRes());

        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            shareViewHolder.titleView.setCompoundDrawables(null, drawable, null, null);

        }

        shareViewHolder.titleView.setText(resources.getString(shareModel.getShareName()));

        // A click listener is attached only if a listener was set before this bind; setting one
        // later takes effect at the next bind.
        if (listener != null) {
            shareViewHolder.titleView.setOnClickListener(new ShareClickListener(this, shareModel));
        }

        // Models not marked as config data stay INVISIBLE rather than GONE, so they keep their
        // space in the layout.
        shareViewHolder.titleView.setVisibility(shareModel.isConfigData() ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.list_item_share, viewGroup, false);
        return new ShareViewHolder(inflate);
    }


    public class ShareViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ShareViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.<TextView>findViewById(R.id.share_content);
        }
    }

    public void setListener(OnShareSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnShareSelectedListener {

        void onShareSelected(ShareModel share);
    }

}
