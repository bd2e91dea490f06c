/*
 * Sorts File objects by their bare name with String.compareTo, which is case-sensitive, so "Zebra"
 * comes before "apple".
 */
package com.obrovel.photomail;

import java.io.File;
import java.util.Comparator;

/**
 * Compares two files.<br/>
 * The comparison is based on the names of the files.
 *
 */
public class NameComparator implements Comparator {
    final FolderFragment fragment;

    public NameComparator(FolderFragment fragment ) {
        this.fragment = fragment;}

    public int compareByName(File f1, File f2) {
        return f1.getName().compareTo(f2.getName());
    }

    @Override
    public int compare(Object file1, Object file2) {
        // Anything that is not a File throws ClassCastException here.
        return compareByName((File) file1, (File) file2);
    }
}
