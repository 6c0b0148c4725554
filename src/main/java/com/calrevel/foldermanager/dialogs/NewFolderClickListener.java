package com.calrevel.foldermanager.dialogs;

import android.view.View;

/**
 * Implements onClick method.
 */
class NewFolderClickListener implements View.OnClickListener {

    /**
     * DirectoryMoveDialog2 needed by this class.
     */
    final DirectoryMoveDialog2 owner;

    /**
     * Constructor.
     * @param owner
     */
    NewFolderClickListener(final DirectoryMoveDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // The new folder is created under currentDir, which is the shown directory or the row last
        // tapped. The 2 is passed to NewItemDialog unchanged.
        owner.folderCreator.showCreateFolderDialog(DirectoryMoveDialog2.appContext, owner.currentDir, 2);
    }
}
