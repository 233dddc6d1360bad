/*
 * Turns each edit of a search box into the keyword of the search screen that owns it. The trimmed
 * text goes to whichever of the two search activities the context is.
 */
package app.callback;

import android.content.Context;
import android.text.Editable;

import com.veldato.zhengan.activity.CityWideSearchActivity;
import com.veldato.zhengan.activity.HotRevelationSearchActivity;

import app.media.SingleTextWatcher;

/**
 * 搜索框文本监听器：输入变化后把去掉首尾空格的文本记为搜索关键字（同城搜索、爆料搜索两个页面共用）
 */
public class SearchTextWatcher extends SingleTextWatcher {
    public final Context context;

    public SearchTextWatcher(Context context) {
        this.context = context;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only spaces become an empty keyword, which neither page searches with.
        String keyword = editable.toString().trim();
        // The context is matched by its runtime type. A watcher built with any other context
        // ignores every edit.
        if (context instanceof CityWideSearchActivity) {
            CityWideSearchActivity.setKeywords((CityWideSearchActivity) context, keyword);
        } else if (context instanceof HotRevelationSearchActivity) {
            ((HotRevelationSearchActivity) context).setKeyword(keyword);
        }
    }
}
