/*
 * Builds the rows of a TV show search result list held in a RealmList: each row shows the show's
 * name, its joined genres, a type label and its logo. Every getView call inflates a fresh row from
 * the layout resource given to the constructor, looks up its views, fills them and stores the
 * holder as the row's tag.
 */
package com.dordevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.dordevex.R;
import com.dordevex.entity.Tvshow;

import io.realm.RealmList;

public class TvSHowSearchListAdapter extends ArrayAdapter<Tvshow> {

    private Context context;
    /**
     * This is the same list handed to super, and rows read from it by position.
     */
    private RealmList<Tvshow> searchTvshowList;
    private int resource;

    public TvSHowSearchListAdapter(@NonNull Context context, @LayoutRes int resource, RealmList<Tvshow> list) {
        super(context, resource,list);
        this.context=context;
        this.searchTvshowList=list;
        this.resource=resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(resource, null);
        TvSHowSearchListAdapter.ViewHolder viewHolder = new TvSHowSearchListAdapter.ViewHolder();
        viewHolder.movieName = (TextView) rowView.findViewById(R.id.txt_tv_show_name);
        viewHolder.genreName = (TextView) rowView.findViewById(R.id.textView5);
        viewHolder.moviePriceType = (TextView) rowView.findViewById(R.id.button2);
        viewHolder.movieImageView = (ImageView) rowView.findViewById(R.id.imageView4);

        viewHolder.movieName.setText(searchTvshowList.get(position).getName());

        // Genre entries are concatenated with no separator, then every '[', '.' and ']' character
        // is removed, so "[Drama]" becomes "Drama". With no genres the layout's own text stays.
        if( searchTvshowList.get(position).getGenre().size()!=0){
            String temp="";
            for(int i=0;i<searchTvshowList.get(position).getGenre().size();i++){
                temp=temp+searchTvshowList.get(position).getGenre().get(i);
            }
            viewHolder.genreName.setText(temp.replace(", ", ", ").replaceAll("[\\[.\\]]", ""));
        }


        // Playlist is checked before season, so a show flagged as both reads "Playlist".
        if(searchTvshowList.get(position).getPlaylist()){
            viewHolder.moviePriceType.setText("Playlist");
        }else if(searchTvshowList.get(position).getSeason()){
            viewHolder.moviePriceType.setText("Season");
        }else {
            viewHolder.moviePriceType.setText("Single");
        }


        // An empty logo string falls back to the placeholder instead of being passed to Picasso.
        if(!searchTvshowList.get(position).getLogo().equalsIgnoreCase("")) {
            Picasso.with(context)
                    .load(searchTvshowList.get(position).getLogo())
                    .placeholder(R.drawable.placeholder)
                    .into(viewHolder.movieImageView);
        }else {
            viewHolder.movieImageView.setImageResource(R.drawable.placeholder);
        }

        rowView.setTag(viewHolder);
        return rowView;
    }

    class ViewHolder {
        private TextView movieName,genreName,moviePriceType;
        private ImageView movieImageView;
    }
}
