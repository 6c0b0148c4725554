package com.calrevel.foldermanager.dialogs;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrevel.foldermanager.MainActivity;
import com.calrevel.foldermanager.R;

import java.io.File;

/**
 * Shows the copy thread's result on this handler's thread, then reloads the main list at
 * parentPath, the source's folder. The sender must use the same display_cut_copy_ret key.
 */
class CopyResultHandler extends Handler {
	final CopyDialog copyDialog;

	CopyResultHandler(CopyDialog copyDialog) {
		this.copyDialog = copyDialog;
	}
	
	@Override
	public void handleMessage(Message message) {
		// getBoolean returns false for a missing key, so a message without the flag is reported as
		// a failure.
		boolean bResult = message.getData().getBoolean(CopyDialog.appContext.getString(R.string.display_cut_copy_ret));
		if(bResult){
			Toast.makeText(CopyDialog.appContext, CopyDialog.appContext.getString(R.string.folder_copy_dialog_complete), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(CopyDialog.appContext, CopyDialog.appContext.getString(R.string.folder_copy_dialog_err), Toast.LENGTH_LONG).show();
		}
//ディレクトリをリロード
		MainActivity.loadDirectory(new File(copyDialog.parentPath));
	}
}
