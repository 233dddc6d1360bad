/*
 * Click handler that passes every tap to CityWideSearchActivity.performRefresh, using the activity
 * captured at construction.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.CityWideSearchActivity;

public class CitySearchClickListener implements View.OnClickListener {
    public final CityWideSearchActivity activity;

    public CitySearchClickListener(CityWideSearchActivity cityWideSearchActivity) {
        this.activity = cityWideSearchActivity;
    }

    @Override
    public void onClick(View v) {
        CityWideSearchActivity.performRefresh(activity);
    }
}
