/*
 * Function0 that builds a CarouselLayoutManager for MediaConvergenceFragment from its attached
 * context and a fixed 140 dp size converted to pixels.
 */
package app.callback2;

import com.veldato.zhengan.fragment.MediaConvergenceFragment;
import com.veldato.zhengan.widget.auto2carouseweiget.CarouselLayoutManager;

import app.media.DensityUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaConvergenceCarouselInit extends Lambda<CarouselLayoutManager> implements Function0<CarouselLayoutManager> {
    public final MediaConvergenceFragment fragment;

    public MediaConvergenceCarouselInit(MediaConvergenceFragment fragment) {
        super(0);
this.fragment=fragment;
    }

    @Override
    public final CarouselLayoutManager invoke() {
        // The 140 dp value is turned into pixels for this context's screen density before it goes
        // in as the second argument, so the size follows the device.
        return new CarouselLayoutManager(this.fragment.getAttachedContext(), DensityUtils.dip2px(this.fragment.getAttachedContext(), 140.0f));
    }
}
