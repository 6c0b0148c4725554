package com.calrevel.foldermanager.dialogs;

import android.view.View;

/**
 * Implements onClick method.
 */
class CancelClickListener implements View.OnClickListener {

    /**
     * instance of deleteDialog
     */
    final FolderDeleteDialog task;

    /**
     * Constructor.
     * @param param
     */
    CancelClickListener(final FolderDeleteDialog param) {
        this.task = param;
    }

    @Override
    public void onClick(final View view) {
        // Closes the confirm dialog only. No deletion is started and no progress dialog is shown.
        task.dialog.cancel();
    }
}
