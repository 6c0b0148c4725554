package com.calrevel.foldermanager.dialogs;

import android.view.View;

class CopyNewFolderListener implements View.OnClickListener {
	final CopyDialog copyDialog;

	CopyNewFolderListener(CopyDialog copyDialog) {
		this.copyDialog = copyDialog;
	}

	@Override
	public void onClick(View v) {
		// Makes a new folder in the folder the copy dialog currently shows, not the one it was
		// opened on.
		copyDialog.newItemDialog.showCreateFolderDialog(CopyDialog.appContext, copyDialog.currentDir, 1);	
	}
}
