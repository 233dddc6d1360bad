/*
 * Base fragment that inflates getLayoutId once and reuses that view, then calls initView and a
 * single lazyLoad once the view exists and the fragment is visible. onAttach stores the context,
 * onActivityCreated registers a connectivity receiver with it, and onDestroy unregisters it.
 * onNetworkChangeEvent keeps mNetConnected current. tryLazyLoad is the only gate for loading and
 * is reached from both onViewCreated and setUserVisibleHint.
 */
package com.veldato.module.common.base;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.veldato.module.common.net.NetWorkConnectChangedReceiver;
import com.veldato.module.common.views.StatefulLayout;

import com.bumptech.glide.Glide;
import app.ui.KtFragmentBackgroundTarget;
import app.common.event.NetworkEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragmentkt extends Fragment {

    public HashMap viewCache;

    /**
     * Set after the first lazyLoad and never cleared, so loading happens once per instance even
     * when the view is created again.
     */
    public boolean isLazyLoaded;


    public NetWorkConnectChangedReceiver changedReceiver;
    public final boolean mCheckNetwork = true;
    public boolean mNetConnected = true;

    public Context mContext;

    public StatefulLayout statefulLayout;

    public boolean isViewCreated;
    public View mView;


    public final Context getMContext() {
        return mContext;
    }

    /**
     * The context this fragment was attached with (set in onAttach), or null before that.
     */
    public final Context getAttachedContext() {
        return mContext;
    }

    // Loads data only once, after the view exists and the fragment is visible
    public final void tryLazyLoad() {
        // Both orders work. If the visibility hint comes first, onViewCreated triggers the load;
        // if the view comes first, the later setUserVisibleHint(true) does.
        if (this.getUserVisibleHint() && this.isViewCreated && !this.isLazyLoaded) {
            this.lazyLoad();
            this.isLazyLoaded = true;
        }

    }


    public abstract void lazyLoad();

    public abstract void initView();

    public final void netStateChangedUI(boolean isConnected) {
        if (this.mCheckNetwork) {

        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (this.changedReceiver == null) {
            this.changedReceiver = new NetWorkConnectChangedReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // Registers only when a context was attached; onDestroy applies the same check before
            // unregistering.
            if (mContext != null){

                this.mContext.registerReceiver(this.changedReceiver, filter);
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        if (this.mView == null) {
            // Inflating with a null root means no parent applies the layout root's own layout
            // parameters.
            this.mView = inflater.inflate(this.getLayoutId(),null);
        } else {

            // A reused view may still be attached to the container of its previous hierarchy.
            // Detaching it first avoids the IllegalStateException for a child that already has a
            // parent when the fragment adds it again.
            ViewGroup parentGroup = (ViewGroup)(this.mView != null ? this.mView.getParent() : null);
            if (parentGroup != null) {
                parentGroup.removeView(this.mView);
            }

        }

        return this.mView;
    }

    @Override
    public void onDestroy() {
        if (this.changedReceiver != null) {
            if (mContext != null){
                this.mContext.unregisterReceiver(this.changedReceiver);
            }
            this.changedReceiver = null;

        }

        super.onDestroy();
        this.getActivity();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onNetworkChangeEvent(NetworkEvent event)  {
        this.mNetConnected = event.isConnected();
        this.netStateChangedUI(event.isConnected());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.isViewCreated = true;
        // initView runs each time the view is created, including when the cached mView is reused,
        // so it must tolerate repeated calls on the same views.
        this.initView();
        this.tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible is acted on; hiding the fragment triggers nothing.
        if (isVisibleToUser) {
            this.tryLazyLoad();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewCache is emptied along with the view, while mView itself is kept for reuse by
        // onCreateView.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public final void toast(String s) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.getContext(), s,0).show();
    }



    public final void showEmpty() {
        if (this.statefulLayout != null && statefulLayout != null) {
            StatefulLayout layout = this.statefulLayout;
            if (this.statefulLayout != null) {
                layout.showEmpty();
            }

        }
    }

    public final void setTopbg(String headUrl, View layout) {
        Glide.with(this)
                .load(headUrl).asBitmap().into(new KtFragmentBackgroundTarget(this, layout));
    }
}
