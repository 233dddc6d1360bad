/*
 * Shows a remote picture inside an inflated layout that holds a MagicRoundRectImage and a plain
 * ImageView. Callers pass a URL to loadUrl or loadImage. Glide then fetches it center-cropped into
 * an ImageLoadTarget built with this view, the listener and the URL. The three setters forward
 * display settings to the MagicRoundRectImage, and clicks on the ImageView go to an
 * ImageClickListener that receives this view.
 */
package com.veldato.zhengan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veldato.zhengan.R;

import app.ui.handlers.ImageClickListener;
import app.core.main.widget.ImageLoadTarget;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

/**
 * 圆角图片显示控件
 */
public class RoundedPictureView extends RelativeLayout {
    public MagicRoundRectImage roundRectImage;

    public Context mContext;

    public ImageView imageView;

    public String url;

    public RoundedPictureView(Context context) {
        this(context,null);
    }

    public RoundedPictureView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The order matters here: initView must run before initClickListener, because the click
     * listener is attached to the imageView that initView looks up.
     */
    public RoundedPictureView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        mContext = context;
        initView();
        initData();
        initClickListener();
    }

    public final void initView(){
        //布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_accelerate_main_header_img_rounded_lay,this);
        //控件
        roundRectImage = view.findViewById(R.id.round_rect_image);
        imageView = view.findViewById(R.id.image_rel);

    }

    public final void initData(){

    }
    public void loadUrl(String url) {
        loadImage(url, null);
    }
    /**
     * The URL is stored in the public field before the request starts, so the field always holds
     * the most recently requested address. A failed load shows the image_error_bg color.
     */
    public void loadImage(final String url, final OnImageLoadListener listener) {
        this.url = url;
        DrawableTypeRequest<String> load = Glide.with(mContext).load(url);
        load.error(R.color.image_error_bg);
        load.centerCrop();
        load.into(new ImageLoadTarget(this, listener, url));
    }

    public final void initClickListener(){
        imageView.setOnClickListener(new ImageClickListener(this));
    }

    /**
     * Each of these setters does nothing while roundRectImage is null.
     */
    public void setLocation(int type){
        if (roundRectImage != null){
            roundRectImage.setLocation(type);
        }
    }

    public void setPosition(int type){
        if (roundRectImage != null) {
            roundRectImage.setPosition(type);
        }
    }

    public void setWhiteZZType(int type){
        if(roundRectImage!=null){
            roundRectImage.setWhiteZZType(type);
        }
    }



    public interface OnImageLoadListener {
        public void onImageLoaded(String url, boolean success);
    }
}
