/*
 * Handles taps on banner slides by reading the tapped Banner from the list captured at
 * construction and routing on its jump type. Type 1 hands the content type and article id to
 * LinkRouter to open an article. Type 2 copies the banner's topic fields into a new SpecialTopic
 * and starts the topic screen with it as a serialized extra. Any other jump type does nothing.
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

public class BannerClickListener2 implements OnBannerListener {
    public final HomeAdapter3 homeAdapter;
    public final List banners;

    public BannerClickListener2(HomeAdapter3 homeAdapter, List banners) {
        this.homeAdapter = homeAdapter;
        this.banners = banners;
    }

    @Override
    public void OnBannerClick(int i) {
        // The index i comes from the banner widget and is used directly on the captured list, so
        // that list must hold the slides in the order they are shown.
        if (1 == ((Banner) banners.get(i)).getJump_type()) {

            // The content type is turned into a String before routing; for example, content type 3
            // becomes "3".
            LinkRouter.openArticle(HomeAdapter3.getContext(homeAdapter),
                    String.valueOf(((Banner) banners.get(i)).getContent_type()),
                    ((Banner) banners.get(i)).getArticleid());

        } else if (2 == ((Banner) banners.get(i)).getJump_type()) {

            // 专题
            SpecialTopic st = new SpecialTopic();

            st.setSpecial_head_url(((Banner) banners.get(i)).getSpecial_head_url());

            st.setSpecial_name(((Banner) banners.get(i)).getSpecial_name());

            st.setSpecialid(((Banner) banners.get(i)).getSpecialid());

            st.setSpecial_remark(((Banner) banners.get(i)).getSpecial_remark());

            st.setSpecial_remark_flag(((Banner) banners.get(i)).isSpecial_remark_flag());

            Intent intent = new Intent(HomeAdapter3.getContext(homeAdapter), SpecialTopicActivity.class);

            Bundle bundle = new Bundle();

            // The topic travels under Constant.topickey through putSerializable, which requires
            // SpecialTopic to implement Serializable.
            bundle.putSerializable(Constant.topickey, st);//添加要发送的序列化数据

            intent.putExtras(bundle);

            HomeAdapter3.getContext(homeAdapter).startActivity(intent);

        }

    }
}
