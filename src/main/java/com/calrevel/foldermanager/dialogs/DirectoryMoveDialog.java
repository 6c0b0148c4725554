/*
 * Lets the user pick a destination folder and move a selection into it. showMoveDialog records the
 * context, source path and names, builds a custom dialog with a folder list and up, new-folder,
 * confirm and cancel buttons, and then lists external storage. Row clicks and goUp change
 * currentDir and relist it. Confirming starts MoveCopyTask, which treats currentDir as the
 * destination and calls moveDirectory or moveFile for each name. currentDir, selectedNames, the
 * dialogs and success are shared with those listeners and the task.
 */
package com.calrevel.foldermanager.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.calrevel.foldermanager.R;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectoryMoveDialog implements AdapterView.OnItemClickListener{
	//ListView用定義
	private static final Comparator<Map<?, ?>> NAME_ORDER= new NameComparator();
    private LinearLayout layout;
    private ListView listView;
    private TextView currentPathView;
    private Button upButton;
    Dialog dialog;
    private String basePath="";
    
    String sourcePath=""; //移動元パス
    File sourceFile; //移動元ファイル
    /**
     * Serves both as the folder being listed and as the move destination that MoveCopyTask reads
     * when the confirm button is pressed.
     */
    File currentDir; //現在のディレクトリ
    File targetFile; //移動先ファイル
    private File rootDir; //ルートディレクトリ
	/**
	 * Static, so every instance shares it; each showMoveDialog call replaces the array.
	 */
	static String[] selectedNames; //選択ファイル名
    Context context; //コンテキスト
    boolean success=false; //リターン値
    ProgressDialog progressDialog;    //プログレスバー
    //ボタン
    private Button newFolderButton;
    private Button positiveButton;
    private Button negativeButton;
    
    //バックグラウンド処理
    Runnable moveCopyTask=new MoveCopyTask(this);
    //リターン処理
    final Handler handler=new MoveCopyResultHandler(this);
	
	/*移動 "→"*/    
    public void showMoveDialog(final Context context, List<?> selectedNames, final String sourcePath) {
    	this.context=context;
    	this.currentDir=null;
    	this.sourcePath=sourcePath;
    	// The this prefix is needed because the parameter has the same name; the list is copied
    	// into the array that MoveCopyTask walks.
    	this.selectedNames=selectedNames.toArray(new String[selectedNames.size()]);

		this.currentDir = new File(sourcePath);
		
    	//移動元パスの親ディレクトリのパスを生成
    	String pathArray[] = this.currentDir.toString().split("/");
    	// Rejoins every path component but the last. Example: "/mnt/a/b" splits to "", "mnt", "a",
    	// "b"; starting from an empty basePath the loop gives "//mnt/a", which the replace below
    	// rewrites using two string resources.
    	for(int i=0;i<pathArray.length-1;i++){
    		basePath+="/"+pathArray[i];
    	}
		basePath = basePath.replace(
			this.context.getString(R.string.folder_slash_err)
			, this.context.getString(R.string.folder_slash));
    	
    	//ルートディレクトリの設定
        this.rootDir = Environment.getExternalStorageDirectory();
        // Browsing always starts at external storage, so the value set from sourcePath above is
        // replaced, and the label shows it.
        currentDir = new File(this.rootDir.toString());

    	//ダイアログの設定
		 dialog = new Dialog(context, R.style.Theme_NormalDialog);
		 layout = (LinearLayout)LayoutInflater.from(
 	        	context).inflate(R.layout.dialog_directory_move_copy, null);
		 dialog.setContentView(layout);
		 listView = (ListView) this.layout.findViewById(R.id.listView);
		 listView.setOnItemClickListener(this);
			
		//ダイアログタイトルの設定
 	    TextView titleTxt = (TextView) this.layout.findViewById(R.id.moveCopyTitle);
 	    titleTxt.setText(context.getString(R.string.folder_move_dialog_title));

	    //現在のパス表示用テキストボックス
 	    currentPathView = (TextView) layout.findViewById(R.id.currentDir);
		currentPathView.setText(currentDir.getAbsolutePath());
        upButton=(Button)layout.findViewById(R.id.currentUp);
        // buildEntries sets this button's enabled state again on every listing, so this value
        // lasts only until listDirectory runs below.
        upButton.setEnabled(true);
        upButton.setOnClickListener(new ParentDirListener(this));
        //新規フォルダ作成処理追加
        this.newFolderButton = (Button) layout.findViewById(R.id.menuNewFolder);
        this.newFolderButton.setOnClickListener(new NewFolderListener(this));

        //移動確定ボタン
        this.positiveButton = (Button) layout.findViewById(R.id.menuPositive);
        this.positiveButton.setOnClickListener(new MoveConfirmListener(this));
        //選択移動キャンセルボタン
        this.negativeButton = (Button) layout.findViewById(R.id.menuNegative);
        this.negativeButton.setOnClickListener(new MoveCancelListener(this));

        // Lists rootDir, matching the currentDir set above, so confirming without navigating moves
        // into external storage.
        listDirectory(this.rootDir);
        dialog.show();
    }    
    
    /*親ディレクトリ *上へ*/
    public void goUp(){
    	// Rebuilds the parent path by rejoining all components but the last, or all but the last
    	// two when currentDir is not a directory, such as a file picked from the list. Example:
    	// "/mnt/sdcard/Music" gives "//mnt/sdcard", because the empty first element is also
    	// prefixed with "/".
    	String pathArray[] = this.currentDir.toString().split("/");    	
    	String oneUpPath="";
    	if(this.currentDir.isDirectory()){
	    	for(int i=0;i<pathArray.length-1;i++){
	    		oneUpPath+="/"+pathArray[i];
	    	}
    	}else{
    		for(int i=0;i<pathArray.length-2;i++){
	    		oneUpPath+="/"+pathArray[i];
	    	}
    	}
    	
    	this.currentDir = new File(oneUpPath);
    	
    	// When the new path is empty or not a folder, the old list stays on screen while the label
    	// below still changes.
    	if(this.currentDir.isDirectory()){
			listDirectory(this.currentDir);
		}

		currentPathView.setText(this.currentDir.getAbsolutePath());
    }    
    
    //リスト表示ディレクトリ
    private final FileFilter directoryFilter = new DirectoryFilter(this);
    /**
     * Lists only the subfolders of directory, filtered through DirectoryFilter. Each row binds
     * "name" (an icon resource) to R.id.image and "comment" (the label) to R.id.name; the "file"
     * entry is kept in the map for onItemClick.
     */
    final void listDirectory(File directory){
        final SimpleAdapter simpleAdapter=new SimpleAdapter(
    		context, buildEntries(directory.listFiles(directoryFilter), 
	    	directory.getParentFile()), R.layout.dialog_directory_move_copy_listdata,
	    	new String[]{
	    		"name", "comment"	    	
	    	}, 
	    	new int[]{
	    		R.id.image,
	    		R.id.name
	    	});   
        listView.setAdapter(simpleAdapter);
    }
    
    /*ディレクトリ一覧の構築*/
    private List<Map<String, ?>> buildEntries(final File[] files, final File parent) {
    	// The up button depends on the listed folder having a parent. When it has one, the button
    	// is disabled only if rootDir's parent is "/", a test on rootDir rather than on the listed
    	// folder; with no parent it is always disabled.
    	List<Map<String, ?>> entries = new ArrayList<Map<String, ?>>();
    	if (parent != null) {
    		if(this.rootDir.getParent().equals("/")){
    			upButton.setEnabled(false);
    		}else{
    			upButton.setEnabled(true);
    		}    		
    	} else{
    		upButton.setEnabled(false);
    	}
    	// listFiles returns null for a missing or unreadable folder, which leaves the list empty.
    	if (files != null) {
    		for (final File file : files) {
    			final Map<String, Object> entry = new HashMap<String, Object>();    			
    			// Folders get the folder icon and a trailing "/" in their label; under
    			// DirectoryFilter only this branch is reached from listDirectory.
    			if (file.isDirectory()) {    				
    				entry.put("name", R.drawable.icon_folder);
    				entry.put("comment", file.getName()+"/");
    			}else{				
    				entry.put("name", R.drawable.icon_file);
        			entry.put("comment", file.getName());
    			}
    			entry.put("file", file);
    			entries.add(entry);
    		}
    	}
    	Collections.sort(entries, NAME_ORDER);
    	return entries;
    
    }
    
    /*ディレクトリ選択*/
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view,
    		int position, long id) {
    	// Rows are the maps built by buildEntries, so the "file" value is the clicked File, and it
    	// becomes the new destination currentDir.
    	final Map<String, Object> data =
    		(Map<String, Object>)parent.getItemAtPosition(position);
    	currentDir = (File)data.get("file");
    	currentPathView.setText(this.currentDir.getAbsolutePath());
    	if(this.currentDir.isDirectory()){
			listDirectory(this.currentDir);
		}
    }
    
    /*ファイル移動 "→"*/
    public boolean moveFile(File sourceFile, File targetFile, Context context) {
    	// Moves one file by copying it and then deleting the original. It returns false without
    	// touching anything when an entry with the same name already sits in the target's folder,
    	// or when the target lies inside the source.
    	boolean ret;
    	ret=false;
    	
    	//同一ディレクトリ内の確認
		String pathArray[] = sourceFile.toString().split("/");
		// Example: source "/a/b/x.txt" gives sourceName "x.txt", and target "/c/x.txt" gives
		// targetDir "//c" before the replace.
		String sourceName = pathArray[pathArray.length-1];
		pathArray = targetFile.toString().split("/");
		String targetDir="";
    	for(int i=0;i<pathArray.length-1;i++){
    		targetDir+="/"+pathArray[i];
    	}
		targetDir = targetDir.replace(
				this.context.getString(R.string.folder_slash_err)
	     		, this.context.getString(R.string.folder_slash));
		File checkDir = new File(targetDir);
		//同一ディレクトリ内に同名ファイルが存在するか確認 (a missing folder holds none)
		File[] checkFiles = checkDir.listFiles();
		for(int i=0; checkFiles!=null && i<checkFiles.length; i++){
			if(sourceName.equals(checkFiles[i].getName())){
				return ret;
			}
		}
		
		// The source itself and what lies under it are refused; /a/bc/x is not under /a/b.
		if(!(targetFile.toString()+"/").startsWith(sourceFile.toString()+"/")){
			// The mkdirs result is ignored here; only the copy result decides whether the move
			// goes on.
			targetFile.getParentFile().mkdirs();
			if(FileStreamUtil.copyFile(sourceFile, targetFile)){
				try {
					// The source is removed only after copyFile reports success, and ret becomes
					// true only if the final delete also succeeds; an exception leaves it false.
					FileDeleter.deleteContents(sourceFile, true);					
					if(sourceFile.delete()){
						ret=true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}    		
    	}
    	return ret;
	}    
    
    /*ディレクトリ移動 "→"*/
    public boolean moveDirectory(File sourceFile, File targetFile, Context context) {
    	// Creates targetFile, copies the tree into it with DirectoryCopier, then clears the source
    	// in two FileDeleter passes and deletes it; a failure at any step leaves ret false.
    	boolean ret;
    	ret=false;
    	
        // Example: moving /a/b into /a/b/c is refused, because "/a/b/c/" starts with "/a/b/".
        if(!(targetFile.toString()+"/").startsWith(sourceFile.toString()+"/")){
        	// mkdir fails when targetFile already exists or its parent is missing, so a move onto
        	// an existing folder name returns false without copying anything.
        	if(targetFile.mkdir()){
        		try {
					DirectoryCopier.copyDirectory(sourceFile, targetFile);
					try {
						FileDeleter.deleteContents(sourceFile, true);
						FileDeleter.deleteContents(sourceFile, false);
						if(sourceFile.delete()){							
							ret=true;							
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
        	}
    	}
		return ret;
    }   
}
