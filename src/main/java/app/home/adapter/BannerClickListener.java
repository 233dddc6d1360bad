/*
 * Turns a tap on one banner slide into navigation, either opening an article through LinkRouter or
 * opening SpecialTopicActivity for a special topic. The banner list and the adapter are fixed at
 * construction. The adapter is used only to reach its Context.
 */
package app.home.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.veldato.module.common.Model.Banner;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SpecialTopic;
import com.veldato.zhengan.activity.SpecialTopicActivity;

import com.youth.banner.listener.OnBannerListener;
import app.media.LinkRouter;

import java.util.List;

public class BannerClickListener implements OnBannerListener {
    public final HomeAdapter homeAdapter;
    /**
     * Raw list, cast to Banner on each access. The slide index must line up with this list's
     * order, which holds because HomeAdapter builds its image and title lists in this same order.
     */
    public final List banners;

    public BannerClickListener(HomeAdapter homeAdapter, List banners) {
        this.homeAdapter = homeAdapter;
        this.banners = banners;
    }

    @Override
    public void OnBannerClick(int i) {
        // A jump_type of 1 opens an article and 2 opens a special topic. Any other value falls
        // through both branches, so the tap does nothing.
        int jump_type = ((Banner) banners.get(i)).getJump_type();
        if (1 == jump_type) {

            LinkRouter.openArticle(HomeAdapter.getContext(homeAdapter), String.valueOf(((Banner) banners.get(i)).getContent_type()), ((Banner) banners.get(i)).getArticleid());

        } else if (2 == jump_type) {
            // Copies the banner's special fields into a new SpecialTopic. The copy is serialized
            // into the Intent extras under Constant.topickey, where SpecialTopicActivity reads it.
            SpecialTopic specialTopic = new SpecialTopic();
            specialTopic.setSpecial_head_url(((Banner) banners.get(i)).getSpecial_head_url());

            specialTopic.setSpecial_name(((Banner) banners.get(i)).getSpecial_name());

            specialTopic.setSpecialid(((Banner) banners.get(i)).getSpecialid());
            specialTopic.setSpecial_remark(((Banner) banners.get(i)).getSpecial_remark());

            specialTopic.setSpecial_remark_flag(((Banner) banners.get(i)).isSpecial_remark_flag());

            Intent intent = new Intent(HomeAdapter.getContext(homeAdapter), SpecialTopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(Constant.topickey, specialTopic);
            intent.putExtras(bundle);
            HomeAdapter.getContext(homeAdapter).startActivity(intent);
        }

    }
}
