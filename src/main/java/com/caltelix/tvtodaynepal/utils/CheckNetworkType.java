/*
 * Reports whether the device has an active mobile or Wi-Fi connection, and builds a receiver that
 * reacts to connectivity broadcasts. All state lives in public static fields shared across the
 * app: isOnline writes the connection-type flags, other code sets flagForFragment to name the
 * current screen, and the receiver sets check after it sees a loss of connectivity. Once check is
 * set, a later connected broadcast on any screen except News or Tvshows shows a non-cancellable
 * dialog whose OK button calls the ReloaderInterface reload for that screen. checkNetworkSwitch
 * only creates the receiver and stores it in networkReceiver; registering it is up to the caller.
 */
package com.caltelix.tvtodaynepal.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import timber.log.Timber;

public class CheckNetworkType {
    private Context context;
    public static boolean enable3GPlayback;
    public static boolean isConnected3G;
    public static boolean isConnectedWifi;
    public static String flagForFragment;
    public static boolean DONTSHOWALERT_NEWS = false;
    public static boolean DONTSHOWALERT_YOUTUBE = false;
    public static boolean DONTSHOWALERT_LIVETV = false;
    public static boolean DONTSHOWALERT_TVSHOW = false;
    public static boolean check;
    public static BroadcastReceiver networkReceiver;

    public CheckNetworkType(Context context) {
        this.context = context;
    }

    /**
     * Only mobile and Wi-Fi networks update the flags. For another network type, or when there is
     * no active network, the flags keep their earlier values. Example: an active mobile network
     * that is connecting sets isConnected3G to true and isConnectedWifi to false, so the method
     * returns true.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                isConnected3G = netInfo.isConnectedOrConnecting();
                isConnectedWifi = false;
            } else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                isConnectedWifi = netInfo.isConnectedOrConnecting();
                isConnected3G = false;
            }
        }
        return netInfo != null && (isConnected3G || isConnectedWifi);
    }

    /**
     * The receiver captures ri for its dialog handler. Each call replaces the static
     * networkReceiver reference.
     */
    public void checkNetworkSwitch(ReloaderInterface ri) {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getExtras() != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
                    // Only the CONNECTED state can raise the dialog; a network that is still
                    // connecting does not.
                    if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                        Timber.e("FlagForFragment: %s", flagForFragment);
                        // check starts false, so connected broadcasts before any disconnect show
                        // no dialog. Once check is true, flagForFragment is dereferenced here.
                        if (check && !flagForFragment.equalsIgnoreCase("News") && !flagForFragment.equalsIgnoreCase("Tvshows")) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

                            //Setting Dialog Title
                            alertDialog.setTitle("Internet Changed");

                            //Setting Dialog Message
                            alertDialog.setMessage("You have switched your internet connection.");

                            //On pressing OK button
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Channels and ChannelPlayingActivity reload channels, Movies
                                    // and MoviePlayingActivity reload movies, and any other name
                                    // only dismisses the dialog.
                                    if (flagForFragment.equalsIgnoreCase("Channels")) {
                                        ri.reloadChannels();
                                    } else if (flagForFragment.equalsIgnoreCase("Movies")) {
                                        ri.reloadMovies();

                                    } else if (flagForFragment.equalsIgnoreCase("ChannelPlayingActivity")) {
                                        ri.reloadChannels();

                                    } else if (flagForFragment.equalsIgnoreCase("MoviePlayingActivity")) {
                                        ri.reloadMovies();
                                    }
                                }
                            });

                            AlertDialog alert = alertDialog.create();
                            // The dialog cannot be cancelled, so the user has to press OK, which
                            // is the only path to the reload calls.
                            alert.setCancelable(false);
                            alert.show();

                        }
                    }
                }


                // Runs on every broadcast, after the connected branch. Nothing here resets check
                // to false, so after the first disconnect every later connected broadcast on an
                // eligible screen shows the dialog.
                boolean noConnectivity = intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE);
                if (noConnectivity) {
                    Timber.e("app: %s", "There's no network connectivity");
                    check = true; // check is for not calling the method at startup
                }
            }
        };
    }

}
