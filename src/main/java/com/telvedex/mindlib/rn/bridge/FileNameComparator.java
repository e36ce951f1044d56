/*
 * Adapts FileSortUtils.compareFiles to the raw Comparator interface as one shared instance,
 * casting both arguments to File before delegating.
 */
package com.telvedex.mindlib.rn.bridge;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {
    public static final FileNameComparator INSTANCE = new FileNameComparator();

    private FileNameComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        return FileSortUtils.compareFiles((File) a, (File) b);
    }
}
