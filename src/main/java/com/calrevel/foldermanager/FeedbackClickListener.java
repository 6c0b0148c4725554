/*
 * Dialog button listener that opens an email composer to the address in the feed_add string, with
 * an empty body and a subject made of the app name in brackets followed by Support.
 */
package com.calrevel.foldermanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class FeedbackClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    FeedbackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // ACTION_SENDTO with a mailto URI targets apps that handle email.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts("mailto",activity.getString(R.string.feed_add), null));
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "[" + activity.getString(R.string.app_name) + "]Support");
        activity.startActivity(emailIntent);
    }
}
