/*
 * Opens a prompt, inflated from the rename layout, to name a new folder inside the move picker.
 * The confirm button receives the EditText through NewFolderConfirmListener, and the cancel button
 * just closes the prompt.
 */
package com.calrevel.foldermanager.dialogs;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.calrevel.foldermanager.R;

class NewFolderListener implements View.OnClickListener{
	
	final DirectoryMoveDialog owner; 
	
	NewFolderListener(DirectoryMoveDialog owner){
		this.owner=owner;
	}
	public void onClick(final View view) {
    	final View renameView = LayoutInflater.from(this.owner.context).inflate(R.layout.dialog_directory_rename,null);
    	// The same EditText instance goes to the confirm listener, so the name is read when
    	// confirm is clicked, not when the prompt opens.
    	final EditText nameInput = (EditText)renameView.findViewById(R.id.nameEdit);
    	AlertDialog.Builder builder=new AlertDialog.Builder(this.owner.context);
        	builder.setTitle(this.owner.context.getString(R.string.menu_new_create_title));
        	builder.setView(renameView);
        	builder.setPositiveButton(this.owner.context.getString(R.string.dialog_positive), 
			new NewFolderConfirmListener(this, nameInput));
        	builder.setNegativeButton(this.owner.context.getString(R.string.dialog_negative), 
  			new NewFolderCancelListener(this));
        builder.show();
	}

}
