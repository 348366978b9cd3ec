/*
 * Shows the news items marked as saved in the default Realm as a vertical list, with a text view
 * shown when there are none. onCreateView binds the views, registers on EventBus, queries DataNews
 * rows whose saved flag is true and hands the result to the adapter. A DataNews event on the bus
 * reruns that query, sets the empty-state text and refreshes the adapter, and onResume refreshes
 * it as well. A native ad block can be filled from a NativeAd by showFacebookAds, and
 * deleteNewsFromRealm removes the rows whose saved flag is false.
 */
package com.caltelix.tvtodaynepal.modules.main.news.saved_news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.news.SavedNewsListAdapeter;
import com.caltelix.tvtodaynepal.entity.news.DataNews;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SavedNewsFragment extends DialogFragment {

    @BindView(R.id.recyclerSaved)
    RecyclerView savedRecyclerView;

    @BindView(R.id.textSaved)
    TextView txtNullData;

    /**
     * The views from here down make up the native ad block that showFacebookAds fills and makes
     * visible; they are bound in the same ButterKnife pass as the list views.
     */
    @BindView(R.id.adsMainLayout)
    LinearLayout adsMainLayout;
    @BindView(R.id.adIconView)
    MediaView adIconView;
    @BindView(R.id.adTitleView)
    TextView adTitleView;
    @BindView(R.id.adBodyView)
    TextView adBodyView;
    @BindView(R.id.adChoicesView)
    LinearLayout adChoicesView;
    @BindView(R.id.adSocialContextView)
    TextView adSocialContextView;
    @BindView(R.id.adSponsoredView)
    TextView adSponsoredView;
    @BindView(R.id.adCallToAction)
    Button adCallToAction;
    @BindView(R.id.adMediaView)
    MediaView adMediaView;

    /**
     * Holds the RealmResults of the saved=true query; Realm results are live, so refreshing the
     * adapter can show saves made elsewhere.
     */
    List<DataNews> newsList;
    /**
     * Opened in onCreateView and reused by onMessageEvent to rerun the saved query.
     */
    Realm realm;

    SavedNewsListAdapeter savedNewsAdapter;


    public static SavedNewsFragment newInstance() {
        return new SavedNewsFragment();
    }

    private void showFacebookAds(Ad ad) {

        // A null ad skips every step, leaving the ad layout as it was.
        NativeAd nativeAd = (NativeAd) ad;
        if (nativeAd != null) {
            try {
                adsMainLayout.setVisibility(View.VISIBLE);

                adTitleView.setText(nativeAd.getAdvertiserName());
                adBodyView.setText(nativeAd.getAdBodyText());
                adSocialContextView.setText(nativeAd.getAdSocialContext());
                adSponsoredView.setText(nativeAd.getSponsoredTranslation());
                adCallToAction.setText(nativeAd.getAdCallToAction());

                // Only the call-to-action button and the media view are registered as clickable;
                // the title, body and icon are not.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adCallToAction);
                clickableViews.add(adMediaView);

                // The activity's decor view serves as the ad container, so this needs an attached
                // activity; any exception is printed, and the layout stays visible with whatever
                // text was already set.
                nativeAd.registerViewForInteraction(getActivity().getWindow().getDecorView(), adMediaView, adIconView, clickableViews);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes in one transaction every DataNews row whose saved flag is false, using its own
     * default instance rather than the field; saved rows are kept.
     */
    public void deleteNewsFromRealm() {
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                RealmResults<DataNews> resultList = realm.where(DataNews.class).equalTo("saved", false).findAll();
                resultList.deleteAllFromRealm();

            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_item_three, container, false);
        // Binding must run before any bound field is touched below.
        ButterKnife.bind(this, view);

        // Paired with the unregister in onDestroyView, so events arrive only while this view
        // exists.
        EventBus.getDefault().register(this);

        realm = Realm.getDefaultInstance();
        newsList = realm.where(DataNews.class).equalTo("saved", true).findAll();
        // An empty result shows the empty-state text; a non-empty one hides it.
        if (newsList != null && newsList.size() == 0) {
            txtNullData.setVisibility(View.VISIBLE);
        } else {
            NativeAd nativeAdFb = new NativeAd(getActivity(), LinkConfig.FACEBOOK_NATIVE_ADS_ANDROID);
            txtNullData.setVisibility(View.GONE);
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
        savedRecyclerView.setLayoutManager(layoutManager);

        // The adapter receives the same live result list that the empty check above used.
        savedNewsAdapter = new SavedNewsListAdapeter(getActivity(), newsList);
        savedRecyclerView.setAdapter(savedNewsAdapter);


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Timber.d("onDestroy");
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Timber.d("onDetach");
    }

    /**
     * Reruns the saved query on the main thread for each DataNews event and decides the
     * empty-state text from the new count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataNews responseData) {

        newsList = realm.where(DataNews.class).equalTo("saved", true).findAll();

        if (newsList.size() > 0) {
            // With exactly one saved row and an event flagged as coming from news details, the
            // empty text is shown even though the query found a row; for example a count of 1 with
            // that flag gives VISIBLE, while a count of 2 gives GONE.
            if (!(responseData.isFromNewDetails() && newsList.size() == 1))
                txtNullData.setVisibility(View.GONE);
            else
                txtNullData.setVisibility(View.VISIBLE);
        } else {
            txtNullData.setVisibility(View.VISIBLE);

        }
        savedNewsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes on every resume, so changes made while the fragment was in the background
        // appear.
        savedNewsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();

        Timber.d("onStop");
    }

}
