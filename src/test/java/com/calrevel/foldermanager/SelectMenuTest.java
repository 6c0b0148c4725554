/*
 * Exercises the select-mode menu of the main screen against real files under the test storage
 * folder, driving the app only through the AppTestBase helpers. Each test builds the same src
 * fixture with selectInSource, checks some entries and picks copy, cut or delete. Copy and cut
 * then walk the folder picker dialog, which can also create folders, and confirm. Delete confirms
 * in an alert instead. After confirming, each test compares the text returned by pressAndWait with
 * the expected result message, then checks the disk and the rows still shown.
 */
package com.calrevel.foldermanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Copy, cut and delete of the entries checked in select mode.
 */
public class SelectMenuTest extends AppTestBase {

	/**
	 * Builds src with two files and a nested dir plus an empty dest, then opens src in the list.
	 * It checks the given names in select mode and opens the select menu from currentMove. Finally
	 * it chooses the item whose label is the string resource action. Callers mostly leave left.txt
	 * unchecked so they can show that an unchecked entry is untouched.
	 */
	private void selectInSource(int action, String... names) throws Exception {
		file("src/a.txt", "text");
		file("src/dir/inner/deep.txt", "deep");
		file("src/left.txt", "stays");
		folder("dest");
		launch();
		tap(shown(), "src/");
		click(R.id.allSelectMode);
		for (String name : names) {
			tap(shown(), name);
		}
		click(R.id.currentMove);
		// Asserting the title proves the alert that opened is the select menu before choose acts
		// on it.
		assertEquals(text(R.string.menu_select_menu), shadowOf(alert()).getTitle().toString());
		choose(text(action));
	}

