/*
 * Deletes a chosen set of entries from one folder after the user confirms. confirmDelete records
 * the context, folder and names, then shows an AlertDialog whose positive button starts DeleteTask
 * on a worker thread. DeleteTask calls deleteFile for each name and posts the combined result to
 * DeleteResultHandler, which shows a toast and reloads the folder.
 */
package com.calrevel.foldermanager.dialogs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.calrevel.foldermanager.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DeleteOperation{
	File sourceDir; //削除元ディレクトリ
    File targetFile; //削除対象ファイル
	/**
	 * Static, so it is shared by every DeleteOperation, and each confirmDelete call replaces it;
	 * an empty list gives a zero-length array and the task reports success.
	 */
	static String[] targetNames; //削除ファイル名
    Context context; //コンテキスト
    String path=""; //削除元パス    
    boolean success=false; //リターン値
    ProgressDialog progressDialog;    //プログレスバー
    Runnable deleteTask=new DeleteTask(this);  //バックグラウンド処理
    //リターン処理
    final Handler handler=new DeleteResultHandler(this);
	/* 削除確認ダイアログ */
	public void confirmDelete(Context context, List<?> names, String path){
    	this.context=context;
    	this.sourceDir=null;    	
    	this.path=path;
    	this.targetNames=names.toArray(new String[names.size()]);
    	this.sourceDir=new File(this.path);
    	
    	AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.folder_delete_title));
		builder.setMessage(context.getString(R.string.folder_multi_delete_message));
		builder.setPositiveButton(context.getString(R.string.dialog_positive), 
				new DeleteConfirmListener(this));
		builder.setNegativeButton(context.getString(R.string.dialog_negative), 
				new DeleteCancelListener(this));
		builder.setCancelable(true);
		AlertDialog alertDialog=builder.create();
		alertDialog.show();    	 	
    }    
    
    /*削除処理*/
    public boolean deleteFile(File targetFile, Context context) {
    	// Clears the contents in two FileDeleter passes, then deletes targetFile itself; a thrown
    	// exception or a failed final delete returns false.
    	boolean ret=true;
		try {
			FileDeleter.deleteContents(targetFile, true);
			FileDeleter.deleteContents(targetFile, false);
			if(!targetFile.delete()){
				ret=false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret=false;
		}	
		return ret;
	}
}
