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
    final FolderDeleteDialog task;

    /**
     * the application context.
     */
    private final Context context;

    /**
     * Constructor.
     * @param param1
     * @param param2
     */
    DeleteClickListener(final FolderDeleteDialog param1, final Context param2) {
        this.task = param1;
        context = param2;
    }

    @Override
    public void onClick(final View view) {
        // The progress dialog is stored on the task before the thread starts, so it is already in
        // place whenever deleteTask runs.
        task.progress = new ProgressDialog(context);
        task.progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        task.progress.setMessage(context.getString(R.string.delete_folder_run));
        task.progress.setCancelable(true);
        task.progress.show();
        // Deletion runs off the UI thread. The confirm dialog is closed only after the thread has
        // been started.
        new Thread(task.deleteTask).start();
        task.dialog.cancel();
    }

}
