package app.home.adapter;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.media.DensityUtils;

/**
 * Rounded outline for the banner container in the rounded home style, so the container clips its
 * children to the same 4 dp corners that RoundedImageLoader gives the banner images.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BannerOutlineProvider extends ViewOutlineProvider {
    public final HomeAdapter adapter;

    public BannerOutlineProvider(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The outline follows the view's current size, so it is right after every layout.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                DensityUtils.dip2px(HomeAdapter.getContext(adapter), 4));
    }
}
