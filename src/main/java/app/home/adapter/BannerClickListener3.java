/*
 * Handles a tap on a banner slide by reading the Banner at that position. Jump type 1 opens the
 * article through LinkRouter with its content type and article id. Jump type 2 copies the banner's
 * special-topic fields into a new SpecialTopic and starts SpecialTopicActivity with it stored
 * under Constant.topickey. Any other jump type does nothing, and the context in each case comes
 * from HomeBannerAdapter.getContext.
 */
package app.home.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SpecialTopic;
import com.veldato.zhengan.activity.SpecialTopicActivity;

import com.youth.banner.listener.OnBannerListener;
import app.media.LinkRouter;

import java.util.List;

public class BannerClickListener3 implements OnBannerListener {

    private final HomeBannerAdapter homeAdapter;
    /**
     * A raw List; each element is cast to Banner on click, so a non-Banner element throws
     * ClassCastException.
     */
    private final List bannerList;

    public BannerClickListener3(HomeBannerAdapter homeAdapter, List bannerList) {
        this.homeAdapter = homeAdapter;
        this.bannerList = bannerList;
    }

    @Override
    public void OnBannerClick(int position) {
        if (1 == ((com.veldato.module.common.Model.Banner) this.bannerList.get(position)).getJump_type()) {
            LinkRouter.openArticle(HomeBannerAdapter.getContext(this.homeAdapter), String.valueOf(((com.veldato.module.common.Model.Banner) this.bannerList.get(position)).getContent_type()), ((com.veldato.module.common.Model.Banner) this.bannerList.get(position)).getArticleid());
        } else if (2 == ((com.veldato.module.common.Model.Banner) this.bannerList.get(position)).getJump_type()) {
            SpecialTopic topic = new SpecialTopic();
            topic.setSpecial_head_url(((com.veldato.module.common.Model.Banner) this.bannerList.get(position)).getSpecial_head_url());
            topic.setSpecial_name(((com.veldato.module.common.Model.Banner) this.bannerList.get(position)).getSpecial_name());
            topic.setSpecialid(((com.veldato.module.common.Model.Banner) this.bannerList.get(position)).getSpecialid());
            topic.setSpecial_remark(((com.veldato.module.common.Model.Banner) this.bannerList.get(position)).getSpecial_remark());
            topic.setSpecial_remark_flag(((com.veldato.module.common.Model.Banner) this.bannerList.get(position)).isSpecial_remark_flag());
            Intent intent = new Intent(HomeBannerAdapter.getContext(this.homeAdapter), SpecialTopicActivity.class);
            Bundle bundle = new Bundle();
            // putSerializable places the topic in the intent's extras, where SpecialTopicActivity
            // can read it back by this key.
            bundle.putSerializable(Constant.topickey, topic);
            intent.putExtras(bundle);
            HomeBannerAdapter.getContext(this.homeAdapter).startActivity(intent);
        }
    }
}
