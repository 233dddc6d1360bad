/*
 * Opens the special topic screen for the topic at a given position, passing the topic object
 * itself in a Bundle under the Constant.topickey key.
 */
package app.home.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.activity.SpecialTopicActivity;

import java.io.Serializable;

/**
 * 点击专题
 */
public class SpecialTopicClickListener implements View.OnClickListener {

    public final SpecialTopicAdapter2 adapter;
    public final int position;

    public SpecialTopicClickListener(SpecialTopicAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(SpecialTopicAdapter2.getContext(adapter), SpecialTopicActivity.class);

        Bundle bundle = new Bundle();
        // The list element is cast to Serializable at click time, so the topic type must implement
        // it or a ClassCastException is thrown. The position is the one captured when the listener
        // was made.
        bundle.putSerializable(Constant.topickey, (Serializable) SpecialTopicAdapter2.getTopics(adapter).get(position));
        intent.putExtras(bundle);

        SpecialTopicAdapter2.getContext(adapter).startActivity(intent);
    }
}
