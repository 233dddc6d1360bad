/*
 * Glide target for one page of the boot guide pager. When the image arrives it sets the image on
 * the page's image view. For the first page only, it also reveals the skip control and starts the
 * guide timer.
 */
package app.callback;

import android.view.View;
import android.widget.ImageView;

import com.veldato.zhengan.activity.GuideActivity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class GuideImageTarget extends GlideDrawableImageViewTarget {
    private final GuideActivity.BootPagerAdapter adapter;
    private final int position;

    private final ImageView imageView;

    public GuideImageTarget(GuideActivity.BootPagerAdapter adapter, ImageView view, int position, ImageView imageView) {
        super(view);
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        super.onResourceReady(resource, transition);

        //如果是第一条同时计时器还没有打开 显示跳过按钮并开启计时器
        if (position == 0 && ! GuideActivity.isSkipPending(adapter.activity)) {
            GuideActivity.getSkipLayout(adapter.activity).setVisibility(View.VISIBLE);
            // First run comes after 100 ms, then one every 1000 ms.
            adapter.activity.timer.schedule(adapter.activity.task, 100, 1000);
            // The pending flag stops a reload of page 0 from scheduling the same task again, which
            // Timer rejects with IllegalStateException.
            GuideActivity.setSkipPending(adapter.activity, true);
        }
        this.imageView.setImageDrawable(resource);
    }
}
