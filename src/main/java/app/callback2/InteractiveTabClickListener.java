/*
 * Click handler for one interactive tab title. It moves the pager of the adapter's fragment to the
 * position fixed when the handler was created.
 */
package app.callback2;

import android.view.View;

public class InteractiveTabClickListener implements View.OnClickListener {
    public final InteractiveTabNavigatorAdapter adapter;
    public final int position;

    public InteractiveTabClickListener(InteractiveTabNavigatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.viewPager.setCurrentItem(position);
    }
}
