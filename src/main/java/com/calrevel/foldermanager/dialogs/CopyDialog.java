/*
 * Lets the user browse external storage in a dialog to choose where one tapped item is copied, and
 * holds the copy helpers. showCopyDialog takes the source from the tapped row's "file" value,
 * starts browsing at the storage root and wires the up, new-folder, start and cancel buttons.
 * onItemClick and navigateUp move currentDir, and each listing goes through the static
 * listDirectory and buildEntries, which also set the up button's state. copyFile and copyDirectory
 * decline to overwrite an existing entry or to copy an item into itself or below it.
 */
package com.calrevel.foldermanager.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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

public class CopyDialog implements AdapterView.OnItemClickListener {

    /**
     * These static fields are shared by every CopyDialog, so each showCopyDialog call replaces
     * what an earlier instance set; the static listDirectory reads them.
     */
    private static ListView listView;
    private static Button currentUpButton;
    Dialog dialog;
    private LinearLayout dialogView;
    private TextView currentDirView;
    private Button newFolderButton;
    private Button positiveButton;
    private Button negativeButton;
    final private static Comparator<Object> commentComparator = new MapCommentComparator();
    final private static FileFilter directoryFilter = new DirectoryFilter2();

    private Map<?, ?> selectedItem;
    /**
     * Browsing position, moved by onItemClick and navigateUp; it can point at a file if a file row
     * is tapped.
     */
    File currentDir;
    private static File rootDir;
    File sourceFile;
    File targetFile;

    static Context appContext;

    ProgressDialog progressDialog;
    NewItemDialog newItemDialog = new NewItemDialog();

    String parentPath = "";
    String selectedName = "";

    Runnable pasteTask = new PasteTask(this);
    final Handler resultHandler = new CopyResultHandler(this);

    public void showCopyDialog(AdapterView<?> parent, View view, int position, long id, Context context) {
        // Resets per-call state; parentPath has to be emptied because it is built by appending
        // below.
        selectedItem = null;
        currentDir = null;
        parentPath = "";

        // appContext must be set before listDirectory runs, since the adapter is built from it.
        appContext = context;
        dialog = new Dialog(appContext, R.style.Theme_NormalDialog);

        dialogView = (LinearLayout) LayoutInflater.from(appContext).inflate(R.layout.dialog_directory_move_copy, null);
        dialog.setContentView(dialogView);

        selectedItem = (Map) parent.getItemAtPosition(position);
        currentDir = (File) selectedItem.get("file");
        // sourceFile keeps the tapped item's path now, because currentDir is reassigned to the
        // storage root further down.
        sourceFile = new File(currentDir.toString());
        // selectedName is the last path segment and parentPath the rest; e.g. "/sdcard/docs/a.txt"
        // gives "a.txt" and "//sdcard/docs", the leading empty segment adding its own slash,
        // before the resource-string replacement.
        String[] pathName = currentDir.toString().split("/");
        selectedName = pathName[pathName.length - 1];

        for (int i = 0; i < pathName.length - 1; i++) {
            parentPath += "/" + pathName[i];
        }
        parentPath = parentPath.replace(appContext.getString(R.string.folder_slash_err), appContext.getString(R.string.folder_slash));

        rootDir = Environment.getExternalStorageDirectory();
        currentDir = new File(rootDir.toString());

        listView = (ListView) dialogView.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);

        TextView moveCopyTitle = (TextView) dialogView.findViewById(R.id.moveCopyTitle);
        moveCopyTitle.setText(appContext.getString(R.string.folder_copy_dialog_title));

        ImageView moveCopyImg = (ImageView) dialogView.findViewById(R.id.moveCopyTitleImg);
        moveCopyImg.setImageResource(R.drawable.copy);

        currentDirView = (TextView) dialogView.findViewById(R.id.currentDir);
        currentDirView.setText(rootDir.getAbsolutePath());

        currentUpButton = (Button) dialogView.findViewById(R.id.currentUp);
        currentUpButton.setEnabled(true);
        currentUpButton.setOnClickListener(new BrowseUpListener(this));

        newFolderButton = (Button) dialogView.findViewById(R.id.menuNewFolder);
        newFolderButton.setOnClickListener(new CopyNewFolderListener(this));

        positiveButton = (Button) dialogView.findViewById(R.id.menuPositive);
        positiveButton.setOnClickListener(new CopyStartListener2(this, context));

        negativeButton = (Button) dialogView.findViewById(R.id.menuNegative);
        negativeButton.setOnClickListener(new CopyCancelListener2(this));

