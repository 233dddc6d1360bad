package app.common.listener;

import android.view.View;

/**
 * Click on an item of a list or grid; gets the clicked view, its position and its item.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, int position, T item);
}
