/*
 * Lists Ncell packages as "name @ Rs price" rows and runs a purchase for the row tapped. A tap
 * opens a BuyDialog that reports confirmation back to this adapter. The adapter then asks
 * NcellPackagePurchasePresImpl to buy, using a bearer token built from the stored user. The
 * presenter answers through the two view callbacks: a failure shows its message, and a success
 * sets the Ncell-package update flag on the stored VersionCheck record in a Realm transaction and
 * shows the success message. The token and the Realm instance are set in onCreateViewHolder, so
 * they exist once at least one row has been created.
 */
package com.caltelix.tvtodaynepal.adapter.ncellpackagepayment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.payment.NcellPackageData;
import com.caltelix.tvtodaynepal.entity.payment.NcellPackagePurchaseData;
import com.caltelix.tvtodaynepal.modules.payment.ncellpackagepayment.NcellPackageApiInterface;
import com.caltelix.tvtodaynepal.modules.payment.ncellpackagepayment.purchase.NcellPackagePurchasePresImpl;
import com.caltelix.tvtodaynepal.utils.BuyDialog;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

public class PackageNcellListRecyclerViewAdapter extends RecyclerView.Adapter<PackageNcellListRecyclerViewAdapter.ViewHolder> implements NcellPackageApiInterface.NcellPackagePurchaseView,
        BuyDialog.NcellPackagePurchaseConformListener {


    private NcellPackageData ncellPackageData;
    private Activity context;

    /**
     * Built in the constructor with this adapter as its view, so results come back to the
     * callbacks below.
     */
    NcellPackagePurchasePresImpl purchasePresenter;
    BuyDialog buyDialog;

    String authorization;
    Realm realm;

    public PackageNcellListRecyclerViewAdapter(Activity context, NcellPackageData ncellPackageData) {
        this.context = context;
        this.ncellPackageData = ncellPackageData;

        purchasePresenter = new NcellPackagePurchasePresImpl(this);
    }

    @Override
    public int getItemCount() {
        return ncellPackageData.getNcellPackage().size();
    }

    @Override
    public void onBindViewHolder(PackageNcellListRecyclerViewAdapter.ViewHolder holder, final int position) {

        String pkgName = ncellPackageData.getNcellPackage().get(position).getPackageName();
        // For example, name Basic and price 300 give the row text "Basic @ Rs 300".
        String pkgPrice = String.valueOf(ncellPackageData.getNcellPackage().get(position).getPrice());

        holder.itemTitle.setText(pkgName + " @ Rs " + pkgPrice);
    }

    @Override
    public PackageNcellListRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.package_item_list_ncell_item, null);
        ViewHolder viewHolder = new PackageNcellListRecyclerViewAdapter.ViewHolder(view);

        // Runs for every created holder, opening the default Realm and rebuilding the header; a
        // stored token abc gives "Bearer abc". A user must already be stored, since its methods
        // are called without a null check.
        realm = Realm.getDefaultInstance();
        User user = RealmRead.findUser(realm);
        user.getUserId();
        authorization = "Bearer " + user.getToken();
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            itemTitle = (TextView) itemView.findViewById(R.id.packageName);


            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter position is what gets passed as packagePid, so the dialog and the later
            // purchase call receive a row index rather than a value read from the package.
            int packagePid = getAdapterPosition();

            buyDialog = new BuyDialog();
            // With this adapter registered, onNcellPackagePurchaseConform below runs when the user
            // confirms.
            buyDialog.setOnNcellPackagePurchaseConformListener(PackageNcellListRecyclerViewAdapter.this);
            buyDialog.showNcellPackageBuyDialog(context, ncellPackageData, packagePid);

        }
    }

    @Override
    public void onErrorGettingNcellPackagePurchaseData(String message) {
        Snackbar.make(context.findViewById(android.R.id.content),message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onFinishedGettingNcellPackagePurchaseData(final NcellPackagePurchaseData ncellPackagePurchaseData) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A VersionCheck record must already exist, because findFirst returns null when
                // there is none.
                VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();

                versionCheck.setmNcellPackageUpdateCheck(true);
                realm.insertOrUpdate(versionCheck);
            }
        });

        Snackbar.make(context.findViewById(android.R.id.content), ncellPackagePurchaseData.getSuccessMessage(), Snackbar.LENGTH_LONG).show();
    }


    @Override
    public void onNcellPackagePurchaseConform(int packagePid) {
        // Uses the authorization built in onCreateViewHolder, together with the row index the
        // dialog was opened with.
        purchasePresenter.getNcellPackagePurchaseData(authorization, packagePid);
    }
}
