/*
 * Confirms the move: shows a cancelable spinner ProgressDialog and stores it on the
 * DirectoryMoveDialog so MoveCopyTask can dismiss it later. It then runs moveCopyTask on a new
 * thread, which moves every selected name into the folder currently held in currentDir.
 */
package com.calrevel.foldermanager.dialogs;

import android.app.ProgressDialog;
import android.view.View;

import com.calrevel.foldermanager.R;

class MoveConfirmListener implements View.OnClickListener{
	
	final DirectoryMoveDialog owner; 
	
	MoveConfirmListener(DirectoryMoveDialog owner){
		this.owner=owner;
	}
	public void onClick(final View view) {
    	//プログレスダイアログ表示
    		this.owner.progressDialog=new ProgressDialog(owner.context);
    		this.owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    		this.owner.progressDialog.setMessage(this.owner.context.getString(R.string.folder_move_dialog_run));
    		this.owner.progressDialog.setCancelable(true);
    		this.owner.progressDialog.show();
    	//移動処理実行
    		new Thread(this.owner.moveCopyTask).start();
	}

}
