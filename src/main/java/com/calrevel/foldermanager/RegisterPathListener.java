/*
 * When the button is pressed, saves the folder path given at construction to the path store, or
 * shows an error message instead if findPath returns non-null for it.
 */
package com.calrevel.foldermanager;

import android.view.View;
import android.widget.Toast;

import com.calrevel.foldermanager.db.PathStore;

class RegisterPathListener implements View.OnClickListener {
	private final String path;
	final FolderListDialog owner;

	RegisterPathListener(FolderListDialog folderListDialog, String path) {
		this.owner = folderListDialog;
		this.path = path;
	}

	public void onClick(View v) {
		// Register Path
		PathStore dao = new PathStore(owner.context);

		// Path Check
		if (dao.findPath(path) != null) {
			// Deny
			Toast.makeText(
					owner.context,
					owner.context.getString(R.string.folder_path_dialog_regist_err),
					Toast.LENGTH_SHORT).show();
		} else {
			// Adopt
			dao.insertPath(path);

			Toast.makeText(
					owner.context,
					owner.context.getString(R.string.folder_path_dialog_regist),
					Toast.LENGTH_SHORT).show();

			// Reloads the dialog list so the new path appears; the refused case leaves the list
			// unchanged.
			owner.loadPaths(owner.context);
		}
	}
}
