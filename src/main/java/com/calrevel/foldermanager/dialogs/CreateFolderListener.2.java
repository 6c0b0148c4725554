package com.calrevel.foldermanager.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.calrevel.foldermanager.R;

import java.io.File;

class CreateFolderListener implements DialogInterface.OnClickListener {

    final NewFolderButtonListener owner;
    private final EditText nameInput;

    CreateFolderListener(NewFolderButtonListener owner, EditText nameInput) {
        this.owner = owner;
        this.nameInput = nameInput;
    }

    /**
     * The typed name is appended to currentDir unchanged. mkdirs also creates any intermediate
     * folders if the name contains separators.
     */
    public void onClick(DialogInterface dialog, int whichButton) {
        File newFolder = new File(owner.owner.currentDir + owner.owner.context.getString(R.string.folder_slash) + nameInput.getText().toString());

        // An existing entry with that name, whether a file or a folder, is reported as an error
        // and nothing is created.
        if (!newFolder.exists()) {
            newFolder.mkdirs();

            owner.owner.listDirectory(owner.owner.currentDir);
            Toast.makeText(owner.owner.context, nameInput.getText().toString() + owner.owner.context.getString(R.string.menu_new_create_complete), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.owner.context, nameInput.getText().toString() + owner.owner.context.getString(R.string.menu_new_create_err), Toast.LENGTH_LONG).show();
        }
    }
}
