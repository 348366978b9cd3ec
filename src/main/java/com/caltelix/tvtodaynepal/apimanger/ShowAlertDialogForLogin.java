/*
 * Builds and shows an AlertDialog on the given context; the Login button dismisses it and then
 * starts LoginActivity from that same context. The context must be able to host a dialog, such as
 * an Activity.
 */
package com.caltelix.tvtodaynepal.apimanger;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.caltelix.tvtodaynepal.modules.login.LoginActivity;

/**
 * The alert shown where a screen needs a signed-in user: "Login" opens LoginActivity, "Cancel"
 * only closes the alert.
 */
public class ShowAlertDialogForLogin {

    public static void showAlertDailog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Login required")
                .setMessage("Please login to continue.")
                .setPositiveButton("Login", (dialog, which) -> {
                    dialog.dismiss();
                    context.startActivity(new Intent(context, LoginActivity.class));
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
