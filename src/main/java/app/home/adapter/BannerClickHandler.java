/*
 * Handles taps on the home banner carousel. The tapped index selects a Banner from the list given
 * at construction, and that banner's jump type decides where to go. Type 1 opens an article
 * through LinkRouter. Type 2 builds a SpecialTopic from the banner's fields and starts
 * SpecialTopicActivity. Any other type does nothing. The context always comes from the owning
 * HomeAdapter2.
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

/**
 * File: BannerClickHandler
 * Purpose:
 * 主要功能：banner栏点击事件
 */
public class BannerClickHandler implements OnBannerListener {
    private final HomeAdapter2 adapter;
    /**
     * Raw list whose elements are cast to Banner on every use, so it must hold only Banner
     * objects, in the same order as the carousel images.
     */
    private final List banners;

    public BannerClickHandler(HomeAdapter2 adapter, List list) {
        this.adapter = adapter;
        this.banners = list;
    }

    @Override
    public void OnBannerClick(int i) {
        if(1 == ((Banner)banners.get(i)).getJump_type()){
            LinkRouter.openArticle(HomeAdapter2.getContext(adapter), String.valueOf(((Banner)banners.get(i)).getContent_type()), ((Banner)banners.get(i)).getArticleid());

        }else if(2 == ((Banner)banners.get(i)).getJump_type()){
            // The topic is rebuilt from five banner fields and handed over as a Serializable extra
            // under Constant.topickey.
            SpecialTopic topic = new SpecialTopic();
            topic.setSpecial_head_url(((Banner)banners.get(i)).getSpecial_head_url());
            topic.setSpecial_name(((Banner)banners.get(i)).getSpecial_name());
            topic.setSpecialid(((Banner)banners.get(i)).getSpecialid());
            topic.setSpecial_remark(((Banner)banners.get(i)).getSpecial_remark());
            topic.setSpecial_remark_flag(((Banner)banners.get(i)).isSpecial_remark_flag());
            Intent intent = new Intent(HomeAdapter2.getContext(adapter), SpecialTopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(Constant.topickey, topic);
            intent.putExtras(bundle);
            HomeAdapter2.getContext(adapter).startActivity(intent);
        }
    }
}
