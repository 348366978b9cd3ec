/*
 * Shows one row per movie package, with its name, its first price, a period label and a status
 * label that reads Bought or Subscribe or stays hidden. The status rule scans the whole list on
 * every bind. The first package whose expiry flag is false counts as the current purchase, and
 * only that row shows Bought. When no package qualifies, each row's own purchase type picks the
 * label. Rows are bound through ButterKnife fields, and setNotify swaps in a new list and redraws
 * every row.
 */
package com.caltelix.tvtodaynepal.adapter.purchaseitemlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackage;
import com.caltelix.tvtodaynepal.utils.FormatDate;

import java.util.List;

public class MoviePackageListRecyclerViewAdapter extends RecyclerView.Adapter<MoviePackageListRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private List<MoviePackage> packages;


    public MoviePackageListRecyclerViewAdapter(Context mContext, List<MoviePackage> moviePackage) {
        this.mContext = mContext;
        this.packages = moviePackage;
    }

    @Override
    public int getItemCount() {
        return this.packages.size();
    }

    public void setNotify(List<MoviePackage> packages) {
        // Keeps the caller's list by reference and redraws all rows against it.
        this.packages = packages;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MoviePackageListRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_movie_package_list_items, null);
        MoviePackageListRecyclerViewAdapter.ViewHolder mh = new MoviePackageListRecyclerViewAdapter.ViewHolder(view);

        return mh;


    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        FormatDate formatDate = new FormatDate();
        if (i == 0) {
            viewHolder.itemTxt.setText(this.packages.get(i).getPackageName());
        } else {
            viewHolder.itemTxt.setText(this.packages.get(i).getPackageName());
        }
        // Only the first price entry is shown, so each package needs at least one.
        viewHolder.itemPrice.setText(this.packages.get(i).getPackagePrice().get(0).getPrice());
        // The period depends only on position: row 0 reads " / Day" and every later row reads " /
        // Week", whatever the package holds.
        if (i == 0) {
            viewHolder.itemText.setText(" / Day");
        } else {
            viewHolder.itemText.setText(" / Week");
        }

        boolean boughtPackage = false;
        int boughtIndex = 0;

        // Example: with expiry flags [true, false, false] the loop stops at m = 1, leaving
        // boughtPackage true and boughtIndex 1. Row 1 then shows Bought, and rows 0 and 2 hide the
        // label. With every flag true, the loop ends with boughtPackage false.
        for (int m = 0; m < this.packages.size(); m++) {
            if (this.packages.get(m).getExpiry() == false) {
                boughtPackage = true;
                boughtIndex = m;
                break;
            } else {
                boughtPackage = false;
                boughtIndex = 0;
            }
        }

        //if a package is bought and not expired.
        if (boughtPackage) {
            //if current package (i) matches the bought package, show text "Bought".
            if (i == boughtIndex) {
                viewHolder.itemSubscribe.setVisibility(View.VISIBLE);
                viewHolder.itemSubscribe.setText("Bought");
            }
            //otherwise hide the text.
            else {
                // INVISIBLE rather than GONE keeps the label's space, so the row layout does not
                // shift.
                viewHolder.itemSubscribe.setVisibility(View.INVISIBLE);
            }
        }
        //if no package is bought, or is a new user.
        else {
            // This branch is reached only when no package reported an unexpired flag. The four
            // checks are separate ifs matched case-insensitively. A "bought" row is labelled by
            // its own expiry flag and shows Subscribe once expired.
            if ((this.packages.get(i).getPurchaseType()).equalsIgnoreCase("default")) {
                viewHolder.itemSubscribe.setVisibility(View.INVISIBLE);
            }
            if ((this.packages.get(i).getPurchaseType()).equalsIgnoreCase("buy")) {
                viewHolder.itemSubscribe.setVisibility(View.VISIBLE);
                viewHolder.itemSubscribe.setText("Subscribe");
            }
            if ((this.packages.get(i).getPurchaseType()).equalsIgnoreCase("bought") && (this.packages.get(i).getExpiry()) != true) {
                viewHolder.itemSubscribe.setVisibility(View.VISIBLE);
                viewHolder.itemSubscribe.setText("Bought");
            }
            if ((this.packages.get(i).getPurchaseType()).equalsIgnoreCase("bought") && (this.packages.get(i).getExpiry()) == true) {
                viewHolder.itemSubscribe.setVisibility(View.VISIBLE);
                viewHolder.itemSubscribe.setText("Subscribe");
            }
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.subscribe_package)
        TextView itemSubscribe;

        @BindView(R.id.pg_price)
        TextView itemPrice;

        @BindView(R.id.pg_text)
        TextView itemText;

        @BindView(R.id.text_pack)
        TextView itemTxt;

        public ViewHolder(View view) {
            super(view);
            // Must run before the lines below, since it assigns the annotated fields.
            ButterKnife.bind(this, view);
            itemSubscribe.setClickable(true);
            // The holder itself handles taps on the status label.
            itemSubscribe.setOnClickListener(this);


        }


        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();


        }
    }

}
