/*
 * Covers the main screen: the first listing with its sort order and icons, the no-storage alert,
 * opening folders and files with their MIME types, up and back navigation, switching between grid
 * and list, select mode, creating folders and files, the saved-folders dialog backed by PathStore,
 * the options-menu intents, and the ad layout across the lifecycle. Tests check state through the
 * views and also through MainActivity's static currentPath, checkedNameList and selectMode.
 * Options-menu entries are clicked by index 0 to 3.
 */
package com.calrevel.foldermanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevel.foldermanager.db.PathStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test builds its tree under storage before launch, because the first listing is read when
 * the activity starts.
 */
public class MainActivityTest extends AppTestBase {

	@Test
	public void browseListsStorageSortedWithTypeIconsAndSavesItsPathOnFirstLaunch() throws Exception {
		folder("Music");
		file("b.txt", "b");
		file("App.apk", "a");
		file("song.mp3", "s");
		file("clip.mp4", "c");
		File photo = file("photo.jpg", "p");
		launch();

		AdapterView<?> grid = shown();
		// The sort ignores case and mixes folders with files, and folders show a trailing slash.
		assertEquals(Arrays.asList("App.apk", "b.txt", "clip.mp4", "Music/", "photo.jpg", "song.mp3"), names(grid));
		assertEquals(R.drawable.icon_folder, item(grid, "Music/").get("directoryType"));
		assertEquals(R.drawable.icon_app, item(grid, "App.apk").get("directoryType"));
		assertEquals(R.drawable.icon_music, item(grid, "song.mp3").get("directoryType"));
		assertEquals(R.drawable.icon_movie, item(grid, "clip.mp4").get("directoryType"));
		// An image carries its own path as a Uri instead of a drawable id.
		assertEquals(Uri.parse(photo.getPath()), item(grid, "photo.jpg").get("directoryType"));
		assertEquals(R.drawable.icon_file, item(grid, "b.txt").get("directoryType"));
		assertEquals(storage.getAbsolutePath(), ((Button) activity.findViewById(R.id.currentDir)).getText().toString());
		// The first launch saves the storage root, so the table already holds exactly that one
		// path.
		assertEquals(Arrays.asList(storage.getAbsolutePath()),
				Arrays.asList(new PathStore(activity).getPaths(text(R.string.db_orderby_id_asc))));
	}

