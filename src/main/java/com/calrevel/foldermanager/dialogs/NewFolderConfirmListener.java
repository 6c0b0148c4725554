/*
 * Creates the typed folder inside the move picker's current folder, then relists that folder and
 * shows a success toast, or shows an error toast if creation fails.
 */
package com.calrevel.foldermanager.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.calrevel.foldermanager.R;

import java.io.File;

class NewFolderConfirmListener implements DialogInterface.OnClickListener{
	
	final NewFolderListener owner; 
	private final EditText nameInput;
	
	NewFolderConfirmListener(NewFolderListener owner,EditText nameInput){
		this.owner=owner;
		this.nameInput=nameInput;
	}
	public void onClick(DialogInterface dialog, int which) {
    	// owner.owner is the DirectoryMoveDialog; the typed name is appended to its currentDir
    	// with the folder_slash string resource between them.
    	File file = new File(String.valueOf(this.owner.owner.currentDir)+
				this.owner.owner.context.getString(R.string.folder_slash)+this.nameInput.getText().toString());
		// exists() is checked first so that an existing name is reported as an error. mkdirs also
		// creates missing parents, so a name containing separators can make nested folders.
		if(!file.exists() && file.mkdirs()){
			this.owner.owner.listDirectory(this.owner.owner.currentDir);
			Toast.makeText(this.owner.owner.context, 
					this.nameInput.getText().toString()+
					this.owner.owner.context.getString(R.string.menu_new_create_complete), 
					Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(this.owner.owner.context, 
					this.nameInput.getText().toString()+
					this.owner.owner.context.getString(R.string.menu_new_create_err), 
					Toast.LENGTH_LONG).show();
		}
	}

}
