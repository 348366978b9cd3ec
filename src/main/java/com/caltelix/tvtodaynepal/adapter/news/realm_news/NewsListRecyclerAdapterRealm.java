/*
 * Lists news from a list of DataNewsRealm in a RecyclerView and lets each row be saved or unsaved
 * through a Realm passed in by the caller. dataSetChanged swaps in a new list, such as a filtered
 * one, and redraws every row. Binding picks which of the two icons to show from the item's saved
 * flag. The save icon copies the item's fields into a new DataNews, marks both objects as saved
 * and writes both to Realm in one synchronous transaction. The unsave icon does the same copy,
 * looks up the stored DataNewsRealm by guid, sets the flags to false and writes both. Tapping a
 * row opens NewsDetailsActivity with only the item's guid.
 */
package com.caltelix.tvtodaynepal.adapter.news.realm_news;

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
import com.caltelix.tvtodaynepal.entity.news.DataNewsRealm;
import com.caltelix.tvtodaynepal.modules.main.news.NewsDetailsActivity;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class NewsListRecyclerAdapterRealm extends RecyclerView.Adapter<NewsListRecyclerAdapterRealm.ViewHolder> {
    private Context mContext;
    private List<DataNewsRealm> dataNewsList;
    Realm realm;


    public NewsListRecyclerAdapterRealm(Context mContext, List<DataNewsRealm> dataNewsList, Realm realm) {
        this.mContext = mContext;
        this.dataNewsList = dataNewsList;
        this.realm=realm;

    }

    public void dataSetChanged(List<DataNewsRealm> filteredData){
        this.dataNewsList=filteredData;
        notifyDataSetChanged();

    }
    @Override
    public int getItemCount() {
        return dataNewsList.size();
    }
    /**
     * savedNewsCopy and selectedNews are shared by every row's listeners, so each tap overwrites
     * the values left by the tap before it.
     */
    DataNews savedNewsCopy;
    DataNewsRealm selectedNews;
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final DataNewsRealm news= dataNewsList.get(position);
        // getImage must not be null; an empty string cancels any pending load for the recycled
        // view and clears its picture.
        if (!news.getImage().equalsIgnoreCase("")) {

            Picasso.with(mContext).load(news.getImage()).placeholder(R.drawable.placeholder_news).into(holder.itemImage);
        } else {
            Picasso.with(mContext).cancelRequest(holder.itemImage);
            holder.itemImage.setImageDrawable(null);
        }

        holder.itemTitle.setText(news.getTitle());
        String [] publishedDate=news.getPublishedDate().split(":");
        // The raw published date string is shown as is.
        holder.tvSourceTime.setText(news.getPublishedDate());


        holder.imgUnSavedNews.setClickable(true);
        holder.imgSavedNews.setClickable(true);
        //check if news is saved or not
        if(dataNewsList.get(position).getSaved()==false){
            holder.imgSavedNews.setVisibility(View.VISIBLE);
            holder.imgUnSavedNews.setVisibility(View.GONE);

        }
        else {
            holder.imgSavedNews.setVisibility(View.GONE);
            holder.imgUnSavedNews.setVisibility(View.VISIBLE);
        }



        holder.imgSavedNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                //save current news to saved news
                     selectedNews=dataNewsList.get(position);
                // executeTransaction runs synchronously on the calling thread, which is why the
                // Snackbar and view changes inside execute still run on the UI thread.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        ArrayList<DataNews>arrayList=new ArrayList<>();

                        // One DataNews object is created; each loop pass writes the same selected
                        // item's fields into it and adds that same object to arrayList, so after
                        // the loop it simply mirrors selectedNews.
                        savedNewsCopy = new DataNews();
                        List<DataNewsRealm> dataNewsRealmList = dataNewsList;
                        for (int i = 0; i < dataNewsList.size(); i++) {
                            savedNewsCopy.setDescription(selectedNews.getDescription());
                            savedNewsCopy.setGuid(selectedNews.getGuid());
                            savedNewsCopy.setImage(selectedNews.getImage());
                            savedNewsCopy.setLink(selectedNews.getLink());
                            savedNewsCopy.setPublishedDate(selectedNews.getPublishedDate());
                            savedNewsCopy.setSaved(selectedNews.getSaved());
                            savedNewsCopy.setSource(selectedNews.getSource());
                            savedNewsCopy.setTitle(selectedNews.getTitle());
                            arrayList.add(i,savedNewsCopy);

                        }
                        //set true if news is saved
                        savedNewsCopy.setSaved(true);
                        // Both flags are set before the writes so that both stored records say
                        // saved.
                        selectedNews.setSaved(true);
                        realm.insertOrUpdate(selectedNews);

                        // Writing the DataNews copy as well places the item in the DataNews table,
                        // where the saved list finds records by guid.
                        realm.insertOrUpdate(savedNewsCopy);
                        //show a snackbar message
                        Snackbar.make(v,"Saved !!", Snackbar.LENGTH_SHORT).show();
                        // Flips the icons at once so the row matches the new state without
                        // rebinding.
                        holder.imgSavedNews.setVisibility(View.GONE);
                        holder.imgUnSavedNews.setVisibility(View.VISIBLE);

                    }
                });
            }
        });

        holder.imgUnSavedNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //remove from saved news
                selectedNews=dataNewsList.get(position);
                // The guid is used to fetch the Realm-managed DataNewsRealm record from inside the
                // transaction.
                final String guid=selectedNews.getGuid();

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        ArrayList<DataNews>arrayList=new ArrayList<>();

                        // A new DataNews is filled from the selected item in the same way as in
                        // the save path, and arrayList again ends with that one object repeated.
                        DataNews unSaveNews=new DataNews();
                        List<DataNewsRealm> dataNewsRealmList = dataNewsList;
                        for (int i = 0; i < dataNewsList.size(); i++) {
                            unSaveNews.setDescription(selectedNews.getDescription());
                            unSaveNews.setGuid(selectedNews.getGuid());
                            unSaveNews.setImage(selectedNews.getImage());
                            unSaveNews.setLink(selectedNews.getLink());
                            unSaveNews.setPublishedDate(selectedNews.getPublishedDate());
                            unSaveNews.setSaved(selectedNews.getSaved());
                            unSaveNews.setSource(selectedNews.getSource());
                            unSaveNews.setTitle(selectedNews.getTitle());
                            arrayList.add(i,unSaveNews);
                        }

                        //get Current selected News
                        DataNewsRealm newsRealm = realm.where(DataNewsRealm.class).equalTo("guid", guid).findFirst();
                        //set false if news is unsaved
                        unSaveNews.setSaved(false);
                        // The list item's flag is cleared here, and the record found by guid is
                        // written back on the next line.
                        selectedNews.setSaved(false);
                        realm.insertOrUpdate(newsRealm);
                        // Writes the DataNews copy with saved set to false, replacing the saved
                        // state stored under this item.
                        realm.insertOrUpdate(unSaveNews);

                        Snackbar.make(v,"Removed from Saved news", Snackbar.LENGTH_SHORT).show();
                        holder.imgSavedNews.setVisibility(View.VISIBLE);
                        holder.imgUnSavedNews.setVisibility(View.GONE);


                    }
                });


            }
        });



    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the root layout params while
        // leaving RecyclerView to attach the row.
        View view=LayoutInflater.from(mContext).inflate(R.layout.news_list_adapter,parent,false);
        ViewHolder holder=new ViewHolder(view);


        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView itemImage;
        private TextView itemTitle,tvCategory,tvSourceTime;
        private ImageView imgSavedNews,imgUnSavedNews;


        public ViewHolder(final View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            itemImage=itemView.findViewById(R.id.imageView);
            itemTitle=itemView.findViewById(R.id.tvTitle);
            tvCategory=itemView.findViewById(R.id.tvCategory);
            tvSourceTime=itemView.findViewById(R.id.tvSource);
            imgSavedNews=itemView.findViewById(R.id.imgSaved);
            imgUnSavedNews=itemView.findViewById(R.id.imgUnsaved);




        }


        @Override
        public void onClick(View v) {
            int position=getAdapterPosition();
            Intent intent=new Intent(mContext, NewsDetailsActivity.class);
            // Only the guid string is passed, under the key "guid", rather than the whole item.
            intent.putExtra("guid",dataNewsList.get(position).getGuid());

            mContext.startActivity(intent);

        }
    }
}
