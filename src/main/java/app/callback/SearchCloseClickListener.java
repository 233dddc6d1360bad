/*
 * Click handler for the close control of the search screen; it finishes the SearchActivity passed
 * to the constructor.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.SearchActivity;

public class SearchCloseClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchCloseClickListener(SearchActivity searchActivity){
        this.activity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
