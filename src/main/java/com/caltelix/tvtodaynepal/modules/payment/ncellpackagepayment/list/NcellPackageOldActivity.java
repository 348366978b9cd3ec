/*
 * Screen that shows the Ncell package list: on creation it builds a bearer header from the stored
 * user's token and asks the presenter for packages. It fills a RecyclerView when data arrives, or
 * shows a Snackbar on error. The default Realm instance is shared between onCreate and
 * onBackPressed, which clear the VersionCheck package-update flag at start-up and read it again
 * when leaving. Back navigation, from the system button or the ham_menu icon, either returns to
 * MainActivity's first position or simply finishes.
 */
package com.caltelix.tvtodaynepal.modules.payment.ncellpackagepayment.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.ncellpackagepayment.PackageNcellListRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.payment.NcellPackageData;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.payment.ncellpackagepayment.NcellPackageApiInterface;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import timber.log.Timber;

public class NcellPackageOldActivity extends AppCompatActivity implements NcellPackageApiInterface.NcellPackageView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ham_menu)
    ImageView ham_menu;

    @BindView(R.id.package_progress)
    ProgressBar package_progress;

    PackageNcellListRecyclerViewAdapter adapter;

    NcellPackageListPresImpl presenter;

    String authHeader;

    /**
     * Opened in onCreate and read again by onBackPressed.
     */
    Realm realm;

    private MainApplication mainApplication;

    @Override
    public void onBackPressed() {

        // Reads the first VersionCheck row. When its package-update flag is set, the user is sent
        // to MainActivity at position 0 with CLEAR_TOP, which removes activities above an existing
        // MainActivity; otherwise the screen just closes.
        VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();

        if (versionCheck.ismNcellPackageUpdateCheck()) {
            Intent intent = new Intent(NcellPackageOldActivity.this, MainActivity.class);
            intent.putExtra("position", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks the views up in the
        // current content view.
        setContentView(R.layout.activity_ncell_package);

        ButterKnife.bind(this);

        mainApplication = (MainApplication) getApplicationContext();

        realm = Realm.getDefaultInstance();
        User user = RealmRead.findUser(realm);
        user.getUserId();
        // Assumes a stored user exists; the token is prefixed with the Bearer scheme expected by
        // the API call.
        authHeader = "Bearer " + user.getToken();

        presenter = new NcellPackageListPresImpl(this);
        // The request is asynchronous; the progress bar stays shown until
        // onFinishedGettingNcellPackageData runs on the main thread.
        presenter.getNcellPackageData(authHeader);

        ham_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon reuses the back-press logic, so both exits route the same way.
                onBackPressed();
            }
        });

        // Clears the package-update flag synchronously on the main thread, so a later
        // onBackPressed here reads false unless the flag is set again elsewhere.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
                versionCheck.setmNcellPackageUpdateCheck(false);
                realm.insertOrUpdate(versionCheck);
            }
        });

    }

    @Override
    public void onErrorGettingNcellPackageData(String string) {
        // Errors only show a short Snackbar; the progress bar and list visibility are left as they
        // were.
        Snackbar.make(findViewById(android.R.id.content), string, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onFinishedGettingNcellPackageData(NcellPackageData response) {
        package_progress.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // A new layout manager and adapter are installed on every successful load, replacing any
        // earlier list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new PackageNcellListRecyclerViewAdapter(this, response);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores the current time in the application object as the background update timestamp;
        // the log line reads it back to confirm the value.
        mainApplication.setBackgroundTimeOutForUpdate(System.currentTimeMillis());
        Timber.d("onPause: " + mainApplication.getBackgroundTimeOutForUpdate());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
