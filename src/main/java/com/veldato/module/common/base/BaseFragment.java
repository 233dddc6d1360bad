/*
 * Base for support-library fragments hosted by a BaseActivity. It combines a once-only lazy data
 * load, a cached root view, a connectivity receiver, camera capture for a WebView file chooser,
 * and StatefulLayout state helpers. initData runs a single time, once onActivityCreated has marked
 * the fragment prepared and setUserVisibleHint has marked it visible, whichever happens second.
 * takePhoto and recordVideo start capture through the host activity, and onActivityResult hands
 * the captured Uri back to the pending uploadMessage callback.
 */
package com.veldato.module.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import com.veldato.zhengan.R;
import com.veldato.module.common.net.NetWorkConnectChangedReceiver;
import com.veldato.module.common.views.StatefulLayout;

import com.bumptech.glide.Glide;
import app.ui.FragmentBackgroundTarget;
import app.ui.FragmentRetryListener;
import app.common.event.NetworkEvent;
import app.common.util.FileUtils;

import java.io.File;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Keep
public abstract class BaseFragment extends Fragment implements CustomAdapt {

    public Context mContext;
    /**
     * Set in onAttach by casting the attaching context, so hosting this fragment in anything other
     * than a BaseActivity throws ClassCastException there.
     */
    public BaseActivity mActivity;
    public View mRootView;
    /**
     * Assigned by subclasses; every show helper below does nothing while it is null.
     */
    public StatefulLayout statefulLayout;


    /**
     * Cleared after the first lazy load and never reset, so initData runs at most once per
     * fragment instance.
     */
    public boolean isFirst = true;
    public boolean isPrepared;
    public boolean isVisible;
    public boolean mCheckNetwork = true;
    public BaseActivity getHoldingActivity() {
        return mActivity;
    }

    public boolean mNetConnected = true;

    public NetWorkConnectChangedReceiver changedReceiver;
    private void netStateChangedUI(boolean isConnected) {
        if (!mCheckNetwork) return;
    }

    public abstract void initData();
    public abstract View initView();



    /**
     * Called from both onActivityCreated and setUserVisibleHint because either can come last. If
     * the visibility hint arrives first, the load happens in onActivityCreated; if preparation
     * comes first, it waits for the hint.
     */
    public void lazyLoad() {
        if (isPrepared && isVisible && isFirst) {
            initData();
            isFirst = false;
        }
    }

    public void onInvisible() {

    }

    public void showOffLine(){
        showOffLine(R.string.app_offline, R.mipmap.icon_no_network);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;

        // Registered once per instance on the activity context taken in onCreate. onDestroy
        // unregisters it and nulls the field.
        if (changedReceiver == null) {
            changedReceiver = new NetWorkConnectChangedReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(changedReceiver, filter);
        }

        lazyLoad();
    }

    public int REQUEST_SELECT_IMAGE = 1001;
    public int REQUEST_SELECT_VIDEO = 1002;
    public int REQUEST_SELECT_FILE = 1003;
    public int TAKE_PHOTO = 1004;
    public int TAKE_VIDEO = 1005;
    /**
     * Pending WebView file-chooser callback. For the three request codes handled below,
     * onActivityResult invokes it once, with null on cancel or failure, and then clears it,
     * because WebView expects an answer to each chooser request.
     */
    public ValueCallback<Uri[]> uploadMessage = null;



