/*
 * Shows the name, description and expiry of one purchased movie package as a page inside the
 * package pager. The full package list and a tab position arrive in the arguments, and the page
 * picks its own package by that index before filling the three text views.
 */
package com.caltelix.tvtodaynepal.modules.purchased;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.purchaseditems.MoviePackage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MoviePackagePurchaseSubFragment extends Fragment {


    @BindView(R.id.title_movie)
    TextView title_movie;
    @BindView(R.id.description_movie)
    TextView description_movie;
    @BindView(R.id.expiry_movie)
    TextView expiry_movie;

    List<MoviePackage> packages;
    MoviePackage selectedPackage;
    int tabPosition;
    private SimpleDateFormat dateParse, dateFormat;
    private Date date;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_movie_purchase_sub_package, container, false);
        ButterKnife.bind(this, view);

        // dateParse reads the stored expiry string, and dateFormat writes it back as day number,
        // short month name and four-digit year. Both use English, so month names do not follow the
        // device locale.
        dateParse = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
        dateFormat = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);

        // Every page receives the same whole list; tabPos, defaulting to 0, decides which entry
        // this page shows.
        packages = getArguments().getParcelableArrayList("moviepackagedata");
        tabPosition = getArguments().getInt("tabPos", 0);

        selectedPackage = packages.get(tabPosition);

        try {
            // If parsing fails the stack trace is printed and date is left unchanged.
            date = dateParse.parse(selectedPackage.getExpiryDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        title_movie.setText(selectedPackage.getPackageName());
        description_movie.setText(selectedPackage.getPackageDescription());
        // The displayed expiry is the parsed date re-rendered with the short pattern, not the raw
        // stored string.
        expiry_movie.setText(dateFormat.format(date));

        return view;
    }
}
