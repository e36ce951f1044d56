/*
 * Callbacks for start, stop and an int percentage of progress.
 */
package com.telvedex.mindlib.inject.provider;

public interface ProgressListener {
    void onStart();

    void onStop2();

    void onProgress(int percentage);

}
