/*
 * Toggles the main screen's select mode on each click, working on shared static fields of
 * MainActivity. Leaving select mode reloads the current directory and restores the move-up label
 * and the unchecked icon. Entering it enables the move-up control, switches its label to the
 * selection menu and shows the checked icon.
 */
package com.calrevel.foldermanager;

import android.view.View;

import java.io.File;
import java.util.ArrayList;

class SelectModeListener implements View.OnClickListener {

    final MainActivity activity;

    SelectModeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.selectMode) {
            // Both branches empty the checked list first, so no earlier selection survives a mode
            // change.
            MainActivity.checkedNameList = new ArrayList<String>();
            MainActivity.loadDirectory(new File(MainActivity.currentPath));
            MainActivity.selectMode = false;
            MainActivity.moveUpText.setText(activity.getString(R.string.menu_up));
            MainActivity.selectModeImage.setBackgroundResource(R.drawable.check_off);
        } else {
            MainActivity.checkedNameList = new ArrayList<String>();
            MainActivity.selectMode = true;
            MainActivity.moveUpLayout.setEnabled(true);
            MainActivity.moveUpText.setText(activity.getString(R.string.menu_select_menu));
            MainActivity.selectModeImage.setBackgroundResource(R.drawable.check_on);
        }
    }
}
