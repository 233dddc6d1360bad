/*
 * Kotlin Function0 that builds a new CarouselLayoutManager on each invoke, from the fragment's
 * attached context and a 140 dp size converted to pixels by ScreenUtils.dpToPx.
 */
package app.callback2;

import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;
import com.veldato.zhengan.widget.auto2carouseweiget.CarouselLayoutManager;

import app.common.util.ScreenUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CarouselLayoutProvider extends Lambda<CarouselLayoutManager> implements Function0<CarouselLayoutManager> {
    public final MediaConvergenceChannelFragment fragment;

    @Override
    public final CarouselLayoutManager invoke() {
        //终点--创建CarouselLayoutManager
        return new CarouselLayoutManager(this.fragment.getAttachedContext(), ScreenUtils.dpToPx(140.0f));
    }

    public CarouselLayoutProvider(MediaConvergenceChannelFragment fragment) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }
}
