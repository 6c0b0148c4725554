/*
 * Copies one selected entry into the picked folder, then closes the picker and the progress
 * dialog. It sends the result to CopyDialog's resultHandler in a Bundle under the
 * display_cut_copy_ret key.
 */
package com.calrevel.foldermanager.dialogs;

import android.os.Bundle;
import android.os.Message;

import com.calrevel.foldermanager.R;

import java.io.File;

class PasteTask implements Runnable{
	
	final CopyDialog copyDialog;
	
	
	PasteTask(CopyDialog copyDialog){
		this.copyDialog=copyDialog;
	}
	/**
	 * Runs on a worker thread. Both branches build the same target, selectedName inside
	 * currentDir, the picked folder; only the copy method differs.
	 */
	public void run() {
		boolean ret=false;
		// isDirectory chooses copyDirectory or copyFile; a source that no longer exists takes the
		// file branch.
		if(copyDialog.sourceFile.isDirectory()){
			//ディレクトリコピー処理
			copyDialog.targetFile = new File(copyDialog.currentDir.toString() + 
    				CopyDialog.appContext.getString(R.string.folder_slash) + copyDialog.selectedName);
            ret=copyDialog.copyDirectory(copyDialog.sourceFile, copyDialog.targetFile, CopyDialog.appContext);
		}else{
			//ファイルコピー処理
			copyDialog.targetFile = new File(copyDialog.currentDir.toString() + 
    				CopyDialog.appContext.getString(R.string.folder_slash) + copyDialog.selectedName);
        	ret=copyDialog.copyFile(copyDialog.sourceFile, copyDialog.targetFile, CopyDialog.appContext);
		}
		// The picker is cancelled and the progress dialog dismissed whatever the result, so both
		// close even when the copy fails.
		copyDialog.dialog.cancel();
    	copyDialog.progressDialog.dismiss();
    	//リターン
        Message msg=new Message();
        Bundle data=new Bundle();
        // The key is a string resource read through the static appContext, so the handler must
        // look up the same resource to find the value; a missing key reads as false.
        data.putBoolean(CopyDialog.appContext.getString(R.string.display_cut_copy_ret), ret);
        msg.setData(data);
        copyDialog.resultHandler.sendMessage(msg);
	}

}
