/*
 * Receives the move result posted by MoveCopyRunnable, shows a success or error toast, and reloads
 * the main list at the source's parent folder.
 */
package com.calrevel.foldermanager.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrevel.foldermanager.MainActivity;
import com.calrevel.foldermanager.R;

import java.io.File;

/**
 * Implements Handler.
 */
class MoveCopyHandler extends Handler {

    /**
     * DirectoryMoveDialog2 needed by this class.
     */
    final DirectoryMoveDialog2 owner;

    /**
     * Constructor.
     * @param owner
     */
    MoveCopyHandler(final DirectoryMoveDialog2 owner) {
        // The no-argument constructor binds to the looper of the creating thread, so messages sent
        // from the worker thread are handled there.
        super();
        this.owner = owner;
    }


    @Override
    public void handleMessage(final Message msg) {
        final Bundle bundle = msg.getData();
        // The key is the display_cut_copy_ret string that MoveCopyRunnable writes; a missing key
        // reads as false and gives the error toast.
        if (bundle.getBoolean(DirectoryMoveDialog2.appContext.getString(R.string.display_cut_copy_ret))) {
            Toast.makeText(DirectoryMoveDialog2.appContext, DirectoryMoveDialog2.appContext.getString(R.string.folder_move_dialog_complete), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(DirectoryMoveDialog2.appContext, DirectoryMoveDialog2.appContext.getString(R.string.folder_move_dialog_err), Toast.LENGTH_LONG).show();
        }
        // refresh the listing of the source's parent directory
        MainActivity.loadDirectory(new File(owner.parentPath));
    }
}
