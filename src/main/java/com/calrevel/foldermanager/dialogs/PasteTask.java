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
	 * Runs on a worker thread. Both branches build the same target, fileName inside sourcePath;
	 * only the move method differs.
	 */
	public void run() {
		boolean ret=false;
		if(copyDialog.sourceFile.isDirectory()){
			//ディレクトリ移動処理
			copyDialog.targetFile = new File(copyDialog.sourcePath.toString() + 
    				copyDialog.context.getString(R.string.folder_slash) + copyDialog.fileName);
            ret=copyDialog.moveDirectory(copyDialog.sourceFile, copyDialog.targetFile, copyDialog.context);
		}else{
			//ファイル移動処理
			copyDialog.targetFile = new File(copyDialog.sourcePath.toString() + 
    				copyDialog.context.getString(R.string.folder_slash) + copyDialog.fileName);
        	ret=copyDialog.moveFile(copyDialog.sourceFile, copyDialog.targetFile, copyDialog.context);
		}
		// Closes the dialog and the spinner before the result is posted.
		copyDialog.dialog.cancel();
    	copyDialog.progressDialog.dismiss();
    	//リターン
        Message msg=new Message();
        Bundle data=new Bundle();
        data.putBoolean(copyDialog.context.getString(R.string.display_cut_copy_ret), ret);
        msg.setData(data);
        copyDialog.handler.sendMessage(msg);
	}

}
