/*
 * Does nothing on the delete prompt's cancel button; the alert dismisses itself and no path is
 * removed.
 */
package com.calrevel.foldermanager;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final FolderListDialog owner;

	DialogCancelListener(FolderListDialog folderListDialog) {
		this.owner = folderListDialog;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
