/*
 * Shows a rename dialog for the list item at a position, with its current name prefilled for
 * editing, minus the extension for a file. showRename stores the item's File, parent path, old
 * name and extension in fields. RenameOkListener then copies the edited text into newName and
 * calls renameFile, which rebuilds both paths and renames, so showRename must run first.
 */
package com.calrevel.foldermanager.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrevel.foldermanager.MainActivity;
import com.calrevel.foldermanager.R;

import java.io.File;
import java.util.Map;

public class RenameDialog{
	/**
	 * Name shown for editing: a folder's full name, or a file's name without its last extension.
	 */
	String oldName = "";
	String newName = "";
	Dialog dialog;
	private Context context;
	private LinearLayout layout;
	private Map<?,?> item;
	private File file;
	private String parentPath = "";
	/**
	 * Set only for files and not cleared per call; renameFile reads it only in its file branch.
	 */
	private String extension = "";
	
	public void showRename(AdapterView<?> adapterView, View view, int position, long id, Context context) {
		this.context = context;
		// Clears state from an earlier call, since one instance can show the dialog more than
		// once.
		item = null;
		file = null;
		parentPath = "";
		item = (Map<?, ?>) adapterView.getItemAtPosition(position);
		file = (File) item.get("file");
		
//ディレクトリ名の抽出、親ディレクトリの算出
		String strTmp = file.toString();
		// Splits on the folder_slash resource read as a regular expression, since String.split
		// takes one.
		String[] strTmpArray = strTmp.split(context.getString(R.string.folder_slash));
		
		String name;
		if (file.isDirectory()) {
			name = strTmpArray[strTmpArray.length-1];
		} else {
			// Example: report.tar.gz gives name report.tar and extension gz.
			name = stripExtension(strTmpArray[strTmpArray.length-1]);
			extension = getExtension(strTmpArray[strTmpArray.length-1]);
		}
		// Rebuilds the parent from every part but the last, adding a slash before each, so a
		// leading empty part also contributes one.
		for(int i = 0; i < strTmpArray.length - 1; i++){
			parentPath = parentPath + "/" + strTmpArray[i];
		}
		//区切り文字を置換
		parentPath = parentPath.replace(context.getString(R.string.folder_slash_err), context.getString(R.string.folder_slash));
		oldName = name;
		
		dialog = new Dialog(this.context, R.style.Theme_NormalDialog);
		LayoutInflater inflater = LayoutInflater.from(this.context);
		layout = (LinearLayout) inflater.inflate(R.layout.dialog_directory_rename, null);
		dialog.setContentView(layout);
		//タイトル設定

		((TextView)layout.findViewById(R.id.renameTitle)).setText(this.context.getString(R.string.folder_re_name_title));
		((ImageView)layout.findViewById(R.id.renameTitleImg)).setImageResource(R.drawable.rename);

		// Prefilled with the name alone, so a file's extension can't be edited here and is
		// re-added on rename.
		EditText nameEdit = (EditText) layout.findViewById(R.id.nameEdit);
		nameEdit.setText(name);
		((Button)layout.findViewById(R.id.menuPositive)).setOnClickListener(new RenameOkListener(this, nameEdit, context));
		((Button)layout.findViewById(R.id.menuNegative)).setOnClickListener(new RenameCancelListener(this));
		dialog.show();
	}
	
	
	/**
	 * Rebuilds the old and new paths from parentPath. For files with an extension it is rejoined via
	 * the folder_test resource; a name without one is taken whole, as a folder's is. The main
	 * listing reloads at parentPath whether or not the rename succeeds.
	 */
	public void renameFile(String oldName, String newName, Context context) {
		File oldFolder;
		File newFolder;
		if (file.isDirectory() || !file.getName().contains(context.getString(R.string.folder_test))) {
			oldFolder = new File(parentPath + "/" + oldName);
			newFolder = new File(parentPath+ "/" +newName);
		} else {
			// Example: oldName report, newName notes and extension txt join with folder_test into
			// report and notes paths under parentPath.
			oldFolder = new File(parentPath + "/" + oldName + context.getString(R.string.folder_test) + extension);
			newFolder = new File(parentPath + "/" + newName + context.getString(R.string.folder_test) + extension);
		}
		
		// renameTo reports failure by returning false rather than throwing, which leads to the
		// error toast.
		if (oldFolder.renameTo(newFolder)) {
			Toast.makeText(context, context.getString(R.string.folder_re_name_complete), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(context, context.getString(R.string.folder_re_name_err), Toast.LENGTH_LONG).show();
		}
		MainActivity.loadDirectory(new File(parentPath));
	}

//拡張子文字列処理
	public static String stripExtension (String str) {
	    // Null returns null and a name without a dot comes back whole; only the text from the last
	    // dot on is removed.
	    if (str == null) return null;
	    int pos = str.lastIndexOf(".");
	    if (pos == -1) return str;
	    return str.substring(0, pos);
	}
	
	public String getExtension(String fileName) {
		// Splits on a literal dot; a.b.c gives c, a name without a dot gives itself, and abc.
		// gives abc because split drops trailing empty strings.
		String[] str = fileName.split("\\.");
        return str[str.length - 1];
    }
}
