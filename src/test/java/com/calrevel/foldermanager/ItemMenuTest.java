/*
 * Exercises the per-entry menu reached by long-pressing an entry on the main screen: copy and cut
 * through a folder-picker dialog, rename, delete with confirmation, and the property dialog. Most
 * tests start from itemMenu, which lays out src/a.txt, src/dir/inner/deep.txt and an empty dest
 * under storage, opens src, picks one menu action and returns the dialog that action shows. Copy,
 * cut and delete report through a toast that pressAndWait waits for, while rename's toast is
 * already there after a plain press.
 */
package com.calrevel.foldermanager;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Copy, cut, rename, delete and property of one long-pressed entry.
 */
public class ItemMenuTest extends AppTestBase {

	/**
	 * The tree is rebuilt on every call, so tests that need extra files create them before
	 * calling; the latest dialog at the end is the one the chosen action opened.
	 */
	private Dialog itemMenu(String name, int action) throws Exception {
		file("src/a.txt", "text");
		file("src/dir/inner/deep.txt", "deep");
		folder("dest");
		launch();
		tap(shown(), "src/");
		longPress(shown(), name);
		choose(text(action));
		return dialog();
	}

	/** The picker's new-folder button, then a name and OK in its own dialog. */
	private void newFolder(Dialog picker, String name) {
		press(picker, R.id.menuNewFolder);
		Dialog ask = dialog();
		type(ask, name);
		press(ask, R.id.menuPositive);
	}

	@Test
	public void copyPutsTheEntryWithItsContentsIntoThePickedFolder() throws Exception {
		Dialog picker = itemMenu("dir/", R.string.folder_detail_dialog_copy);
		// The picker opens on the storage root, not on src where the entry lives.
		assertEquals(storage.getAbsolutePath(), ((TextView) picker.findViewById(R.id.currentDir)).getText().toString());
		tap(rows(picker), "src/");
		// Inside src the picker lists only dir/ and leaves out a.txt, so only folders are offered
		// as targets.
		assertEquals(Arrays.asList("dir/"), names(rows(picker)));
		press(picker, R.id.currentUp);
		tap(rows(picker), "dest/");
		newFolder(picker, "made");
		// The new folder is made in dest, the folder the picker is showing at that moment, and the
		// picker lists it straight away.
		assertTrue(new File(storage, "dest/made").isDirectory());
		assertEquals(Arrays.asList("made/"), names(rows(picker)));
		tap(rows(picker), "made/");

		assertEquals(text(R.string.folder_copy_dialog_complete), pressAndWait(picker.findViewById(R.id.menuPositive)));
		assertEquals("deep", read("dest/made/dir/inner/deep.txt"));
		// A copy leaves the source in place, closes the picker and keeps the main screen on src.
		assertTrue(new File(storage, "src/dir/inner/deep.txt").exists());
		assertFalse(picker.isShowing());
		assertEquals(new File(storage, "src").getPath(), MainActivity.currentPath);
	}

	@Test
	public void copyRefusesATakenNameOrAFolderIntoItselfAndCancelCopiesNothing() throws Exception {
		file("dest/a.txt", "other");
		Dialog picker = itemMenu("a.txt", R.string.folder_detail_dialog_copy);
		tap(rows(picker), "dest/");
		// A file with the same name already in dest makes the copy fail, and the existing file
		// keeps its own content.
		assertEquals(text(R.string.folder_copy_dialog_err), pressAndWait(picker.findViewById(R.id.menuPositive)));
		assertEquals("other", read("dest/a.txt"));

		longPress(shown(), "dir/");
		choose(text(R.string.folder_detail_dialog_copy));
		picker = dialog();
		tap(rows(picker), "src/");
		tap(rows(picker), "dir/");
		// Copying dir into src/dir, its own folder, is refused, and no nested dir/dir appears.
		assertEquals(text(R.string.folder_copy_dialog_err), pressAndWait(picker.findViewById(R.id.menuPositive)));
		assertFalse(new File(storage, "src/dir/dir").exists());

		longPress(shown(), "a.txt");
		choose(text(R.string.folder_detail_dialog_copy));
		picker = dialog();
		tap(rows(picker), "src/");
		tap(rows(picker), "dir/");
		// Cancel closes the picker without copying anything, even after a valid target has been
		// reached.
		press(picker, R.id.menuNegative);
		assertFalse(picker.isShowing());
		assertFalse(new File(storage, "src/dir/a.txt").exists());
	}

