/*
 * Shows a vertical list of genre names, one text row per string, inflating the single-genre item
 * layout for each holder.
 */
package com.dordevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.R;

import java.util.List;

public class GenreListAdapter extends RecyclerView.Adapter<GenreListAdapter.MeroViewHolder> {

    private Context context;
    private List<String> genreList;


    public GenreListAdapter(Context context, List<String> genreList) {
        this.context = context;
        this.genreList = genreList;
        // Drops the first genre from the list passed in, which changes the caller's list itself.
        // The list needs at least one entry, since remove(0) on an empty list throws
        // IndexOutOfBoundsException.
        this.genreList.remove(0);
    }

    @Override
    public int getItemCount() {

        return genreList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GenreListAdapter.MeroViewHolder holder, int position) {
        // Each row is just the string at this index of the shortened list.
        holder.genreNameText.setText(genreList.get(position));

    }

    @NonNull
    @Override
    public GenreListAdapter.MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(context).inflate(R.layout.tvshow_single_genre_name_item, parent, false);
        return new GenreListAdapter.MeroViewHolder(view);
    }

    /**
     * Caches the genre name view, so binding only has to set its text.
     */
    class MeroViewHolder extends RecyclerView.ViewHolder {
        TextView genreNameText;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            genreNameText = itemView.findViewById(R.id.genre_name);

        }
    }
}
