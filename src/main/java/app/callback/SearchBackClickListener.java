/*
 * Click handler that leaves the search screen by finishing the SearchActivity it was created with.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.SearchActivity;

public class SearchBackClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchBackClickListener(SearchActivity searchActivity){
        this.activity = searchActivity;
    }


    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
