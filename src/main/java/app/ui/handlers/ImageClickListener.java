/*
 * Opens the image shown in a RoundedPictureView in the ImagePreview viewer when the view is
 * tapped, as a one-item list.
 */
package app.ui.handlers;

import android.text.TextUtils;
import android.view.View;

import com.veldato.zhengan.widget.RoundedPictureView;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.ImagePreview;

public final class ImageClickListener implements View.OnClickListener {

    private final RoundedPictureView pictureView;

    public ImageClickListener(RoundedPictureView pictureView) {
        this.pictureView = pictureView;
    }

    @Override
    public void onClick(View v) {
        // Opens the last requested image in the large-image viewer. Nothing happens before an
        // image was requested.
        if (TextUtils.isEmpty(pictureView.url)) {
            return;
        }
        List<String> images = new ArrayList<>();
        images.add(pictureView.url);
        // Context, index and list are all set again before start on each click, so nothing from an
        // earlier preview carries over.
        ImagePreview previewer = ImagePreview.getInstance();
        previewer.setContext(pictureView.getContext());
        previewer.setIndex(0);
        previewer.setImageList(images);
        previewer.start();
    }
}
