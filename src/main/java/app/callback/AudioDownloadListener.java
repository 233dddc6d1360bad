/*
 * Passes item events from the audio file adapter to static helpers on the download manager
 * activity. The file actions hand over the row's model or its file, and the selection callbacks
 * only toggle the delete button.
 */
package app.callback;

import android.view.View;

import com.veldato.module.common.Model.AudioFileModel;
import com.veldato.zhengan.activity.AudioDownLoadManagerActivity;

import app.home.adapter.AudioFileAdapter;

import java.util.ArrayList;

public class AudioDownloadListener implements AudioFileAdapter.AudioFileListener {
    private final AudioDownLoadManagerActivity activity;

    public AudioDownloadListener(AudioDownLoadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen(AudioFileModel model) {
        // The helper takes a list, so the single model is wrapped in a new one-element list.
        ArrayList<AudioFileModel> fileList = new ArrayList<>();
        fileList.add(model);
        AudioDownLoadManagerActivity.showDeleteDialogFor(activity, fileList);
    }

    @Override
    public void onDelete(AudioFileModel model) {
        AudioDownLoadManagerActivity.playFileFor(activity, model.getFile());
    }

    @Override
    public void onShare(AudioFileModel model) {
        AudioDownLoadManagerActivity.shareFileFor(activity, model.getFile());
    }

    @Override
    public void onUnselected() {
        // Hidden when nothing is selected and shown again by onSelected.
        AudioDownLoadManagerActivity.getDeleteButton(activity).setVisibility(View.GONE);
    }

    @Override
    public void onSelected() {
        AudioDownLoadManagerActivity.getDeleteButton(activity).setVisibility(View.VISIBLE);
    }
}
