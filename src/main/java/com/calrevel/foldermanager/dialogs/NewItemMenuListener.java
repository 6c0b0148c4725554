/*
 * Dispatches the create menu by index: 0 opens the folder dialog with flag 0 and 1 opens the file
 * dialog, both using the stored context and target; 2 and any other index do nothing.
 */
package com.calrevel.foldermanager.dialogs;

import android.content.DialogInterface;

import java.io.File;

class NewItemMenuListener implements DialogInterface.OnClickListener{
	
	final NewItemDialog newItemDialog;
    
	private final File target;
	
	NewItemMenuListener(NewItemDialog newItemDialog, File target){		
		this.newItemDialog=newItemDialog;
		this.target=target;
	}
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case 0://フォルダ作成
			final int flag=0;
			newItemDialog.showCreateFolderDialog(this.newItemDialog.context, this.target, flag);
			break;
		case 1://ファイル作成
			newItemDialog.showCreateFileDialog(this.newItemDialog.context, this.target);
			break;
		case 2://キャンセル (Cancel)
			break;
		}
	}

}
