/*
 * Receives the delete result on the handler's thread and reads the boolean stored under the
 * display_cut_copy_ret string key. It shows a completion or error toast, then reloads the source
 * folder through MainActivity.loadDirectory.
 */
package com.calrevel.foldermanager.dialogs;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrevel.foldermanager.MainActivity;
import com.calrevel.foldermanager.R;

import java.io.File;

class DeleteResultHandler extends Handler{
	
	final DeleteOperation deleteOp;

	DeleteResultHandler(DeleteOperation deleteOp){
		this.deleteOp=deleteOp;
	}
	  public void handleMessage(Message msg){
		  // Bundle.getBoolean returns false for a missing key, so a message without that entry
		  // counts as a failure.
		  boolean ret=msg.getData().getBoolean(this.deleteOp.context.getString(R.string.display_cut_copy_ret));
		  if(ret){
			  Toast.makeText(this.deleteOp.context, 
					  this.deleteOp.context.getString(R.string.folder_delete_complete), 
					  Toast.LENGTH_LONG).show();
		  }else{
			  Toast.makeText(this.deleteOp.context, 
					  this.deleteOp.context.getString(R.string.folder_delete_err), 
					  Toast.LENGTH_LONG).show();
		  }
		  
		  MainActivity.loadDirectory(new File(deleteOp.path));
	  }

}
