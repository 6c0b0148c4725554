package com.calrevel.foldermanager.dialogs;

import android.view.View;

/**
 * Moves the copy dialog's browser up one folder through navigateUp.
 */
class BrowseUpListener implements View.OnClickListener {
	final CopyDialog copyDialog;

	BrowseUpListener(CopyDialog copyDialog) {
		this.copyDialog = copyDialog;
	}
	
	@Override
	public void onClick(View v) {
		copyDialog.navigateUp();
	}
	
}
