/*
 * Builds the TV show tab: a banner pager above a vertical list of show categories, plus a search
 * box. fetchData first draws any TVShowMainData and BannerData stored in Realm. When online, it
 * asks the activity-scoped view model for an access token using the credentials set through the
 * setters. A token answer with code "200" starts the show and banner requests and stores
 * "tokenType accessToken" as the bearer string that online search sends. Each keystroke filters
 * the loaded categories locally, and 500 ms after the last keystroke the server is queried; both
 * result sets merge without duplicates into one list that the search adapter shows and item clicks
 * open in TvShowPlayingActivity.
 */
package com.dordevex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.dordevex.adapter.AutoScrollTVShowAdapter;
import com.dordevex.adapter.TvSHowSearchListAdapter;
import com.dordevex.adapter.TvShowRecyclerAdapter;
import com.dordevex.entity.BannerData;
import com.dordevex.entity.Categories;
import com.dordevex.entity.Datum;
import com.dordevex.entity.RetriveToken;
import com.dordevex.entity.TVShowMainData;
import com.dordevex.entity.Tvshow;
import com.dordevex.entity.search.SearchMainData;
import com.dordevex.tvshowlisting.TVShowViewModel;
import com.dordevex.utils.NetworkUtil;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.annotations.RealmModule;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import timber.log.Timber;

/**
 * The RealmModule annotation, with allClasses and library set, marks this fragment class as a
 * Realm schema module covering every model class of its library.
 */
@RealmModule(allClasses = true, library = true)
public class TvShowFragment extends Fragment implements SearchView.OnQueryTextListener {

    AutoScrollViewPager bannerPager;
    RecyclerView recyclerView;
    TvShowRecyclerAdapter recyclerAdapter;
    ProgressBar progressBar;
    List<Object> items;
    LinearLayout noInternetLayout;
    AutoScrollTVShowAdapter bannerAdapter;
    RelativeLayout bannerLayout;
    /**
     * Token request credentials. They keep their defaults (0 and null) unless the setters are
     * called before fetchData runs.
     */
    private int clintId;
    private String clientSecretKey;
    private String grantType;
    /**
     * Token type and access token joined by a space, set on each "200" token answer and read by
     * onlineSearch. It is null until the first such answer.
     */
    String beareToken;
    FrameLayout searchProgress;
    SearchView searchView;
    View dimView;
    RelativeLayout searchOverlay;
    ListView searchListView;
    TvSHowSearchListAdapter searchAdapter;
    /**
     * One list shared by offline and online search and handed to the search adapter, so
     * notifyDataSetChanged shows its current contents. Item clicks index into it by position.
     */
    RealmList<Tvshow> searchResults = new RealmList<>();
    TextView noChannelText;
    /**
     * Latest non-empty query. The delayed online search reads it when it fires, so only the newest
     * text is sent.
     */
    String lastQuery;
    /**
     * Runs the delayed online search; each keystroke removes its pending posts first.
     */
    Handler handler = new Handler();
    private Realm realm;
    /**
     * Show data last drawn. Offline search runs only when it is set, because categories is built
     * together with it.
     */
    TVShowMainData mainData;
    /**
     * "Trending", then "Popular", then the server's own categories, in that order.
     * getRealmOrApiData rebuilds it, and offline search scans it.
     */
    RealmList<Categories> categories;

    /**
     * Set once a banner has been drawn. Until then, onHiddenChanged asks for a new token on every
     * show or hide.
     */
    private boolean loadedFirst = false;

    /**
     * Looks up the views and wires the search behaviour. Tapping the dim overlay clears the query
     * and the results and hides every search view, and detaching the search view hides them too.
     */
    private void bindViews(View view){
        bannerPager = view.findViewById(R.id.tvshowsliders);
        bannerLayout = view.findViewById(R.id.relative_banner_tvshow);
        recyclerView = view.findViewById(R.id.tvShowRecycler);
        progressBar = view.findViewById(R.id.progressBar);
        noInternetLayout = view.findViewById(R.id.no_internet_layout);
        searchProgress = view.findViewById(R.id.search_progress);
        searchView = view.findViewById(R.id.search_view);
        dimView = view.findViewById(R.id.dim);
        searchOverlay = view.findViewById(R.id.search_overlay_relative);
        searchListView = view.findViewById(R.id.search_listview);
        noChannelText = (TextView) view.findViewById(R.id.txt_nochannel);

        // The text field inside the SearchView, found by its AppCompat id, so that its cursor
        // drawable can be replaced.
        AutoCompleteTextView search_text = (AutoCompleteTextView)searchView.findViewById(androidx.appcompat.R.id.search_src_text);

        // mCursorDrawableRes is a private TextView field reached by reflection. Any failure is
        // swallowed and the default cursor stays.
        try {
            // use the red cursor drawable in the search field
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(search_text, R.drawable.search_view_red_cursor);
        } catch (Exception e) {}

        searchOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ChannelFragment", "onClick: searchOverlayRelative");
                searchView.clearFocus();
                searchView.setQuery("",false);
                searchListView.setVisibility(View.GONE);
                searchOverlay.setVisibility(View.GONE);
                noChannelText.setVisibility(View.GONE);
                searchProgress.setVisibility(View.GONE);
                // The shared list is emptied and the adapter told, so the list starts blank the
                // next time it appears.
                searchResults.clear();

                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }

