/*
 * Receives the delete thread's boolean result on this handler's thread and shows a completion or
 * error toast. It then reloads the main listing at the deleted item's parent folder.
 */
package com.calrevel.foldermanager.dialogs;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrevel.foldermanager.MainActivity;
import com.calrevel.foldermanager.R;

import java.io.File;

class DeleteResultHandler2 extends Handler {
	final FolderDeleteDialog deleteDialog;

	DeleteResultHandler2(FolderDeleteDialog deleteDialog) {
		this.deleteDialog = deleteDialog;
	}

	@Override
	public void handleMessage(Message message) {
		// Reads the flag under the display_cut_copy_ret key, the one DeleteRunnable uses; a
		// missing key reads as false and shows the error toast.
		boolean bResult = message.getData().getBoolean(deleteDialog.context.getString(R.string.display_cut_copy_ret));
		if(bResult){
			Toast.makeText(deleteDialog.context, deleteDialog.context.getString(R.string.folder_delete_complete), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(deleteDialog.context, deleteDialog.context.getString(R.string.folder_delete_err), Toast.LENGTH_LONG).show();
		}
//ディレクトリをリロード
		MainActivity.loadDirectory(new File(deleteDialog.parentPath));
	}
}
