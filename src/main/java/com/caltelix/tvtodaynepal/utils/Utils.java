package com.caltelix.tvtodaynepal.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Utils {

    private static final String TAG = "Utils";

    private Utils() {
    }


    /**
     * Returns a formatted string based on the number of milliseconds.
     *
     * @param millis, time in milliseconds
     * @return returns a string in the format of H:MM:SS if hours are greater
     * than 0, otherwise M:SS.
     */
    public static String formatMillis(int millis) {
        // Integer division truncates each unit. For example, 3,725,000 ms is 3725 s, which gives 1
        // h, 2 min and 5 s, or "1:02:05"; 65,000 ms gives "1:05".
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;

        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }


    /**
     * A convenience method to return the currently installed App's version name
     *
     * @param context        the calling {@link android.content.Context}s, usually the running
     *                       {@link android.app.Activity}
     * @return returns the versionName of the package, or <code>null</code>
     * if not found.
     */
    public static String getAppVersionName(Context context) {
        String versionName = null;
        // Any exception during the lookup is swallowed, so null is returned.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception ignored) {
        }
        return versionName;
    }

    /**
     * Blocking network read, so it must not run on the main thread. Returns null on IOException,
     * and decodeStream also returns null when the data is not an image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            // Log exception
            e.printStackTrace();
            return null;
        }
    }

    public static Point getDisplaySize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        return new Point(width, height);
    }

    /**
     * Builds a snackbar whose content is replaced by a custom layout; an empty text keeps the
     * layout's own default text.
     */
    public static Snackbar getSnackbar(final Activity context, View view, String text) {
        Snackbar snackbar = Snackbar
                .make(view, "", Snackbar.LENGTH_LONG);

        LayoutInflater inflater = LayoutInflater.from(context);
        View snackView = inflater.inflate(R.layout.snackbar_custom_layout, null);

        View snackbarLayout = snackbar.getView();
        snackbarLayout.setPadding(0,0,0,0);

        ViewGroup group = (ViewGroup) snackbarLayout;
        // The default children are removed first, so only the custom view is shown.
        group.removeAllViews();

        group.addView(snackView);

        TextView msg = snackView.findViewById(R.id.snackbar_text);
        if (!text.equalsIgnoreCase("")) {
            msg.setText(text);
        }

        ImageView dismiss = snackView.findViewById(R.id.snackbar_action);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });

        return snackbar;
    }


    public static Snackbar initializeSnackBar(View view) {
        Snackbar snackbar = Snackbar
                .make(view, "", Snackbar.LENGTH_LONG);

        // Changing the color of snackbar
        View sbView = snackbar.getView();
        // Relies on Material's own text view id; the text is set to white on the brand blue
        // background.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(MainApplication.getAppResources().getColor(R.color.white));
        sbView.setBackgroundColor(MainApplication.getAppResources().getColor(R.color.brand_color_blue));
        return snackbar;
        }


    /**
     * Check if the service is already running.
     */
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From Android O onward, this list holds only the caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOrientationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Removes HTML tags from a string, each together with the character before it.
     * @param input Input containing HTML to be stripped.
     * @return input with the matched tags removed
     */
    public static String replaceHtml(String input) {
        // Each match takes one character before "<" plus the shortest following tag, so "a<b>c"
        // becomes "c". A tag at the very start has no preceding character, so "<b>x" is left
        // unchanged.
        String regex = ".\\<.*?\\>";
        return input.replaceAll(regex, "");
    }

    public static void showErrorDialog(final Context context, final String message) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .create();
        dialog.show();
    }


    public static void showOopsDialog(final Context context, int strId) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.oops)
                .setMessage(context.getString(strId))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setIcon(R.drawable.ic_error)
                .create();
        dialog.show();
    }

    /***
     * Create a crude way to strip HTML, using the legacy mode on Android N and above.
     * @param input any chunk of text containing tag
     * @return text without any HTML tags
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static String stripHtml(String input) {
        // FROM_HTML_MODE_LEGACY keeps the pre-N parsing on newer devices; the one-argument call is
        // deprecated from N onward.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
            return String.valueOf(Html.fromHtml(input, Html.FROM_HTML_MODE_LEGACY));
        } else {
            return String.valueOf(Html.fromHtml(input));
        }

    }
}