                dimView.setVisibility(View.INVISIBLE);
            }
        });

        searchView.setOnQueryTextListener(this);

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.e("onClose: ", "sd" );
                searchView.clearFocus();

                // Returning false leaves the SearchView's own close handling in place.
                return false;
            }
        });

        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                searchView.clearFocus();
                searchProgress.setVisibility(View.GONE);
                searchListView.setVisibility(View.GONE);
                searchOverlay.setVisibility(View.GONE);
                noChannelText.setVisibility(View.GONE);

                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Draws stored data first and then refreshes from the network. Stored show data and a stored
     * banner each hide the progress bar and are drawn at once; the banner is first copied out of
     * Realm into an unmanaged object. Online, the token request starts and the offline layout is
     * hidden. Offline, that layout appears only when nothing was stored, so cached content stays
     * visible without a connection.
     */
    private void fetchData() {


        TVShowMainData tvShowMainDataRealmResults = realm.where(TVShowMainData.class).findFirst();
        if (tvShowMainDataRealmResults != null){

            // show data
            progressBar.setVisibility(View.GONE);

            getRealmOrApiData(tvShowMainDataRealmResults);
        }
        BannerData bannerDataRealmList = realm.where(BannerData.class).findFirst();

        if (bannerDataRealmList != null){
            progressBar.setVisibility(View.GONE);

            BannerData copyFromRealm = realm.copyFromRealm(bannerDataRealmList);
            getRealmOrApiBanner(copyFromRealm);
        }


        // check internet
        boolean connected = NetworkUtil.isConnected(getActivity());
        if (connected) {

                // Scoped to the activity, so observeRetriveToken and onHiddenChanged get this same
                // instance.
                final TVShowViewModel tvShowViewModel = ViewModelProviders.of(getActivity()).get(TVShowViewModel.class);

                // call post method to get retrive token
                tvShowViewModel.sendRetriveTokenData(clintId, clientSecretKey, grantType);
                // get retrive tokendata
                observeRetriveToken(tvShowViewModel);
                noInternetLayout.setVisibility(View.GONE);
            }
        else {
            if (tvShowMainDataRealmResults == null && bannerDataRealmList == null) {
                progressBar.setVisibility(View.GONE);

                // show offline layout
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public static TvShowFragment getInstance(){
        return new TvShowFragment();
    }





    /**
     * Used for both stored and fetched banners. Each call sets a new adapter on the pager, starts
     * auto-scroll with 4000, and sets loadedFirst.
     */
    private void getRealmOrApiBanner(BannerData bannerData) {
        loadedFirst = true;
        bannerAdapter = new AutoScrollTVShowAdapter(getActivity(), bannerData);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.startAutoScroll(4000);
    }

    /**
     * Builds the list model: two made-up categories, "Trending" and "Popular", from the data's own
     * lists, followed by every server category. All of them are wrapped in one Datum, which
     * becomes the only item of the recycler's list. A new adapter and layout manager are set on
     * each call, so a fresh API answer replaces the stored view.
     */
    private void getRealmOrApiData(TVShowMainData tvShowMainData) {
        mainData = tvShowMainData;
        items = new ArrayList<>();

        Datum data = new Datum();
        categories = new RealmList<>();


        Categories trendingCategory = new Categories();
        trendingCategory.setName("Trending");
        trendingCategory.setTvshows(tvShowMainData.getData().getTrending());
        categories.add(trendingCategory);

        Categories popularCatagory = new Categories();
        popularCatagory.setName("Popular");
        popularCatagory.setTvshows(tvShowMainData.getData().getPopular());
        categories.add(popularCatagory);
        categories.addAll(tvShowMainData.getData().getCategories());
        data.setCategories(categories);
        items.add(data);

        if (items != null) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            recyclerAdapter = new TvShowRecyclerAdapter(getActivity(), items);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(recyclerAdapter);
        }
    }

    /**
     * Width of the default display in pixels. The context must be an Activity, or the cast fails.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Hides the progress bar at once. Each later show-data answer with code "200" rebuilds the
     * list, and other codes leave the current list as it is.
     */
    private void obserTvShowData(TVShowViewModel tvShowViewModel) {

        progressBar.setVisibility(View.GONE);

        tvShowViewModel.observeTVShowData().observe(this, new Observer<TVShowMainData>() {
            @Override
            public void onChanged(@Nullable TVShowMainData tvShowMainData) {
                if (tvShowMainData.getResposneCode().equalsIgnoreCase("200")){
                    getRealmOrApiData(tvShowMainData);
                }
            }
        });
    }



    /**
     * Each banner answer with code "200" replaces the pager's adapter; other codes keep the
     * current banner.
     */
    private void observeBannerdata(TVShowViewModel tvShowViewModel) {
        tvShowViewModel.observeBannerData().observe(this, new Observer<BannerData>() {
            @Override
            public void onChanged(@Nullable BannerData bannerData) {
                if (bannerData.getResponseCode().equalsIgnoreCase("200")){
                    // banner data
                    getRealmOrApiBanner(bannerData);
                }
            }
        });
    }

    /**
     * On a "200" token, starts the show and banner requests, observes both, and stores the bearer
     * string. Both requests are passed an empty string, and the bearer string is stored after they
     * are sent, so only later searches use it.
     */
    private void observeRetriveToken(TVShowViewModel tvShowViewModel) {
        tvShowViewModel.observeRetriveToken().observe(this, new Observer<RetriveToken>() {
            @Override
            public void onChanged(@Nullable RetriveToken retriveToken) {
                if (retriveToken.getResponseCode().equalsIgnoreCase("200")) {
                    // Same activity-scoped instance as the parameter, because both come from
                    // getActivity().
                    final TVShowViewModel tvShowViewModel2 = ViewModelProviders.of(getActivity()).get(TVShowViewModel.class);
                    tvShowViewModel2.sendTVShowData("");
                    // get tvshow data
                    obserTvShowData(tvShowViewModel2);
                    tvShowViewModel2.sendTokenBannerData("");
                    // set bearar token
                    setBeareToken(retriveToken.getTokenType() + " " + retriveToken.getAccessToken());
                    // get banner Data
                    observeBannerdata(tvShowViewModel2);
                }
            }
        });
    }


    public String getBeareToken() {
        return beareToken;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tvshows, container, false);
        ButterKnife.bind(this, view);

        bindViews(view);

        // Opened before fetchData, which queries it.
        realm = Realm.getDefaultInstance();
        progressBar.setVisibility(View.VISIBLE);

        fetchData();
        // Locks the host activity to portrait; onResume does this again on every return.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Tapping the offline layout retries the whole load and shows the progress bar meanwhile.
        noInternetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show progressBar
                progressBar.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.GONE);
                fetchData();
            }
        });

        ViewGroup.LayoutParams m = bannerLayout.getLayoutParams();
        // Banner height is 0.5625 of the screen width, a 16:9 ratio. For example, 1080 px wide
        // gives 607.5, which the int cast cuts to 607.
        m.height = (int) (getScreenWidth(getActivity()) * 0.5625);

        return view;
    }

    /**
     * Runs when this fragment is shown or hidden among sibling fragments. Until a banner has been
     * drawn, each change, whether shown or hidden, sends a new token request and observes its
     * answer, which in turn reloads shows and banner. Once loadedFirst is set, nothing is
     * requested.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);


        if (!loadedFirst) {
            final TVShowViewModel tvShowViewModel = ViewModelProviders.of(getActivity()).get(TVShowViewModel.class);

            // call post method to get retrive token
            tvShowViewModel.sendRetriveTokenData(clintId, clientSecretKey, grantType);
            // get retrive tokendata
            observeRetriveToken(tvShowViewModel);
        }

        Timber.d("hidden" + hidden);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // fetch data from database
        offlineSearch(query);
        onlineSearch(query);
        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }

        searchOverlay.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * Empties the shared list and refills it with every show in categories whose name contains the
     * query, ignoring case. For example, "war" matches "Star Wars" because "star wars" contains
     * "war". If no show data has been drawn yet, the list stays empty. No duplicates are removed
     * here. A new adapter is set, and the spinner is shown while the server search is pending.
     */
    private void offlineSearch(String query) {
        searchResults.clear();
        searchListView.setVisibility(View.VISIBLE);

        if (mainData != null) {
            for (int i = 0; i < categories.size(); i++) {
                for (int j = 0; j < categories.get(i).getTvshows().size(); j++) {
                    Tvshow showModel = categories.get(i).getTvshows().get(j);
                    String modelName = showModel.getName().toLowerCase();
                    if (modelName.contains(query.toLowerCase())) {
                        searchResults.add(showModel);
                    }
                }
            }
        }

        searchAdapter = new TvSHowSearchListAdapter(getActivity(), R.layout.tv_show_search_single_item, searchResults);
        searchListView.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();

        // initialize search
        searchProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Scratch set used to drop duplicates while keeping first-seen order, so local matches stay
     * ahead of server results.
     */
    LinkedHashSet<Tvshow> uniqueResults;
    /**
     * Sends the query, the bearer string and "XMLHttpRequest" to a view model scoped to this
     * fragment, not the activity-scoped one used for loading. It then observes the LiveData that
     * model exposes. A failed or empty answer shows "Tvshow not found." only when there are no
     * local matches, so existing local matches stay on screen.
     */
    private void onlineSearch(String query) {
        final TVShowViewModel viewModel = ViewModelProviders.of(this).get(TVShowViewModel.class);
        viewModel.getSearchData(query, getBeareToken(), "XMLHttpRequest");

        final LiveData<SearchMainData> searchData = viewModel.sendSearchMainDataToObserver();
        searchData.observe(this, new Observer<SearchMainData>() {
            @Override
            public void onChanged(@Nullable SearchMainData searchMainData) {
                // A late answer to an earlier query is dropped, so its results don't mix in.
                if (searchData != viewModel.sendSearchMainDataToObserver()) return;
                if (searchMainData != null) {
                    searchProgress.setVisibility(View.GONE);
                    if (searchMainData.getResponseCode() == 200 &&
                            searchMainData.getData() != null) {

                        searchResults.addAll(searchMainData.getData());

                        // Example: local [A, B] plus server [B, C] gives [A, B, B, C], and the set
                        // turns it back into [A, B, C], provided the two B entries are equal under
                        // Tvshow's equals.
                        uniqueResults = new LinkedHashSet<>(searchResults);
                        searchResults.clear();
                        searchResults.addAll(uniqueResults);
                    } else {

                        if (searchResults.isEmpty()) {
                            searchOverlay.setVisibility(View.VISIBLE);
                            noChannelText.setText("Tvshow not found.");
                            noChannelText.setVisibility(View.VISIBLE);
                            searchListView.setVisibility(View.GONE);
                        }
                    }

                    if (searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A null answer only stops the spinner and leaves the list as it is.
                    searchProgress.setVisibility(View.GONE);

                }
            }
        });

    }

    @Override
    public boolean onQueryTextChange(String query) {
        searchListView.setVisibility(View.GONE);
        if (query.length() >= 1) {
            searchOverlay.setVisibility(View.VISIBLE);
            lastQuery = query;
            noChannelText.setVisibility(View.GONE);
            // fetch data from database
            offlineSearch(query);

            handler.removeCallbacksAndMessages(null);
            if (handler!=null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onlineSearch(lastQuery);
                    }
                }, 500);
            }

            // initialize search
            searchProgress.setVisibility(View.VISIBLE);
        } else {
            searchProgress.setVisibility(View.GONE);
        }


        // Set again on every edit. It reads searchResults at click time, so it uses whatever the
        // list holds when the item is tapped.
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean connected = NetworkUtil.isConnected(getActivity());
                if (connected) {
                    Intent intent = new Intent(getActivity(), TvShowPlayingActivity.class);
                    intent.putExtra("tvshow", searchResults.get(position));
                    intent.putExtra("cate", searchResults.get(position).getName());
                    intent.putExtra("position", position);

                    // getPlaylist is checked first, so it wins when getSeason is also true. Only
                    // the "single" case passes the whole result list.
                    if (searchResults.get(position).getPlaylist()) {
                        intent.putExtra("type", "playlist");
                    }
                    else if (searchResults.get(position).getSeason()){
                        intent.putExtra("type", "season");
                    }
                    else {
                        ArrayList<Tvshow> list = new ArrayList<>();

                        // Copied into an ArrayList because putParcelableArrayListExtra takes an
                        // ArrayList, not a RealmList.
                        list.addAll(searchResults);

                        intent.putParcelableArrayListExtra("data_list", list);
                        intent.putExtra("type", "single");
                    }
                    startActivity(intent);
                } else {
                    // Offline, the keyboard is closed first so that the Snackbar isn't hidden
                    // behind it.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchListView.getWindowToken(), 0);
                    Snackbar.make(getActivity().findViewById(android.R.id.content),
                            "Device is currently Offline. Please enable your internet connection", Snackbar.LENGTH_SHORT).show();
                }
            }
        });


        // Returning false leaves the SearchView's default handling of text changes in place.
        return false;
    }

    public void setBeareToken(String beareToken) {
        this.beareToken = beareToken;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Read by the token requests in fetchData and onHiddenChanged. Since onCreateView already
     * calls fetchData, set this before the view is created.
     */
    public void setClintId(int clintId) {
        this.clintId = clintId;
    }

    public void setClientSecretKey(String clientSecretKey) {
        this.clientSecretKey = clientSecretKey;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }
}
