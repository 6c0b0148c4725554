/*
 * Runs the move flow for one entry of a file list. showMoveCopyDialog records the chosen source,
 * its name and its parent path, then shows a dialog that browses folders starting at external
 * storage. Tapping a row or the up button changes currentDir and relists it through listDirectory
 * and buildEntries, which fill the static folderList and toggle upButton. MoveCopyRunnable, held
 * in moveTask, reads sourceFile, currentDir and fileName to build the target, calls moveDirectory
 * or moveFile, and posts the result to resultHandler. appContext, folderList, upButton and rootDir
 * are static, so showMoveCopyDialog must run before any listing.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.calrevel.foldermanager.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Move Function class.
 */
public class DirectoryMoveDialog2 implements OnItemClickListener {

    /**
     * the application context.
     */
    static Context appContext;

    /**
     * Dialog.
     */
    Dialog dialog;

    /**
     * ListView.
     */
    private static ListView folderList;

    /**
     * upButton.
     */
    private static Button upButton;

    /**
     * dialogView.
     */
    private LinearLayout dialogView;

    /**
     * newFolderButton.
     */
    private Button newFolderButton;

    /**
     * positiveButton.
     */
    private Button positiveButton;

    /**
     * negativeButton.
     */
    private Button negativeButton;

    /**
     * currentDirView.
     */
    private TextView currentDirView;

    /**
     * currentDir.
     */
    File currentDir;

    /**
     * FolderCreator.
     */
    NewItemDialog folderCreator = new NewItemDialog();

    /**
     * rootDir.
     */
    private static File rootDir;

    /**
     * Sorts entries by name.
     */
    @SuppressWarnings("rawtypes")
    private static final Comparator<Map> nameComparator = new FileNameComparator();

    /**
     * FileFilter.
     */
    private static final FileFilter directoryFilter = new DirectoryFilter3();

    /**
     * selectedItem.
     */
    @SuppressWarnings("rawtypes")
    private Map selectedItem;

    /**
     * sourceFile.
     */
    File sourceFile;

    /**
     * targetFile.
     */
    File targetFile;

    /**
     * parentPath.
     * string from Dialog
     */
    String parentPath = "";

    /**
     * fileName.
     * string from Dialog
     */
    String fileName = "";

    /**
     * progressDialog.
     */
    ProgressDialog progressDialog;

    /**
     * moveTask.
     */
    Runnable moveTask = new MoveCopyRunnable(this);


    /**
     * resultHandler.
     */
    final Handler resultHandler = new MoveCopyHandler(this);


