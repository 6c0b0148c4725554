/*
 * Opens a prompt for a new folder name from the copy dialog's new-folder button. It inflates a
 * layout holding a name field, builds an AlertDialog titled with the create-folder string, and
 * gives the field to CreateFolderListener on the positive button, while the negative button gets
 * CancelFolderListener.
 */
package com.calrevel.foldermanager.dialogs;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.calrevel.foldermanager.R;

class NewFolderButtonListener implements View.OnClickListener {

    final DirectoryCopyDialog owner;

    NewFolderButtonListener(DirectoryCopyDialog owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        View textEntryView = LayoutInflater.from(owner.context).inflate(R.layout.dialog_directory_rename, null);
        final EditText nameInput = (EditText) textEntryView.findViewById(R.id.nameEdit);

        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        builder.setTitle(owner.context.getString(R.string.menu_new_create_title));
        builder.setView(textEntryView);
        builder.setPositiveButton(owner.context.getString(R.string.dialog_positive), new CreateFolderListener(this, nameInput));
        builder.setNegativeButton(owner.context.getString(R.string.dialog_negative), new CancelFolderListener(this));
        builder.show();
    }
}
