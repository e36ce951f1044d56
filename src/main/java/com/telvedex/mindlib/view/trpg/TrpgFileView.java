/*
 * File screen calls. They cover clearing, permission and picker requests started from a Fragment,
 * showing a Uri, saving text content to a path, and reporting errors or a LabeledKeyValue result
 * back to the screen.
 */
package com.telvedex.mindlib.view.trpg;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.rn.params.LabeledKeyValue;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface TrpgFileView extends Destroyable {
    void clearFiles();

    /**
     * useOriginal is passed along with the permission list and the Fragment that asks for them.
     */
    void requestFilePermissions(Fragment fragment, List<String> permissions,
                                boolean useOriginal);

    /**
     * requestCode comes back with the result to the given Fragment, which uses it to tell this
     * request from its others.
     */
    void requestFileResult(Fragment fragment, int requestCode);

    void openFilePicker(Fragment fragment, int requestCode);

    void showFile(Context context, Uri uri);

    void init(Context context);

    /**
     * Unlike saveFileTo, this save takes no Context.
     */
    void saveFile(String content, String path);

    void saveFileTo(Context context, String content, String path);

    void showFileError(Context context);

    void showFileCallback(Context context, LabeledKeyValue values);
}
