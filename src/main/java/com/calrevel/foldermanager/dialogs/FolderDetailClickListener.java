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
     * @param owner
     * @param list
     * @param itemView
     * @param position
     * @param itemId
     * @param context
     */
    FolderDetailClickListener(final FolderDetailDialog owner, final AdapterView list, final View itemView,
            final int position, final long itemId, final Context context) {
        // The arguments are kept as given and handed unchanged to whichever action is chosen.
        this.owner = owner;
        this.list = list;
        this.itemView = itemView;
        this.position = position;
        this.itemId = itemId;
        this.context = context;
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
            final Map item = (Map) list.getItemAtPosition(position);
            final File file = (File) item.get("file");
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
