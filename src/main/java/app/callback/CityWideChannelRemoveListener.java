/*
 * Connects the tag list's actions to CityWidePublishActivity. The add button opens the keyword
 * dialog. Removing an item deletes that text from the activity's tags and then redraws the tag
 * adapter.
 */
package app.callback;

import com.veldato.zhengan.activity.CityWidePublishActivity;

import app.home.adapter.TextListAdapter;

public class CityWideChannelRemoveListener implements TextListAdapter.TextActionListener {

    private final CityWidePublishActivity activity;

    public CityWideChannelRemoveListener(CityWidePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClicked() {
        CityWidePublishActivity.invokeShowAddKeywordDialog(activity);
    }

    @Override
    public void onItemRemoved(String text) {
        CityWidePublishActivity.getTags(activity).remove(text);
        CityWidePublishActivity.getTagAdapter(activity).notifyDataSetChanged();
    }
}
