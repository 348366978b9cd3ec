/*
 * Only one failure exists here, and it is never user-recoverable.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stands in for the YouTube Android Player API's {@code YouTubeInitializationResult}: why a
 * player could not be made.
 */
public enum YouTubeInitializationResult {
    /** No developer key was given. */
    DEVELOPER_KEY_INVALID;

    /** None of the stand-in's failures can be fixed by the user. */
    public boolean isUserRecoverableError() {
        return false;
    }

    /** A dialog that names the failure. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("YouTube player: " + name())
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
