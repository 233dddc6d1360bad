/*
 * Shows recommended subscription channels, choosing one layout for all rows from the list's size.
 * One item uses the single layout, two use the double layout, and three or more use the default
 * layout. setList swaps the list and redraws. Each holder's bind fills its row from one
 * MediaSubscripChannelModel and attaches a per-position click listener and an image-load listener.
 * The click callback is kept in listener, set through either setOnItemClickListener overload and
 * exposed through getListener.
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

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.RoundedPictureView;

import app.media.Md5Util;
import app.ui.handlers.BaseBindViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MediaSubscripChannelModel> list;
    public final LayoutInflater inflater;

    public Context context;

    public final int TYPE_SINGLE = 0;
    public final int TYPE_DOUBLE = 1;
    public final int TYPE_DEFAULT = 2;

    public RecommendAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public static Context getContext(RecommendAdapter adapter) {
        return adapter.context;
    }

    public static OnItemClickListener getListener(RecommendAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no binding happens before setList.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on list size, not on position, so all rows share one layout. A list
        // growing from 2 to 3 items changes every row's type.
        if (list.size() == 1)
            return TYPE_SINGLE;
        else if (list.size() == 2)
            return TYPE_DOUBLE;
        else
            return TYPE_DEFAULT;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay tied to an item only while the list order does not
        // change.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder made by onCreateViewHolder extends RecommendViewHolder, a
        // BaseBindViewHolder for this model, so the cast holds.
        MediaSubscripChannelModel model = list.get(position);
        ((BaseBindViewHolder<MediaSubscripChannelModel>) holder).bind(model, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SINGLE:
                return new SingleChannelViewHolder(inflater.inflate(R.layout.channel_recommend_type_single, parent, false));
            case TYPE_DOUBLE:
                return new DoubleChannelViewHolder(inflater.inflate(R.layout.channel_recommend_type_double, parent, false));
            default:
                return new DefaultChannelViewHolder(inflater.inflate(R.layout.channel_recommend_type_default, parent, false));
        }
    }

    public void setList(List<MediaSubscripChannelModel> list) {
        this.list = list;
        // Redraws all rows, which also picks a new layout for each row when the size moves between
        // 1, 2 and 3 or more.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    /**
     * For callers that only need the position (a Kotlin lambda taking one argument).
     */
    public void setOnItemClickListener(final Function1<? super Integer, Unit> l) {
        // Wraps a Kotlin one-argument lambda: the tapped view is dropped and only the position is
        // passed on.
        listener = (v, position) -> l.invoke(position);
    }

    /**
     * Common base of the three row kinds: the adapter they belong to and the subscription count
     * label (set by the rows that show one).
     */
    public abstract class RecommendViewHolder extends BaseBindViewHolder<MediaSubscripChannelModel> {
        /**
         * Both fields point to the same enclosing adapter.
         */
        public final RecommendAdapter recommendAdapter = RecommendAdapter.this;
        public final RecommendAdapter adapter = RecommendAdapter.this;
        /**
         * Only DefaultChannelViewHolder assigns this; in the other two holders it stays null.
         */
        public TextView countText;

        public RecommendViewHolder(View itemView) {
            super(itemView);
        }
    }

    class SingleChannelViewHolder extends RecommendViewHolder {
        public RoundedPictureView cover;
        public ImageView checkMark;
        public TextView number;
        public View rootView;

        public SingleChannelViewHolder(View v) {
            super(v);
            cover = (RoundedPictureView) v.findViewById(R.id.cover);
            number = (TextView) v.findViewById(R.id.number);
            checkMark = (ImageView) v.findViewById(R.id.checkmark);
            rootView = v.findViewById(R.id.body);
        }

        @Override
        public void bind(MediaSubscripChannelModel model, int position) {
            // The single layout always shows the check mark. The label fills the subscribe_number
            // template with the sub-list size, so 3 entries pass "3". A zero count hides the label
            // but keeps its space, and CoverLoadListener later sets its visibility again from the
            // image result.
            checkMark.setVisibility(View.VISIBLE);
            List<?> all = model.getSubList();
            String template = context.getString(R.string.subscribe_number);
            number.setText(String.format(template, all.size() == 0 ? "0" : "" + all.size()));
            number.setVisibility(all.size() == 0 ? View.INVISIBLE : View.VISIBLE);

            cover.loadImage(model.getCover_url(), new CoverLoadListener(this));
            rootView.setOnClickListener(new SubscribeClickListener2(this, position));
        }
    }

    class DoubleChannelViewHolder extends RecommendViewHolder {
        public RoundedPictureView cover;
        public TextView number;
        public ImageView checkMark;
        public View rootView;

        public DoubleChannelViewHolder(View v) {
            super(v);
            cover = (RoundedPictureView) v.findViewById(R.id.cover);
            number = (TextView) v.findViewById(R.id.number);
            checkMark = (ImageView) v.findViewById(R.id.checkmark);
            rootView = v.findViewById(R.id.body);
        }

        @Override
        public void bind(MediaSubscripChannelModel model, int position) {
            // Only the first row shows the check mark.
            if (position == 0)
                checkMark.setVisibility(View.VISIBLE);
            else
                checkMark.setVisibility(View.INVISIBLE);

            cover.loadImage(model.getCover_url(), new PictureLoadListener(this));

            List<?> all = model.getSubList();
            String template = context.getString(R.string.subscribe_number);
            number.setText(String.format(template, all.size() == 0 ? "0" : "" + all.size()));
            number.setVisibility(all.size() == 0 ? View.INVISIBLE : View.VISIBLE);

            rootView.setOnClickListener(new RecommendItemClickListener(this, position));
        }
    }

    class DefaultChannelViewHolder extends RecommendViewHolder {
        public RoundedPictureView cover;
        public ImageView firstMark;
        public View rootView;

        public DefaultChannelViewHolder(View v) {
            super(v);
            cover = (RoundedPictureView) v.findViewById(R.id.cover);
            countText = (TextView) v.findViewById(R.id.number);
            rootView = v.findViewById(R.id.body);
            firstMark = (ImageView) v.findViewById(R.id.checkmark);
        }

        @Override
        public void bind(MediaSubscripChannelModel model, int position) {
            if (position == 0)
                firstMark.setVisibility(View.VISIBLE);
            else
                firstMark.setVisibility(View.INVISIBLE);

            // The cover URL's MD5 is kept as a tag under the cover's id. The image loads when the
            // stored tag is not the same object as the new hash.
            String tag = Md5Util.md5(model.getCover_url());
            if (cover.getTag(cover.getId()) != tag) {
                cover.setTag(cover.getId(), tag);

                cover.loadImage(model.getCover_url(), new RoundedPictureListener(this));
            }

            List<?> all = model.getSubList();
            // Unlike the other two layouts, a zero count removes the label from the layout (GONE).
            countText.setVisibility(all.size() == 0 ? View.GONE : View.VISIBLE);
            String template = context.getString(R.string.subscribe_number);
            countText.setText(String.format(template, all.size() == 0 ? "0" : "" + all.size()));

            rootView.setOnClickListener(new RecommendClickListener(this, position));
        }
    }

    /**
     * Null until one of the setOnItemClickListener overloads is called.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
