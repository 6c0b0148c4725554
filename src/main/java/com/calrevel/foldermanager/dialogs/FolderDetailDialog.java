/*
 * Shows the long-press menu for one list item and routes the chosen entry to one of five action
 * objects held in fields. The menu is built in a fixed order (copy, cut, rename, delete,
 * properties), and FolderDetailClickListener maps the tapped index 0 to 4 onto that same order, so
 * the two must change together.
 */
package com.calrevel.foldermanager.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.calrevel.foldermanager.R;

/**
 * FolderDetailDialog: the long-press menu of one list item.
 *
 *
 */
public class FolderDetailDialog {

    /**
     * copyAction.
     */
    CopyDialog copyAction = new CopyDialog();

    /**
     * moveAction.
     */
    DirectoryMoveDialog2 moveAction = new DirectoryMoveDialog2();

    /**
     * propertyAction.
     */
    FolderPropertyDialog propertyAction = new FolderPropertyDialog();

    /**
     * deleteAction.
     */
    FolderDeleteDialog deleteAction = new FolderDeleteDialog();

    /**
     * renameAction.
     */
    RenameDialog renameAction = new RenameDialog();

    /**
     * List Item Menu.
     * @param parent
     * @param view
     * @param position
     * @param id
     * @param context
     */
    public void showItemMenu(final AdapterView<?> parent, final View view,
            final int position, final long id, final Context context) {

        // An entry's position in this array is the index passed to the listener's switch.
        final String[] menuItems = { context.getString(R.string.folder_detail_dialog_copy),
                context.getString(R.string.folder_detail_dialog_cut),
                context.getString(R.string.folder_detail_dialog_name_change),
                context.getString(R.string.folder_detail_dialog_delete),
                context.getString(R.string.folder_detail_dialog_property)
        };

        // The listener captures the row's adapter, view, position and id so that the chosen action
        // can look up the same item.
        AlertDialog.Builder listBuilder = new AlertDialog.Builder(context).setIcon(R.drawable.pro)
                .setTitle(context.getString(R.string.folder_detail_dialog_title))
                .setItems(menuItems, new FolderDetailClickListener(this, parent, view, position, id, context));

        listBuilder.show();
    }
}
