/*
 * Orders File objects so that folders come before files, and treats two entries of the same kind
 * as equal.
 */
package com.obrovel.photomail;

import java.io.File;
import java.util.Comparator;

/**
 * Compares two files based on whether they are directories or not.<br/>
 * Directories are “smaller” than files so that they show up first in an
 * ascending list of files.
 *
 */
public class DirectoriesFirstComparator implements Comparator {
    final FolderFragment fragment;

    public DirectoriesFirstComparator(FolderFragment fragment ) {
        this.fragment = fragment;}

    /**
     * Compares two abstract paths based on whether they are a directory or not.
     * A directory is “smaller” than a file.
     *
     * @param file1
     *          A file.
     * @param file2
     *          A file.
     * @return 0 if the two paths are of the same type (both are directories, or
     *         both are files); a negative integer if {@code file1} is a
     *         directory; a positive integer otherwise.
     */

    public int compareDirsFirst(File file1, File file2) {
        int compareValue = 0;

        // isDirectory is false for a path that no longer exists, so a folder that has vanished
        // sorts with the files.
        if (file1.isDirectory() && file2.isDirectory()) {
            // both are directories
            compareValue = 0;
        } else if (file1.isDirectory() || file2.isDirectory()) {
            // only one is a directory
            if (file1.isDirectory()) {
                compareValue = -1;
            } else {
                compareValue = 1;
            }
        } else {
            // Returning 0 lets a stable sort such as Collections.sort keep the order already there
            // within each group, for example an earlier name sort.
            compareValue = 0;
        }
        return compareValue;
    }

    @Override
    public int compare(Object file1, Object file2) {
        // The raw Comparator gets plain Objects, and anything that is not a File throws
        // ClassCastException here.
        return compareDirsFirst((File) file1, (File) file2);
    }
}
