/*
 * File filter that accepts only directories; the copy dialog uses it so its listing shows
 * subfolders and hides files.
 */
package com.calrevel.foldermanager.dialogs;

import java.io.File;
import java.io.FileFilter;

class DirectoryOnlyFilter implements FileFilter {

    final DirectoryCopyDialog owner;

    DirectoryOnlyFilter(DirectoryCopyDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
