/*
 * Closes the rename dialog's window when the attached cancel button is clicked, renaming nothing.
 */
package com.calrevel.foldermanager.dialogs;

import android.view.View;

class RenameCancelListener implements View.OnClickListener {
	final RenameDialog renameDialog;

	RenameCancelListener(RenameDialog renameDialog) {
		this.renameDialog = renameDialog;
	}

	@Override
	public void onClick(View v) {
		renameDialog.dialog.cancel();
	}
}
