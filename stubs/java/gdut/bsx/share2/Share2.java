// Stand-in for Share2's Share2 (not served): shares a file through the system share sheet (ACTION_SEND).
package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Share2 {
    private final Activity activity;
    private final String contentType;
    private final String title;
    private final Uri shareFileUri;
    private final boolean forcedUseSystemChooser;

    private Share2(Builder builder) {
        activity = builder.activity;
        contentType = builder.contentType;
        title = builder.title;
        shareFileUri = builder.shareFileUri;
        forcedUseSystemChooser = builder.forcedUseSystemChooser;
    }

    public void shareBySystem() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(contentType);
        // Only a file stream is sent, with no text-content case. A null shareFileUri is sent as it
        // is, whereas the library checks its parameters first and does not share.
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (forcedUseSystemChooser) {
            activity.startActivity(Intent.createChooser(shareIntent, title));
        } else if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(shareIntent);
        }
    }

    public static class Builder {
        private final Activity activity;
        private String contentType = "*/*";
        private String title;
        private Uri shareFileUri;
        private boolean forcedUseSystemChooser = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder forcedUseSystemChooser(boolean enable) {
            this.forcedUseSystemChooser = enable;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
