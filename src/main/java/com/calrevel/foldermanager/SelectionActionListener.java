package com.calrevel.foldermanager;

import android.view.View;

class SelectionActionListener implements View.OnClickListener {

    final MainActivity activity;

    SelectionActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This button has two roles: in select mode it opens the copy, cut and delete menu for
        // the checked names, otherwise it
        // moves up one level.
        if (MainActivity.selectMode) {
            activity.fileActionDialog.showActionMenu(activity, MainActivity.checkedNameList, MainActivity.currentPath);
        } else {
            activity.goToParent();
        }
    }
}
