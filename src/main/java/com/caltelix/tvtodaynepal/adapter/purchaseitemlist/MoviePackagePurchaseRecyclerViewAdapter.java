/*
 * Lists purchased movie packages with name, description and expiry text. Each row has a button
 * that opens a MoviesBottomSheetDialogFragment listing that package's movies. The button's
 * listener is set on every bind, reading the package at the bound position. A null list counts as
 * empty.
 */
package com.caltelix.tvtodaynepal.adapter.purchaseitemlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.purchaseditems.MoviePackage;
import com.caltelix.tvtodaynepal.modules.purchased.MoviesBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class MoviePackagePurchaseRecyclerViewAdapter extends RecyclerView.Adapter<MoviePackagePurchaseRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private List<MoviePackage> movieList;

    public MoviePackagePurchaseRecyclerViewAdapter(Context mContext, List<MoviePackage> movieList) {
        this.mContext = mContext;
        this.movieList = movieList;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be created before data arrives.
        return (movieList!=null)?movieList.size():0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_movie_package_purchase_items,null);

        MoviePackagePurchaseRecyclerViewAdapter.ViewHolder viewHolder = new MoviePackagePurchaseRecyclerViewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        holder.packageTitle.setText(movieList.get(position).getPackageName());
        holder.packageDescription.setText(movieList.get(position).getPackageDescription());
        // The expiry string is shown exactly as stored, with no date formatting.
        holder.packageExpiry.setText(movieList.get(position).getExpiryDate());

        // Setting the listener on each bind replaces the one from the row's previous use, so a
        // recycled row opens its current package.
        holder.viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The cast needs getMovieIncludes() to return an ArrayList of Parcelable elements;
                // any other List type fails here with ClassCastException when tapped.
                bundle.putParcelableArrayList("movieList", (ArrayList<? extends Parcelable>) movieList.get(position).getMovieIncludes());
                // show the package's movies in a bottom sheet
                MoviesBottomSheetDialogFragment moviesBottomSheetDialogFragment = new MoviesBottomSheetDialogFragment();
                moviesBottomSheetDialogFragment.setArguments(bundle);
                // mContext must be a FragmentActivity for this cast. The fragment's own tag, read
                // before it is added, is passed as the show tag.
                moviesBottomSheetDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), moviesBottomSheetDialogFragment.getTag());

            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView packageTitle,packageDescription,packageExpiry;
        Button viewButton;

        public ViewHolder(View itemView) {
            super(itemView);

            packageTitle = itemView.findViewById(R.id.title_movie);
            packageDescription = itemView.findViewById(R.id.description_movie);
            packageExpiry = itemView.findViewById(R.id.expiry_movie);
            viewButton = itemView.findViewById(R.id.view_movie);
        }
    }
}
