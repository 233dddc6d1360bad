/*
 * Reacts to a tap on a channel tab in the top RecyclerView. The tapped view is marked selected
 * through ChildFinderTouchListener and the fragment shows the page at that position. Then each tab
 * view that is currently laid out has its R.id.viewhori marker shown if it is the tapped position
 * and hidden otherwise.
 */
package app.callback2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.home.adapter.RecommendAdapter;
import app.common.widget.ChildFinderTouchListener;
import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.zhengan.R;
import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;
import com.veldato.zhengan.widget.NoParentInterceptRecycleView;

//RecycleView的Item的点击事件
public final class ChannelTabSelectListener implements RecommendAdapter.OnItemClickListener {
    public final MediaConvergenceChannelFragment fragment;

    @Override
    public final void onItemClick(final View view, final int position) {
        //点击效果

        ChildFinderTouchListener.selectView((NoParentInterceptRecycleView) fragment.getCachedView(R.id.mTopRecycleView), view);
        //显示数据
        MediaConvergenceChannelFragment.showPager(fragment, position);
        // The same cached view is fetched again so its layout manager can be reached.
        RecyclerView recyclerView = (NoParentInterceptRecycleView) this.fragment.getCachedView(R.id.mTopRecycleView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // i serves as both the index into the channel list and the adapter position whose view is
        // looked up; tabs that are not laid out give null and keep their marker as it was.
        int i = 0;
        // 只显示选中项的指示视图
        for (Object next : MediaConvergenceChannelFragment.getAllSubTypeListOf(fragment)) {
            int i2 = i + 1;
            View findViewByPosition;
            MediaSubscripChannelModel channelModel = (MediaSubscripChannelModel) next;
            // With no layout manager, no view is found and no marker changes.
            if (layoutManager != null) {
                findViewByPosition = layoutManager.findViewByPosition(i);
            } else {
                findViewByPosition = null;
            }
            if (findViewByPosition != null) {
                View findViewById = findViewByPosition.findViewById(R.id.viewhori);
                if (i == position) {
                    if (findViewById != null) {
                        findViewById.setVisibility(View.VISIBLE);
                    }
                } else if (findViewById != null) {
                    findViewById.setVisibility(View.INVISIBLE);
                }
            }
            i = i2;
        }
    }

    public ChannelTabSelectListener(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }
}
