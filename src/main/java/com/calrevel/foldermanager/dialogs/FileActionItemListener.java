/*
 * Routes a click in the action menu to the operation for that row: index 0 copies, 1 cuts through
 * the move dialog, and 2 deletes. Each call receives the context, selected names and source path
 * captured at construction; any other index does nothing.
 */
package com.calrevel.foldermanager.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

class FileActionItemListener implements DialogInterface.OnClickListener{
	private final Context context;
	private final List items;
	private final String path;
	final FileActionDialog fileActionDialog;
	
	FileActionItemListener(FileActionDialog fileActionDialog, Context context, List items, String path){
		this.fileActionDialog=fileActionDialog;
		this.context=context;
		this.items=items;
		this.path=path;
	}
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case 0://コピー
			fileActionDialog.copyOp.showCopyDialog(this.context, this.items, this.path);
			break;
		case 1://カット
			fileActionDialog.moveOp.showMoveDialog(this.context, this.items, this.path);
			break;
		case 2://削除
			fileActionDialog.deleteOp.confirmDelete(this.context, this.items, this.path);
			break;
		}
	}

}
