/*
 * Starts a move when clicked: shows a cancelable spinner with the move-running message, stores it
 * on the owner, then runs the owner's moveTask on a new thread.
 */
package com.calrevel.foldermanager.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.calrevel.foldermanager.R;

class MoveStartClickListener implements View.OnClickListener {

    final DirectoryMoveDialog2 owner;
    private final Context context;

    MoveStartClickListener(DirectoryMoveDialog2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public void onClick(View v) {
        owner.progressDialog = new ProgressDialog(context);
        owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        owner.progressDialog.setMessage(context.getString(R.string.folder_move_dialog_run));
        // Cancelling the spinner only closes it; nothing here stops the thread.
        owner.progressDialog.setCancelable(true);
        owner.progressDialog.show();

        new Thread(owner.moveTask).start();
    }
}
