/*
 * Starts a copy: shows a spinner progress dialog stored on the copy dialog, then runs the copy
 * dialog's pasteTask on a new background thread.
 */
package com.calrevel.foldermanager.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.calrevel.foldermanager.R;

class CopyStartListener2 implements View.OnClickListener {
	final CopyDialog copyDialog;
	private final Context context;
	CopyStartListener2(CopyDialog copyDialog, Context context){
		this.copyDialog = copyDialog;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		// The progress dialog is kept on copyDialog, where other code sharing that object can
		// reach it, and it is shown before the thread starts.
		copyDialog.progressDialog = new ProgressDialog(context);
		copyDialog.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		copyDialog.progressDialog.setMessage(context.getString(R.string.folder_copy_dialog_run));
		// Cancelable, so Back can close the spinner, but that does not stop the running thread.
		copyDialog.progressDialog.setCancelable(true);
		copyDialog.progressDialog.show();
		Thread thread = new Thread(copyDialog.pasteTask);
		thread.start();	
	}
}
