/*
 * Handles taps on the top tab strip. TopSelectHandler marks the tapped view and the fragment
 * switches to the matching pager page. Each tab that is currently laid out then gets its
 * select_hint shown if it is the tapped position and hidden otherwise.
 */
package app.callback2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldato.zhengan.R;
import com.veldato.zhengan.fragment.MediaConvergenceFragment;
import com.veldato.zhengan.widget.NoParentInterceptRecycleView;

import app.home.adapter.RecommendAdapter;
import app.ui.handlers.TopSelectHandler;

import java.util.Iterator;

public final class MediaTopSelectListener implements RecommendAdapter.OnItemClickListener {
    public final MediaConvergenceFragment fragment;

    public MediaTopSelectListener(MediaConvergenceFragment mediaConvergenceFragment) {
        this.fragment = mediaConvergenceFragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        View v;
        TopSelectHandler.select((NoParentInterceptRecycleView) this.fragment.findViewByResId(R.id.mTopRecycleView), view);
        MediaConvergenceFragment.callSelectPager(this.fragment, position);
        NoParentInterceptRecycleView recyclerView = (NoParentInterceptRecycleView) this.fragment.findViewByResId(R.id.mTopRecycleView);
        RecyclerView.LayoutManager recLayManager = recyclerView.getLayoutManager();
        int index = 0;
        // allSubTypeList is walked only to count tabs, one index per element. Tabs that are not
        // laid out are skipped, because findViewByPosition returns null for them.
        Iterator it = MediaConvergenceFragment.accessAllSubTypeList(this.fragment).iterator();
        // Show the selection hint only on the clicked tab
        while (it.hasNext()) {
            int nextIndex = index + 1;
            it.next();
            if (recLayManager != null) {
                v = recLayManager.findViewByPosition(index);
            } else {
                v = null;
            }
            if (v != null) {
                View ivSelect = v.findViewById(R.id.select_hint);
                // Example: with 4 tabs and position 1, tab 1 shows its hint and tabs 0, 2 and 3
                // hide theirs.
                if (index == position) {
                    if (ivSelect != null) {
                        // 0 is View.VISIBLE and 4 is View.INVISIBLE; INVISIBLE keeps the hint's
                        // space, so tab layouts do not shift.
                        ivSelect.setVisibility(0);
                    }
                } else if (ivSelect != null) {
                    ivSelect.setVisibility(4);
                }
            }
            index = nextIndex;
        }
    }
}
