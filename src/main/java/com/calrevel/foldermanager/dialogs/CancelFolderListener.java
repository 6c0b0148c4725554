/*
 * Negative-button listener of the new-folder name prompt; its click takes no action and it only
 * keeps the listener that built it.
 */
package com.calrevel.foldermanager.dialogs;

import android.content.DialogInterface;

class CancelFolderListener implements DialogInterface.OnClickListener {

    final NewFolderButtonListener owner;

    CancelFolderListener(NewFolderButtonListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
