/*
 * Lists audio files saved in the download folder under external storage, newest first, with play,
 * share and bulk delete. Names of the form <title>_<millis>.mp3 are parsed into AudioFileModel
 * entries, and files that don't match are skipped. initData builds the list and the adapter, and
 * refresh reruns it after a confirmed delete. The adapter's callbacks go through
 * AudioDownloadListener, which is built with this activity.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.AudioFileModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.DeleteAudioFileDialog;

import app.callback.AudioDownloadListener;
import app.home.adapter.AudioFileAdapter;
import app.media.DateFormatter;
import app.media.StatusBarUtils;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 音频下载页
 */
public class AudioDownLoadManagerActivity extends BaseActivity {


    public CheckBox checkbox;
    public RecyclerView recycleView;

    public TextView emptyText;

    public TextView selectAllText;
    public TextView deleteButton;
    public TextView countText;
    public ConstraintLayout bottomBar;

    public AudioFileAdapter adapter;

    public ImageView ivBack;

    @Override
    public void initData() {

        // A null result, from a listing failure, and an empty list both lead to the empty state
        // with the bottom bar hidden.
        List<AudioFileModel> list = loadAudioFiles();

        if (list == null || list.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            countText.setVisibility(View.GONE);
            recycleView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            return;
        }

        emptyText.setVisibility(View.GONE);
        countText.setVisibility(View.VISIBLE);
        recycleView.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);

        // The count covers only files whose names parsed, not every file in the folder.
        countText.setText("音频文件(" + list.size() + ")");

        sortByTimeDesc(list);

        // A new adapter is built on every initData, so a refresh after deleting starts with no
        // items selected.
        adapter = new AudioFileAdapter(list, new AudioDownloadListener(this));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener((v) -> {
            finish();
        });
        // Acts only when an adapter exists; the label shows the opposite action, e.g. once checked
        // it offers "select none".
        checkbox.setOnClickListener(v -> {
            if (adapter != null) {

                if (checkbox.isChecked()) {
                    selectAllText.setText(getString(R.string.select_none));
                } else {
                    selectAllText.setText(getString(R.string.select_all));
                }

                adapter.selectAll(checkbox.isChecked());
            }
        });

        deleteButton.setOnClickListener((v) -> {
            // Deletion of the current selection happens only when the dialog is confirmed.
            showDeleteDialog(adapter.getSelectedItems());
        });

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this);
        setTitlelayoutVisible(false);

        recycleView = (RecyclerView) $(R.id.recyclerview);
        emptyText = (TextView) $(R.id.empty_text);
        countText = (TextView) $(R.id.count);

        bottomBar = (ConstraintLayout) $(R.id.cl_bottom);
        selectAllText = (TextView) $(R.id.select_all_text);
        checkbox = (CheckBox) $(R.id.checkbox);
        deleteButton = (TextView) $(R.id.delete);
        ivBack = (ImageView) $(R.id.iv_back);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_download);
    }


    public final void refresh() {
        initData();
    }


    public final void playFile(File file) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);

        // The Uri comes from the share library's FileUtil; the read grant lets the external player
        // open it.
        Uri uri = FileUtil.getFileUri(this, "*/*", file);
        intent.setDataAndType(uri, "audio/MP3");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }


    public final void shareFile(File file) {
        Share2.Builder imageBuilder = new Share2.Builder(this);
        imageBuilder.setContentType("*/*");

        Uri uri = FileUtil.getFileUri(this, "*/*", file);
        imageBuilder.setShareFileUri(uri);
        String fileName = file.getName();
        // The title drops everything from the last "_": "news_123.mp3" becomes "news.mp3". With no
        // "_", lastIndexOf is -1, Math.max gives 0, and the title is just ".mp3".
        imageBuilder.setTitle(fileName.substring(0, Math.max(fileName.lastIndexOf("_"), 0)) + ".mp3");
        imageBuilder.forcedUseSystemChooser(true);

        imageBuilder.build().shareBySystem();
    }

    public final void showDeleteDialog(List<AudioFileModel> models) {
        // On confirm, files are deleted, the list is rebuilt from disk, and then the dialog is
        // dismissed.
        DeleteAudioFileDialog dialog = new DeleteAudioFileDialog(this, d -> {
            deleteAudioFiles(models);
            refresh();
            d.dismiss();
        });
        dialog.show();
    }


    /**
     * The result of each delete is not checked; refresh rebuilds the list from what is actually
     * left on disk.
     */
    public final void deleteAudioFiles(List<AudioFileModel> models) {
        try {
            if (models == null || models.size() == 0) {
                return;
            }
            for (AudioFileModel model : models) {
                model.getFile().delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null when the folder can't be listed or an IOException occurs, otherwise one model
     * per parsable file. "Morning_Report_123.mp3" yields title "Morning_Report" and time 123; a
     * name starting with "_" or with a non-numeric time part is skipped.
     */
    public final List<AudioFileModel> loadAudioFiles() {
        try {
            String dirPath = ensureExternalDir(Constant.AUDIO_DOWNLOAD_PATH);
            File file = new File(dirPath);
            File[] files = file.listFiles();

            // listFiles returns null when the path is not a directory or cannot be read.
            if (files == null) {
                Log.d("lzb", "文件个数==" + 0);
                return null;
            }

            Log.d("lzb", "文件个数==" + files.length);

            List<AudioFileModel> result = new ArrayList<>();

            for (File f : files) {

                AudioFileModel model = new AudioFileModel();

                String fileName = f.getName();
                // The download time follows the last "_", since a title can hold "_" too.
                int sep = fileName.lastIndexOf("_");
                if (sep <= 0) {
                    continue;
                }
                //文件名（副标题），下载时间
                String name = fileName.substring(0, sep);
                long time;
                try {
                    // Removing ".mp3" leaves only the digits for Long.valueOf.
                    time = Long.valueOf(fileName.substring(sep + 1).replace(".mp3", ""));
                } catch (NumberFormatException e) {
                    continue;
                }
                String timeString = DateFormatter.formatMinute(time);

                model.setFileName(name);
                model.setDownLoadTime(timeString);
                model.setDownLoadTimeMills(time);
                model.setCheck(false);
                model.setFile(f);

                result.add(model);
            }

            return result;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final String ensureExternalDir(String name) throws IOException {
        // The folder is resolved under the external storage root, and its absolute path is
        // returned whatever mkdirs reports.
        File external = new File(Environment.getExternalStorageDirectory(), name);
        if (!external.mkdirs()) {
            external.createNewFile();
        }
        return external.getAbsolutePath();
    }


    public final void sortByTimeDesc(List<AudioFileModel> models) {
        // Long.compare with the arguments swapped gives newest first and cannot overflow the way
        // subtracting two millis values could.
        Collections.sort(models, (o1, o2) -> {
            return Long.compare(o2.getDownLoadTimeMills(), o1.getDownLoadTimeMills());
        });
    }

    /**
     * Static entry points to these members for code outside this class, such as the callback
     * classes built with this activity.
     */
    public static TextView getDeleteButton(AudioDownLoadManagerActivity activity) { return activity.deleteButton; }
    public static void playFileFor(AudioDownLoadManagerActivity activity, File file) { activity.playFile(file); }
    public static void shareFileFor(AudioDownLoadManagerActivity activity, File file) { activity.shareFile(file); }
    public static void showDeleteDialogFor(AudioDownLoadManagerActivity activity, ArrayList<AudioFileModel> models) { activity.showDeleteDialog(models); }
}