    /**
     * showMoveCopyDialog.
     *
     * @param parent parent
     * @param view unused
     * @param position position
     * @param id unused
     * @param context context
     */
    @SuppressWarnings("rawtypes")
    public void showMoveCopyDialog(final AdapterView<?> parent, final View view, final int position,
            final long id, final Context context) {

        // Fields are reset first because one instance serves every call and keeps the previous
        // entry's state; parentPath must be empty before it is rebuilt by appending below.
        selectedItem = null;
        currentDir = null;
        parentPath = "";
        // Stored statically so listDirectory, MoveCopyRunnable and MoveCopyHandler can reach the
        // context without an instance.
        appContext = context;

        dialog = new Dialog(appContext, R.style.Theme_NormalDialog);
        dialogView = (LinearLayout) LayoutInflater.from(appContext).inflate(R.layout.dialog_directory_move_copy, null);
        dialog.setContentView(dialogView);

        // The row's map must hold a File under "file"; currentDir points at the source only until
        // it is reset to the storage root further down.
        selectedItem = (Map) parent.getItemAtPosition(position);
        currentDir = (File) selectedItem.get("file");
        sourceFile = new File(currentDir.toString());

        // Worked example: "/a/b/c" splits into "", "a", "b", "c"; fileName becomes "c" and the
        // loop joins the first three, each with a leading "/", giving "//a/b".
        final String[] tmpSplit = currentDir.toString().split("/");

        fileName = tmpSplit[tmpSplit.length - 1];

        for (int i = 0; i < tmpSplit.length - 1; i++) {
            parentPath += "/" + tmpSplit[i];
        }

        // Wherever the join produced the folder_slash_err text, it is swapped for folder_slash;
        // MoveCopyHandler later reloads the main list from this parentPath.
        parentPath = parentPath.replace(appContext.getString(R.string.folder_slash_err),
                appContext.getString(R.string.folder_slash));

        /**
         *  set ListView for Dialog.
         */
        rootDir = Environment.getExternalStorageDirectory();
        // Browsing starts at the external storage root, not at the source's own folder.
        currentDir = new File(rootDir.toString());
        folderList = (ListView) dialogView.findViewById(R.id.listView);
        // Row taps go to onItemClick, which makes the tapped folder current and lists it.
        folderList.setOnItemClickListener(this);

        final TextView title = (TextView) dialogView.findViewById(R.id.moveCopyTitle);
        title.setText(appContext.getString(R.string.folder_move_dialog_title));

        currentDirView = (TextView) dialogView.findViewById(R.id.currentDir);
        currentDirView.setText(rootDir.getAbsolutePath());

        /** set title image.*/
        final ImageView img = (ImageView) dialogView.findViewById(R.id.moveCopyTitleImg);
        img.setImageResource(R.drawable.cut);

        /** set Button. */
        upButton = (Button) dialogView.findViewById(R.id.currentUp);
        // Enabled here, but the listDirectory call at the end recomputes this through
        // buildEntries.
        upButton.setEnabled(true);
        upButton.setOnClickListener(new UpButtonListener(this));

        newFolderButton = (Button) dialogView.findViewById(R.id.menuNewFolder);
        newFolderButton.setOnClickListener(new NewFolderClickListener(this));

        positiveButton = (Button) dialogView.findViewById(R.id.menuPositive);
        positiveButton.setOnClickListener(new MoveStartClickListener(this, context));

        negativeButton = (Button) dialogView.findViewById(R.id.menuNegative);
        negativeButton.setOnClickListener(new MoveCancelClickListener(this));

        // Listing has to come after the view lookups, since listDirectory writes into folderList
        // and buildEntries toggles upButton.
        listDirectory(rootDir);

        dialog.show();
    }

    /**
     * UP.
     */
    public void navigateUp() {
        // The up path is rebuilt from the path segments: for an existing directory the last
        // segment is dropped, so "/a/b/c" gives "//a/b"; otherwise the last two are dropped.
        final String[] parentsSplit = currentDir.toString().split("/");

        String upPath = "";

        if (currentDir.isDirectory()) {

            for (int i = 0; i < parentsSplit.length - 1; i++) {
                upPath += "/" + parentsSplit[i];
            }

        } else {

            for (int i = 0; i < parentsSplit.length - 2; i++) {
                upPath += "/" + parentsSplit[i];
            }

        }

        currentDir = new File(upPath);

        // The list is relisted only when the computed path is a directory, while the path label
        // below is updated either way.
        if (currentDir.isDirectory()) {
            listDirectory(currentDir);
        }

        currentDirView.setText(currentDir.getAbsolutePath());
    }

    /**
     * listDirectory.
     * @param currentDirectory currentDirectory
     */
    static void listDirectory(final File currentDirectory) {

        // listFiles with directoryFilter returns only subfolders, or null when the folder can't be
        // listed, which buildEntries turns into an empty list.
        final List<? extends Map<String, ?>> entries = buildEntries(currentDirectory.listFiles(directoryFilter),
                currentDirectory.getParentFile());

        // Each row binds the map's "name" value, a drawable id, to R.id.image and its "comment"
        // label to R.id.name.
        final SimpleAdapter directoryList = new SimpleAdapter(appContext, entries, R.layout.dialog_directory_move_copy_listdata,
                new String[] {"name", "comment"}, new int[] {R.id.image, R.id.name});
        folderList.setAdapter(directoryList);

    }

