/*
 * Rejects any name that starts with a dot, such as ".nomedia", so hidden entries stay out of
 * listings; every other name passes.
 */
package com.obrovel.photomail;

import java.io.File;
import java.io.FilenameFilter;

class HiddenFileFilter implements FilenameFilter {
    final FolderFragment fragment;

    HiddenFileFilter(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean accept(File dir, String filename){
        if (!filename.startsWith(".")){
        return true; }
        else {return false;}
    }
}
