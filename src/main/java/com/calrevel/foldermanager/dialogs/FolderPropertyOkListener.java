/*
 * Handles the properties dialog's OK button: reloads the main listing at the item's parent folder,
 * then closes the dialog.
 */
package com.calrevel.foldermanager.dialogs;

import android.view.View;

import com.calrevel.foldermanager.MainActivity;

import java.io.File;

class FolderPropertyOkListener implements View.OnClickListener {
	final FolderPropertyDialog propertyDialog;

	FolderPropertyOkListener(FolderPropertyDialog propertyDialog) {
		this.propertyDialog = propertyDialog;
	}

	@Override
	public void onClick(View v) {
		MainActivity.loadDirectory(new File(propertyDialog.parentPath));
		propertyDialog.dialog.cancel();
	}
}
