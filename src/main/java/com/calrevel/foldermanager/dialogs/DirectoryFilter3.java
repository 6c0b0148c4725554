/*
 * Filters a directory listing so that only entries that are directories are kept.
 */
package com.calrevel.foldermanager.dialogs;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts directories only.
 */
class DirectoryFilter3 implements FileFilter {

    @Override
    public boolean accept(final File pathname) {

        return pathname.isDirectory();
    }
}
