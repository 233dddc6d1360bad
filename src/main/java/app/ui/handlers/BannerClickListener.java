/*
 * Handles a tap on one banner page of an AutoViewPager by reading the banner at a fixed position
 * and routing on its jump type. Type 1 hands the banner's content type and article id to
 * LinkRouter.openArticle. Type 2 copies the banner's topic fields into a new SpecialTopic and
 * starts SpecialTopicActivity with it as a serializable extra. Any other jump type makes the tap
 * do nothing.
 */
package app.ui.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.media.LinkRouter;
import com.veldato.module.common.Model.Banner;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SpecialTopic;
import com.veldato.zhengan.activity.SpecialTopicActivity;
import com.veldato.zhengan.widget.AutoViewPager;

public class BannerClickListener implements View.OnClickListener {

    private final AutoViewPager pager;
    /**
     * Index into the pager's banner list, fixed when the listener is built; it is read again on
     * every click, so the list must still hold an entry at this index.
     */
    private final int position;

    public BannerClickListener(AutoViewPager pager, int position) {
        this.pager = pager;
        this.position = position;
    }


    @Override
    public void onClick(View v) {

        // The banner list is looked up through the pager on each click rather than cached, so a
        // list replaced after construction is the one read.
        int jump_type = AutoViewPager.getBanners(pager).get(position).getJump_type();


        if (1== jump_type) {

            // The numeric content type is passed on as text, e.g. content type 3 becomes "3".
            LinkRouter.openArticle(AutoViewPager.getContext(pager),String.valueOf(AutoViewPager.getBanners(pager).get(position).getContent_type()),AutoViewPager.getBanners(pager).get(position).getArticleid());

        }else if (2==jump_type){

            SpecialTopic topic = new SpecialTopic();

            topic.setSpecial_head_url(AutoViewPager.getBanners(pager).get(position).getSpecial_head_url());
            topic.setSpecial_name(AutoViewPager.getBanners(pager).get(position).getSpecial_name());
            topic.setSpecialid(AutoViewPager.getBanners(pager).get(position).getSpecialid());
            topic.setSpecial_remark(AutoViewPager.getBanners(pager).get(position).getSpecial_remark());
            topic.setSpecial_remark_flag(AutoViewPager.getBanners(pager).get(position).isSpecial_remark_flag());

            // The context comes from the pager itself, and the topic travels under
            // Constant.topickey in the extras bundle.
            Intent intent = new Intent(AutoViewPager.getContext(pager), SpecialTopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(Constant.topickey, topic);
            intent.putExtras(bundle);
            AutoViewPager.getContext(pager).startActivity(intent);
        }

    }
}