	/** dir into src/dirx, named like it, then a.txt into dest, removed after it was picked. */
	private void reachSiblingAndGoneFolder(int action, int done) throws Exception {
		// dirx begins with the name dir but is a sibling of it, not a folder inside it, so it must
		// be accepted as a target.
		folder("src/dirx");
		Dialog picker = itemMenu("dir/", action);
		tap(rows(picker), "src/");
		tap(rows(picker), "dirx/");
		assertEquals(text(done), pressAndWait(picker.findViewById(R.id.menuPositive)));
		assertEquals("deep", read("src/dirx/dir/inner/deep.txt"));

		longPress(shown(), "a.txt");
		choose(text(action));
		picker = dialog();
		tap(rows(picker), "dest/");
		// dest is removed after being picked; the action still succeeds and dest ends up holding
		// a.txt.
		new File(storage, "dest").delete();
		assertEquals(text(done), pressAndWait(picker.findViewById(R.id.menuPositive)));
		assertEquals("text", read("dest/a.txt"));
	}

	@Test
	public void copyReachesASiblingNamedLikeTheSourceAndAFolderGoneSincePicked() throws Exception {
		reachSiblingAndGoneFolder(R.string.folder_detail_dialog_copy, R.string.folder_copy_dialog_complete);
	}

	@Test
	public void cutMovesTheEntryIntoThePickedFolder() throws Exception {
		Dialog picker = itemMenu("dir/", R.string.folder_detail_dialog_cut);
		tap(rows(picker), "src/");
		press(picker, R.id.currentUp);
		tap(rows(picker), "dest/");
		newFolder(picker, "made");
		assertEquals(Arrays.asList("made/"), names(rows(picker)));
		tap(rows(picker), "made/");

		assertEquals(text(R.string.folder_move_dialog_complete), pressAndWait(picker.findViewById(R.id.menuPositive)));
		assertEquals("deep", read("dest/made/dir/inner/deep.txt"));
		// Unlike a copy, the source is gone afterwards, and the main screen, still on src, lists
		// only a.txt.
		assertFalse(new File(storage, "src/dir").exists());
		assertEquals(Arrays.asList("a.txt"), names(shown()));
	}

	@Test
	public void cutReachesASiblingNamedLikeTheSourceAndAFolderGoneSincePicked() throws Exception {
		reachSiblingAndGoneFolder(R.string.folder_detail_dialog_cut, R.string.folder_move_dialog_complete);
	}

	@Test
	public void cutOntoATakenNameKeepsTheEntry() throws Exception {
		file("dest/a.txt", "other");
		Dialog picker = itemMenu("a.txt", R.string.folder_detail_dialog_cut);
		tap(rows(picker), "dest/");
		// With the name already taken in dest, the move fails and both files stay as they were.
		assertEquals(text(R.string.folder_move_dialog_err), pressAndWait(picker.findViewById(R.id.menuPositive)));
		assertEquals("text", read("src/a.txt"));
		assertEquals("other", read("dest/a.txt"));
	}

	@Test
	public void renameKeepsAFilesExtensionAndRenamesAFolder() throws Exception {
		file("src/README", "r");
		Dialog rename = itemMenu("a.txt", R.string.folder_detail_dialog_name_change);
		// The rename box shows the name without its extension, and typing b turns a.txt into
		// b.txt.
		assertEquals("a", ((EditText) rename.findViewById(R.id.nameEdit)).getText().toString());
		type(rename, "b");
		press(rename, R.id.menuPositive);
		assertEquals(text(R.string.folder_re_name_complete), toast());
		assertEquals("text", read("src/b.txt"));

		longPress(shown(), "dir/");
		choose(text(R.string.folder_detail_dialog_name_change));
		type(dialog(), "box");
		press(dialog(), R.id.menuPositive);
		// A folder is renamed as a whole, with no extension handling, and its contents move with
		// it.
		assertEquals("deep", read("src/box/inner/deep.txt"));
		// The listing ignores case when sorting: b.txt, box/ and then README.
		assertEquals(Arrays.asList("b.txt", "box/", "README"), names(shown()));

		longPress(shown(), "README");
		choose(text(R.string.folder_detail_dialog_name_change));
		// A name without a dot gets no extension added, so README simply becomes NOTES.
		type(dialog(), "NOTES");
		press(dialog(), R.id.menuPositive);
		assertEquals(text(R.string.folder_re_name_complete), toast());
		assertEquals("r", read("src/NOTES"));
	}

