package com.calrevel.foldermanager.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.Map;

/**
 * Implements onClick method.
 */
class FolderDetailClickListener implements DialogInterface.OnClickListener {

    /**
     * FolderDetailDialog.
     */
    final FolderDetailDialog owner;

    /**
     * the ListView in which the ListItem exists.
     */
    private final AdapterView list;

    /**
     * the View of the ListItem.
     */
    private final View itemView;

    /**
     * the position of the item.
     */
    private final int position;

    /**
     * the id of the item.
     */
    private final long itemId;

    /**
     * the application context.
     */
    private final Context context;


    /**
     * Constructor.
     * @param param0
     * @param param1
     * @param param2
     * @param param3
     * @param param4
     * @param param5
     */
    FolderDetailClickListener(final FolderDetailDialog param0, final AdapterView param1, final View param2,
            final int param3, final long param4, final Context param5) {
        // The arguments are kept as given and handed unchanged to whichever action is chosen.
        this.owner = param0;
        this.list = param1;
        this.itemView = param2;
        this.position = param3;
        this.itemId = param4;
        this.context = param5;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // "which" is the index into the menu array built in FolderDetailDialog.showItemMenu. Any
        // other value falls to default and does nothing.
        switch (which) {
        case 0:
            // copy action
            owner.copyAction.showCopyDialog(list, itemView, position, itemId, context);
            break;
        case 1:

            //cut action
            owner.moveAction.showMoveCopyDialog(list, itemView, position, itemId, context);
            break;
        case 2:

            //rename
            final Map temp1 = (Map) list.getItemAtPosition(position);
            final File file = (File) temp1.get("file");
            Log.d("check setFolderDetail Filed", ":" + file);
            owner.renameAction.showRename(list, itemView, position, itemId, context);
            break;
        case 3:
            //delete action
            owner.deleteAction.showDeleteDialog(list, itemView, position, itemId, context);
            break;
        case 4:
            //property action
            owner.propertyAction.showProperties(list, itemView, position, itemId, context);
            break;
        default:
        }
    }

}
