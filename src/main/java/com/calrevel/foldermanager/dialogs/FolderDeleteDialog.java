/*
 * Shows a confirmation dialog for deleting the list item at a position, labelled with its name and
 * a detected type. showDeleteDialog fills the fields file, parentPath and context, which
 * deleteTask and resultHandler read later, so it must run before a delete starts. The confirm
 * button gets a DeleteClickListener and the cancel button a CancelClickListener.
 */
package com.calrevel.foldermanager.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevel.foldermanager.FileTypeHelper;
import com.calrevel.foldermanager.R;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class FolderDeleteDialog {
	/**
	 * Static, so one helper is shared by all instances; it classifies non-folder files for the
	 * type label.
	 */
	private static FileTypeHelper fileChecker = new FileTypeHelper();
	Dialog dialog;
	private LinearLayout layout;
	private Map<?,?> item;
	private String name = "";
	/**
	 * Parent folder of the chosen item, built from its path; DeleteResultHandler2 reloads the
	 * listing there.
	 */
	String parentPath = "";
	private String typeName = "";
	File file;
	ProgressDialog progress;
	Context context;

	//ディレクトリ削除選択
	public void showDeleteDialog(AdapterView<?> adapterView, View view, int position,long id, Context context) {
		this.context = context;
		// Clears state from an earlier call, since one instance can show the dialog more than
		// once.
		item = null;
		file = null;
		parentPath = "";
		item = (Map<?, ?>) adapterView.getItemAtPosition(position);
		file = (File) item.get("file");
//種類表示
		if (file.isDirectory()) {
			// A folder is labelled before any file-type check runs; for files the first matching
			// check wins, and anything unmatched is a plain file.
			typeName = this.context.getString(R.string.folder_type_folder);
		} else if (fileChecker.isApk(file, context)){
			typeName = this.context.getString(R.string.folder_type_app);
		} else if (fileChecker.isAudio(file, context)){
			typeName = this.context.getString(R.string.folder_type_music);
		} else if (fileChecker.isVideo(file, context)){
			typeName = this.context.getString(R.string.folder_type_movie);
		} else if (fileChecker.isImage(file, context)){
			typeName = this.context.getString(R.string.folder_type_image);
		} else {
			typeName = this.context.getString(R.string.folder_type_file);
		}

//ディレクトリ名の抽出、親ディレクトリの算出
		String strTmp = file.toString();
		// Example: /sdcard/a/b splits to "", "sdcard", "a", "b", so name is b and the loop builds
		// //sdcard/a, as the empty first element adds its own slash.
		String[] strTmpArray = strTmp.split("/");
		name = strTmpArray[strTmpArray.length-1];
		for(int i = 0; i < strTmpArray.length - 1; i++){
			parentPath = parentPath + "/" + strTmpArray[i];
		}
		//区切り文字を置換
		parentPath = parentPath.replace(context.getString(R.string.folder_slash_err), context.getString(R.string.folder_slash));

//レイアウトを読み込み
		dialog = new Dialog(this.context, R.style.Theme_NormalDialog);
		LayoutInflater inflater = LayoutInflater.from(this.context);
		layout = (LinearLayout) inflater.inflate(R.layout.dialog_directory_delete, null);
		dialog.setContentView(layout);
		//タイトル設定

		((TextView)layout.findViewById(R.id.deleteTitle)).setText(this.context.getString(R.string.folder_delete_title));
		((ImageView)layout.findViewById(R.id.deleteTitleImg)).setImageResource(R.drawable.del);

		((TextView)layout.findViewById(R.id.deleteMessageDirName)).setText(name);
		((TextView)layout.findViewById(R.id.deleteMessageSub)).setText(this.context.getString(R.string.folder_delete_message));
		((TextView)layout.findViewById(R.id.deleteMessageType)).setText(context.getString(R.string.folder_property_dialog_type) + typeName);

		((Button)layout.findViewById(R.id.menuPositive)).setOnClickListener(new DeleteClickListener(this, context));
		((Button)layout.findViewById(R.id.menuNegative)).setOnClickListener(new CancelClickListener(this));
 	
 		// Shown last, after both buttons have listeners.
 		dialog.show();
	}

	/**
	 * Created once with the instance; it reads the dialog's fields when run, so it sees whatever
	 * the latest showDeleteDialog set.
	 */
	Runnable deleteTask = new DeleteRunnable(this) ;
	/**
	 * Built with Handler's no-argument constructor, so it binds to the Looper of the thread that
	 * constructs this dialog and handles results there.
	 */
	final Handler resultHandler = new DeleteResultHandler2(this);

	//非同期方式
	public boolean deleteFile(File path, Context context) {
		boolean bRetVal;
		try{
			// Two deleteContents passes, with true and then false, run before the entry itself is
			// removed.
			FileDeleter.deleteContents(path, true);
			FileDeleter.deleteContents(path, false);
			// Deletes the field file, not the path argument; DeleteRunnable builds path from file,
			// so both name the same entry.
			bRetVal = file.delete();
		} catch(Exception e){
			// Any exception from the passes or the delete yields false.
			e.printStackTrace();
			bRetVal = false;
		}
		return bRetVal;
	}
}
