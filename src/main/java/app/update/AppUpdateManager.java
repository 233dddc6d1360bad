/*
 * Runs an in-app update: a dialog offered when the installed version code is below the server's, a
 * DownloadManager download of the new package, and installation after a signature check. Building
 * a manager shows the dialog; its confirm button installs a package already on disk or starts a
 * download. A download saves its id and registers a receiver whose broadcast leads to the status
 * query. That query unregisters the receiver and installs on success, or toasts and unregisters on
 * failure.
 */
package app.update;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.module.common.Model.ServiceVersion;
import com.veldato.module.common.base.BaseApplication;
import com.veldato.zhengan.R;

import app.common.util.AppUtils;
import app.common.util.FileUtils;
import app.common.util.ScreenUtils;
import app.common.util.SharedPrefs;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * 应用升级管理类
 */
public class AppUpdateManager {

    public static AppUpdateManager instance;
    public Context mContext;
    /**
     * Set in startDownload; queryDownloadStatus uses it unchecked, so a status query needs a prior
     * download.
     */
    public DownloadManager downloadManager;
    /**
     * Id from enqueue, also saved in SharedPrefs; the status query filters on it.
     */
    public long downloadId;
    /**
     * Package to install, set when a download starts or when the dialog finds an existing file.
     */
    public String apkPath;
    //安装包存放目录（sd卡）
    public String path = FileUtils.getSDPath() + "/downloadapp";
    public String apkFileName;
    public ServiceVersion serviceVersion;
    public AlertDialog updateDialog;
    /**
     * True when a package was already on disk, so confirm installs instead of downloading; cleared
     * on a failed signature check.
     */
    public boolean apkReady;
    public String downloadUrl;

    /**
     * A single receiver object, so the instance registered in startDownload can be unregistered
     * once the download succeeds or fails.
     */
    public BroadcastReceiver receiver = new DownloadCompleteReceiver(this);


    public AppUpdateManager(Context context, String apkFileName, ServiceVersion serviceVersion) {
        this.mContext = context;
        this.serviceVersion = serviceVersion;
        this.apkFileName = apkFileName;
        this.downloadUrl = serviceVersion.getDownload();
        // Called after the fields are set, since the dialog reads them; creating a manager is
        // enough to prompt the user.
        showUpdateDialog();
    }


    //下载完毕
    public static void handleDownloadComplete(AppUpdateManager instance) {
        instance.queryDownloadStatus();
    }

    /**
     * Only the first call builds a manager and so shows a dialog; later calls return it and ignore
     * their arguments.
     */
    public static AppUpdateManager getInstance(Context context, String apkFileName, ServiceVersion serviceVersion) {
        if (instance == null) {
            instance = new AppUpdateManager(context, apkFileName, serviceVersion);
        }
        return instance;
    }

    /**
     * 下载的配置
     *
     * @param downloadUrl 下载链接
     * @param apkFileName 下载存放的文件名称
     */
    public final void download(String downloadUrl, String apkFileName) {
        startDownload(downloadUrl, apkFileName);
    }

    //开始下载
    public final void startDownload(String downloadUrl, String apkFileName) {
        // The request forbids downloading while roaming, shows a notification, carries a title and
        // a description with the app name, and is listed in the downloads UI.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(mContext.getString(R.string.update_version));
        String description = String.format(mContext.getString(R.string.update_new_version), mContext.getString(R.string.app_name));
        request.setDescription(description);
        request.setVisibleInDownloadsUi(true);
        //设置下载的路径
        File file = new File(path, apkFileName);
        request.setDestinationUri(Uri.fromFile(file));
        apkPath = file.getAbsolutePath();
        //获取DownloadManager
        if (downloadManager == null) {
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        //将下载请求加入下载队列，加入下载队列后会给该任务返回一个长整形的id
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
            //保存任务ID
            SharedPrefs.put(mContext, "extra_download_id", Long.valueOf(downloadId));
        }

        //注册广播接收者，监听下载状态
        mContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


    }