    public File output;
    public Uri imageUri;
    public void takePhoto() {
        // mkdir creates only the last directory level, so the SD path itself must already exist.
        File sdcard = new File(FileUtils.getSDPath() + "/images");
        if (!sdcard.exists()) {
            sdcard.mkdir();
        }
        // Named by the current time in milliseconds; if a file with that name already exists, it
        // is replaced by an empty one.
        output = new File(sdcard, System.currentTimeMillis() + ".jpg");
        try {
            if (output.exists()) {
                output.delete();
                output.createNewFile();
            } else {
                output.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // From Android N, a file Uri handed to another app throws FileUriExposedException. A
        // content Uri from the FileProvider registered under the package name plus ".fileprovider"
        // is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(getContext(), BaseApplication.getInstance().getPackageName() + ".fileprovider", output);
        } else {
            imageUri = Uri.fromFile(output);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Started from the activity, so the result goes to the activity's onActivityResult. This
        // fragment's handler sees TAKE_PHOTO only if that activity passes it on.
        getActivity().startActivityForResult(intent, TAKE_PHOTO);
    }



    public void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks the camera app for high quality, and the duration limit is 10 seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        getActivity().startActivityForResult(intent, TAKE_VIDEO);
    }


    /**
     * FileChooserParams.parseResult exists only from Lollipop, hence the API requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_FILE) {
            if (null == uploadMessage || null == data) {
                if (uploadMessage != null) uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                return;
            }
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadMessage = null;

        }

        else if (requestCode == TAKE_PHOTO) {
            if (output == null || uploadMessage == null) {
                if (uploadMessage != null) uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                return;
            }
            Log.d("ZZZ", "output.length()==" + output.length());
            Log.d("imageUri", "imageUri==" + imageUri);

            // The camera writes into output through the EXTRA_OUTPUT Uri instead of returning
            // data. An empty file means nothing was captured, so the chooser gets null.
            if (output.length() == 0) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                return;
            } else {
                Uri uri[] = {imageUri};
                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;
            }
        } else if (requestCode == TAKE_VIDEO) {
            if (null == uploadMessage || null == data) {
                if (uploadMessage != null) uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                return;
            }
            // For video, the camera app returns the recorded Uri in the result intent itself.
            Uri uri[] = {data.getData()};
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        }


    }

    /**
     * With isBaseOnWidth false, AutoSize scales this fragment against a design height of 667 dp
     * rather than a width.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initView runs only on the first call; later calls return the same view object, so its
        // state survives the fragment's view being recreated.
        if (mRootView == null) {
            mRootView = initView();
        }

        return mRootView;

    }


    @Override
    public void onDestroy() {
        // Uses the same mContext the receiver was registered on.
        if (changedReceiver != null){
            mContext.unregisterReceiver(changedReceiver);
            changedReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread only while the fragment is registered with a bus.
     * It records the latest connectivity state in mNetConnected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkEvent event) {
        mNetConnected = event.isConnected();
        netStateChangedUI(event.isConnected());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getUserVisibleHint reflects the value just passed to super. The lazy load runs when the
        // fragment becomes visible, and onInvisible runs when it becomes hidden.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }




    public void toast(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
    }




    public void showContent() {
        if (statefulLayout != null) {
            statefulLayout.showContent();
        }
    }

    public void showOffLine(int stringResId, int imageResId) {
        if (statefulLayout != null) {
            statefulLayout.showOffline(stringResId, imageResId, new FragmentRetryListener(this));
        }
    }



    public void showOffLine(View.OnClickListener onClickListener) {
        if (statefulLayout != null) {
            statefulLayout.showOffline(R.string.app_offline, R.mipmap.icon_no_network, onClickListener);
        }
    }

    public void showEmpty(int stringResId, int imageResId) {
        if (statefulLayout != null) {
            statefulLayout.showEmpty(stringResId, imageResId);
            // The empty state also forces a white background; the no-argument overload does the
            // same.
            statefulLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }


    public void showError(int errorType) {
        if (statefulLayout != null) {
            statefulLayout.showError((View.OnClickListener) null);
        }
    }

    public void showEmpty() {
        if (statefulLayout != null) {
            statefulLayout.showEmpty();
            statefulLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    public void setTopbg(String headUrl, View layout) {
        Glide.with(this)
                .load(headUrl).asBitmap().into(new FragmentBackgroundTarget(this, layout));
    }
}
