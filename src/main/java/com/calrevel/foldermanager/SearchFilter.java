package com.calrevel.foldermanager;

import java.io.File;
import java.io.FileFilter;

/**
 * Used with listFiles. In search mode, an entry passes when searchQuery is a case-insensitive
 * substring of its name or of any direct child's name. searchQuery must be set whenever searchMode
 * is true.
 */
class SearchFilter implements FileFilter {

	public boolean accept(File currentFile) {
		boolean returnValue = false;
		if (MainActivity.searchMode) {
			// SEARCH MODE
			if (currentFile.isDirectory()) {
				// DIRECTORY
				// A folder that can't be listed is matched by its own name only.
				File[] allFile = currentFile.listFiles();
				for (int i = 0; allFile != null && i < allFile.length; i++) {

					String allFileName = allFile[i].getName();
					allFileName = allFileName.toLowerCase();
					int hits = allFileName.indexOf(MainActivity.searchQuery
							.toString().toLowerCase());

					if (hits != -1) {
						return true;
					}
				}
			}
			String fileName = currentFile.getName();
			fileName = fileName.toLowerCase();
			int hits = fileName.indexOf(MainActivity.searchQuery.toString()
					.toLowerCase());

			if (hits != -1) {
				returnValue = true;
			}

		} else {
			// NORMAL MODE
			
			// DIRECTORY OR BROWSER
			if (currentFile.isDirectory()) {
				// Outside search mode, directories are always listed.
				returnValue = true;
			} else {

				// DISPLAY FILE
				if (currentFile.getName() != "") {
					returnValue = true;
				}
			}
		}
		return returnValue;
	}
}
