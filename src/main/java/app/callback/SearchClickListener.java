/*
 * Search button handler that reads the trimmed text from the search field. It shows a prompt toast
 * when that text is empty, and otherwise stores it as the activity's keyword and refreshes the
 * results.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.SearchActivity;

public class SearchClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity searchActivity){
        this.activity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        String q = SearchActivity.getSearchView(this.activity).et_search.getText().toString().trim();
        // Because the text was trimmed first, input made only of spaces counts as empty.
        if ("".equals(q)) {
            this.activity.toast("请输入查找内容！");
        } else {
            this.activity.keyword = q;
            this.activity.refresh();
        }

    }
}
