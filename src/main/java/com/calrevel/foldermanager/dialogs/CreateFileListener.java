/*
 * Creates an empty file named from the input in the given folder, with the folder_txt resource
 * appended, and reports success or failure as a toast. It then closes the dialog and reloads the
 * main listing at that folder.
 */
package com.calrevel.foldermanager.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calrevel.foldermanager.MainActivity;
import com.calrevel.foldermanager.R;

import java.io.File;
import java.io.IOException;

class CreateFileListener implements View.OnClickListener {
	final NewItemDialog newItemDialog;
	private final EditText nameInput;
	private final File folder;

	CreateFileListener(NewItemDialog newItemDialog, EditText nameInput, File folder) {
		this.newItemDialog = newItemDialog;
		this.nameInput = nameInput;
		this.folder = folder;
	}

	@Override
	public void onClick(View v) {
		// An empty name skips creation and is reported with the error toast.
		if (nameInput.getText().toString().length() != 0) {
			// The path is folder, the folder_slash resource, the typed name and the folder_txt
			// resource joined as one string.
			File newFile = new File(folder + newItemDialog.context.getString(R.string.folder_slash) + nameInput.getText().toString() + newItemDialog.context.getString(R.string.folder_txt));
			// An existing entry with that name is left untouched and reported as an error.
			if(!newFile.exists()){
				try {
					newFile.createNewFile();
					Toast.makeText(newItemDialog.context, nameInput.getText().toString() + newItemDialog.context.getString(R.string.menu_new_create_complete), Toast.LENGTH_LONG).show();		
				} catch (IOException e) { 
					// An IOException here gives the error toast instead of the completion one.
					e.printStackTrace();
					Toast.makeText(newItemDialog.context, nameInput.getText().toString() + newItemDialog.context.getString(R.string.menu_new_create_err), Toast.LENGTH_LONG).show();		
				}
			} else {
				Toast.makeText(newItemDialog.context, nameInput.getText().toString() + newItemDialog.context.getString(R.string.menu_new_create_err), Toast.LENGTH_LONG).show();		
			}
		} else {
			Toast.makeText(newItemDialog.context, nameInput.getText().toString() + newItemDialog.context.getString(R.string.menu_new_create_err), Toast.LENGTH_LONG).show();
		}
		// Closing and reloading happen in every case, so the listing is refreshed whether or not a
		// file was made.
		newItemDialog.dialog.cancel();
		//相当雑な方法で他から呼び出し
		MainActivity.loadDirectory(folder);		
	}
	
}
