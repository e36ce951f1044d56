/*
 * Compares files by name with String.compareTo, which is case-sensitive, so "B.txt" sorts before
 * "a.txt".
 */
package com.telvedex.mindlib.rn.bridge;

import java.io.File;

final class FileSortUtils {
    private FileSortUtils() {
    }

    /** Orders files by name. */
    static int compareFiles(File first, File second) {
        return first.getName().compareTo(second.getName());
    }
}
