/*
 * Handles the confirm button of the delete prompt: removes the owner's pendingPath from the path
 * store, then reloads the owner's list so the change shows.
 */
package com.calrevel.foldermanager;

import android.content.DialogInterface;

import com.calrevel.foldermanager.db.PathStore;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final FolderListDialog owner;

	DeleteConfirmListener(FolderListDialog folderListDialog) {
		this.owner = folderListDialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		PathStore dao = new PathStore(owner.context);
		dao.deletePath(owner.pendingPath);
		owner.loadPaths(owner.context);
	}
}
