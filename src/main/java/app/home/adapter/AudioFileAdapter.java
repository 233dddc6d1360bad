/*
 * Lists downloaded audio files with a checkbox and open, share and delete buttons, and passes
 * button taps to an AudioFileListener. Selection is tracked two ways at once: the check flag on
 * each model and the selectedItems list. toggleSelection and selectAll keep these in step. After
 * any selection change, notifySelectionChanged calls onSelected if at least one item is selected
 * and onUnselected otherwise.
 */
package app.home.adapter;

import android.support.annotation.NonNull;
import com.veldato.zhengan.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.AudioFileModel;

import java.util.ArrayList;
import java.util.List;

public class AudioFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AudioFileModel> mList;
    public AudioFileListener mListener;
    /**
     * The models whose check flag toggleSelection or selectAll has set to true; membership is
     * tested with List.contains, which uses the model's equals.
     */
    public List<AudioFileModel> selectedItems;

    public AudioFileAdapter(List<AudioFileModel> list, AudioFileListener listener) {
        mList = list;
        mListener = listener;
        selectedItems = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only AudioFileHolder.
        AudioFileHolder audioFileHolder = (AudioFileHolder) holder;
        AudioFileModel audioFileModel = mList.get(position);
        audioFileHolder.fileName.setText(audioFileModel.getFileName());
        audioFileHolder.downloadTime.setText(audioFileModel.getDownLoadTime());
        // The checkbox is restored from the model on every bind because holders are reused across
        // rows.
        audioFileHolder.checkbox.setChecked(audioFileModel.isCheck());
        // The button lambdas capture this row's model and check for a null listener before calling
        // it.
        audioFileHolder.openButton.setOnClickListener((view) -> {
            if (mListener != null) {
                mListener.onOpen(audioFileModel);
            }
        });
        audioFileHolder.deleteButton.setOnClickListener((view) -> {
            if (mListener != null) {
                mListener.onDelete(audioFileModel);
            }
        });
        audioFileHolder.shareButton.setOnClickListener((view) -> {
            if (mListener != null) {
                mListener.onShare(audioFileModel);
            }
        });
        // The CheckBox has already flipped its own state by the time this runs, so toggleSelection
        // only updates the model and the list and does not rebind the row.
        audioFileHolder.checkbox.setOnClickListener((view) -> {
            toggleSelection(audioFileModel);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioFileHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_audio_file, parent, false));
    }

    class AudioFileHolder extends RecyclerView.ViewHolder {

        public TextView fileName;
        public CheckBox checkbox;
        public TextView downloadTime;
        public ImageView openButton;
        public ImageView shareButton;
        public ImageView deleteButton;

        public AudioFileHolder(View itemView) {
            super(itemView);
            fileName = itemView.findViewById(R.id.tv_file_name);
            checkbox = itemView.findViewById(R.id.checkbox);
            downloadTime = itemView.findViewById(R.id.tv_download_time);
            openButton = itemView.findViewById(R.id.iv_action);
            shareButton = itemView.findViewById(R.id.iv_share);
            deleteButton = itemView.findViewById(R.id.iv_remove);
        }
    }


    /**
     * Calls the listener without a null check, so a listener must be set before any selection
     * change.
     */
    public final void notifySelectionChanged() {
        if (selectedItems.size() > 0) {
            mListener.onSelected();
        } else {
            mListener.onUnselected();
        }
    }

    /**
     * Returns the live field, so changes the caller makes to it alter the adapter's selection.
     */
    public List<AudioFileModel> getSelectedItems() {
        return selectedItems;
    }

    /**
     * The list is cleared before the loop, so repeated calls do not add duplicates. With three
     * files, selectAll(true) leaves three selected and calls onSelected, while selectAll(false)
     * empties the list and calls onUnselected. A null list does nothing and sends no callback.
     */
    public void selectAll(boolean check) {
        if (mList != null) {
            selectedItems.clear();
            for (AudioFileModel audioFileModel : mList) {
                audioFileModel.setCheck(check);
                if (check) {
                    selectedItems.add(audioFileModel);
                }
            }
            notifySelectionChanged();
            notifyDataSetChanged();
        }
    }

    /**
     * An item already in the list is unchecked and removed; otherwise it is checked and added. The
     * listener is notified after each toggle.
     */
    public final void toggleSelection(AudioFileModel audioFileModel) {
        if (selectedItems.contains(audioFileModel)) {
            audioFileModel.setCheck(false);
            selectedItems.remove(audioFileModel);
        } else {
            audioFileModel.setCheck(true);
            selectedItems.add(audioFileModel);
        }
        notifySelectionChanged();
    }


    public interface AudioFileListener {
        void onOpen(AudioFileModel audioFileModel);

        void onDelete(AudioFileModel audioFileModel);

        void onShare(AudioFileModel audioFileModel);

        void onUnselected();

        void onSelected();
    }
}