    //检查下载状态
    public final void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        // Download-complete broadcasts cover every download, so filtering by downloadId stops
        // other downloads from triggering an install.
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        // No row for the id does nothing; the cursor is closed either way.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // Unfinished states keep the receiver registered, so a later broadcast repeats the
                // check.
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    mContext.unregisterReceiver(receiver);
                    installApk();
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    mContext.unregisterReceiver(receiver);
                    break;
            }
        }
        c.close();
    }

    public final void installApk() {
        // The app's package name is both what the archive must declare and the prefix of the
        // FileProvider authority.
        String packages = BaseApplication.getInstance().getPackageName();

        File apkFile = new File(apkPath);
        // A package that fails is deleted and apkReady cleared, so the next confirm downloads
        // again.
        if (!hasMatchingSignature(apkFile, packages)) {
            apkFile.delete();
            apkReady = false;
            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }

        //提升读权限
        setPermission(apkPath);

        // ACTION_VIEW with the package-archive type opens the system installer; NEW_TASK allows
        // starting it from a context that is not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //Android 7.0以上要使用fileprovider
            File file = new File(apkPath);
            Uri uri = FileProvider.getUriForFile(mContext, packages + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(path, apkFileName)),
                    "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    /**
     * True only when the archive parses, has signatures, declares exactly this package, and its
     * signature array equals the installed app's element by element in order; a missing installed
     * package gives false.
     */
    private boolean hasMatchingSignature(File apk, String packages) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !packages.equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packages, PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    //自定义的弹出框
    public final void showUpdateDialog() {
        //是否强制更新
        boolean isForceUpdate = serviceVersion.isForced_updates();
        //版本描述
        String description = serviceVersion.getVersion_description();
        //版本号
        int code = AppUtils.getVersionCode(mContext);

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_update_dialog, null);
        TextView title = view.findViewById(R.id.tv_version_title);
        TextView content = view.findViewById(R.id.tv_version_content);
        TextView close = view.findViewById(R.id.tv_close_dialog);
        TextView confirm = view.findViewById(R.id.tv_alert_confirm);
        View divier = view.findViewById(R.id.v_divide_button);


        // 280 dp in pixels, applied as the window width once the content is set.
        float widthPixels = ScreenUtils.dpToPx(280.0F);
        // Not cancelable: back and outside taps do nothing, so only close or confirm dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.BaseDialog)
                .setCancelable(false);
        builder.setInverseBackgroundForced(false);
        // Created on every call but shown only when the installed version code is below the
        // server's.
        updateDialog = builder.create();

        close.setOnClickListener(v -> updateDialog.dismiss());

        // Reads apkReady at click time: install the found file, or start a fresh download.
        confirm.setOnClickListener(v -> {
            updateDialog.dismiss();
            if (apkReady) {
                installApk();
            } else {
                download(downloadUrl, apkFileName);
            }
        });


        //版本号小于升级版本号 展示弹框
        if (code < serviceVersion.getVersion_code()) {
            //检查安装包是否存在
            File file = new File(path,apkFileName);
            // A file already at the download location is offered for install; installApk still
            // checks its signature first.
            if(file.exists()){
                apkPath = file.getAbsolutePath();
                //提示安装
                close.setText(mContext.getString(R.string.update_warning_close));
                confirm.setText(mContext.getString(R.string.update_warning_install));
                content.setText(mContext.getString(R.string.update_warning_content));
                title.setText(mContext.getString(R.string.update_warning_title));

                apkReady = true;
                // show precedes setContentView because AlertDialog installs its own layout on
                // first show, which would replace a view set earlier; the width is set last.
                updateDialog.show();
                updateDialog.getWindow().setContentView(view);
                updateDialog.getWindow().setLayout((int) widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                return;
            }else{
                apkReady =false;

            // Forced updates hide close and its divider, so in this non-cancelable dialog only
            // confirm remains.
            if (isForceUpdate) {
                close.setVisibility(View.GONE);
                divier.setVisibility(View.GONE);
            } else {
                close.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
            }


            title.setText(String.format(mContext.getString(R.string.update_new_title), serviceVersion.getVersion_name() + ""));
            if (TextUtils.isEmpty(description)) {
                content.setText("");
            } else {
                content.setText(serviceVersion.getVersion_description());
            }
            close.setText(R.string.update_new_cancel);
            confirm.setText(R.string.update_new_confirm);

            updateDialog.show();
            updateDialog.getWindow().setContentView(view);
            updateDialog.getWindow().setLayout((int) widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
    }

    /**
     * Runs chmod 644 through Runtime.exec so owner, group and others can read the file; an
     * IOException is only printed.
     */
    public final void setPermission(String absolutePath) {
        String command = "chmod " + "644" + " " + absolutePath;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
