/*
 * Shared Robolectric harness for the app's UI tests. Before each test it mounts emulated external
 * storage, and tests then build files and folders under that root, launch MainActivity through the
 * package's launcher intent and drive the screen by the labels entries show. Helpers that trigger
 * UI work drain the main looper afterwards, so dialogs, toasts and refreshed lists are in place
 * before the next assertion. After each test the activity is torn down, but only when launch
 * created a controller.
 */
package com.calrevel.foldermanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity from the launcher intent on mounted storage and drives it through its own
 * views, menus and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * This is the root of the emulated external storage, and file, folder and read resolve their
	 * relative paths against it.
	 */
	File storage;
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		storage = Environment.getExternalStorageDirectory();
	}

	@After
	public void closeActivity() {
		// Tests that never launch leave controller null, and a test that destroys the activity
		// itself sets it to null, so nothing is destroyed twice.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	MainActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() takes the activity through create, start and resume and makes it visible, so
		// views exist before a test touches them.
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
		return activity;
	}

	File file(String path, String content) throws IOException {
		File file = new File(storage, path);
		// Missing parent folders are created first, so a path like src/dir/inner/deep.txt needs no
		// earlier folder() call.
		file.getParentFile().mkdirs();
		try (FileWriter writer = new FileWriter(file)) {
			writer.write(content);
		}
		return file;
	}

	String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(storage, path).toPath()), "UTF-8");
	}

	File folder(String path) {
		File folder = new File(storage, path);
		folder.mkdirs();
		return folder;
	}

	String text(int id) {
		return activity.getString(id);
	}

	/**
	 * This runs work queued on the main thread by clicks and dialogs; without it, posted list
	 * refreshes or toasts would not yet have happened when a test asserts.
	 */
	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The main screen's grid or list, whichever shows. */
	AdapterView<?> shown() {
		// The grid and the list hold the same entries and visibility decides which one is seen, so
		// tests read through this instead of a fixed id.
		return activity.findViewById(R.id.gridView).getVisibility() == View.VISIBLE
				? (AdapterView<?>) activity.findViewById(R.id.gridView)
				: (AdapterView<?>) activity.findViewById(R.id.listView);
	}

	/** The labels of a main-screen or picker list, in the order shown. */
	static List<String> names(AdapterView<?> view) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < view.getCount(); i++) {
			Map<?, ?> item = (Map<?, ?>) view.getItemAtPosition(i);
			// Items with a directoryName key use it, and any other item falls back to its comment
			// value, so the same helper reads picker rows as well.
			names.add(String.valueOf(item.containsKey("directoryName")
					? item.get("directoryName") : item.get("comment")));
		}
		return names;
	}

	static Map<?, ?> item(AdapterView<?> view, String name) {
		return (Map<?, ?>) view.getItemAtPosition(position(view, name));
	}

	static int position(AdapterView<?> view, String name) {
		int position = names(view).indexOf(name);
		// A missing name fails with the whole list in the message instead of going on to act on
		// position -1.
		assertTrue(name + " not in " + names(view), position >= 0);
		return position;
	}

	void tap(AdapterView<?> view, String name) {
		int position = position(view, name);
		// The item-click listener runs with no row view, and the position doubles as the id.
		view.performItemClick(null, position, position);
		idle();
	}

	void longPress(AdapterView<?> view, String name) {
		int position = position(view, name);
		// The long-click listener is called directly instead of a held touch being simulated, so
		// no long-press timeout has to pass.
		view.getOnItemLongClickListener().onItemLongClick(view, null, position, position);
		idle();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Picks a labelled item of the latest list dialog. */
	void choose(String label) {
		ShadowAlertDialog menu = shadowOf(alert());
		// Items are matched by their exact text, which is why tests pass resource strings through
		// text().
		menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(label));
		idle();
	}

	void press(AlertDialog alert, int button) {
		alert.getButton(button).performClick();
		idle();
	}

	void press(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	void type(Dialog dialog, String name) {
		((EditText) dialog.findViewById(R.id.nameEdit)).setText(name);
	}

	static ListView rows(Dialog picker) {
		return (ListView) picker.findViewById(R.id.listView);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Presses a button whose work runs on its own thread, and waits for the toast it reports. */
	String pressAndWait(View button) throws InterruptedException {
		// Toasts are counted before the click, so a toast left over from an earlier step is not
		// taken for this button's result.
		int shown = ShadowToast.shownToastCount();
		button.performClick();
		// Up to 500 rounds of 10 ms, about 5 s, and each round drains the looper so a toast posted
		// from the worker thread can appear.
		for (int i = 0; i < 500; i++) {
			Thread.sleep(10);
			idle();
			if (ShadowToast.shownToastCount() > shown) {
				return toast();
			}
		}
		fail("no result within 5 s");
		return null;
	}
}
