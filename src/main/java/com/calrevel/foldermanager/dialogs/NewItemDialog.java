/*
 * Offers to create a folder or a file at a target location. showCreateMenu shows a three-item menu
 * handled by NewItemMenuListener, whose choices open showCreateFolderDialog or
 * showCreateFileDialog. Each of those builds a custom dialog from the rename layout, with the
 * shared title and icon, and connects its confirm and cancel buttons to listener objects that
 * receive this instance. context is kept on the instance so the menu listener can pass it back to
 * those two methods.
 */
package com.calrevel.foldermanager.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevel.foldermanager.R;

import java.io.File;

public class NewItemDialog {
    /**
     * Each show call replaces both dialog and layout, so these fields always refer to the most
     * recently built dialog.
     */
    Dialog dialog; //ダイアログ
    private LinearLayout layout;
    
    Context context; //コンテキスト
    
	public void showCreateMenu(final Context context, final File target) {
    	// Stored before the menu is shown, because NewItemMenuListener reads newItemDialog.context
    	// when a row is clicked.
    	this.context=context;	
    	final String[] items={
    			this.context.getString(R.string.menu_new_create_folder),
    			this.context.getString(R.string.menu_new_create_file),
    			this.context.getString(R.string.menu_new_create_cancel)
    			};
		new AlertDialog.Builder(this.context)
		.setIcon(R.drawable.pro)
		.setTitle(this.context.getString(R.string.menu_new_create_title))
		.setItems(items, new NewItemMenuListener(this, target))
		.show();	
	}	
	
	/**
	 * flag is passed unchanged to CreateFolderListener; NewItemMenuListener always passes 0.
	 */
	public void showCreateFolderDialog(final Context context, final File file, int flag) {
    	this.context=context;
    	
    	//ダイアログ設定
    	dialog = new Dialog(this.context, R.style.Theme_NormalDialog);
        layout = (LinearLayout)LayoutInflater.from(
        	this.context).inflate(R.layout.dialog_directory_rename, null);        
        dialog.setContentView(layout);
        
		//ダイアログタイトルの設定
 	    TextView titleTxt = (TextView) this.layout.findViewById(R.id.renameTitle);
 	    titleTxt.setText(this.context.getString(R.string.menu_new_create_title));
 	    
 	    ImageView titleImg = (ImageView) this.layout.findViewById(R.id.renameTitleImg);
 	    titleImg.setImageResource(R.drawable.pro);
        
        //UI配置
        final EditText nameInput = (EditText) this.layout.findViewById(R.id.nameEdit);
        //作成確定ボタン
        final Button positiveButton = (Button) layout.findViewById(R.id.menuPositive);
        // The confirm listener receives this instance, the target File, the name field and flag,
        // so any text typed before the click is available to it.
        positiveButton.setOnClickListener(new CreateFolderListener(this, file, nameInput, flag));
        //キャンセルボタン
        final Button negativeButton = (Button) layout.findViewById(R.id.menuNegative);
        negativeButton.setOnClickListener(new CreateFolderCancelListener(this));
        dialog.show();
    }
	
	/**
	 * Uses the same layout, title and icon as the folder dialog; only the confirm and cancel
	 * listener classes differ, and the name field is passed before the target here.
	 */
	public void showCreateFileDialog(final Context context, final File file) {
    	this.context=context;
    	
    	//ダイアログ設定
    	dialog = new Dialog(this.context, R.style.Theme_NormalDialog);
        layout = (LinearLayout)LayoutInflater.from(
        	this.context).inflate(R.layout.dialog_directory_rename, null);        
        dialog.setContentView(layout);
        
		//ダイアログタイトルの設定
 	    TextView titleTxt = (TextView) this.layout.findViewById(R.id.renameTitle);
 	    titleTxt.setText(this.context.getString(R.string.menu_new_create_title));
 	    
 	    ImageView titleImg = (ImageView) this.layout.findViewById(R.id.renameTitleImg);
 	    titleImg.setImageResource(R.drawable.pro);
        
        //UI配置
        final EditText nameInput = (EditText) this.layout.findViewById(R.id.nameEdit);
        //作成確定ボタン
        final Button positiveButton = (Button) layout.findViewById(R.id.menuPositive);
        positiveButton.setOnClickListener(new CreateFileListener(this, nameInput, file));
        //キャンセルボタン
        final Button negativeButton = (Button) layout.findViewById(R.id.menuNegative);
        // The cancel listener receives this instance, so it can reach the dialog field that this
        // method just assigned.
        negativeButton.setOnClickListener(new CreateFileCancelListener(this));
        dialog.show();
    }
	
}
