/*
 * Handles the positive button of the delete confirmation: shows a cancelable spinner
 * ProgressDialog, stores it on the DeleteOperation, and runs deleteTask on a new thread.
 */
package com.calrevel.foldermanager.dialogs;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.calrevel.foldermanager.R;

class DeleteConfirmListener implements DialogInterface.OnClickListener{
	
	final DeleteOperation deleteOp;
	

	DeleteConfirmListener(DeleteOperation deleteOp){
		this.deleteOp=deleteOp;
	}
	public void onClick(DialogInterface dialog, int which) {
		
		// The field must be set before the thread starts, because DeleteTask dismisses
		// deleteOp.progressDialog once its loop ends.
		this.deleteOp.progressDialog=new ProgressDialog(this.deleteOp.context);
    	this.deleteOp.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	this.deleteOp.progressDialog.setMessage(this.deleteOp.context.getString(R.string.delete_folder_run));
    	this.deleteOp.progressDialog.setCancelable(true);
    	this.deleteOp.progressDialog.show();
    	//削除実行
    	new Thread(this.deleteOp.deleteTask).start();	
	}

}
