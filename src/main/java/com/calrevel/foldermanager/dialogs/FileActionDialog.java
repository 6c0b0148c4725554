/*
 * Shows the copy, cut and delete menu for a selection and holds one DirectoryCopyDialog,
 * DirectoryMoveDialog and DeleteOperation per instance. FileActionItemListener dispatches the
 * chosen row to one of them by its index, so the order of items here must match that listener's
 * switch.
 */
package com.calrevel.foldermanager.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.calrevel.foldermanager.R;

import java.util.List;

public class FileActionDialog {
	
	//各操作処理
    DirectoryCopyDialog copyOp = new DirectoryCopyDialog();
    DirectoryMoveDialog moveOp = new DirectoryMoveDialog();
    DeleteOperation  deleteOp	= new DeleteOperation();
	  
    /*コピー、カット、削除メニュー*/    
	public boolean showActionMenu(final Context context, final List<?> selectedNames, final String sourcePath) {
		final String[] items={
				context.getString(R.string.folder_detail_dialog_copy), 
				context.getString(R.string.folder_detail_dialog_cut),
				context.getString(R.string.folder_detail_dialog_delete)
				};
		new AlertDialog.Builder(context)
		.setIcon(R.drawable.ic_launcher)
		.setTitle(context.getString(R.string.menu_select_menu))
		.setItems(items, new FileActionItemListener(this, context, selectedNames, sourcePath))
		.show();	
		return true;
	}

}
