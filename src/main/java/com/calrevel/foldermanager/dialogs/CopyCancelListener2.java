/*
 * Closes the copy dialog by cancelling its dialog window when the attached button is clicked.
 */
package com.calrevel.foldermanager.dialogs;

import android.view.View;

class CopyCancelListener2 implements View.OnClickListener {
	final CopyDialog copyDialog;

	CopyCancelListener2(CopyDialog copyDialog) {
		this.copyDialog = copyDialog;
	}

	@Override
	public void onClick(View v) {
		copyDialog.dialog.cancel();
	}
}
