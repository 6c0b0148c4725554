/*
 * Accepts only directories, so listDirectory in the move picker shows folders and never plain
 * files.
 */
package com.calrevel.foldermanager.dialogs;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter implements FileFilter {
	
	final DirectoryMoveDialog dirMoveDialog;
	
	DirectoryFilter(DirectoryMoveDialog dirMoveDialog){
		this.dirMoveDialog = dirMoveDialog;
	}
		public boolean accept(final File file) {
			return file.isDirectory();
		}
		}
