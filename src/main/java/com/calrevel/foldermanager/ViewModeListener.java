/*
 * Switches the main screen between grid and list display on each click. It flips the shared
 * MainActivity.displayMode, updates this listener's own label and icon, shows the matching view
 * while hiding the other, then refreshes the contents.
 */
package com.calrevel.foldermanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

class ViewModeListener implements View.OnClickListener {

    final MainActivity activity;
    private final TextView modeLabel;
    private final ImageView modeIcon;

    ViewModeListener(MainActivity activity, TextView modeLabel, ImageView modeIcon) {
        this.activity = activity;
        this.modeLabel = modeLabel;
        this.modeIcon = modeIcon;
    }

    @Override
    public void onClick(View v) {
        // Any mode other than the grid string counts as list, so an unset or unknown mode switches
        // to grid.
        if (!MainActivity.displayMode.equals(activity.getString(R.string.display_mode_grid))) {
            modeLabel.setText(activity.getString(R.string.menu_listview));
            modeIcon.setBackgroundResource(R.drawable.list_off);
            MainActivity.displayMode = activity.getString(R.string.display_mode_grid);
        } else {
            modeLabel.setText(activity.getString(R.string.menu_gridview));
            modeIcon.setBackgroundResource(R.drawable.icon_off);
            MainActivity.displayMode = activity.getString(R.string.display_mode_list);
        }

        if (MainActivity.displayMode.equals(activity.getString(R.string.display_mode_grid))) {
            MainActivity.listView.setVisibility(View.INVISIBLE);
            MainActivity.gridView.setVisibility(View.VISIBLE);
        } else {
            MainActivity.gridView.setVisibility(View.INVISIBLE);
            MainActivity.listView.setVisibility(View.VISIBLE);
        }

        if (MainActivity.selectMode) {
            String parentPath = "";
            // In select mode the parent of currentFile is rebuilt by joining all segments but the
            // last; e.g. "/sdcard/a/b" gives "//sdcard/a", which File reads as "/sdcard/a".
            String[] pathName = MainActivity.currentFile.toString().split("/");
            for (int i = 0; i < pathName.length - 1; i++) {
                parentPath += "/" + pathName[i];
            }
            MainActivity.toggleSelection(new File(parentPath));
        } else {
            MainActivity.loadDirectory(MainActivity.currentFile);
        }
    }
}
