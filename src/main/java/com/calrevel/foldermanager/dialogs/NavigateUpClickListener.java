/*
 * Up button listener for the copy dialog's folder browser; each click calls navigateUp on its
 * owner.
 */
package com.calrevel.foldermanager.dialogs;

import android.view.View;

class NavigateUpClickListener implements View.OnClickListener {

    final DirectoryCopyDialog owner;

    NavigateUpClickListener(DirectoryCopyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.navigateUp();
    }
}
