/*
 * Runs a search when the keyboard's search action is pressed in the search field, using the
 * trimmed text as the keyword and refreshing the results.
 */
package app.callback;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.veldato.zhengan.activity.SearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity searchActivity){
        this.activity = searchActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed by returning true; other actions return false so the
        // default handling runs. Unlike the button handler, an empty query is not rejected here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            String q = SearchActivity.getSearchView(this.activity).et_search.getText().toString().trim();
            this.activity.keyword = q;
            this.activity.refresh();
            return true;
        }
        return  false;
    }
}
