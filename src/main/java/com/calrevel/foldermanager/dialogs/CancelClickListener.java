/*
 * Closes the delete dialog when its cancel control is tapped, by calling cancel on the dialog held
 * by the FolderDeleteDialog it was built with.
 */
package com.calrevel.foldermanager.dialogs;

import android.view.View;

/**
 * Implements onClick method.
 */
class CancelClickListener implements View.OnClickListener {

    /**
     * instance of deleteDialog
     */
    final FolderDeleteDialog deleteDialog;

    /**
     * Constructor.
     * @param deleteDialog
     */
    CancelClickListener(final FolderDeleteDialog deleteDialog) {
        this.deleteDialog = deleteDialog;
    }

    @Override
    public void onClick(final View view) {
        deleteDialog.dialog.cancel();
    }
}