        // Listing also sets the up button's enabled state, replacing the setEnabled(true) above.
        listDirectory(rootDir);
        dialog.show();
    }

    public void navigateUp() {
        String parentPath = "";
        String[] pathName = currentDir.toString().split("/");

        // A folder drops its last segment and a file drops two, landing above the folder that
        // holds it; e.g. the file "/sdcard/a/b.txt" gives "//sdcard", which File reads as
        // "/sdcard".
        if (currentDir.isDirectory()) {
            for (int i = 0; i < pathName.length - 1; i++) {
                parentPath += "/" + pathName[i];
            }
        } else {
            for (int i = 0; i < pathName.length - 2; i++) {
                parentPath += "/" + pathName[i];
            }
        }

        currentDir = new File(parentPath);
        // Only a directory is relisted; the label shows the new path either way.
        if (currentDir.isDirectory()) {
            listDirectory(currentDir);
        }
        currentDirView.setText(currentDir.getAbsolutePath());
    }

    /**
     * The adapter puts each entry's "name" value, an icon resource id, into the image view and its
     * "comment" value, the display name, into the text view.
     */
    static void listDirectory(File dir) {
        SimpleAdapter adapter = new SimpleAdapter(
                appContext, buildEntries(dir.listFiles(directoryFilter), dir.getParentFile()),
                R.layout.dialog_directory_move_copy_listdata,
                new String[]{"name", "comment"},
                new int[]{R.id.image, R.id.name});
        Log.d("check updateList", ":" + dir);
        listView.setAdapter(adapter);
    }

    private static List<Map<String, ?>> buildEntries(File[] files, File parent) {
        List<Map<String, ?>> entries = new ArrayList<Map<String, ?>>();
        // Up is disabled when the listed folder has no parent or when the storage root's parent is
        // "/"; the second test reads rootDir only, so it gives the same answer at every depth.
        if (parent == null || rootDir.getParent().equals("/"))
            currentUpButton.setEnabled(false);
        else
            currentUpButton.setEnabled(true);

        // listFiles returns null for an unreadable folder or a non-directory, which leaves the
        // list empty.
        if (files != null) {
            for (File file : files) {
                Map<String, Object> map = new HashMap<String, Object>();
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
        Collections.sort(entries, commentComparator);
        return entries;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<?, ?> selectedItem = (Map<?, ?>) parent.getItemAtPosition(position);
        currentDir = (File) selectedItem.get("file");
        currentDirView.setText(currentDir.getAbsolutePath());

        if (currentDir.isDirectory()) {
            listDirectory(currentDir);
        }
    }

    /**
     * Returns false without copying when the target directory already has an entry named like the
     * source, or when the target is the source or lies under it. Missing parent directories of
     * the target are created before the stream copy.
     */
    public boolean copyFile(File sourceFile, File targetFile, Context context) {
        boolean copyFlag = false;

        // The clash check uses the source's last segment, e.g. "a.txt" for "/sdcard/docs/a.txt".
        String[] sourcePathName = sourceFile.toString().split("/");
        String selectedName = sourcePathName[sourcePathName.length - 1];

        // targetDirPath is the target minus its last segment, built like parentPath and rewritten
        // with the same resource strings.
        String targetDirPath = "";
        String[] targetPathName = targetFile.toString().split("/");
        for (int i = 0; i < targetPathName.length - 1; i++) {
            targetDirPath += "/" + targetPathName[i];
        }
        targetDirPath = targetDirPath.replace(appContext.getString(R.string.folder_slash_err), appContext.getString(R.string.folder_slash));

        // Do not overwrite an entry of the same name in the target directory (a missing one has
        // none)
        File newDir = new File(targetDirPath);
        File[] listDir = newDir.listFiles();
        for (int i = 0; listDir != null && i < listDir.length; i++) {
            if (selectedName.equals(listDir[i].getName())) {
                return copyFlag;
            }
        }

        // A prefix test on the path strings, ending in a separator, keeps the source from being
        // copied into itself or beneath itself.
        if (!(targetFile.toString() + "/").startsWith(sourceFile.toString() + "/")) {
            // mkdirs creates the folders leading to the target, and the result is whatever
            // FileStreamUtil.copyFile returns.
            targetFile.getParentFile().mkdirs();
            copyFlag = FileStreamUtil.copyFile(sourceFile, targetFile);
        }

        return copyFlag;
    }

    /**
     * Returns true only if mkdir newly creates the target folder, which fails when it already
     * exists or its parent is missing, and DirectoryCopier then completes without an exception.
     */
    public boolean copyDirectory(File sourceFile, File targetFile, Context context) {
        boolean copyFlag = false;

        // Same prefix guard as copyFile: source "/sdcard/a" blocks "/sdcard/a/b" because
        // "/sdcard/a/b/" starts with "/sdcard/a/", but allows "/sdcard/ab".
        if (!(targetFile.toString() + "/").startsWith(sourceFile.toString() + "/")) {
            if (targetFile.mkdir()) {
                try {
                    DirectoryCopier.copyDirectory(sourceFile, targetFile);
                    copyFlag = true;
                } catch (Exception e) {

                }
            }
        }

        return copyFlag;
    }
}
