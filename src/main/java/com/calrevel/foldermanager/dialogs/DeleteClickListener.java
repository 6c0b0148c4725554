package com.calrevel.foldermanager.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.calrevel.foldermanager.R;

/**
 * Implements onClick method.
 */
class DeleteClickListener implements View.OnClickListener {

    /**
     * FolderDeleteDialog.
     */
    final FolderDeleteDialog deleteDialog;

    /**
     * the application context.
     */
    private final Context context;

    /**
     * Constructor.
     * @param deleteDialog
     * @param context
     */
    DeleteClickListener(final FolderDeleteDialog deleteDialog, final Context context) {
        this.deleteDialog = deleteDialog;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        // The progress dialog is stored on the dialog before the thread starts, so it is already in
        // place whenever deleteTask runs.
        deleteDialog.progress = new ProgressDialog(context);
        deleteDialog.progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        deleteDialog.progress.setMessage(context.getString(R.string.delete_folder_run));
        deleteDialog.progress.setCancelable(true);
        deleteDialog.progress.show();
        // Deletion runs off the UI thread. The confirm dialog is closed only after the thread has
        // been started.
        new Thread(deleteDialog.deleteTask).start();
        deleteDialog.dialog.cancel();
    }

}
