/*
 * Lets the user choose a destination folder under external storage and copies several named
 * entries of one source folder into it. showCopyDialog records the source folder and names, opens
 * a browser that lists only subfolders, and wires the up, new-folder, start and cancel buttons;
 * onItemClick and navigateUp move currentDir, the folder the copies land in.
 * DirectoryCopyRunnable, held as copyTask, calls copyFile or copyDirectory for each name and posts
 * the combined result to resultHandler, which shows a toast and reloads the main listing for the
 * source folder.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectoryCopyDialog implements AdapterView.OnItemClickListener {

    private ListView listView;
    private TextView currentDirView;
    private Button newFolderButton;
    private Button positiveButton;
    private Button negativeButton;
    private LinearLayout dialogView;
    private Button currentUpButton;
    final private static Comparator<Map<?, ?>> commentComparator = new CopyCommentComparator();
    /**
     * Accepts directories only, so the browser lists subfolders and hides files.
     */
    private final FileFilter directoryFilter = new DirectoryOnlyFilter(this);

    Dialog dialog;
    /**
     * Browsing position, moved by onItemClick and navigateUp, and the folder DirectoryCopyRunnable
     * copies each name into.
     */
    File currentDir;
    private File rootDir;
    private String parentPath = "";

    /**
     * Folder the selected names belong to; the runnable resolves each name against it and the
     * handler reloads it.
     */
    String sourceDirPath = "";
    File sourceFile;
    File targetFile;
    Context context;
    /**
     * Static, so DirectoryCopyRunnable reads it through the class, and a later showCopyDialog on
     * any instance replaces it.
     */
    static String[] selectedNames;
    ProgressDialog progressDialog;
    /**
     * Written by DirectoryCopyRunnable: true at the start of a run and false once any item fails.
     */
    boolean copyResult = false;

    /**
     * Both objects are created with the dialog, so the handler is bound to the looper of the
     * thread that constructs the dialog object.
     */
    Runnable copyTask = new DirectoryCopyRunnable(this);
    final Handler resultHandler = new DirectoryCopyHandler(this);

    public void showCopyDialog(Context context, List<?> list, String path) {
        this.context = context;
        currentDir = null;
        sourceDirPath = path;
        // toArray copies the names into a new array, so later changes to the caller's list do not
        // reach the copy.
        selectedNames = list.toArray(new String[list.size()]);

        currentDir = new File(path);

        // Builds the source folder's parent by joining all segments but the last, e.g.
        // "/sdcard/docs" gives "//sdcard" before the replacement.
        String[] pathName = currentDir.toString().split("/");
        for (int i = 0; i < pathName.length - 1; i++) {
            parentPath += "/" + pathName[i];
        }
        parentPath = parentPath.replace(this.context.getString(R.string.folder_slash_err), this.context.getString(R.string.folder_slash));

        // The list and the label start at external storage.
        rootDir = Environment.getExternalStorageDirectory();
        currentDir = new File(rootDir.toString());

        dialog = new Dialog(this.context, R.style.Theme_NormalDialog);
        dialogView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.dialog_directory_move_copy, null);
        dialog.setContentView(dialogView);

        listView = (ListView)dialogView.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);

        TextView moveCopyTitle = (TextView)dialogView.findViewById(R.id.moveCopyTitle);
        moveCopyTitle.setText(this.context.getString(R.string.folder_copy_dialog_title));

        currentDirView = (TextView)dialogView.findViewById(R.id.currentDir);
        currentDirView.setText(currentDir.getAbsolutePath());

        currentUpButton = (Button)dialogView.findViewById(R.id.currentUp);
        // Enabled here, then set again by listDirectory under the rule in buildEntries.
        currentUpButton.setEnabled(true);
        currentUpButton.setOnClickListener(new NavigateUpClickListener(this));

        newFolderButton = (Button) dialogView.findViewById(R.id.menuNewFolder);
        newFolderButton.setOnClickListener(new NewFolderButtonListener(this));

        positiveButton = (Button) dialogView.findViewById(R.id.menuPositive);
        positiveButton.setOnClickListener(new CopyStartListener(this));

        negativeButton = (Button) dialogView.findViewById(R.id.menuNegative);
        negativeButton.setOnClickListener(new CopyCancelListener(this));

        listDirectory(rootDir);
        dialog.show();
    }

    public void navigateUp() {
        String parentPath = "";
        String[] pathName = currentDir.toString().split("/");

        // Same parent rule as CopyDialog: a folder drops one segment, a file two; e.g. the folder
        // "/sdcard/a/b" gives "//sdcard/a", which File reads as "/sdcard/a".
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
        if (currentDir.isDirectory()) {
            listDirectory(currentDir);
        }
        currentDirView.setText(currentDir.getAbsolutePath());
    }

    /**
     * The adapter puts each entry's "name" value, an icon id, in the image view and its "comment"
     * value, the display name, in the text view.
     */
    final void listDirectory(File dir) {
        SimpleAdapter adapter = new SimpleAdapter(
                context, buildEntries(dir.listFiles(directoryFilter), dir.getParentFile()),
                R.layout.dialog_directory_move_copy_listdata,
                new String[] {"name","comment"},
                new int[] {R.id.image,R.id.name});

        listView.setAdapter(adapter);
    }

    private List<Map<String, ?>> buildEntries(File[] files, File parent) {
        List<Map<String, ?>> entries = new ArrayList<Map<String, ?>>();

        // Up is disabled when the listed folder has no parent or the storage root's parent is "/";
        // the second test reads rootDir only, so it does not change with depth.
        if (parent == null || rootDir.getParent().equals("/"))
            currentUpButton.setEnabled(false);
        else
            currentUpButton.setEnabled(true);

        // listFiles returns null for an unreadable folder, which leaves the list empty.
        if (files != null) {
            for (File file: files) {
                Map<String, Object> map = new HashMap<String, Object>();
                if(file.isDirectory()){
                    map.put("name", R.drawable.icon_folder);
                    map.put("comment", file.getName() + "/");
                }
                else{
                    map.put("name", R.drawable.icon_file);
                    map.put("comment", file.getName());
                }
                map.put("file", file);
                entries.add(map);
            }
        }
        Collections.sort(entries,commentComparator);
        return entries;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast is unchecked; buildEntries fills each row as a String-keyed map with a "file"
        // entry.
        @SuppressWarnings("unchecked")
        Map<String, Object> selectedItem = (Map<String, Object>)parent.getItemAtPosition(position);
        // Tapping a row moves the copy target; only a directory is relisted, but the label always
        // follows.
        currentDir = (File)selectedItem.get("file");
        currentDirView.setText(currentDir.getAbsolutePath());

        if (currentDir.isDirectory()) {
            listDirectory(currentDir);
        }
    }

    /**
     * Returns false without copying when the target directory already has an entry named like the
     * source, or when the target is the source or lies under it. The target's missing parent
     * directories are created first.
     */
    public boolean copyFile(File sourceFile, File targetFile, Context context) {
        boolean copyFlag = false;

        // E.g. copying "/sdcard/docs/a.txt" to "/sdcard/out/a.txt" first looks for an "a.txt"
        // entry in the folder derived from the target.
        String[] sourcePathName = sourceFile.toString().split("/");
        String selectedName = sourcePathName[sourcePathName.length - 1];

        String targetDirPath = "";
        String[] targetPathName = targetFile.toString().split("/");
        for (int i = 0; i < targetPathName.length - 1; i++) {
            targetDirPath += "/" + targetPathName[i];
        }
        targetDirPath = targetDirPath.replace(this.context.getString(R.string.folder_slash_err), this.context.getString(R.string.folder_slash));

        // Do not overwrite an entry of the same name in the target directory (a missing one has
        // none)
        File newDir = new File(targetDirPath);
        File[] listDir = newDir.listFiles();
        for (int i = 0; listDir != null && i < listDir.length; i++) {
            if (selectedName.equals(listDir[i].getName())) {
                return copyFlag;
            }
        }

        // The trailing separator stops a source "/sdcard/a" from blocking "/sdcard/ab", while
        // "/sdcard/a/b" is refused.
        if (!(targetFile.toString() + "/").startsWith(sourceFile.toString() + "/")) {
            // mkdirs creates missing folders leading to the target; the result is
            // FileStreamUtil.copyFile's return value.
            targetFile.getParentFile().mkdirs();
            copyFlag = FileStreamUtil.copyFile(sourceFile, targetFile);
        }

        return copyFlag;
    }

    /**
     * Succeeds only if mkdir newly creates the target, so an existing folder of that name or a
     * missing parent gives false, and DirectoryCopier must finish without throwing.
     */
    public boolean copyDirectory(File sourceFile, File targetFile, Context context) {
        boolean copyFlag = false;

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
