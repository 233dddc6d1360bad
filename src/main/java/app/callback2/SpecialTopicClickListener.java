/*
 * Click handler that opens SpecialTopicActivity with the fragment's current topic passed as a
 * serializable extra under Constant.topickey.
 */
package app.callback2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.activity.SpecialTopicActivity;
import com.veldato.zhengan.fragment.SpecialTopicFragment;

public class SpecialTopicClickListener implements View.OnClickListener {
    public final SpecialTopicFragment fragment;

    public SpecialTopicClickListener(SpecialTopicFragment fragment) {
    this.fragment=fragment;    }

    @Override
    public void onClick(View v) {
        Intent startIntent = new Intent(fragment.getContext(), SpecialTopicActivity.class);
        Bundle startBundle = new Bundle();
        // The topic is read at click time, so the activity gets whatever topic the fragment holds
        // then.
        startBundle.putSerializable(Constant.topickey, SpecialTopicFragment.getTopic(fragment));
        startIntent.putExtras(startBundle);
        fragment.startActivity(startIntent);
    }
}
