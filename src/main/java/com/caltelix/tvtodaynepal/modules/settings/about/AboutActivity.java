/*
 * Shows the about screen and adds the installed app's version name, on a new line after the word
 * "version", to the text the layout already puts in the name view. On API 21 and up the status bar
 * is tinted with the dark primary color.
 */
package com.caltelix.tvtodaynepal.modules.settings.about;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.caltelix.tvtodaynepal.R;

public class AboutActivity extends Activity {

    private TextView nettvVersionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        if(Build.VERSION.SDK_INT >= 21) {
            // Context.getColor needs API 23. Below that, the Resources.getColor overload is used
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getColor(R.color.colorPrimaryDark));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        }

        nettvVersionView = (TextView)findViewById(R.id.netttv_name);
        showVersion(nettvVersionView);
    }

    /**
     * Also used by AboutFragment, the same screen as a settings tab.
     */
    static void showVersion(TextView nettvVersionView) {
        // The context and the starting text both come from the view itself, so a fragment can
        // reuse this with its own view.
        Context context = nettvVersionView.getContext();
        String versionText = nettvVersionView.getText().toString();
        try {
            // Each call appends to the view's current text, so calling it twice on the same view
            // adds the version line twice.
            versionText += "\n" + "version "+ context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        nettvVersionView.setText( versionText );
    }
}
