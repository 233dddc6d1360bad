package app.callback2;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.ReporterSocietyFragment;
import com.google.gson.Gson;

import java.util.List;

/**
 * 回调 类
 */
public class BannerDataListener implements DisposeDataListener {

    public final ReporterSocietyFragment fragment;

    public BannerDataListener(ReporterSocietyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String reasonObj) {
        Log.d("lzb", "getBanner--onFailure==" + reasonObj);
    }

    @Override
    public void onSuccess(String responseObj) {
        Log.d("lzb", "getBanner--onSuccess==" + responseObj);
        Gson gson = new Gson();
        // An empty or null response leaves the current banners in place; showBanners runs only
        // after a non-empty body has been parsed and stored.
        if (!TextUtils.isEmpty(responseObj)) {
            // Banners must be stored on the fragment before showBanners is called on the next line.
            ReporterSocietyFragment.setBanners(fragment, (List) gson.fromJson(responseObj, new BannerListToken(this).getType()));
            ReporterSocietyFragment.showBanners(fragment);
        }
    }

}
