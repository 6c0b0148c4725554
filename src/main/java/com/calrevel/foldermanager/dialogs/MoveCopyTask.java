/*
 * Performs the move for DirectoryMoveDialog, then closes the picker and the progress dialog. It
 * reports the combined result to the move result handler in a Message whose Bundle holds it under
 * the display_cut_copy_ret string key.
 */
package com.calrevel.foldermanager.dialogs;

import android.os.Bundle;
import android.os.Message;

import com.calrevel.foldermanager.R;

import java.io.File;

class MoveCopyTask implements Runnable{
	
	final DirectoryMoveDialog dirMoveDialog;
	
	MoveCopyTask(DirectoryMoveDialog dirMoveDialog){
		this.dirMoveDialog = dirMoveDialog;
	}
	public void run() {
		// Runs on a worker thread. Each name is resolved against sourcePath and moved into
		// currentDir, the folder chosen in the picker. success stays true only while every entry
		// is moved.
		dirMoveDialog.success=true;
		for(int i=0; i<dirMoveDialog.selectedNames.length; i++){
    		//移動元ファイルの設定
    		dirMoveDialog.sourceFile = new File(dirMoveDialog.sourcePath + 
    				dirMoveDialog.context.getString(R.string.folder_slash) + dirMoveDialog.selectedNames[i]);
    		
    		// Both branches build the same target, the name inside currentDir; isDirectory chooses
    		// between moveDirectory and moveFile, and a name that no longer exists takes the file
    		// branch.
    		if(dirMoveDialog.sourceFile.isDirectory()){
    			//ディレクトリ移動処理
    			dirMoveDialog.targetFile = new File(dirMoveDialog.currentDir.toString() + 
        				dirMoveDialog.context.getString(R.string.folder_slash) + dirMoveDialog.selectedNames[i]);
	            // The &= operator still calls the move for every entry, so one failure makes the
	            // result false while later names are still moved.
	            dirMoveDialog.success&=dirMoveDialog.moveDirectory(dirMoveDialog.sourceFile, dirMoveDialog.targetFile, dirMoveDialog.context);	            
    		}else{
    			//ファイル移動処理    			
    			dirMoveDialog.targetFile = new File(dirMoveDialog.currentDir.toString() + 
        				dirMoveDialog.context.getString(R.string.folder_slash) + dirMoveDialog.selectedNames[i]);
	        	dirMoveDialog.success&=dirMoveDialog.moveFile(dirMoveDialog.sourceFile, dirMoveDialog.targetFile, dirMoveDialog.context);
    		}
    	}
    	dirMoveDialog.dialog.cancel();
    	dirMoveDialog.progressDialog.dismiss();
    	//リターン
        Message msg=new Message();
        Bundle data=new Bundle();
        data.putBoolean(dirMoveDialog.context.getString(R.string.display_cut_copy_ret), dirMoveDialog.success);
        msg.setData(data);
        // The handler runs on the thread it was created on, where the toast and the folder reload
        // happen.
        dirMoveDialog.handler.sendMessage(msg);
	}

}
