package com.calrevel.foldermanager.dialogs;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrevel.foldermanager.MainActivity;
import com.calrevel.foldermanager.R;

import java.io.File;

class MoveCopyResultHandler extends Handler{
	
	final DirectoryMoveDialog dirMoveDialog;

	MoveCopyResultHandler(DirectoryMoveDialog dirMoveDialog){
		this.dirMoveDialog = dirMoveDialog;
	}
	  /**
	   * Uses the move strings for both outcomes. Reloads the source folder so the main list
	   * reflects the entries that were moved.
	   */
	  public void handleMessage(Message msg){
		  
		  boolean ret=msg.getData().getBoolean(dirMoveDialog.context.getString(R.string.display_cut_copy_ret));
		  if(ret){
			  Toast.makeText(dirMoveDialog.context, 
					  dirMoveDialog.context.getString(R.string.folder_move_dialog_complete), 
					  Toast.LENGTH_LONG).show();
		  }else{
			  Toast.makeText(dirMoveDialog.context, 
					  dirMoveDialog.context.getString(R.string.folder_move_dialog_err), 
					  Toast.LENGTH_LONG).show();
		  }
		  MainActivity.loadDirectory(new File(dirMoveDialog.sourcePath));
	  }

}
