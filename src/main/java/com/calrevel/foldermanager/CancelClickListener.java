/*
 * Dialog button listener whose click takes no action; it only holds the main activity given at
 * construction.
 */
package com.calrevel.foldermanager;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    CancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
