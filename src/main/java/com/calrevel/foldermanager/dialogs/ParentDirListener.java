/*
 * Moves the folder picker up one level by calling goUp when the up button is clicked.
 */
package com.calrevel.foldermanager.dialogs;

import android.view.View;

class ParentDirListener implements View.OnClickListener{
	
	final DirectoryMoveDialog directoryDialog;
	
	ParentDirListener(DirectoryMoveDialog directoryDialog){
		this.directoryDialog=directoryDialog;
	}
	public void onClick(final View view) {
		this.directoryDialog.goUp();
	}

}
