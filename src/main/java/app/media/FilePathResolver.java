/*
 * Turns the Uri returned by a file picker into a local path. A file Uri gives its path directly. A
 * content Uri is copied into an attachments folder under the app cache directory, and the copy's
 * path is returned. The copy is named after the provider's display name, or failing that the last
 * path segment, or failing both a timestamp. A null Uri, any other scheme, and any failure to
 * create the folder, open, read or write give null.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把选择文件返回的Uri变成本地文件路径：file://直接取路径，content://把内容复制到应用缓存目录
 * （文件名用提供方给出的名称），再返回副本的路径
 */
public class FilePathResolver {

    private final Context context;

    public FilePathResolver(Context context) {
        // Only the application context is kept; the resolver needs just the content resolver and
        // the cache directory.
        this.context = context.getApplicationContext();
    }

    public static FilePathResolver getInstance(Context context) {
        // Returns a new resolver on each call; instances share no state.
        return new FilePathResolver(context);
    }

    /**
     * 返回本地文件路径；读取失败时返回null
     */
    public String resolvePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String name = displayName(uri);
        if (TextUtils.isEmpty(name)) {
            // With neither a display name nor a last path segment, the name is attachment_
            // followed by the current time in milliseconds.
            name = "attachment_" + System.currentTimeMillis();
        }
        // Copies with the same name land on the same file in this folder.
        File dir = new File(context.getCacheDir(), "attachments");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The name may not contain path separators, so a provider cannot write outside dir.
        File target = new File(dir, name.replace('/', '_').replace('\\', '_'));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // An existing file of that name is overwritten.
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private String displayName(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            // The first row's value is returned even when it is null; resolvePath then falls back
            // to the timestamp name.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only when the query threw or returned no row.
        String last = uri.getLastPathSegment();
        return last;
    }
}
