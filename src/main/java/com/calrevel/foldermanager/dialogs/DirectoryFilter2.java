/*
 * Accepts only folders, for use as a FileFilter that lists subdirectories.
 */
package com.calrevel.foldermanager.dialogs;

import java.io.File;
import java.io.FileFilter;

//ディレクトリ取得フィルタ
class DirectoryFilter2 implements FileFilter {

	@Override
	public boolean accept(File file) {
		return file.isDirectory();
	}
}
