/*
 * Cancels the folder picker dialog when its cancel button is clicked, without moving anything.
 */
package com.calrevel.foldermanager.dialogs;

import android.view.View;

class MoveCancelListener implements View.OnClickListener{
	
	final DirectoryMoveDialog owner; 
	
	MoveCancelListener(DirectoryMoveDialog owner){
		this.owner=owner;
	}
	public void onClick(final View view) {
		this.owner.dialog.cancel();
	}

}
