package com.calrevel.foldermanager.dialogs;

import android.view.View;

/**
 * Implements onClick method.
 */
class UpButtonListener implements View.OnClickListener {

    /**
     * DirectoryMoveDialog2 needed by this class.
     */
    final DirectoryMoveDialog2 owner;

    /**
     * Constructor.
     * @param owner
     */
    UpButtonListener(final DirectoryMoveDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // Moves the dialog's current directory up and relists it. The path label updates even when
        // nothing is relisted.
        owner.navigateUp();
    }
}
