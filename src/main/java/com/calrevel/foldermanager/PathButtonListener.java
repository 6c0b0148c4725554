package com.calrevel.foldermanager;

import android.view.View;

class PathButtonListener implements View.OnClickListener {

    final MainActivity activity;

    PathButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the saved-folders dialog for the directory the main screen currently shows.
     */
    @Override
    public void onClick(View v) {
        activity.folderListDialog.showDialog(activity, MainActivity.currentPath);
    }
}
