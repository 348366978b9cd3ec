/*
 * Shows the user's saved news as a RecyclerView list built from a list of DataNews and lets each
 * row be opened or unsaved. Binding loads the picture from Picasso's cache first and falls back to
 * the network, then fills in the title and a source and date line. Tapping a row opens
 * NewsDetailsActivity with the whole item. Tapping the unsave icon runs an async Realm transaction
 * that finds the stored DataNews by guid and clears its saved flag. On success it notifies a
 * removal at that row and posts the item on the default EventBus.
 */
package com.caltelix.tvtodaynepal.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.news.DataNews;
import com.caltelix.tvtodaynepal.modules.main.news.NewsDetailsActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SavedNewsListAdapeter extends RecyclerView.Adapter<SavedNewsListAdapeter.ViewHolder>{
    private Context mContext;
    private List<DataNews>dataNewsList;
    /**
     * Default Realm opened in the constructor and used by the unsave listener's async transaction;
     * the save listener opens its own default instance instead.
     */
    private Realm realm;

    public SavedNewsListAdapeter(Context mContext, List<DataNews> dataNewsList) {
        this.mContext = mContext;
        this.dataNewsList = dataNewsList;
        realm=Realm.getDefaultInstance();

    }

    @Override
    public int getItemCount() {
        return dataNewsList.size();
    }

    @Override
    public void onBindViewHolder(final SavedNewsListAdapeter.ViewHolder holder, int position) {
        final DataNews news=dataNewsList.get(position);
        // getImage() must not be null here. An empty string skips loading and clears the image
        // the recycled view held.
        if (!news.getImage().equalsIgnoreCase(""))
        {
            // NetworkPolicy.OFFLINE limits this first attempt to Picasso's memory and disk cache,
            // so images seen before appear without a download.
            Picasso.with(mContext).load(news.getImage()).placeholder(R.drawable.placeholder_news).networkPolicy(NetworkPolicy.OFFLINE).into(holder.itemImage, new Callback() {
                @Override
                public void onSuccess() {


                }

                @Override
                public void onError() {
                    // Reached when the image is not cached; this second request has no network
                    // policy, so Picasso may download it.
                    Picasso.with(mContext).load(news.getImage()).placeholder(R.drawable.placeholder_news).into(holder.itemImage);
                }
            });
        }
        else
        {
            Picasso.with(mContext).cancelRequest(holder.itemImage);
            holder.itemImage.setImageDrawable(null);
        }


        // Rows in this list always start with the save icon hidden and the unsave icon shown,
        // whatever the item's own saved flag says.
        holder.savedImage.setVisibility(View.GONE);
        holder.unSavedImage.setVisibility(View.VISIBLE);
        holder.itemTitle.setText(news.getTitle());

        // Builds text such as source "Daily" and date "2h ago" into "By Daily ~ 2h ago"; a null
        // field is printed as "null" by string concatenation.
        holder.tvSourceTime.setText("By "+news.getSource()+" ~ "+news.getPublishedDate());
    }

    @Override
    public SavedNewsListAdapeter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params on the root of the row XML are not applied when it
        // is inflated.
        View view= LayoutInflater.from(mContext).inflate(R.layout.news_list_adapter,null);
        SavedNewsListAdapeter.ViewHolder holder=new SavedNewsListAdapeter.ViewHolder(view);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView itemImage;
        private TextView itemTitle,tvCategory,tvSourceTime;
        private ImageView savedImage,unSavedImage;



        public ViewHolder(final View itemView) {
            super(itemView);
            itemView.setClickable(true);
            // The holder itself handles taps on the whole row; see onClick at the end of the
            // class.
            itemView.setOnClickListener(this);
            itemImage=itemView.findViewById(R.id.imageView);
            itemTitle=itemView.findViewById(R.id.tvTitle);
            tvCategory=itemView.findViewById(R.id.tvCategory);
            tvSourceTime=itemView.findViewById(R.id.tvSource);
            savedImage=itemView.findViewById(R.id.imgSaved);
            unSavedImage=itemView.findViewById(R.id.imgUnsaved);
            savedImage.setClickable(true);
            unSavedImage.setClickable(true);

            savedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The position is read when the tap happens, so it follows any moves made
                    // after binding.
                    final DataNews savedNews=dataNewsList.get(getAdapterPosition());
                    // Only the guid string goes into the transaction, because Realm objects are
                    // tied to their thread and execute runs on a background thread.
                    final String guid=savedNews.getGuid();
                    Realm.getDefaultInstance().executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            Timber.d("guid %s",guid);
                            // findFirst returns null when no record has this guid; the setSaved
                            // call then throws, and the OnError callback shows that error.
                            DataNews news = realm.where(DataNews.class).equalTo("guid", guid).findFirst();
                            news.setSaved(true);
                            realm.insertOrUpdate(news);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            // OnSuccess runs back on the thread that started the transaction, so
                            // the Snackbar and the icon changes below can touch the views.
                            Snackbar.make(v, "Saved !!", Snackbar.LENGTH_SHORT).show();
                            savedImage.setVisibility(View.GONE);
                            unSavedImage.setVisibility(View.VISIBLE);

                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(@NonNull Throwable error) {
                            Snackbar.make(v, "Error"+error, Snackbar.LENGTH_SHORT).show();

                        }
                    });
                }
            });

            unSavedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    final DataNews unSaveNews=dataNewsList.get(getAdapterPosition());
                    final String guid=unSaveNews.getGuid();
                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {

                            DataNews news = realm.where(DataNews.class).equalTo("guid", guid).findFirst();
                            news.setSaved(false);
                            realm.insertOrUpdate(news);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            Snackbar.make(v, "Removed from Saved news", Snackbar.LENGTH_SHORT).show();
                            // The position is read again here because the async transaction may
                            // finish after the rows have shifted.
                            notifyItemRemoved(getAdapterPosition());

                            // Posts the list's own DataNews object, not the Realm copy, so
                            // EventBus subscribers receive the same instance this adapter holds.
                            EventBus.getDefault().post(unSaveNews);

                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(@NonNull Throwable error) {
                            Snackbar.make(v, "Error"+error, Snackbar.LENGTH_SHORT).show();

                        }
                    });

                }
            });


        }

        @Override
        public void onClick(View v) {
            int position=getAdapterPosition();
            Intent intent=new Intent(mContext, NewsDetailsActivity.class);
            // putExtra with an object requires DataNews to be Parcelable or Serializable; the
            // detail screen receives it under the key "data".
            intent.putExtra("data",dataNewsList.get(position));
            mContext.startActivity(intent);


        }
    }
}