    /**
     * buildEntries.
     * @param files files
     * @param parent parent
     * @return entries.
     */
    private static List<Map<String, ?>> buildEntries(final File[] files, final File parent) {
        final List<Map<String, ?>> entries = new ArrayList<Map<String, ?>>();

        // The up button's state depends on the listed folder having a parent and on rootDir's
        // parent path differing from "/".
        if (parent != null && !rootDir.getParent().equals("/")) {
            upButton.setEnabled(true);
        } else {
            upButton.setEnabled(false);
        }

        if (files != null) {
            for (final File file : files) {
                final Map<String, Object> map = new HashMap<String, Object>();
                // Folders get the folder icon and a trailing "/" in their label; every map keeps
                // the File under "file" so onItemClick can read it back.
                if (file.isDirectory()) {
                    map.put("name", R.drawable.icon_folder);
                    map.put("comment", file.getName() + "/");
                } else {
                    map.put("name", R.drawable.icon_file);
                    map.put("comment", file.getName());
                }
                map.put("file", file);
                entries.add(map);
            }
        }

        // FileNameComparator compares the "comment" labels with a default-locale Collator, so the
        // order follows the device's collation, not raw character codes.
        Collections.sort(entries, nameComparator);

        return entries;
    }


    /**
     * onItemClick.
     * @param parent parent
     * @param view view
     * @param position position
     * @param id id
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // A tapped row always becomes currentDir and updates the label; it is relisted only while
        // it is still a directory.
        @SuppressWarnings("rawtypes")
        final Map item = (Map) parent.getItemAtPosition(position);
        currentDir = (File) item.get("file");
        currentDirView.setText(currentDir.getAbsolutePath());

        if (currentDir.isDirectory()) {
            listDirectory(currentDir);
        }
    }


    /**
     * moveFile.
     * @param srcFile source file
     * @param distFile destination file
     * @param context context
     * @return true when the source was moved
     */
    public boolean moveFile(final File srcFile, final File distFile, final Context context) {

        // moved stays false unless the copy succeeds and the source file is then deleted.
        boolean moved = false;

        // srcName is the source's last path segment; distDir is the destination's parent rebuilt
        // from segments, so "/x/y/f" gives "//x/y" before the slash replacement.
        final String[] srcSplit = srcFile.toString().split("/");
        final String srcName = srcSplit[srcSplit.length - 1];

        final String[] distSplit = distFile.toString().split("/");
        String distDir = "";

        for (int i = 0; i < distSplit.length - 1; i++) {
            distDir += "/" + distSplit[i];
        }

        distDir = distDir.replace(appContext.getString(R.string.folder_slash_err),
                appContext.getString(R.string.folder_slash));

        // A folder that is missing or can't be listed holds no entry of that name.
        final File[] subFiles = new File(distDir).listFiles();

        // A same-named entry already in the destination folder ends the move with false, so
        // nothing there is overwritten.
        for (int i = 0; subFiles != null && i < subFiles.length; i++) {
            if (srcName.equals(subFiles[i].getName())) {
                return moved;
            }
        }

        // The source itself and anything under it are never moved into.
        if (!(distFile.toString() + "/").startsWith(srcFile.toString() + "/")) {
            // Missing parent folders of the target are created before copying.
            distFile.getParentFile().mkdirs();
            // The source is removed only after copyFile reports success; deleteContents returns
            // false at once for a plain file, so srcFile.delete is what removes it.
            if (FileStreamUtil.copyFile(srcFile, distFile)) {
                FileDeleter.deleteContents(srcFile, true);
                if (srcFile.delete()) {
                    moved = true;
                }
            }
        }
        return moved;
    }


    /**
     * moveDirectory.
     * @param srcFile srcFile
     * @param distFile distFile
     * @param context context
     * @return true when the source was moved
     */

    public boolean moveDirectory(final File srcFile, final File distFile, final Context context) {

        // The trailing "/" on both paths keeps a sibling such as "/a/bc" from counting as inside
        // "/a/b", while a target like "/a/b/c" is refused.
        boolean moved = false;

        if (!(distFile.toString() + "/").startsWith(srcFile.toString() + "/")) {
            // mkdir returns false when the target already exists or its parent is missing, and
            // then nothing is copied and false is returned.
            if (distFile.mkdir()) {
                try {
                    DirectoryCopier.copyDirectory(srcFile, distFile);
                    // Deletion runs in two passes: the first removes every file in the tree, the
                    // second removes the emptied subfolders bottom-up, leaving srcFile itself for
                    // delete below.
                    FileDeleter.deleteContents(srcFile, true);
                    FileDeleter.deleteContents(srcFile, false);
                    if (srcFile.delete()) {
                        moved = true;
                    }
                } catch (final Exception e) {
                    // Any exception from copying or deleting is printed and the method returns
                    // false.
                    e.printStackTrace();
                }
            }
        }

        return moved;
    }

}
