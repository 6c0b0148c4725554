package com.calrevel.foldermanager.dialogs;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.calrevel.foldermanager.R;

import java.io.File;

class DeleteTask implements Runnable{
	
	final DeleteOperation deleteOp;
	
	DeleteTask(DeleteOperation deleteOp){
		this.deleteOp=deleteOp;
	}
	/**
	 * Runs on a worker thread. success stays true only while every name is deleted, and that is
	 * the result sent to the handler.
	 */
	public void run() {
		deleteOp.success=true;
    	for(int i=0; i<deleteOp.targetNames.length; i++){
    		//削除処理
    		deleteOp.targetFile = new File(deleteOp.sourceDir.toString() + 
    				deleteOp.context.getString(R.string.folder_slash) + deleteOp.targetNames[i]);    		
    		Log.d("check", ":"+deleteOp.targetFile);
            deleteOp.success&=deleteOp.deleteFile(deleteOp.targetFile, deleteOp.context);        	
    	}
    	// The spinner is closed before the result is posted.
    	deleteOp.progressDialog.dismiss();
        //リターン
        Message msg=new Message();
        Bundle data=new Bundle();
        data.putBoolean(deleteOp.context.getString(R.string.display_cut_copy_ret), deleteOp.success);
        msg.setData(data);
        deleteOp.handler.sendMessage(msg);
	}

}
