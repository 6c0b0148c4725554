/*
 * Worker task for the multi-item copy: it copies each selected name into the dialog's current
 * folder, closes the browser and progress dialogs, then sends the combined result to the dialog's
 * handler.
 */
package com.calrevel.foldermanager.dialogs;

import android.os.Bundle;
import android.os.Message;

import com.calrevel.foldermanager.R;

import java.io.File;

class DirectoryCopyRunnable implements Runnable {

    final DirectoryCopyDialog owner;

    DirectoryCopyRunnable(DirectoryCopyDialog owner) {
        this.owner = owner;
    }

    /**
     * Runs on a worker thread. Each name is resolved against sourceDirPath and copied into
     * currentDir under the same name. copyResult stays true only while every item is copied.
     */
    public void run() {
        owner.copyResult = true;
        for (int i=0; i < DirectoryCopyDialog.selectedNames.length; i++) {
            // Source and target paths join folder and name with the folder_slash string resource.
            owner.sourceFile = new File(owner.sourceDirPath + owner.context.getString(R.string.folder_slash) + DirectoryCopyDialog.selectedNames[i]);

            if (owner.sourceFile.isDirectory()) {
                owner.targetFile = new File(owner.currentDir.toString() + owner.context.getString(R.string.folder_slash) + DirectoryCopyDialog.selectedNames[i]);
                // &= always evaluates the copy, so later items are still attempted after a
                // failure; results true, false, true leave false.
                owner.copyResult &= owner.copyDirectory(owner.sourceFile, owner.targetFile, owner.context);
            } else {
                owner.targetFile = new File(owner.currentDir.toString() + owner.context.getString(R.string.folder_slash) + DirectoryCopyDialog.selectedNames[i]);
                owner.copyResult &= owner.copyFile(owner.sourceFile, owner.targetFile, owner.context);
            }
        }

        owner.dialog.cancel();
        owner.progressDialog.dismiss();

        // The result travels in a Bundle under the display_cut_copy_ret key, so the toast and
        // reload run on the handler's thread.
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putBoolean(owner.context.getString(R.string.display_cut_copy_ret), owner.copyResult);
        msg.setData(data);
        owner.resultHandler.sendMessage(msg);
    }
}
