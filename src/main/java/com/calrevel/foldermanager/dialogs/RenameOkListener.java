/*
 * Handles the rename dialog's OK button: stores the edited text as newName, renames through
 * renameFile, then closes the dialog.
 */
package com.calrevel.foldermanager.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

class RenameOkListener implements View.OnClickListener {
	final RenameDialog renameDialog;
	private final EditText nameInput;
	private final Context context;
	
	RenameOkListener(RenameDialog renameDialog, EditText nameInput, Context context){
		this.renameDialog = renameDialog;
		this.nameInput = nameInput;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		// newName is stored before the call, so renameFile receives the value read from the input
		// at click time.
		renameDialog.newName = nameInput.getText().toString(); 
		renameDialog.renameFile(renameDialog.oldName ,renameDialog.newName, context);
		// Closing comes after the rename, whose toast and listing reload run first.
		renameDialog.dialog.cancel();
	}
}
