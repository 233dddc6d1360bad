/*
 * Shows a channel model's publicity pictures in an auto-playing banner and opens a full-screen
 * preview at the tapped picture. newInstance stores the model, initView binds the banner, and
 * initData then calls loadBanner. The banner pages use resized image URLs, while the preview gets
 * the original list.
 */
package com.veldato.zhengan.fragment;

import android.view.View;

import cc.shinichi.library.ImagePreview;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.zhengan.R;
import com.youth.banner.Banner;

import app.common.util.GlideImageLoader;
import app.media.OssImageUrl;

import java.util.ArrayList;
import java.util.List;

public class CityWideDetailImageFragment extends BaseFragment {
    public Banner banner;

    public CityWideChannelInfoModel model;

    public CityWideDetailImageFragment() {
    }

    public static CityWideDetailImageFragment newInstance(CityWideChannelInfoModel model) {
        CityWideDetailImageFragment fragment = new CityWideDetailImageFragment();
        // The model is kept only in this field, not in arguments, so loadBanner depends on it
        // being set here.
        fragment.model = model;
        return fragment;
    }

    @Override
    public void initData() {
        //初始化 Banner
        loadBanner();
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fra_city_wide_detail_image, null);
        banner = view.findViewById(R.id.banner);
        return view;
    }

    public final void loadBanner() {
        List<String> imagesList = model.getPublicity_pic_array();
        // With no pictures the banner is left unconfigured and is never started.
        if (imagesList == null || imagesList.size() == 0) {
            return;
        }
        List<String> wrappedRemoteImagesList = new ArrayList<>();
        for (String imageUrl : imagesList) {
            // Each picture url becomes an 880 by 440 resize request, keeping the list order, so
            // banner positions match imagesList indexes.
            String wrappedUrl = OssImageUrl.buildResizeUrl(getHoldingActivity(), imageUrl, 880, 440);
            wrappedRemoteImagesList.add(wrappedUrl);
        }
        banner.setBannerStyle(2);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(wrappedRemoteImagesList);
        // Pages advance every 3000 ms.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(position -> {
            ImagePreview imagePreviewer = ImagePreview.getInstance();
            imagePreviewer.setContext(mContext);
            imagePreviewer.setIndex(position);
            // The preview receives the unresized urls, indexed by the same tapped position.
            imagePreviewer.setImageList(imagesList);
            imagePreviewer.start();
        });
        //开始加载
        banner.start();
    }
}
