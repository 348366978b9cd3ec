/*
 * Shows all TV shows of one category in a two-column grid. onCreate reads the category id and
 * title from the intent and fills the grid at once from a matching Categories record in Realm, if
 * there is one. When online, it asks the view model for the category's first page and observes the
 * answers. An answer with code "200" becomes categoryData and either creates the adapter or is
 * pushed into the existing one. Scrolling to the bottom requests categoryData's next link, and
 * isLoadingPage blocks a second request until an answer arrives.
 */
package com.dordevex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.adapter.TvShowViewAllRecylcerAdapter;
import com.dordevex.entity.Categories;
import com.dordevex.entity.ListViewAllCategoryData;
import com.dordevex.tvshowlisting.TVShowViewModel;
import com.dordevex.utils.NetworkUtil;

import io.realm.Realm;

public class TVShowViewAllActivity extends AppCompatActivity {

    private static final String TAG = "TVSHOWVIEWALL";
    ImageView backButton;
    RecyclerView recyclerView;
    TvShowViewAllRecylcerAdapter adapter;
    TextView titleView;
    Realm realm;
    ProgressBar progressBar;
    /**
     * Last page answer with code "200". Its links tell the scroll listener whether another page
     * exists.
     */
    ListViewAllCategoryData categoryData;
    /**
     * Set when a next-page request is sent and cleared by the next observed answer, whatever its
     * code, so scrolling can't send a second request meanwhile.
     */
    boolean isLoadingPage;



    private void binView() {

        backButton = (ImageView) findViewById(R.id.view_back_tv_show);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_all);
        RelativeLayout backGroundRelative = (RelativeLayout) findViewById(R.id.relative_back);
        titleView = (TextView) findViewById(R.id.viewAllTitle);
        progressBar = (ProgressBar) findViewById(R.id.progress_view_tv_show);
    }

    /**
     * Observes the view model's category data for this activity's lifecycle. Every answer hides
     * the progress bar and clears isLoadingPage, but only code "200" (ignoring case) is kept, so a
     * failed page leaves the grid and the next link unchanged.
     */
    private void observeCategoryData(final TVShowViewModel viewModel) {

        viewModel.observeAllDataOfCategory().observe(this, new Observer<ListViewAllCategoryData>() {
            @Override
            public void onChanged(@Nullable ListViewAllCategoryData listViewAllCategoryData) {
                progressBar.setVisibility(View.GONE);
                isLoadingPage = false;
                if (listViewAllCategoryData.getResponseCode().equalsIgnoreCase("200")){
                    categoryData = listViewAllCategoryData;
                    // update data
                    if (adapter == null) {
                        // The adapter is null here only when onCreate found no stored category;
                        // otherwise the stored list is replaced through dataNotifyChange.
                        adapter = new TvShowViewAllRecylcerAdapter(TVShowViewAllActivity.this, listViewAllCategoryData);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.dataNotifyChange(listViewAllCategoryData);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvshow_view_all);

        binView();

        // get data from intent
        int id = getIntent().getIntExtra("category_id", 0);
        String title = getIntent().getStringExtra("category_title");
        String typeSectionCategory = getIntent().getStringExtra("typeSectionCategory");

        // Default Realm instance, used below to look up the stored category by id.
        realm = Realm.getDefaultInstance();

        titleView.setText(title);


        // Empty placeholder until the first API answer. Its links are null, so the scroll listener
        // returns until a real page has been kept.
        categoryData = new ListViewAllCategoryData();


        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);

        // Activity-scoped view model, shared by the first-page request and every pagination
        // request below.
        final TVShowViewModel tvViewMoreModel = ViewModelProviders.of(this).get(TVShowViewModel.class);

        // check category exists or not
        Categories categories = realm.where(Categories.class).equalTo("id", id).findFirst();
        // fetch data from database
        if (categories != null) {

            // Wraps the stored shows in the same type the API returns, so one adapter shows both.
            // It is not assigned to categoryData and carries no links, so paging waits for the
            // first API answer.
            ListViewAllCategoryData catData = new ListViewAllCategoryData();
            catData.setData(categories.getTvshows());
            // show categories
            adapter = new TvShowViewAllRecylcerAdapter(this, catData);
            recyclerView.setAdapter(adapter);

            // meta
            catData.getMeta();

        }

        // Offline, only the stored list (if any) is shown and no scroll listener is added, so no
        // paging happens.
        boolean connected = NetworkUtil.isConnected(this);
        if (connected) {
            // hit api
            tvViewMoreModel.sendCategoryForViewAll(id, 2);

            // observer
            observeCategoryData(tvViewMoreModel);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // canScrollVertically(1) is false once the grid can't move further down, that
                    // is, when the last row is in view.
                    if (!recyclerView.canScrollVertically(1)){

                        // With no links or no next URL the last page is already loaded, so
                        // scrolling past the end does nothing; nor does it while a page loads.
                        if (categoryData.getLinks() == null)
                            return;

                        if (categoryData.getLinks().getNext() == null || isLoadingPage)
                            return;

                        // hit pagination
                        isLoadingPage = true;
                        // The observer hides this again when the page answer arrives.
                        progressBar.setVisibility(View.VISIBLE);

                        // Requests the next link of the last kept page. The answer arrives through
                        // the same observed data, and observeCategoryData passes it to the
                        // adapter.
                        tvViewMoreModel.hitPagination(categoryData.getLinks().getNext());
                        observeCategoryData(tvViewMoreModel);
                    }
                }
            });
        } else {
            // No request follows, so the progress bar is hidden right away.
            progressBar.setVisibility(View.GONE);
        }


         backButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 onBackPressed();
             }
         });
    }
}
