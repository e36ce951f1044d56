// Stand-in for Matisse (com.zhihu.android:matisse), the image picker; the library is not served by
// any registry here. Written from the app's callers: the selection is made in the system's image
// picker (ACTION_GET_CONTENT) and the result is read back as file paths.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";

    // Content uris are resolved to paths through the application that last opened the picker.
    private static Context appContext;

    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        appContext = fragment.requireContext().getApplicationContext();
        return new Matisse(null, fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Matisse reads only the path list that its own screen puts in the result. The system picker
     * returns uris instead, so this stub also turns the clip or data uris into paths, copying a
     * stream into the cache folder when no readable file path is found.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> given = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (given != null) {
            return given;
        }
        List<String> paths = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(paths, clip.getItemAt(i).getUri());
            }
        } else {
            addPath(paths, data.getData());
        }
        return paths;
    }

    /**
     * The system picker sets no such extra, so this stub gives false, unlike Matisse, whose own
     * screen reports the user's choice of original images.
     */
    public static boolean obtainOriginalState(Intent data) {
        return data.getBooleanExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false);
    }

    private static void addPath(List<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        if (appContext == null) {
            return;
        }
        try (Cursor cursor = appContext.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)
                    && new File(cursor.getString(0)).canRead()) {
                paths.add(cursor.getString(0));
                return;
            }
        } catch (RuntimeException ignored) {
            // A provider without a DATA column: copy the stream below.
        }
        File dir = new File(appContext.getCacheDir(), "matisse");
        File out = new File(dir, System.nanoTime() + ".img");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            if (in == null || (!dir.isDirectory() && !dir.mkdirs())) {
                return;
            }
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            }
            paths.add(out.getAbsolutePath());
        } catch (Exception e) {
            out.delete();
        }
    }
}
