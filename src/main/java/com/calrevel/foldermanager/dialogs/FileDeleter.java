package com.calrevel.foldermanager.dialogs;

import java.io.File;

/**
 * Folder delete.
 *
 */
public class FileDeleter {

    /**
     * Walks a directory tree, deleting files (ifBulk) or subdirectories (!ifBulk).
     * @param fileOrDirectory fileOrDirectory
     * @param ifBulk ifBulk
     * @return true for a directory, false otherwise.
     */
    public static synchronized boolean deleteContents(final File fileOrDirectory, final boolean ifBulk) {

        // Returns true for any directory and false otherwise. The directory passed in is itself
        // never deleted. With ifBulk true, every plain file at any depth is removed. With ifBulk
        // false, only subdirectories are deleted, and File.delete succeeds only on ones already
        // emptied.
        if (fileOrDirectory.isDirectory()) {

            File file;

            // A directory that can't be listed is left as it is.
            final File[] subFiles = fileOrDirectory.listFiles();
            for (int i = 0; subFiles != null && subFiles.length > i; i++) {
                if (subFiles[i].isDirectory()) {
                    file = new File(fileOrDirectory.toString(), subFiles[i].getName());
                    // Children are handled before their directory, because File.delete fails on a
                    // non-empty directory.
                    deleteContents(file, ifBulk);

                    if (!ifBulk) {
                        file.delete();
                    }
                } else {
                    file = new File(fileOrDirectory.toString(), subFiles[i].getName());
                    if (ifBulk) {
                        file.delete();
                    }
                    // On a plain file this call does nothing and returns false.
                    deleteContents(file, ifBulk);
                }
            }
            return true;
        } else {
            return false;
        }

    }

}
