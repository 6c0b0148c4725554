/*
 * Closes the new-item dialog's window when the attached cancel button is clicked, creating
 * nothing.
 */
package com.calrevel.foldermanager.dialogs;

import android.view.View;

class CreateFileCancelListener implements View.OnClickListener {
	final NewItemDialog newItemDialog;

	CreateFileCancelListener(NewItemDialog newItemDialog) {
		this.newItemDialog = newItemDialog;
	}

	@Override
	public void onClick(View v) {
		newItemDialog.dialog.cancel();
	}
}
