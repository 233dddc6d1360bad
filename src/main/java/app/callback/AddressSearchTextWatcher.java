/*
 * Forwards each finished edit of the address search field to AddressSearchActivity as trimmed
 * keywords. Leading and trailing spaces never reach the search, and a field holding only spaces is
 * passed on as an empty string.
 */
package app.callback;

import android.text.Editable;

import com.veldato.zhengan.activity.AddressSearchActivity;

import app.media.SingleTextWatcher;

public class AddressSearchTextWatcher extends SingleTextWatcher {
    public final AddressSearchActivity addressSearchActivity;

    public AddressSearchTextWatcher(AddressSearchActivity addressSearchActivity) {
        this.addressSearchActivity = addressSearchActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AddressSearchActivity.setKeywords(this.addressSearchActivity,
                editable.toString().trim());
    }
}
