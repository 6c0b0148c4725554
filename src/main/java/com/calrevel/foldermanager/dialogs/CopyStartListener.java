package com.calrevel.foldermanager.dialogs;

import android.app.ProgressDialog;
import android.view.View;

import com.calrevel.foldermanager.R;

class CopyStartListener implements View.OnClickListener{
	
	final DirectoryCopyDialog copyOp;	
	
	CopyStartListener(DirectoryCopyDialog copyOp){
		this.copyOp=copyOp;
	}
	/**
	 * Builds a cancelable spinner ProgressDialog on the DirectoryCopyDialog's context and stores
	 * it in that object's progressDialog field. It then runs copyTask on a new thread, keeping the
	 * copy off the UI thread.
	 */
	public void onClick(View v) {
		this.copyOp.progressDialog=
			new ProgressDialog(this.copyOp.context);
		this.copyOp.progressDialog.setProgressStyle(
			ProgressDialog.STYLE_SPINNER);
		this.copyOp.progressDialog.setMessage(
			this.copyOp.context.getString
			(R.string.folder_copy_dialog_run));
		this.copyOp.progressDialog.setCancelable(true);
		this.copyOp.progressDialog.show();
		// The progress dialog is shown before the thread starts, so it is already visible while
		// the copy runs.
		new Thread(this.copyOp.copyTask).start();	
	}

}
