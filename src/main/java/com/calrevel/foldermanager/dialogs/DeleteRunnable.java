/*
 * Runs the delete, dismisses the progress dialog, and passes the boolean result to the dialog's
 * resultHandler inside a Bundle.
 */
package com.calrevel.foldermanager.dialogs;

import android.os.Bundle;
import android.os.Message;

import com.calrevel.foldermanager.R;

import java.io.File;

class DeleteRunnable implements Runnable {
	final FolderDeleteDialog deleteDialog;

	DeleteRunnable(FolderDeleteDialog deleteDialog) {
		this.deleteDialog = deleteDialog;
	}

	@Override
	public void run() {
		File path = new File(deleteDialog.file.toString());
		// Passes a new File built from the dialog's file, so path and file name the same entry.
		boolean result = deleteDialog.deleteFile(path, deleteDialog.context);
		deleteDialog.progress.dismiss();
		Message message = new Message();
		Bundle bundle = new Bundle();
		// Stored under the display_cut_copy_ret string, the same key DeleteResultHandler2 reads.
		bundle.putBoolean(deleteDialog.context.getString(R.string.display_cut_copy_ret), result);
		message.setData(bundle);
		deleteDialog.resultHandler.sendMessage(message);
	}
}
