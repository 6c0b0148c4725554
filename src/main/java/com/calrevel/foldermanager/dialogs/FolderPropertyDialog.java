/*
 * Shows a properties dialog for the list item at a position: icon, name, type, parent folder, file
 * and subfolder counts for a folder, size, last-modified date and the read, write and hidden
 * flags. showProperties derives each value from the item's File and fills a freshly inflated
 * layout, and formatSize turns the byte length into a string in decimal units. The OK button's
 * FolderPropertyOkListener reloads the main listing at parentPath and closes the dialog.
 */
package com.calrevel.foldermanager.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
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
import java.math.BigDecimal;
import java.sql.Date;
import java.util.Map;

//プロパティ表示Dialog
public class FolderPropertyDialog{
	/**
	 * Set by each showProperties call and read later by FolderPropertyOkListener.
	 */
	String parentPath = "";
	Dialog dialog;
	private static FileTypeHelper fileChecker = new FileTypeHelper();
	private LinearLayout layout;
	private Map<?,?> item;
	private File file;
	
	//プロパティ表示
	public void showProperties(AdapterView<?> adapterView, View view, int position,long id, Context context) {
		// Clears state from an earlier call, since one instance can show the dialog more than
		// once.
		item = null;
		file = null;
		parentPath = "";
		item = (Map<?, ?>) adapterView.getItemAtPosition(position);
		file = (File) item.get("file");
		
		dialog = new Dialog(context, R.style.Theme_NormalDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		layout = (LinearLayout) inflater.inflate(R.layout.dialog_directory_property, null);
		dialog.setContentView(layout);

//ディレクトリ名の抽出、親ディレクトリの算出
		String strTmp = file.toString();
		// Example: /sdcard/a/b splits to "", "sdcard", "a", "b", giving name b and parentPath
		// //sdcard/a before the separator swap.
		String[] strTmpArray = strTmp.split("/");
		String name = strTmpArray[strTmpArray.length-1];
		for(int i = 0; i < strTmpArray.length - 1; i++){
			parentPath = parentPath + "/" + strTmpArray[i];
		}
		//区切り文字を置換
		parentPath = parentPath.replace(context.getString(R.string.folder_slash_err), context.getString(R.string.folder_slash));
		
//レイアウトの割り当て
		//アイコン
		ImageView imageView = (ImageView)dialog.findViewById(R.id.folderImage);
		// A folder gets the folder icon first; for files the first matching type wins, and
		// anything unmatched gets the plain file icon.
		if (file.isDirectory()) {
			imageView.setImageResource(R.drawable.icon_folder);
		} else if (fileChecker.isApk(file, context)){
			imageView.setImageResource(R.drawable.icon_app);
		} else if (fileChecker.isAudio(file, context)){
			imageView.setImageResource(R.drawable.icon_music);
		} else if (fileChecker.isVideo(file, context)){
			imageView.setImageResource(R.drawable.icon_movie);
		} else if (fileChecker.isImage(file, context)){
			// Images show the picture itself, loaded from the file's path as a URI, instead of a
			// stock icon.
			imageView.setImageURI(Uri.parse(file.getPath()));
		} else {
			imageView.setImageResource(R.drawable.icon_file);
		}
		//ファイル名
		TextView textView = (TextView)dialog.findViewById(R.id.folderName);
		textView.setText(name);

//ファイル種別
		String folderType = context.getString(R.string.folder_type_file);
		// A non-folder keeps folder_content_initial as its content text and the file type label.
		String folderContent = context.getString(R.string.folder_content_initial);
		if (file.isDirectory()) {
			folderType = context.getString(R.string.folder_type_folder);
			//ディレクトリ内のファイルを取得
			File[] files = file.listFiles();
			int countFile = 0;
			int countFolder = 0;
			// listFiles gives null when the folder can't be listed; both counts then show
			// folder_content_initial instead of zero.
			if (files!=null){
				for (int k = 0; k < files.length; k++) {
					if(files[k].isDirectory()) {
						countFolder = countFolder + 1;
					}else{
						countFile = countFile + 1;
					}
				}
				// Example: 3 files and 2 subfolders give "3", the file label, the folder_slash
				// resource, "2" and the folder label, joined in that order.
				folderContent = String.valueOf(countFile) + context.getString(R.string.folder_type_file) + context.getString(R.string.folder_slash) + String.valueOf(countFolder) + context.getString(R.string.folder_type_folder);
			} else {
				folderContent = context.getString(R.string.folder_content_initial) + context.getString(R.string.folder_type_file) + context.getString(R.string.folder_slash) + context.getString(R.string.folder_content_initial) + context.getString(R.string.folder_type_folder);
			}
		}
		textView = (TextView)dialog.findViewById(R.id.folderType);
		textView.setText(folderType);
		//親ディレクトリのパス
		textView = (TextView)dialog.findViewById(R.id.folderPath);
		textView.setText(parentPath);
		textView = (TextView)dialog.findViewById(R.id.folderContent);
		textView.setText(folderContent);

//ファイルサイズフォーマット関数へ値を送り出力文字入手
		String sizeText = formatSize(file,context);
		//サイズ表示
		textView = (TextView)dialog.findViewById(R.id.folderSize);
		textView.setText(sizeText);

//最終更新
		textView = (TextView)dialog.findViewById(R.id.folderUpdate);
		// java.sql.Date's toString prints only the date as yyyy-mm-dd, so the time of day is
		// dropped.
		String sDate = new Date(file.lastModified())+"";
		textView.setText(sDate);

//拡張属性情報
		//ReadWriteHidden
		textView = (TextView)dialog.findViewById(R.id.folderRead);
		// Each flag is shown as the literal text true or false.
		textView.setText(file.canRead()+"");
		textView = (TextView)dialog.findViewById(R.id.folderWrite);
		textView.setText(file.canWrite()+"");
		textView = (TextView)dialog.findViewById(R.id.folderHidden);
		textView.setText(file.isHidden()+"");

//Buttonを割り当て
		Button button=(Button)dialog.findViewById(R.id.menuePositive);
		//リスナー登録
		button.setOnClickListener(new FolderPropertyOkListener(this));	
		dialog.show();
	}

//ファイルサイズフォーマット関数
	public String formatSize(File file, Context context) {
		// Uses decimal units of 1000, not 1024; each range divides by its unit and rounds half-up
		// to two places. Example: 1,234,567 bytes is 1.234567 MB, rounded to 1.23, followed by the
		// folder_size_mb label.
		double size;
		String sizeText = "";
		
		// For a folder, File.length() is unspecified rather than the total of its contents, so the
		// size shown is whatever the file system reports.
		if(file.length()>=1000000000){
			size = file.length() / 1000000000d;
			// Building the BigDecimal from the double's string form rounds the printed decimal
			// value rather than its exact binary one.
			size = new BigDecimal(String.valueOf(size)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			sizeText = Double.toString(size) + context.getString(R.string.folder_size_gb);
		} else if (1000000000>file.length()&& 
				file.length()>=1000000){
			size = file.length() / 1000000d;
			size = new BigDecimal(String.valueOf(size)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			sizeText = Double.toString(size) + context.getString(R.string.folder_size_mb);
		}else if(1000000>file.length()&& 
				file.length()>=1000){
			size = file.length()/1000d;
			size = new BigDecimal(String.valueOf(size)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			sizeText = Double.toString(size) + context.getString(R.string.folder_size_kb);
		}else if(1000>file.length()){
			// Anything under 1000 bytes, including an empty file, is shown in bytes.
			size = file.length();
			// Bytes are printed as a double too, so 42 bytes shows as 42.0 before the
			// folder_size_b label.
			sizeText = Double.toString(size) + context.getString(R.string.folder_size_b);
		}
		return sizeText;
	}	
}
