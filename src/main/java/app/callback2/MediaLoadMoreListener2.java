/*
 * The load-more handler for the media convergence list. On the last page it only closes the footer
 * after a 300 ms delay; otherwise it asks the presenter for the next page.
 */
package app.callback2;

import com.veldato.zhengan.R;
import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class MediaLoadMoreListener2 implements OnLoadMoreListener {
    public final MediaConvergenceChannelFragment fragment;

@Override public final void onLoadMore(RefreshLayout it) {
    //检测是否是最后一页，是则不能加载
        if(MediaConvergenceChannelFragment.isLastPageOf(fragment)){
            ((SmartRefreshLayout)fragment.getCachedView(R.id.artcle_loadmore)).finishLoadMore(300);
    }else {
            // The presenter receives the fragment's current page number and all of its
            // subscription ids, so paging depends on the fragment keeping both up to date.
            MediaConvergenceChannelFragment.getPresenterOf(fragment).sortChannels(MediaConvergenceChannelFragment.getPageNoOf(fragment), MediaConvergenceChannelFragment.getUserAllSubIdsOf(fragment));
    }
}

    public MediaLoadMoreListener2(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }

}
