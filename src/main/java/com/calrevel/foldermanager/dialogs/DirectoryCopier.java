/*
 * Copies a single file, or a folder tree recursively, through buffered streams. Both methods are
 * static synchronized, so they lock on the class and only one copy runs at a time.
 */
package com.calrevel.foldermanager.dialogs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DirectoryCopier {
	public synchronized static boolean copyFile(File file1, File file2) throws IOException {
		boolean retVal = false;
		// A missing source returns false without creating the target.
		if (file1.exists()) {
			byte[] buf = new byte[1024];
			BufferedInputStream bin = new BufferedInputStream(
					new FileInputStream(file1));
			BufferedOutputStream bout = new BufferedOutputStream(
					new FileOutputStream(file2));
			int size = 0;
			for (;;) {
				size = bin.read(buf, 0, buf.length);
				// read returns -1 at end of stream; any other size, including a short final chunk,
				// is written as read.
				if (size == -1)
					break;
				bout.write(buf, 0, size);
			}
			bout.close();
			bin.close();
			retVal = true;
		}
		return retVal;
	}

	public synchronized static boolean copyDirectory(File file1, File file2) throws IOException {
		boolean retVal = false;
		int i = 0;
		if (file1.exists()) {
			if (file1.isDirectory()) {
				// mkdirs creates the target and any missing parents.
				file2.mkdirs();
				File[] fileList = file1.listFiles();
				for (i = 0; i < fileList.length; i++) {
					// Subfolders recurse and files go to copyFile, each under the same name in the
					// target; for example a/x and a/b/y copy to t/x and t/b/y.
					if (fileList[i].isDirectory()) {
						copyDirectory(new File(file1.toString(), fileList[i]
								.getName()), new File(file2.toString(), fileList[i]
										.getName()));
					} else {
						copyFile(new File(file1.toString(), fileList[i]
								.getName()), new File(file2.toString(), fileList[i]
										.getName()));
					}
				}
				// True once every entry has been visited; the nested calls' return values are not
				// combined into it.
				retVal = true;
			}
		}
		return retVal;
	}
}