	@Test
	public void withoutStorageTheDialogsButtonFinishesTheActivity() {
		// This runs after mountStorage, so the removed state is in force at launch and the
		// no-SD-card alert appears.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		launch();

		AlertDialog alert = alert();
		assertEquals(text(R.string.err_title_no_sdcard),
				shadowOf(alert).getTitle().toString());
		// The activity finishes only when the alert's button is pressed, not when the alert is
		// shown.
		assertFalse(activity.isFinishing());
		press(alert, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tappingAFolderListsItAndTappingAFileViewsItAndStaysThere() throws Exception {
		File song = file("Docs/a.mp3", "a");
		launch();

		tap(shown(), "Docs/");
		assertEquals(song.getParent(), ((Button) activity.findViewById(R.id.currentDir)).getText().toString());
		// Tapping a file starts an ACTION_VIEW intent on a file Uri and leaves the list on the
		// same folder.
		tap(shown(), "a.mp3");

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(song), intent.getData());
		assertEquals("audio/mp3", intent.getType());
		assertEquals(Arrays.asList("a.mp3"), names(shown()));
	}

	@Test
	public void eachExtensionOpensWithItsType() throws Exception {
		Map<String, String> types = new LinkedHashMap<String, String>();
		types.put("a.apk", "application/vnd.android.package-archive");
		types.put("b.jpg", "image/jpeg");
		// As asserted, png is sent as image/jpeg and m4a as audio/mp3, while upper-case JPG,
		// tar.gz and a name without a dot all get text/plain.
		types.put("c.png", "image/jpeg");
		types.put("d.m4a", "audio/mp3");
		types.put("e.mp4", "video/*");
		types.put("f.JPG", "text/plain");
		types.put("g.tar.gz", "text/plain");
		types.put("README", "text/plain");
		for (String name : types.keySet()) {
			file(name, name);
		}
		launch();

		for (Map.Entry<String, String> type : types.entrySet()) {
			tap(shown(), type.getKey());
			// The file name is the failure message, so a mismatch names the entry that caused it.
			assertEquals(type.getKey(), type.getValue(), shadowOf(activity).getNextStartedActivity().getType());
		}
	}

	@Test
	public void upButtonAndBackListTheParentAndBackAtTheRootAsksBeforeQuitting() throws Exception {
		folder("Docs/Inner");
		launch();
		tap(shown(), "Docs/");
		tap(shown(), "Inner/");

		// currentMove goes up one level: from Inner it lists Docs, whose only entry is Inner/.
		click(R.id.currentMove);
		assertEquals(Arrays.asList("Inner/"), names(shown()));
		// Back also goes up one level, here from Docs to the storage root.
		back();
		assertEquals(storage.getAbsolutePath(), MainActivity.currentPath);

		// Back keeps climbing past storage towards the file-system root, and the loop stops after
		// 20 presses at most.
		for (int i = 0; i < 20 && !MainActivity.currentPath.equals("/"); i++) {
			back();
		}
		assertEquals("/", MainActivity.currentPath);
		// At / the first back only shows the quit toast, and a second back finishes the activity.
		back();
		assertEquals(text(R.string.quit_confirmation), toast());
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	private void back() {
		// A full key press is sent as a down event followed by an up event.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	@Test
	public void displayMoveSwitchesBetweenGridAndListWithTheSameEntries() throws Exception {
		folder("Music");
		file("a.txt", "a");
		launch();
		TextView label = (TextView) activity.findViewById(R.id.displayMoveText);
		assertEquals(text(R.string.menu_listview), label.getText().toString());

		click(R.id.displayMove);
		// The grid becomes INVISIBLE, and the list that replaces it shows the same entries.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.gridView).getVisibility());
		assertEquals(R.id.listView, shown().getId());
		assertEquals(Arrays.asList("a.txt", "Music/"), names(shown()));
		assertEquals(text(R.string.menu_gridview), label.getText().toString());

		click(R.id.allSelectMode);
		tap(shown(), "a.txt");
		click(R.id.displayMove);
		assertEquals(R.id.gridView, shown().getId());
		assertEquals(text(R.string.menu_listview), label.getText().toString());
		assertEquals(R.drawable.icon_check, item(shown(), "a.txt").get("directoryCheck"));
		// A check made in list view is still there after switching back to the grid, and unchecked
		// entries have no directoryCheck value.
		assertNull(item(shown(), "Music/").get("directoryCheck"));
	}

	@Test
	public void selectModeChecksTappedEntriesAndSelectAllChecksEveryEntry() throws Exception {
		folder("Music");
		file("a.txt", "a");
		file("b.txt", "b");
		launch();

		click(R.id.allSelectMode);
		// In select mode the up button's label changes to the select-menu text.
		assertEquals(text(R.string.menu_select_menu),
				((TextView) activity.findViewById(R.id.currentMoveText)).getText().toString());
		tap(shown(), "a.txt");
		tap(shown(), "Music/");
		tap(shown(), "a.txt");
		// Tapping a checked entry again unchecks it; checkedNameList holds names without the
		// trailing slash.
		assertNull(item(shown(), "a.txt").get("directoryCheck"));
		assertEquals(R.drawable.icon_check, item(shown(), "Music/").get("directoryCheck"));
		assertEquals(Arrays.asList("Music"), MainActivity.checkedNameList);
		// Leaving select mode clears every check.
		click(R.id.allSelectMode);
		assertFalse(MainActivity.selectMode);
		assertNull(item(shown(), "Music/").get("directoryCheck"));

		// Menu item 2 enters select mode with every entry checked, and pressing it again leaves
		// the mode and clears the checks; tapping a folder then opens it again.
		shadowOf(activity).clickMenuItem(2);
		for (String name : names(shown())) {
			assertEquals(name, R.drawable.icon_check, item(shown(), name).get("directoryCheck"));
		}
		shadowOf(activity).clickMenuItem(2);
		assertFalse(MainActivity.selectMode);
		assertNull(item(shown(), "b.txt").get("directoryCheck"));
		tap(shown(), "Music/");
		assertEquals(new File(storage, "Music").getPath(), MainActivity.currentPath);

		// Music is the folder being shown; once it is deleted from disk there is nothing to list,
		// and select-all followed by a view switch keeps select mode on with zero entries.
		new File(storage, "Music").delete();
		shadowOf(activity).clickMenuItem(2);
		click(R.id.displayMove);
		assertTrue(MainActivity.selectMode);
		assertEquals(0, shown().getCount());
	}

	@Test
	public void newMakesAFolderOrATextFileInTheShownFolder() throws Exception {
		folder("Docs");
		launch();
		tap(shown(), "Docs/");

		// New items go into the folder being shown, Docs, and a new file gets .txt added to its
		// name.
		newItem(R.string.menu_new_create_folder, "Old");
		assertEquals("Old" + text(R.string.menu_new_create_complete), toast());
		assertTrue(new File(storage, "Docs/Old").isDirectory());
		newItem(R.string.menu_new_create_file, "memo");
		assertEquals("memo" + text(R.string.menu_new_create_complete), toast());
		assertTrue(new File(storage, "Docs/memo.txt").isFile());
		assertEquals(Arrays.asList("memo.txt", "Old/"), names(shown()));
	}

	@Test
	public void newRefusesATakenOrEmptyNameAndCancelMakesNothing() throws Exception {
		file("memo.txt", "keep");
		folder("Old");
		launch();

		// A taken name is refused for both kinds, and the error toast starts with the typed name.
		newItem(R.string.menu_new_create_folder, "Old");
		assertEquals("Old" + text(R.string.menu_new_create_err), toast());
		newItem(R.string.menu_new_create_file, "memo");
		assertEquals("memo" + text(R.string.menu_new_create_err), toast());
		// An empty file name gives the bare error toast and creates no .txt file.
		newItem(R.string.menu_new_create_file, "");
		assertEquals(text(R.string.menu_new_create_err), toast());
		assertFalse(new File(storage, ".txt").exists());
		newItem(R.string.menu_new_create_folder, TOO_LONG);
		// Creation fails for this name too, and the error toast still starts with the typed name.
		assertEquals(TOO_LONG + text(R.string.menu_new_create_err), toast());

		shadowOf(activity).clickMenuItem(3);
		choose(text(R.string.menu_new_create_folder));
		Dialog dialog = dialog();
		type(dialog, "Never");
		press(dialog, R.id.menuNegative);
		assertFalse(dialog.isShowing());
		assertFalse(new File(storage, "Never").exists());
	}

	/** A name longer than a folder name may be. */
	static final String TOO_LONG = new String(new char[300]).replace('\0', 'x');

	private void newItem(int kind, String name) {
		shadowOf(activity).clickMenuItem(3);
		choose(text(kind));
		Dialog dialog = dialog();
		type(dialog, name);
		press(dialog, R.id.menuPositive);
		// OK closes the dialog whether or not the item was created.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void savedFoldersRegisterOpenDeleteAndOutliveTheActivity() throws Exception {
		folder("Docs");
		launch();
		tap(shown(), "Docs/");
		String docs = MainActivity.currentPath;

		// The current-path button opens the saved-folders dialog with the shown path as its title.
		click(R.id.currentDir);
		Dialog saved = dialog();
		assertEquals(docs, ((TextView) saved.findViewById(R.id.menueTitle)).getText().toString());
		AdapterView<?> paths = (AdapterView<?>) saved.findViewById(R.id.listview);
		press(saved, R.id.currentDirectory);
		assertEquals(text(R.string.folder_path_dialog_regist), toast());
		// Registering the same folder a second time is refused, so the list holds the root saved
		// at first launch and Docs, once each.
		press(saved, R.id.currentDirectory);
		assertEquals(text(R.string.folder_path_dialog_regist_err), toast());
		assertEquals(Arrays.asList(storage.getAbsolutePath(), docs), paths(paths));

		// Tapping a row closes the dialog and moves the main screen to that path.
		paths.performItemClick(null, 0, 0);
		idle();
		assertFalse(saved.isShowing());
		assertEquals(storage.getAbsolutePath(), MainActivity.currentPath);

		// A new activity lists the same two paths, so the saved list comes from the database and
		// not from the previous activity.
		closeActivity();
		launch();
		click(R.id.currentDir);
		saved = dialog();
		paths = (AdapterView<?>) saved.findViewById(R.id.listview);
		assertEquals(Arrays.asList(storage.getAbsolutePath(), docs), paths(paths));
		// A real held touch asks for confirmation with the path as the message, and the dialog
		// stays open while the current path stays the same.
		holdAndLift(paths, 1);
		assertEquals(docs, shadowOf(alert()).getMessage().toString());
		assertTrue(saved.isShowing());
		assertEquals(storage.getAbsolutePath(), MainActivity.currentPath);
		// Confirming deletes Docs from the store, and the open list refreshes to the root alone.
		press(alert(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList(storage.getAbsolutePath()), paths(paths));
	}

	/** A finger held on a row past the long-press time, then lifted. */
	private void holdAndLift(AdapterView<?> view, int position) {
		// Child views are indexed from the first visible row, so the adapter position is shifted
		// by that row.
		View row = view.getChildAt(position - view.getFirstVisiblePosition());
		float x = row.getLeft() + row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Idling for twice the long-press timeout lets the posted long-press callback run before
		// the finger is lifted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ViewConfiguration.getLongPressTimeout()));
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	private static List<String> paths(AdapterView<?> view) {
		List<String> paths = new ArrayList<String>();
		for (int i = 0; i < view.getCount(); i++) {
			// Rows in the saved-folders list are PathItem objects, not the maps the main screen
			// uses.
			paths.add(((PathItem) view.getItemAtPosition(i)).getPath());
		}
		return paths;
	}

	@Test
	public void portalAndFeedbackStartTheirIntentsAndCancelStartsNothing() {
		launch();

		shadowOf(activity).clickMenuItem(0);
		Intent portal = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, portal.getAction());
		assertEquals(Uri.parse(text(R.string.protal_url)), portal.getData());

		// Item 1 asks first: its negative button starts nothing, and only the positive button
		// starts the mail intent.
		shadowOf(activity).clickMenuItem(1);
		press(alert(), AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(activity).clickMenuItem(1);
		press(alert(), AlertDialog.BUTTON_POSITIVE);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(Uri.fromParts("mailto", text(R.string.feed_add), null), mail.getData());
		// The subject is the app name in square brackets followed by Support.
		assertEquals("[" + text(R.string.app_name) + "]Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void theAdStartsInItsLayoutAndFollowsTheLifecycle() {
		launch();
		LinearLayout ad = (LinearLayout) activity.findViewById(R.id.openxad);
		// After launch the ad layout holds one child, and destroying the activity removes it.
		assertEquals(1, ad.getChildCount());
		controller.pause().resume().pause().stop().destroy();
		assertEquals(0, ad.getChildCount());
		// The activity is already destroyed here, so clearing controller keeps closeActivity from
		// destroying it a second time.
		controller = null;
	}
}
