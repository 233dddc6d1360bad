/*
 * Reports a click on a list item, passing the clicked view and its position.
 */
package app.location;

import android.view.View;

public interface ItemClickListener {
    //Item点击事件的监听接口
    public void onItemClick(View view, int position);

}
