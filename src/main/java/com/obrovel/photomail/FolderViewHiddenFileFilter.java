/*
 * Filename filter that hides dot-files; the decision rests on the name alone, and dir plays no
 * part.
 */
package com.obrovel.photomail;

import java.io.File;
import java.io.FilenameFilter;

class FolderViewHiddenFileFilter implements FilenameFilter {
	final FolderViewFragment owner;

	FolderViewHiddenFileFilter(FolderViewFragment owner) {
		this.owner = owner;
	}

	/**
	 * Rejects only names that begin with a dot; every other name, including an empty one, is
	 * accepted.
	 */
	@Override
	public boolean accept(File dir, String filename) {

	    // For example, ".nomedia" is rejected and "a.txt" is accepted.
	    if (filename.startsWith(".")){
	        return false;
	    }else{
	        return true;
	    }

	}

}
