package app.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.veldato.zhengan.activity.SearchActivity;

import d.f.a.h.a.c_2;
import d.f.a.h.b.g_2;

public class SearchBackgroundTarget extends g_2<Bitmap> {
    public final SearchActivity activity;

    public SearchBackgroundTarget(SearchActivity searchActivity){
        this.activity = searchActivity;
    }

    @Override
    public void a(Bitmap resource, c_2<? super Bitmap> transition){
        // The received bitmap is wrapped with the activity's resources and set as the head
        // layout's background.
        BitmapDrawable drawable = new BitmapDrawable(this.activity.getResources(), resource);
        SearchActivity.getHeadLayout(SearchBackgroundTarget.this.activity).setBackground(drawable);
    }
}