	@Test
	public void renameOntoAFolderHoldingFilesIsRefused() throws Exception {
		file("src/full/x.txt", "x");
		// Renaming dir onto full, an existing folder that holds a file, fails and leaves the
		// contents of both folders intact.
		Dialog rename = itemMenu("dir/", R.string.folder_detail_dialog_name_change);
		type(rename, "full");
		press(rename, R.id.menuPositive);
		assertEquals(text(R.string.folder_re_name_err), toast());
		assertEquals("deep", read("src/dir/inner/deep.txt"));
		assertEquals("x", read("src/full/x.txt"));
	}

	@Test
	public void deleteRemovesTheEntryWithItsContentsAfterConfirming() throws Exception {
		Dialog delete = itemMenu("dir/", R.string.folder_detail_dialog_delete);
		// The confirmation shows the name without its trailing slash, together with the type;
		// cancelling deletes nothing.
		assertEquals("dir", ((TextView) delete.findViewById(R.id.deleteMessageDirName)).getText().toString());
		assertEquals(text(R.string.folder_property_dialog_type) + text(R.string.folder_type_folder),
				((TextView) delete.findViewById(R.id.deleteMessageType)).getText().toString());
		press(delete, R.id.menuNegative);
		assertTrue(new File(storage, "src/dir/inner/deep.txt").exists());

		longPress(shown(), "dir/");
		choose(text(R.string.folder_detail_dialog_delete));
		// Confirming removes the folder together with its subtree and refreshes the main list.
		assertEquals(text(R.string.folder_delete_complete), pressAndWait(dialog().findViewById(R.id.menuPositive)));
		assertFalse(new File(storage, "src/dir").exists());
		assertEquals(Arrays.asList("a.txt"), names(shown()));
	}

	@Test
	public void propertyShowsAFoldersDetailsAndOkReloadsItsParent() throws Exception {
		file("src/dir/b.txt", "b");
		folder("src/dir/sub");
		Dialog property = itemMenu("dir/", R.string.folder_detail_dialog_property);
		assertEquals("dir", shownText(property, R.id.folderName));
		assertEquals(text(R.string.folder_type_folder), shownText(property, R.id.folderType));
		assertEquals(new File(storage, "src").getPath(), shownText(property, R.id.folderPath));
		// Only direct children are counted: b.txt is the one file, inner and sub are the two
		// folders, and deep.txt inside inner is not counted.
		assertEquals("1" + text(R.string.folder_type_file) + "/2" + text(R.string.folder_type_folder),
				shownText(property, R.id.folderContent));
		// The update date is java.sql.Date's yyyy-mm-dd form of the folder's lastModified time.
		assertEquals(new java.sql.Date(new File(storage, "src/dir").lastModified()).toString(),
				shownText(property, R.id.folderUpdate));
		assertEquals("true", shownText(property, R.id.folderRead));
		assertEquals("true", shownText(property, R.id.folderWrite));
		assertEquals("false", shownText(property, R.id.folderHidden));

		file("src/new.txt", "n");
		// new.txt is created while the dialog is open, and pressing OK reloads src so that it
		// appears.
		press(property, R.id.menuePositive);
		assertFalse(property.isShowing());
		assertEquals(Arrays.asList("a.txt", "dir/", "new.txt"), names(shown()));
	}

	@Test
	public void propertyShowsAFilesSizeInItsUnit() throws Exception {
		// Units step by 1000 and the value is printed as a double rounded to at most two decimals:
		// 1500 bytes gives 1.5 KB, 2345678 gives 2.35 MB, and 999 stays 999.0 B.
		String[][] sizes = { { "999", "999.0 B" }, { "1500", "1.5 KB" }, { "2345678", "2.35 MB" },
				{ "3000000000", "3.0 GB" } };
		for (String[] size : sizes) {
			try (RandomAccessFile file = new RandomAccessFile(new File(folder("src"), size[0] + ".bin"), "rw")) {
				// setLength gives each file its exact size without writing content.
				file.setLength(Long.parseLong(size[0]));
			}
		}
		launch();
		tap(shown(), "src/");
		for (String[] size : sizes) {
			longPress(shown(), size[0] + ".bin");
			choose(text(R.string.folder_detail_dialog_property));
			assertEquals(text(R.string.folder_type_file), shownText(dialog(), R.id.folderType));
			assertEquals(size[1], shownText(dialog(), R.id.folderSize));
			// OK closes each property dialog before the next entry is long-pressed.
			press(dialog(), R.id.menuePositive);
		}
	}

	private static String shownText(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
