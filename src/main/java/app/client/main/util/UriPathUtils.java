/*
 * Turns a Uri returned by a file or media picker into a local file path. getPath first checks the
 * scheme, then the document-provider authority. Otherwise it queries a plain content Uri through
 * getDataColumn, which reads the _data column of the first row. When every step leaves the path
 * null or empty, FilePathResolver is asked with the original Uri.
 */
package app.client.main.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.media.FilePathResolver;

/**
 * 把选择文件（视频、图片）返回的Uri转成本地文件路径
 */
public class UriPathUtils {

    /**
     * file:// gives its path; media, download and external-storage documents and plain content://
     * URIs are looked up in the media store. When no path is found there, the content is copied
     * into the app cache and the copy's path is returned. Null when nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries its path, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/a.mp4" lies on the primary external storage.
                String[] split = docId.split(":");
                // Any volume id other than "primary" leaves the path null, so the fallback
                // resolver handles it.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id already holds the path after its four-character prefix:
                // "raw:/sdcard/Download/a.pdf" gives "/sdcard/Download/a.pdf".
                if (docId.startsWith("raw:")) {
                    path = docId.substring(4);
                } else {
                    try {
                        // Other download ids are numeric row ids. A non-numeric id throws
                        // NumberFormatException, which leaves the path null for the fallback.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                        path = getDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        path = null;
                    }
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "video:42" names row 42 of the video table.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // An unknown type, or an id with no part after the colon, runs no query.
                if (contentUri != null && split.length > 1) {
                    path = getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                }
            }
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        }
        // Empty and null paths alike fall through to the resolver.
        if (TextUtils.isEmpty(path)) {
            path = FilePathResolver.getInstance(context).resolvePath(uri);
        }
        return path;
    }

    /**
     * The _data column of the first row the query returns, or null.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only the _data column is projected. Null selection and arguments mean the query is
            // not narrowed.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // Provider errors such as a refused permission surface as runtime exceptions. They are
            // logged, and null is returned.
            e.printStackTrace();
        } finally {
            // Closing in finally also releases the cursor when the string is returned from inside
            // the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
