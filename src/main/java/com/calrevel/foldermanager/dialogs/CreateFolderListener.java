package com.calrevel.foldermanager.dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calrevel.foldermanager.MainActivity;
import com.calrevel.foldermanager.R;

import java.io.File;

/**
 * Creates a folder named from the input under target, reports the result, closes the dialog and
 * reloads the listing that matches the action. Built with a NewFolderButtonListener, it serves
 * the AlertDialog of DirectoryCopyDialog's new-folder button instead.
 */
class CreateFolderListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final NewItemDialog newItemDialog;
	private final File target;
	private final EditText nameInput;
	private final int action; 
	final NewFolderButtonListener owner;
	
	CreateFolderListener(NewItemDialog newItemDialog, File target, EditText nameInput, int action) {
		this.newItemDialog = newItemDialog;
		this.target = target;
		this.nameInput = nameInput;
		this.action = action;
		this.owner = null;
	}

	CreateFolderListener(NewFolderButtonListener owner, EditText nameInput) {
		this.owner = owner;
		this.nameInput = nameInput;
		this.newItemDialog = null;
		this.target = null;
		this.action = 0;
	}
		
	@Override
	public void onClick(View v) {
		File newFolder = new File(target + newItemDialog.context.getString(R.string.folder_slash) + nameInput.getText().toString());

		// mkdirs also creates any missing parent folders; a folder it can't make gets the error.
		if(!newFolder.exists() && newFolder.mkdirs()){
			Toast.makeText(newItemDialog.context, nameInput.getText().toString() + newItemDialog.context.getString(R.string.menu_new_create_complete), Toast.LENGTH_LONG).show();		
		} else {
			Toast.makeText(newItemDialog.context, nameInput.getText().toString() + newItemDialog.context.getString(R.string.menu_new_create_err), Toast.LENGTH_LONG).show();

		}
		newItemDialog.dialog.cancel();
		// The reloaded list must match the screen that opened this dialog. 1 and 2 refresh the
		// copy and move browsers; any other value reloads the main list.
		if (action==1){ 
			CopyDialog.listDirectory(target);
		} else if (action==2){ 
			DirectoryMoveDialog2.listDirectory(target);	
		} else {
			MainActivity.loadDirectory(target);	
		}
	}

	/**
	 * The typed name is appended to currentDir unchanged. mkdirs also creates any intermediate
	 * folders if the name contains separators.
	 */
	public void onClick(DialogInterface dialog, int whichButton) {
		File newFolder = new File(owner.owner.currentDir + owner.owner.context.getString(R.string.folder_slash) + nameInput.getText().toString());

		// An existing entry with that name, whether a file or a folder, or a folder that can't be
		// made, is reported as an error.
		if (!newFolder.exists() && newFolder.mkdirs()) {
			owner.owner.listDirectory(owner.owner.currentDir);
			Toast.makeText(owner.owner.context, nameInput.getText().toString() + owner.owner.context.getString(R.string.menu_new_create_complete), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(owner.owner.context, nameInput.getText().toString() + owner.owner.context.getString(R.string.menu_new_create_err), Toast.LENGTH_LONG).show();
		}
	}
}
