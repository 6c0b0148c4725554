/*
 * Dialog button listener that finishes the main activity it holds when the button is clicked.
 */
package com.calrevel.foldermanager;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        activity.finish();
    }
}
