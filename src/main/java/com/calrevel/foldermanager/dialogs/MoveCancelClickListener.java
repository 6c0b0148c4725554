/*
 * Cancel button listener that cancels the move dialog held by its owner.
 */
package com.calrevel.foldermanager.dialogs;

import android.view.View;

class MoveCancelClickListener implements View.OnClickListener {

    final DirectoryMoveDialog2 owner;

    MoveCancelClickListener(DirectoryMoveDialog2 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.dialog.cancel();
    }
}
