/*
 * Receives the copy outcome on the handler's looper thread, shows a completion or error toast, and
 * reloads the main listing for the folder the items came from.
 */
package com.calrevel.foldermanager.dialogs;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrevel.foldermanager.MainActivity;
import com.calrevel.foldermanager.R;

import java.io.File;

class DirectoryCopyHandler extends Handler {

    final DirectoryCopyDialog owner;

    DirectoryCopyHandler(DirectoryCopyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // getBoolean yields false for a missing key, so a message without the result counts as a
        // failure.
        boolean copyResult = msg.getData().getBoolean(owner.context.getString(R.string.display_cut_copy_ret));

        if (copyResult) {
            Toast.makeText(owner.context, owner.context.getString(R.string.folder_copy_dialog_complete), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.context, owner.context.getString(R.string.folder_copy_dialog_err), Toast.LENGTH_LONG).show();
        }

        MainActivity.loadDirectory(new File(owner.sourceDirPath));
    }
}
