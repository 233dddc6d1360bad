/*
 * Handles the response to the convenience-service list request for one fragment. A successful body
 * is cached in shared preferences under the key ConveniceService, then parsed and pushed into the
 * fragment's adapter, and the weather view and divider line are shown. On failure the last cached
 * body is used instead. With no cache, the fragment shows its offline state and hides those two
 * views. Both paths that load data then choose the empty or content state from the adapter's item
 * count.
 */
package app.callback2;

import com.veldato.zhengan.R;
import android.text.TextUtils;
import android.view.View;

import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.ConveniceServiceFragment;
import com.google.gson.Gson;

import app.common.util.SharedPrefs;

public class ConveniceServiceDataListener implements DisposeDataListener {
    public final ConveniceServiceFragment fragment;

    public ConveniceServiceDataListener(ConveniceServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String str) {
        // A missing key returns null, which TextUtils.isEmpty treats the same as an empty string,
        // so both cases lead to the offline branch.
        String localServiceData = SharedPrefs.getString(fragment.getContext(), "ConveniceService", null);
        if (TextUtils.isEmpty(localServiceData)) {
            fragment.showOffLine();
            ConveniceServiceFragment.getWeatherView(fragment).setVisibility(View.GONE);
            ConveniceServiceFragment.getLine(fragment).setVisibility(View.GONE);
        } else {
            Gson gson = new Gson();
            ConveniceServiceFragment.setServiceList(fragment, gson.fromJson(localServiceData, new ServiceTypeToken(this).getType()));
            ConveniceServiceFragment.getAdapter(fragment).setList(ConveniceServiceFragment.getServiceList(fragment));
            ConveniceServiceFragment.getAdapter(fragment).notifyDataSetChanged();
            ConveniceServiceFragment.getWeatherView(fragment).setVisibility(View.VISIBLE);
            ConveniceServiceFragment.getLine(fragment).setVisibility(View.VISIBLE);
            if (ConveniceServiceFragment.getAdapter(fragment).getItemCount() == 0) {
                fragment.showEmpty(R.string.no_service, R.mipmap.ic_data_empty);
            } else {
                fragment.showContent();
            }
        }
    }

    @Override
    public void onSuccess(String str) {
        Gson gson = new Gson();
        // The raw body is cached before it is parsed. onFailure later parses that stored copy with
        // ServiceTypeToken, not NestedServiceTypeToken.
        SharedPrefs.putString(fragment.getContext(), "ConveniceService", str);
        ConveniceServiceFragment.setServiceList(fragment, gson.fromJson(str, new NestedServiceTypeToken(this).getType()));
        ConveniceServiceFragment.getAdapter(fragment).setList(ConveniceServiceFragment.getServiceList(fragment));
        ConveniceServiceFragment.getAdapter(fragment).notifyDataSetChanged();
        ConveniceServiceFragment.getWeatherView(fragment).setVisibility(View.VISIBLE);
        ConveniceServiceFragment.getLine(fragment).setVisibility(View.VISIBLE);
        if (ConveniceServiceFragment.getAdapter(fragment).getItemCount() == 0) {
            fragment.showEmpty(R.string.no_service, R.mipmap.ic_data_empty);
            return;
        }
        fragment.showContent();
    }
}
