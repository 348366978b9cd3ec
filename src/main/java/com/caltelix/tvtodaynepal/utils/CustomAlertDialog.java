/*
 * Shows a modal error dialog built from the error_dialog layout with the given title and message.
 * Only its close or OK button dismisses it; touching outside does not.
 */
package com.caltelix.tvtodaynepal.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caltelix.tvtodaynepal.R;

public class CustomAlertDialog {
    String errorTitle;
    String errorMessage;
    private Activity context;

    /**
     * Note the argument order: the message comes before the title.
     */
    public CustomAlertDialog(Activity context, String message, String title) {
        this.context = context;
        this.errorMessage = message;
        this.errorTitle = title;
    }

    public void showAlertDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        View dialogView = View.inflate(context, R.layout.error_dialog, null);
        alertDialog.setView(dialogView);
        alertDialog.setCanceledOnTouchOutside(false);
        ImageButton closeBtn = dialogView.findViewById(R.id.close_btn);
        TextView errorMsg = dialogView.findViewById(R.id.error_msg);
        TextView errorTitleText = dialogView.findViewById(R.id.error_title);
        Button ok_btn = dialogView.findViewById(R.id.ok_btn);

        errorTitleText.setText(errorTitle);
        errorMsg.setText(errorMessage);

        closeBtn.setOnClickListener(view -> alertDialog.dismiss());
        ok_btn.setOnClickListener(view -> alertDialog.dismiss());

        // The window animation is set before show() so that it applies when the dialog appears.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.show();


        // The background and the size are set after show(). The transparent background lets the
        // inflated layout's own shape show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Rect displayRectangle = new Rect();
        Window window = context.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        // The width is 80% of the activity's visible frame, truncated; for example, a 1080 px
        // frame gives 864 px. The height keeps the dialog's current attribute value.
        alertDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), alertDialog.getWindow().getAttributes().height);

    }
}
