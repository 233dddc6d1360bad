package app.ui.handlers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list row that fills itself from its item: the adapter's onBindViewHolder only calls bind.
 */
public abstract class BaseBindViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseBindViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, int position);
}
