/*
 * Closes the copy dialog when its cancel button is clicked, by cancelling the dialog held in the
 * shared DirectoryCopyDialog.
 */
package com.calrevel.foldermanager.dialogs;

import android.view.View;

class CopyCancelListener implements View.OnClickListener{
	
	final DirectoryCopyDialog copyOp;
	
	CopyCancelListener(DirectoryCopyDialog copyOp){
		this.copyOp=copyOp;
	}
	public void onClick(View v) {
		this.copyOp.dialog.cancel();
	}

}
