// Stand-in for ImgSel's ISNav (not served): toCameraActivity() takes a picture with the device's camera app through a headless fragment (instead of the library's Activity) and hands its path to the caller's onActivityResult under "result"; it does not crop.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.yuyh.library.imgsel.config.ISCameraConfig;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /**
     * @param source the FragmentActivity (or support Fragment) whose onActivityResult gets the picture
     */
    public void toCameraActivity(Object source, ISCameraConfig config, int reqCode) {
        // config is never read, so needCrop and the crop size have no effect; the library crops
        // when needCrop is set. The result also goes to the host activity even when source is a
        // Fragment, whereas the library's camera activity answers that fragment.
        FragmentActivity activity = source instanceof Fragment ? ((Fragment) source).getActivity() : (FragmentActivity) source;
        if (new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle args = new Bundle();
        args.putInt(CameraFragment.REQUEST_CODE, reqCode);
        CameraFragment fragment = new CameraFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "ISNav.camera").commitAllowingStateLoss();
    }

    /**
     * Starts the camera app for a file in the cache directory and passes the result on.
     */
    public static class CameraFragment extends Fragment {
        static final String REQUEST_CODE = "requestCode";
        static final String PATH = "path";

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                return;
            }
            File output = new File(getContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            getArguments().putString(PATH, output.getAbsolutePath());
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", output)
                    : Uri.fromFile(output);
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(capture, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            FragmentActivity host = getActivity();
            host.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            String path = getArguments().getString(PATH);
            int callerRequestCode = getArguments().getInt(REQUEST_CODE);
            if (resultCode == Activity.RESULT_OK && path != null && new File(path).length() > 0) {
                deliver(host, callerRequestCode, Activity.RESULT_OK, new Intent().putExtra("result", path));
            } else {
                deliver(host, callerRequestCode, Activity.RESULT_CANCELED, null);
            }
        }
    }

    /**
     * Calls the activity's onActivityResult, as the library's Activity would on finishing.
     */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        // This runs synchronously inside the fragment's onActivityResult, by reflection, not
        // through Android's own result delivery.
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
