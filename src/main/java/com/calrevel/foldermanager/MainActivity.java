/*
 * Browses external storage as a grid or list of entries, with a select mode that ticks entries by
 * name. Most state is static: onCreate stores the views and context in static fields, and after
 * that loadDirectory, called here and from other classes, lists a folder through the shared
 * filter. It maps each entry to an icon-and-name row, sorts the rows and installs a fresh
 * SimpleAdapter. A tap opens a file, enters a folder or toggles a selection, and back walks to the
 * parent by rebuilding the path string. The ad object created in onCreate follows the activity's
 * lifecycle.
 */
package com.calrevel.foldermanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.calrevel.foldermanager.db.PathStore;
import com.calrevel.foldermanager.dialogs.FileActionDialog;
import com.calrevel.foldermanager.dialogs.FolderDetailDialog;
import com.calrevel.foldermanager.dialogs.NewItemDialog;
import com.menue.adlibs.admob.AdMob;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * View and state fields are static so loadDirectory, toggleSelection and other classes can use
	 * them without an instance; they stay null until onCreate assigns them.
	 */
	static GridView gridView;

	static ListView listView;
	private static SimpleAdapter directoryAdapter;

	/**
	 * One shared helper is enough because its methods keep no state.
	 */
	private static FileTypeHelper fileTypeHelper = new FileTypeHelper();

	private static Button pathButton;
	static LinearLayout moveUpLayout;
	private static ImageView moveUpImage;
	static TextView moveUpText;
	private static LinearLayout selectModeLayout;
	static ImageView selectModeImage;
	private static TextView selectModeText;

	/**
	 * Compared with the display_mode_grid resource: equal means the grid layout, any other value
	 * means the list layout.
	 */
	static String displayMode = "";

	/**
	 * Absolute path of the folder last loaded; selection redraws list this folder again.
	 */
	static String currentPath = "";
	/**
	 * Last folder or tapped entry; onItemClick may point it at a file before moving it to that
	 * file's folder.
	 */
	static File currentFile;

	private static Context mContext;

	private static File sdCard;

	static CharSequence searchQuery;

	/**
	 * Array copy of checkedNameList, refreshed after each change; buildCheckedItems reads it to
	 * decide which rows get a tick.
	 */
	private static String[] checkedName;
	/**
	 * Selected entries by bare name, not path, so they only mean something for the folder in
	 * currentPath.
	 */
	static List<String> checkedNameList = new ArrayList<String>();
	private static int count = 0;

	static boolean searchMode = false;

	/**
	 * Set by a long press outside select mode so that the click delivered after it is ignored
	 * once.
	 */
	private static boolean longTapped = false;

	static boolean selectMode = false;

	FolderListDialog folderListDialog = new FolderListDialog();
	private FolderDetailDialog folderDetailDialog = new FolderDetailDialog();
	FileActionDialog fileActionDialog = new FileActionDialog();
	private NewItemDialog newItemDialog = new NewItemDialog();

	private SharedPreferences pref;

	/**
	 * Menu item ids; each must differ because onOptionsItemSelected switches on them.
	 */
	private final int menuPortalId = 0;
	private final int menuFeedId = 1;
	private final int menuSelectAllId = 2;
	private final int menuCreateId = 3;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// TOP
		pathButton = (Button) findViewById(R.id.currentDir);
		pathButton.setTypeface(
				Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		pathButton.setOnClickListener(new PathButtonListener(this));

		// DISPLAY MODE
		displayMode = getString(R.string.display_mode_grid);

		// Keeps this activity for the static methods, which read string resources and build
		// adapters through it.
		mContext = this;

		// SELECT MOVE BUTTON
		moveUpLayout = (LinearLayout) findViewById(R.id.currentMove);
		moveUpImage = (ImageView) findViewById(R.id.currentMoveImage);
		moveUpImage.setBackgroundResource(R.drawable.up_off);
		moveUpText = (TextView) findViewById(R.id.currentMoveText);
		moveUpLayout.setEnabled(true);
		moveUpLayout.setOnClickListener(new SelectionActionListener(this));

		// SELECT MODE
		selectModeLayout = (LinearLayout) findViewById(R.id.allSelectMode);
		selectModeImage = (ImageView) findViewById(R.id.allSelectModeImage);
		selectModeImage.setBackgroundResource(R.drawable.check_off);
		selectModeText = (TextView) findViewById(R.id.allSelectModeText);
		selectModeText.setText(R.string.menu_select);
		selectModeLayout.setOnClickListener(new SelectModeListener(this));

		// CHANGE LISTLAYOUT TO GRIDLAYOUT
		LinearLayout displayMoveLayout = (LinearLayout) findViewById(R.id.displayMove);
		ImageView displayMoveImage = (ImageView) findViewById(R.id.displayMoveImage);
		displayMoveImage.setBackgroundResource(R.drawable.list_off);
		TextView displayMoveText = (TextView) findViewById(R.id.displayMoveText);
		displayMoveText.setText(getString(R.string.menu_listview));
		displayMoveLayout.setOnClickListener(new ViewModeListener(this,
				displayMoveText, displayMoveImage));

		// GET SD CARD PATH
		sdCard = Environment.getExternalStorageDirectory();

		// Check SD Mount
		String strSdState = Environment.getExternalStorageState();
		// currentFile points at the storage root before the mount check, so back and goToParent
		// have a file even when the alert is shown.
		currentFile = new File(sdCard.toString());

		if (!strSdState.equals(Environment.MEDIA_MOUNTED)
				&& !strSdState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			// Without mounted storage an alert offers only an exit button; the setup below still
			// runs.
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(getString(R.string.err_title_no_sdcard));
			dialog.setMessage(getString(R.string.err_message_no_sdcard));
			dialog.setPositiveButton(getString(R.string.dialog_positive),
					new ExitClickListener(this));
			dialog.show();
		}

		// PLACE DIRECTORY DATA
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);

		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		pref = getSharedPreferences("pref", Context.MODE_PRIVATE);

		// First run only: saves the storage root as a path entry unless it is already present,
		// then sets the flag so this step is skipped later.
		if (!pref.getBoolean("PREF_KEY_COUNT", false)) {
			PathStore pathStore = new PathStore(this);
			if (pathStore.findPath(sdCard.toString()) == null) {
				pathStore.insertPath(sdCard.toString());
			}
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean("PREF_KEY_COUNT", true);
			editor.commit();
		}

		// loadDirectory needs the views and mContext assigned above, so it must stay after them.
		loadDirectory(sdCard);

		// Ads
		adMob = new AdMob(this);

		adMob.set("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adMob.buildAd();

		LinearLayout layout = (LinearLayout) findViewById(R.id.openxad);
		adMob.start(layout);
	}

	@SuppressWarnings("unchecked")
	public static void loadDirectory(File file) {

		// Any navigation drops select mode, a pending long press and a pending quit.
		longTapped = false;
		selectMode = false;
		quitFlag = false;
		selectModeImage.setBackgroundResource(R.drawable.check_off);

		moveUpText.setText(mContext.getString(R.string.menu_up));
		pathButton.setText(file.getAbsolutePath());
		currentPath = file.getAbsolutePath();
		currentFile = file;

		// The three keys map in order to the icon, tick and name views; the File stored under
		// "file" is not shown and is read back on tap.
		if (displayMode.equals(mContext.getString(R.string.display_mode_grid))) {
			directoryAdapter = new SimpleAdapter(mContext, buildListItems(
					file.listFiles(filter), file.getParentFile()),
					R.layout.grid_data, new String[] { "directoryType",
							"directoryCheck", "directoryName" }, new int[] {
							R.id.directoryImage, R.id.checkImage,
							R.id.directoryName });
			gridView.setAdapter(directoryAdapter);
		} else {
			directoryAdapter = new SimpleAdapter(mContext, buildListItems(
					file.listFiles(filter), file.getParentFile()),
					R.layout.list_data, new String[] { "directoryType",
							"directoryCheck", "directoryName" }, new int[] {
							R.id.directoryImage, R.id.checkImage,
							R.id.directoryName });
			listView.setAdapter(directoryAdapter);
		}
	}

	private static List<Map<String, ?>> buildListItems(File[] filesdir,
			File currentDir) {
		List<Map<String, ?>> directoryList = new ArrayList<Map<String, ?>>();

		// Up Icon Control
		if (currentDir == null || sdCard.getParent().equals("/")) {
			moveUpLayout.setEnabled(false);
		} else {
			moveUpLayout.setEnabled(true);
		}

		// listFiles gives null for a folder that can't be read, which then shows as empty.
		if (filesdir != null) {
			for (File file : filesdir) {
				Map<String, Object> item = new HashMap<String, Object>();

				if (file.isDirectory()) {
					item.put("directoryType", R.drawable.icon_folder);
					item.put("directoryName", file.getName() + "/");
				} else {
					if (fileTypeHelper.isApk(file, mContext)) {
						item.put("directoryType", R.drawable.icon_app);
					} else if (fileTypeHelper.isAudio(file, mContext)) {
						item.put("directoryType", R.drawable.icon_music);
					} else if (fileTypeHelper.isVideo(file, mContext)) {
						item.put("directoryType", R.drawable.icon_movie);
					} else if (fileTypeHelper.isImage(file, mContext)) {
						// Images get their path as a Uri instead of a drawable id, so
						// SimpleAdapter loads the picture itself as the icon.
						item.put("directoryType", Uri.parse(file.getPath()));
					} else {
						item.put("directoryType", R.drawable.icon_file);
					}

					item.put("directoryName", file.getName());
				}

				item.put("file", file);
				directoryList.add(item);
			}
		}

		// デリゲートクラスでソートを実行。
		Collections.sort(directoryList, comparator);

		return directoryList;
	}

	/**
	 * In normal mode this keeps every entry; in search mode it keeps those whose name, or a direct
	 * child's name, contains searchQuery, ignoring case.
	 */
	private static final FileFilter filter = new SearchFilter();

	private static final Comparator<Map<?, ?>> comparator = new DirectoryNameComparator();

	/**
	 * Adds selectFile's name to the selection or removes it if present, then redraws currentPath's
	 * folder with ticks; tapping a.txt twice leaves the selection as it was.
	 */
	@SuppressWarnings("unchecked")
	public static void toggleSelection(File selectFile) {
		// SELECT FILE
		checkedName = checkedNameList.toArray(new String[checkedNameList
				.size()]);
		List checkedNamesList = Arrays.asList(checkedName);

		// SELECTED OR NOT
		if (checkedNamesList.contains(selectFile.getName())) {
			// OFF
			checkedNameList.remove(selectFile.getName());
		} else {
			// ON
			checkedNameList.add(selectFile.getName());
		}

		// checkedName must match the list before buildCheckedItems reads it.
		checkedName = checkedNameList.toArray(new String[checkedNameList
				.size()]);

		File file = new File(currentPath);

		if (displayMode.equals(mContext.getString(R.string.display_mode_grid))) {
			directoryAdapter = new SimpleAdapter(mContext, buildCheckedItems(
					file.listFiles(filter), selectFile.getName()),
					R.layout.grid_data, new String[] { "directoryType",
							"directoryCheck", "directoryName" }, new int[] {
							R.id.directoryImage, R.id.checkImage,
							R.id.directoryName });
			gridView.setAdapter(directoryAdapter);
		} else {
			directoryAdapter = new SimpleAdapter(mContext, buildCheckedItems(
					file.listFiles(filter), selectFile.getName()),
					R.layout.list_data, new String[] { "directoryType",
							"directoryCheck", "directoryName" }, new int[] {
							R.id.directoryImage, R.id.checkImage,
							R.id.directoryName });
			listView.setAdapter(directoryAdapter);
		}
	}

	/**
	 * Same mapping as buildListItems, plus directoryCheck for every name in checkedName. A null
	 * array gives an empty list.
	 */
	@SuppressWarnings("unchecked")
	private static List<Map<String, ?>> buildCheckedItems(File[] checkedArray,
			String fileName) {
		List<Map<String, ?>> directoryList = new ArrayList<Map<String, ?>>();
		if (checkedArray == null) {
			checkedArray = new File[0];
		}

		for (File file : checkedArray) {

			Map<String, Object> item = new HashMap<String, Object>();

			if (file.isDirectory()) {
				item.put("directoryType", R.drawable.icon_folder);
				item.put("directoryName", file.getName() + "/");

				List checkedNamesList = Arrays.asList(checkedName);
				if (checkedNamesList.contains(file.getName())) {
					item.put("directoryCheck", R.drawable.icon_check);
				}
			} else {
				if (fileTypeHelper.isApk(file, mContext)) {
					item.put("directoryType", R.drawable.icon_app);
				} else if (fileTypeHelper.isAudio(file, mContext)) {
					item.put("directoryType", R.drawable.icon_music);
				} else if (fileTypeHelper.isVideo(file, mContext)) {
					item.put("directoryType", R.drawable.icon_movie);
				} else if (fileTypeHelper.isImage(file, mContext)) {
					item.put("directoryType", Uri.parse(file.getPath()));
				} else {
					item.put("directoryType", R.drawable.icon_file);
				}
				item.put("directoryName", file.getName());

				List checkedNamesList = Arrays.asList(checkedName);
				if (checkedNamesList.contains(file.getName())) {
					item.put("directoryCheck", R.drawable.icon_check);
				}
			}

			item.put("file", file);
			directoryList.add(item);
		}

		Collections.sort(directoryList, comparator);

		count = count + 1;
		return directoryList;
	}

	/**
	 * Row map of the last tapped entry, as built by buildListItems or buildCheckedItems.
	 */
	private Map<?, ?> itemMap;

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// DIRECTORY TAP CONTROL
		if (!selectMode) {
			// A click straight after a long press is ignored; the flag is cleared below either
			// way.
			if (!longTapped) {
				// GET TAP POSITION
				itemMap = (Map<?, ?>) parent.getItemAtPosition(position);

				currentFile = (File) itemMap.get("file");

				if (currentFile.isFile()) {
					fileTypeHelper.openFile(currentFile, this);

					// Rebuilds the parent folder from the path: /sdcard/Music/a.mp3 splits to "",
					// sdcard, Music, a.mp3, and joining the first three gives //sdcard/Music,
					// which then goes through the resource replace.
					String[] currentSplit = currentFile.toString().split("/");
					String parentPath = "";
					for (int i = 0; i < currentSplit.length - 1; i++) {
						parentPath = parentPath + "/" + currentSplit[i];
					}

					parentPath = parentPath
							.replace(
									mContext.getString(R.string.folder_slash_err),
									mContext.getString(R.string.folder_slash));

					// currentFile ends at the folder, so later back presses and goToParent start
					// from there.
					currentFile = new File(parentPath);
				}
				// After a file tap this reloads the file's folder, which also clears selection
				// state.
				if (currentFile.isDirectory()) {
					// RELOAD FILE STRUCTURE
					loadDirectory(currentFile);
				}
			}
			longTapped = false;
		} else {
			// In select mode a tap toggles the entry and never opens or enters it.
			itemMap = (Map<?, ?>) parent.getItemAtPosition(position);

			currentFile = (File) itemMap.get("file");
			toggleSelection(currentFile);
		}
	}

	// 親フォルダに移動
	public void goToParent() {
		// Drops one path segment for a folder and two for a file, e.g. /sdcard/Music gives
		// //sdcard; at / the split is empty, the path stays empty and nothing is loaded.
		String currentDir = currentFile.toString();
		String[] currentSplit = currentDir.split("/");
		String parentPath = "";
		if (currentFile.isDirectory()) {
			for (int i = 0; i < currentSplit.length - 1; i++) {
				parentPath = parentPath + "/" + currentSplit[i];
			}
		} else {
			for (int i = 0; i < currentSplit.length - 2; i++) {
				parentPath = parentPath + "/" + currentSplit[i];
			}
		}

		currentFile = new File(parentPath);
		if (currentFile.isDirectory()) {
			loadDirectory(currentFile);
		}
	}

	/**
	 * Armed by the first back press at the root; loadDirectory disarms it, so leaving takes two
	 * presses in a row there.
	 */
	private static boolean quitFlag = false;

	// Back Button Control
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Anywhere other than the folder_slash resource path, back loads the parent without
			// checking that it is a folder.
			if (!currentFile.toString().equals(
					mContext.getString(R.string.folder_slash))) {
				String currentDir = currentFile.toString();
				String[] currentSplit = currentDir.split("/");
				String parentPath = "";
				for (int i = 0; i < currentSplit.length - 1; i++) {
					parentPath = parentPath + "/" + currentSplit[i];
				}

				currentFile = new File(parentPath);
				loadDirectory(currentFile);
			} else {
				if (quitFlag) {
					// Only this second press reaches super; every other back press returns false
					// here.
					return super.onKeyDown(keyCode, event);
				}
				Toast.makeText(this, getString(R.string.quit_confirmation),
						Toast.LENGTH_SHORT).show();
				quitFlag = true;
			}
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (!selectMode) {
			longTapped = true;
			folderDetailDialog.showItemMenu(parent, view, position, id, this);
		}
		// Not consuming the long press lets a click follow, and longTapped then swallows that
		// click.
		return false;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, menuPortalId, 0, R.string.menu_portal).setIcon(
				R.drawable.ic_tab_more_apps);
		menu.add(0, menuFeedId, 0, R.string.menu_feed).setIcon(
				R.drawable.ic_tab_feed);
		menu.add(0, menuSelectAllId, 0, R.string.menu_all_select).setIcon(
				R.drawable.ic_all_check);
		menu.add(0, menuCreateId, 0, R.string.menu_new_create).setIcon(
				R.drawable.ic_new);

		return true;
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	// Menu
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case menuPortalId:
			// PORTAL
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(getString(R.string.protal_url)));
			startActivity(intent);
			return true;

		case menuFeedId:
			// FEEDBACK
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(R.string.feed_title);
			alert.setMessage(R.string.feed_message);
			alert.setPositiveButton(R.string.feed_positive,
					new FeedbackClickListener(this));
			alert.setNegativeButton(R.string.feed_negative,
					new CancelClickListener(this));
			alert.setCancelable(true);
			alert.create().show();
			return true;

		case menuSelectAllId:
			// Entering select mode ticks every entry the filter lists in currentPath; choosing the
			// item again clears the selection and reloads.
			if (!selectMode) {
				selectMode = true;
				moveUpLayout.setEnabled(true);
				moveUpText.setText(getString(R.string.menu_select_menu));
				selectModeImage.setBackgroundResource(R.drawable.check_on);

				File file = new File(currentPath);

				// Starts from an empty selection so names from another folder don't carry over.
				checkedNameList = new ArrayList<String>();
				checkedName = checkedNameList.toArray(new String[checkedNameList
						.size()]);

				// SELECT ALL VALUES (a folder that can't be listed has none)
				File[] allFiles = file.listFiles(filter);
				for (int i = 0; allFiles != null && i < allFiles.length; i++) {
					checkedNameList.add(allFiles[i].getName());
				}

				checkedName = checkedNameList.toArray(new String[checkedNameList
						.size()]);

				if (displayMode.equals(mContext
						.getString(R.string.display_mode_grid))) {
					directoryAdapter = new SimpleAdapter(mContext,
							buildCheckedItems(
									file.listFiles(filter), currentFile.getName()), R.layout.grid_data,
							new String[] { "directoryType", "directoryCheck",
									"directoryName" }, new int[] {
									R.id.directoryImage, R.id.checkImage,
									R.id.directoryName });
					gridView.setAdapter(directoryAdapter);
				} else {
					directoryAdapter = new SimpleAdapter(mContext,
							buildCheckedItems(
									file.listFiles(filter), currentFile.getName()), R.layout.list_data,
							new String[] { "directoryType", "directoryCheck",
									"directoryName" }, new int[] {
									R.id.directoryImage, R.id.checkImage,
									R.id.directoryName });
					listView.setAdapter(directoryAdapter);
				}
			} else {
				// Clears the selection; loadDirectory redraws the folder without ticks.
				checkedNameList = new ArrayList<String>();
				loadDirectory(new File(currentPath));
				selectMode = false;
				moveUpText.setText(getString(R.string.menu_up));
				selectModeImage.setBackgroundResource(R.drawable.check_off);
			}
			return true;

		case menuCreateId:
			// CREATE MENU
			newItemDialog.showCreateMenu(this, currentFile);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The ad object from onCreate is resumed, paused and destroyed along with the activity.
		adMob.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		adMob.pause();
	}

	public void onStop() {
		super.onStop();
	}

	private AdMob adMob;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adMob.destroy();
	}
}
