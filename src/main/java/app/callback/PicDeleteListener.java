/*
 * Keeps the publish screen's image lists in step with its image grid. Removing an image drops its
 * path from the grid data, the selected paths and the model's publicity picture list; the add tile
 * opens the image picker.
 */
package app.callback;

import com.veldato.zhengan.activity.CityWidePublishActivity;

import app.home.adapter.ImageGridAdapter;

import java.util.List;

public class PicDeleteListener implements ImageGridAdapter.ImageActionListener {
    public final CityWidePublishActivity activity;

    public PicDeleteListener(CityWidePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageRemoved(String path, int position) {
        CityWidePublishActivity.getImages(activity).remove(path);
        CityWidePublishActivity.getImageAdapter(activity).notifyDataSetChanged();
        CityWidePublishActivity.getSelectedImagePaths(activity).remove(path);
        List<String> pathArray = CityWidePublishActivity.getModel(activity).getPublicity_pic_array();
        // The model's list may be null or empty, so it is only touched when it holds entries.
        if (pathArray != null && pathArray.size() > 0) {
            pathArray.remove(path);
        }
    }

    @Override
    public void onAddClicked() {
        CityWidePublishActivity.invokePickImages(activity);
    }
}
