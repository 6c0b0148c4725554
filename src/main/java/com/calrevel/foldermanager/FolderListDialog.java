/*
 * Shows a dialog that lists saved folder paths from the path store, with a button that saves the
 * folder currently shown. showDialog must run first: it stores the context and builds the dialog
 * that loadPaths, the row handlers and the helper listeners all use. A tap jumps MainActivity to
 * that folder and closes the dialog. A long press stores the path in pendingPath and asks whether
 * to delete it.
 */
package com.calrevel.foldermanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrevel.foldermanager.db.PathStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
 * Folder List Dialog
 * 
 */
public class FolderListDialog implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * Set by showDialog; the listener classes read it to reach the path store and string
	 * resources.
	 */
	Context context;
	
	private Dialog dialog;
	private LinearLayout dialogLayout;
	private TextView titleView;
	
	/**
	 * Path strings in the same order as the list rows, so a row position indexes straight into it;
	 * replaced on every loadPaths.
	 */
	private String[] paths = null;
	
	public void showDialog(Context ownContext, String path) {
		this.context = ownContext;
		
		// Dialog
		dialog = new Dialog(context, R.style.Theme_NormalDialog);
		
		// Folder Path List
		dialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_directory_path, null);
		dialog.setContentView(dialogLayout);

		titleView = (TextView) dialog.findViewById(R.id.menueTitle);
		titleView.setText(path);

		// Regist Button
		Button button = (Button) dialog.findViewById(R.id.currentDirectory);
		// Registers the path passed in, which is also the dialog title.
		button.setOnClickListener(new RegisterPathListener(this, path));

		// loadPaths looks up the list view inside the dialog, so it must come after
		// setContentView.
		loadPaths(context);
		
		dialog.show();
	}

	public void loadPaths(Context context) {

		PathStore pathDao = new PathStore(context);
		paths = pathDao.getPaths(context.getString(R.string.db_orderby_id_asc));

		ListView lv = (ListView) dialog.findViewById(R.id.listview);
		// リストビューの設定
		List<PathItem> itemList = new ArrayList<PathItem>();
		for (int i = 0; i < paths.length; i++) {
			PathItem item = new PathItem();
			item.setPath(paths[i]);
			itemList.add(item);
		}
		lv.setAdapter(new PathAdapter(context, 0, itemList));
		lv.setOnItemClickListener(this);
		lv.setOnItemLongClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		File file = new File(paths[position]);
		MainActivity.loadDirectory(file);
		dialog.cancel();
	}

	/**
	 * Path awaiting the delete answer; DeleteConfirmListener removes this value from the store.
	 */
	String pendingPath = null;

	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		File file = new File(paths[position]);
		pendingPath = file.toString();

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(context.getString(R.string.folder_delete_title));
		dialog.setMessage(file.toString());
		dialog.setPositiveButton(context.getString(R.string.dialog_positive),
				new DeleteConfirmListener(this));
		dialog.setNegativeButton(context.getString(R.string.dialog_negative),
				new DialogCancelListener(this));
		dialog.setCancelable(true);

		dialog.create().show();
		// Consumed, so the item click does not follow and the list stays open for the answer.
		return true;
	}
}
