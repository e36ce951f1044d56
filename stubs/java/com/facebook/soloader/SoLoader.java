// Stand-in for SoLoader (com.facebook.soloader:soloader). The served 0.10.5 is not used: its
// init(Context, boolean) throws under Robolectric ("ClassLoader ... should be of type
// BaseDexClassLoader"). Like the real init, this one records where the app's native libraries
// are looked up; nothing here loads a native library through SoLoader.
package com.facebook.soloader;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SoLoader {

    private static List<File> sSoSources;

    public static synchronized void init(Context context, boolean nativeExopackage) {
        if (sSoSources != null) {
            return;
        }
        List<File> sources = new ArrayList<>();
        String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
        if (nativeLibraryDir != null) {
            sources.add(new File(nativeLibraryDir));
        }
        sSoSources = sources;
    }
}
