package app.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import app.common.listener.ItemClickListener;

/**
 * Items of a GridViewPager: every item is inflated from one layout and filled by bindItem; a tap
 * goes to the item click listener. The pager takes getCount() items and builds page cells with
 * getView(position, convertView, parent), position counting over all pages.
 */
public abstract class GridPagerAdapter<T> extends BaseAdapter {

    public int layoutId;
    public List<T> data;
    public ItemClickListener<T> itemClickListener;

    public GridPagerAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    public abstract void bindItem(View view, int position, T item);

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }
        final T item = getItem(position);
        bindItem(view, position, item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, item);
                }
            }
        });
        return view;
    }
}