	@Test
	public void copyPutsEveryCheckedEntryIntoThePickedFolder() throws Exception {
		selectInSource(R.string.folder_detail_dialog_copy, "a.txt", "dir/");
		Dialog picker = dialog();
		// The picker opens at the storage root, not at the src folder the list was showing.
		assertEquals(storage.getAbsolutePath(), ((TextView) picker.findViewById(R.id.currentDir)).getText().toString());
		assertEquals(Arrays.asList("dest/", "src/"), names(rows(picker)));
		tap(rows(picker), "src/");
		// Only folders are listed: src holds two files and dir, yet only dir/ appears.
		assertEquals(Arrays.asList("dir/"), names(rows(picker)));
		press(picker, R.id.currentUp);
		tap(rows(picker), "dest/");

		press(picker, R.id.menuNewFolder);
		AlertDialog ask = alert();
		((TextView) ask.findViewById(R.id.nameEdit)).setText("made");
		press(ask, AlertDialog.BUTTON_POSITIVE);
		assertTrue(new File(storage, "dest/made").isDirectory());
		assertEquals(Arrays.asList("made/"), names(rows(picker)));
		// A second folder with an existing name must fail, and the toast is the name followed by
		// the error text.
		press(picker, R.id.menuNewFolder);
		((TextView) alert().findViewById(R.id.nameEdit)).setText("made");
		press(alert(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("made" + text(R.string.menu_new_create_err), toast());
		press(picker, R.id.menuNewFolder);
		((TextView) alert().findViewById(R.id.nameEdit)).setText(MainActivityTest.TOO_LONG);
		press(alert(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(MainActivityTest.TOO_LONG + text(R.string.menu_new_create_err), toast());

		tap(rows(picker), "made/");
		assertEquals(text(R.string.folder_copy_dialog_complete), pressAndWait(picker.findViewById(R.id.menuPositive)));
		assertEquals("text", read("dest/made/a.txt"));
		assertEquals("deep", read("dest/made/dir/inner/deep.txt"));
		// The unchecked file is not copied, and a copy leaves the source in place.
		assertFalse(new File(storage, "dest/made/left.txt").exists());
		assertTrue(new File(storage, "src/dir/inner/deep.txt").exists());
		assertFalse(picker.isShowing());
		// The main list stays in src after the picker closes.
		assertEquals(new File(storage, "src").getPath(), MainActivity.currentPath);
	}

	@Test
	public void copyCancelCopiesNothing() throws Exception {
		selectInSource(R.string.folder_detail_dialog_copy, "a.txt");
		Dialog picker = dialog();
		tap(rows(picker), "dest/");
		press(picker, R.id.menuNegative);
		assertFalse(picker.isShowing());
		// Cancelling after picking a folder leaves dest empty.
		assertEquals(0, new File(storage, "dest").list().length);
	}

	@Test
	public void copyOntoATakenNameKeepsItAndReportsItAfterLaterEntries() throws Exception {
		// A file already in dest makes the first checked entry collide. The test still expects
		// left.txt to be copied, with the error reported once all entries were tried.
		file("dest/a.txt", "other");
		selectInSource(R.string.folder_detail_dialog_copy, "a.txt", "left.txt");
		Dialog picker = dialog();
		tap(rows(picker), "dest/");

		assertEquals(text(R.string.folder_copy_dialog_err), pressAndWait(picker.findViewById(R.id.menuPositive)));
		assertEquals("other", read("dest/a.txt"));
		assertEquals("stays", read("dest/left.txt"));
	}

	/** dir into src/dirx, named like it, then a.txt into dest, removed after it was picked. */
	private void reachSiblingAndGoneFolder(int action, int done) throws Exception {
		folder("src/dirx");
		// The path of src/dirx starts with the path of src/dir, yet copying dir into it must still
		// succeed.
		selectInSource(action, "dir/");
		Dialog picker = dialog();
		tap(rows(picker), "src/");
		tap(rows(picker), "dirx/");
		assertEquals(text(done), pressAndWait(picker.findViewById(R.id.menuPositive)));
		assertEquals("deep", read("src/dirx/dir/inner/deep.txt"));

		click(R.id.allSelectMode);
		tap(shown(), "a.txt");
		click(R.id.currentMove);
		choose(text(action));
		picker = dialog();
		tap(rows(picker), "dest/");
		// dest is still empty here, so delete removes it after it was picked. The action must
		// still place a.txt there.
		new File(storage, "dest").delete();
		assertEquals(text(done), pressAndWait(picker.findViewById(R.id.menuPositive)));
		assertEquals("text", read("dest/a.txt"));
	}

	@Test
	public void copyReachesASiblingNamedLikeTheSourceAndAFolderGoneSincePicked() throws Exception {
		reachSiblingAndGoneFolder(R.string.folder_detail_dialog_copy, R.string.folder_copy_dialog_complete);
	}

	@Test
	public void cutMovesEveryCheckedEntryIntoThePickedFolder() throws Exception {
		selectInSource(R.string.folder_detail_dialog_cut, "a.txt", "dir/");
		Dialog picker = dialog();
		assertEquals(storage.getAbsolutePath(), ((TextView) picker.findViewById(R.id.currentDir)).getText().toString());
		tap(rows(picker), "src/");
		press(picker, R.id.currentUp);
		assertEquals(Arrays.asList("dest/", "src/"), names(rows(picker)));
		tap(rows(picker), "dest/");
		press(picker, R.id.menuNewFolder);
		((TextView) alert().findViewById(R.id.nameEdit)).setText("made");
		press(alert(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("made/"), names(rows(picker)));
		tap(rows(picker), "made/");

		assertEquals(text(R.string.folder_move_dialog_complete), pressAndWait(picker.findViewById(R.id.menuPositive)));
		assertEquals("text", read("dest/made/a.txt"));
		assertEquals("deep", read("dest/made/dir/inner/deep.txt"));
		// Cut removes the moved entries from src, and the shown rows are refreshed to match.
		assertEquals(Arrays.asList("left.txt"), names(shown()));
		assertEquals(Arrays.asList("left.txt"), Arrays.asList(new File(storage, "src").list()));
	}

	@Test
	public void cutOntoATakenNameKeepsTheSourceAndReportsItAfterLaterEntries() throws Exception {
		file("dest/a.txt", "other");
		selectInSource(R.string.folder_detail_dialog_cut, "a.txt", "left.txt");
		Dialog picker = dialog();
		tap(rows(picker), "dest/");

		assertEquals(text(R.string.folder_move_dialog_err), pressAndWait(picker.findViewById(R.id.menuPositive)));
		// On a collision, cut keeps the source file rather than losing it.
		assertEquals("text", read("src/a.txt"));
		assertEquals("other", read("dest/a.txt"));
		assertEquals("stays", read("dest/left.txt"));
	}

	@Test
	public void cutReachesASiblingNamedLikeTheSourceAndAFolderGoneSincePicked() throws Exception {
		reachSiblingAndGoneFolder(R.string.folder_detail_dialog_cut, R.string.folder_move_dialog_complete);
	}

	@Test
	public void deleteRemovesEveryCheckedEntryWithItsContentsAfterConfirming() throws Exception {
		selectInSource(R.string.folder_detail_dialog_delete, "a.txt", "dir/");
		assertEquals(text(R.string.folder_multi_delete_message), shadowOf(alert()).getMessage().toString());
		press(alert(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(new File(storage, "src/a.txt").exists());

		// The menu is reopened without tapping rows again, so the checked entries must have
		// survived the cancelled confirmation.
		click(R.id.currentMove);
		choose(text(R.string.folder_detail_dialog_delete));
		assertEquals(text(R.string.folder_delete_complete), pressAndWait(alert().getButton(AlertDialog.BUTTON_POSITIVE)));
		assertEquals(Arrays.asList("left.txt"), Arrays.asList(new File(storage, "src").list()));
		assertEquals(Arrays.asList("left.txt"), names(shown()));
	}

	@Test
	public void deleteReportsAnEntryThatWasNotDeletedBeforeOneThatWas() throws Exception {
		selectInSource(R.string.folder_detail_dialog_delete, "a.txt", "left.txt");
		// Deleting a.txt after the confirm alert is shown makes its removal fail. The test expects
		// left.txt to go anyway and an error result.
		new File(storage, "src/a.txt").delete();
		assertEquals(text(R.string.folder_delete_err), pressAndWait(alert().getButton(AlertDialog.BUTTON_POSITIVE)));
		assertFalse(new File(storage, "src/left.txt").exists());
	}
}
