/*
 * Negative-button handler for the delete confirmation; it does nothing, so the AlertDialog just
 * closes and no file is touched.
 */
package com.calrevel.foldermanager.dialogs;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener{

	
	final DeleteOperation deleteOp;
	
	
	DeleteCancelListener(DeleteOperation deleteOp){
		this.deleteOp = deleteOp;
	}
	public void onClick(DialogInterface dialog, int which) {
		// 何もせずに閉じる
	}
	
}
