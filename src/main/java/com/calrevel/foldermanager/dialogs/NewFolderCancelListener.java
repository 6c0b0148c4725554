/*
 * Negative button of the new-folder prompt; it does nothing, so the prompt just closes and no
 * folder is made.
 */
package com.calrevel.foldermanager.dialogs;

import android.content.DialogInterface;

class NewFolderCancelListener implements DialogInterface.OnClickListener{
	
	final NewFolderListener owner;
	
	NewFolderCancelListener(NewFolderListener owner){
		this.owner=owner;
	}
	public void onClick(DialogInterface dialog, int which) {
		// 何もせずに閉じる
	}
	
}
