package app.callback;

import android.view.View;
import android.widget.ImageView;

import com.veldato.zhengan.activity.GuideActivity;

import d.f.a.d.d.b.b_2;
import d.f.a.h.a.c_2;
import d.f.a.h.b.d_2;

public class GuideImageTarget extends d_2 {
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
    public void a(b_2 resource, c_2<? super b_2> transition) {
        super.a(resource, transition);

        //如果是第一条同时计时器还没有打开 显示跳过按钮并开启计时器
        if (position == 0 && ! GuideActivity.isSkipPending(adapter.activity)) {
            GuideActivity.getSkipLayout(adapter.activity).setVisibility(View.VISIBLE);
            // First tick after 100 ms, then one tick every second.
            adapter.activity.timer.schedule(adapter.activity.task, 100, 1000);
            GuideActivity.setSkipPending(adapter.activity, true);
        }
        this.imageView.setImageDrawable(resource);
    }
}
