/*
 * Performs the move on a background thread. It builds the target as currentDir plus folder_slash
 * plus the source's fileName, calls moveDirectory or moveFile on the owner, then hands the boolean
 * outcome to the owner's resultHandler.
 */
package com.calrevel.foldermanager.dialogs;

import android.os.Bundle;
import android.os.Message;

import com.calrevel.foldermanager.R;

import java.io.File;

/**
 * Implements Runnable interface.
 */
class MoveCopyRunnable implements Runnable {

    /**
     * DirectoryMoveDialog2 needed by this class.
     */
    final DirectoryMoveDialog2 owner;

    /**
     * Constructor.
     * @param owner
     */
    MoveCopyRunnable(final DirectoryMoveDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        boolean ret = false;

        // The same target path is built in both branches; only the move method differs.
        if (owner.sourceFile.isDirectory()) {
            owner.targetFile = new File(owner.currentDir.toString() + DirectoryMoveDialog2.appContext.getString(R.string.folder_slash) + owner.fileName);
            ret = owner.moveDirectory(owner.sourceFile, owner.targetFile, DirectoryMoveDialog2.appContext);

        } else {
            owner.targetFile = new File(owner.currentDir.toString() + DirectoryMoveDialog2.appContext.getString(R.string.folder_slash) + owner.fileName);
            ret = owner.moveFile(owner.sourceFile, owner.targetFile, DirectoryMoveDialog2.appContext);
        }

        owner.dialog.cancel();
        // progressDialog must already be set on the owner before this runnable starts, or this
        // line throws.
        owner.progressDialog.dismiss();

        final Message msg = new Message();
        final Bundle extra = new Bundle();
        // The result is keyed by a resource string, so MoveCopyHandler reads it back with the same
        // key.
        extra.putBoolean(DirectoryMoveDialog2.appContext.getString(R.string.display_cut_copy_ret), ret);

        msg.setData(extra);
        owner.resultHandler.sendMessage(msg);

    }
}
