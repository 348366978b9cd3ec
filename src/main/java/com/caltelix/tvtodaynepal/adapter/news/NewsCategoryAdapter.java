/*
 * A RecyclerView adapter that shows news categories as toggleable tiles. Binding loads each
 * category icon (offline cache first, then network), sets the name, and reflects the item's
 * selected flag through the tile background colour and the visibility of a check image. Tapping a
 * tile flips that flag on the shared list item, restyles the tile at once, and posts one reused
 * NewsCategoryEvent with the category name and its new state on the default EventBus. The
 * constructor also opens the default Realm instance and calls RealmRead.findUser, whose result is
 * not kept.
 */
package com.caltelix.tvtodaynepal.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.news.NewsCategoryEvent;
import com.caltelix.tvtodaynepal.entity.news.NewsCategorySelection;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsCategoryAdapter extends RecyclerView.Adapter<NewsCategoryAdapter.ViewHolder>{
    Context context;
    List<NewsCategorySelection> categories;
    NewsCategoryEvent categoryEvent;
    Realm realm;
    public NewsCategoryAdapter(Context context,List<NewsCategorySelection> categories){
        this.context =context;
        this.categories= categories;
        // One event object serves every tap, so subscribers receive the same instance each time,
        // with its fields overwritten by the next tap.
        this.categoryEvent = new NewsCategoryEvent();
        realm = Realm.getDefaultInstance();
        RealmRead.findUser(realm);
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only an exactly empty string skips the icon load; a null image would throw a
        // NullPointerException from equals.
        if (!categories.get(position).getImage().equals("")) {
            Picasso.with(context).load(categories.get(position).getImage()).placeholder(R.drawable.placeholder_news).networkPolicy(NetworkPolicy.OFFLINE).into(holder.imageViewCategory, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                    // The fallback reuses the position captured at bind time, so it loads the same
                    // category's icon without the offline restriction.
                    Picasso.with(context).load(categories.get(position).getImage()).placeholder(R.drawable.placeholder_news).into(holder.imageViewCategory);

                }
            });
        }
        holder.tvCategory.setText(categories.get(position).getName());
        // Selected tiles use colorListDivider1 and unselected ones grey; the click handler repeats
        // this mapping so the tile changes colour without being rebound.
        holder.relativeLayout.setBackgroundColor(ContextCompat.getColor(context,categories.get(position).isSelected()?R.color.colorListDivider1:R.color.grey));
        if(categories.get(position).isSelected()){
            holder.newsCategorySelected.setVisibility(View.VISIBLE);
        }else {

            holder.newsCategorySelected.setVisibility(View.GONE);

        }
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped on the list item itself, so a later rebind of this row shows
                // the same state; no notify call is made.
                categories.get(position).setSelected(!categories.get(position).isSelected());
                holder.relativeLayout.setBackgroundColor(ContextCompat.getColor(context,categories.get(position).isSelected()?R.color.colorListDivider1:R.color.grey));

                // The name is copied before the state so each posted event pairs the tapped
                // category with its new selected value.
                categoryEvent.setSelectedCategory(categories.get(position).getName());
                if(categories.get(position).isSelected()){
                    holder.newsCategorySelected.setVisibility(View.VISIBLE);
                    categoryEvent.setSelected(true);
                }else {

                    holder.newsCategorySelected.setVisibility(View.GONE);
                    categoryEvent.setSelected(false);

                }
                // Subscribers to NewsCategoryEvent on the default bus receive the event.
                EventBus.getDefault().post(categoryEvent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout's root layout_ attributes are not applied
        // to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_category_news,null);

        NewsCategoryAdapter.ViewHolder viewHolder = new NewsCategoryAdapter.ViewHolder(view);

        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout relativeLayout;
        private ImageView imageViewCategory;
        private ImageView newsCategorySelected;
        private ImageView newsCategoryNotSelected;
        private TextView tvCategory;
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            imageViewCategory = itemView.findViewById(R.id.category_image);
            tvCategory = itemView.findViewById(R.id.bCategory);
            relativeLayout = itemView.findViewById(R.id.relative_category);
            newsCategorySelected = itemView.findViewById(R.id.image_news_selected);

            newsCategoryNotSelected = itemView.findViewById(R.id.image_news_not_selected);

        }

    }
}
