package com.veldato.zhengan.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Banner;
import com.veldato.zhengan.R;

import com.bumptech.glide.Glide;

import app.ui.handlers.BannerClickListener;
import app.ui.handlers.BannerPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播图：图片页、底部标题和圆点指示器。
 * <p>
 * For looping, pages holds one placeholder at each end: a copy of the last banner before the first
 * and a copy of the first after the last. BannerPageChangeListener jumps from a placeholder to the
 * real page and keeps the title and the dots in step. titles is padded the same way, so it shares
 * the index of pages; banners and dots hold only the real entries.
 */
public class AutoViewPager extends FrameLayout {

    public Context context;
    public MyViewPager viewPager;
    public TextView titleView;
    public LinearLayout dotLayout;
    public final List<View> pages = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public final List<View> dots = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public int dotCount;

    public AutoViewPager(Context context) {
        this(context, null);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        viewPager = new MyViewPager(context);
        viewPager.addOnPageChangeListener(new BannerPageChangeListener(this));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 底部半透明栏：标题在左，圆点在右
        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x66000000);
        bottomBar.setPadding(dp(10), dp(6), dp(10), dp(6));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.addView(dotLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The banners behind the pages, opened by BannerClickListener; index i belongs to image i of
     * the next setData.
     */
    public void setClickData(List<Banner> banners) {
        this.banners = banners == null ? new ArrayList<Banner>() : banners;
    }

    /**
     * Builds the pages from the image urls and titles (same index) and starts turning them when
     * there is more than one.
     */
    public void setData(List<String> imageUrls, List<String> titleList) {
        viewPager.cancelAutoScroll();
        pages.clear();
        titles.clear();
        dots.clear();
        dotLayout.removeAllViews();
        int count = imageUrls == null ? 0 : imageUrls.size();
        dotCount = count;
        if (count == 0) {
            titleView.setText("");
            viewPager.setAdapter(new BannerPagerAdapter(pages));
            return;
        }
        // page i shows banner (i - 1 + count) % count: 0 is the last banner, count + 1 the first
        for (int i = 0; i < count + 2; i++) {
            int index = (i - 1 + count) % count;
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(imageUrls.get(index)).into(imageView);
            imageView.setOnClickListener(new BannerClickListener(this, index));
            pages.add(imageView);
            titles.add(titleList != null && index < titleList.size() ? titleList.get(index) : "");
        }
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            dot.setBackgroundResource(i == 0 ? R.drawable.page_indicator_focused : R.drawable.page_indicator_unfocused);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(5);
            dotLayout.addView(dot, params);
            dots.add(dot);
        }
        dotLayout.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        viewPager.setAdapter(new BannerPagerAdapter(pages));
        viewPager.setCurrentItem(1, false);
        titleView.setText(titles.get(1));
        if (count > 1) {
            viewPager.startAutoScroll();
        }
    }

    /**
     * Same as setData.
     */
    public void d(List<String> imageUrls, List<String> titleList) {
        setData(imageUrls, titleList);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (dotCount > 1) {
            viewPager.cancelAutoScroll();
            viewPager.startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        viewPager.cancelAutoScroll();
        super.onDetachedFromWindow();
    }

    public final int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static List<Banner> getBanners(AutoViewPager pager) {
        return pager.banners;
    }

    public static List<View> getPages(AutoViewPager pager) {
        return pager.pages;
    }

    public static Context getContext(AutoViewPager pager) {
        return pager.context;
    }

    public static MyViewPager getViewPager(AutoViewPager pager) {
        return pager.viewPager;
    }

    public static List<View> getDots(AutoViewPager pager) {
        return pager.dots;
    }

    public static TextView getTitleView(AutoViewPager pager) {
        return pager.titleView;
    }

    public static List<String> getTitles(AutoViewPager pager) {
        return pager.titles;
    }

    public static int getDotCount(AutoViewPager pager) {
        return pager.dotCount;
    }

    /**
     * Shows the page views as they are; the pager keeps at most three of them attached.
     */
    public static class BannerPagerAdapter extends PagerAdapter {
        public final List<View> pages;

        public BannerPagerAdapter(List<View> pages) {
            this.pages = new ArrayList<>(pages);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
