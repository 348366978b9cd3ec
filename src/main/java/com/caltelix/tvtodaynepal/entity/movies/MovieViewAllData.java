/*
 * Holds one page of movies for a category as parsed by Gson: the category id, previous and next
 * page links, paging counters, and the movie list under "data". It is a Realm object keyed by
 * categoryId and is also Parcelable. Only the id, the links and the counters travel through a
 * parcel. The movie list is not written, so an instance read back from a parcel has movies set to
 * null.
 */
package com.caltelix.tvtodaynepal.entity.movies;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MovieViewAllData extends RealmObject implements Parcelable {

    /**
     * As the Realm primary key, categoryId must be unique among stored rows, so Realm holds at
     * most one row for each category id.
     */
    @PrimaryKey
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;
    @SerializedName("prev_page_url")
    @Expose
    private String previousPageUrl;
    /**
     * These counters stay at 0 when the JSON omits them, because Gson leaves absent primitive
     * fields at their Java default.
     */
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("current_page")
    @Expose
    private int currentPage;
    @SerializedName("last_page")
    @Expose
    private int lastPage;
    @SerializedName("total")
    @Expose
    private int total;

    @SerializedName("data")
    @Expose
    private RealmList<Movie> movies = null;

    public String getCategoryId() {
        return categoryId;
    }

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public RealmList<Movie> getMovies() {
        return movies;
    }

    public int getTotal() {
        return total;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public String getPreviousPageUrl() {
        return previousPageUrl;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setMovies(RealmList<Movie> movies) {
        this.movies = movies;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public void setPreviousPageUrl(String previousPageUrl) {
        this.previousPageUrl = previousPageUrl;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is categoryId, nextPageUrl, count, currentPage, previousPageUrl,
        // lastPage, total. The Parcel constructor reads in exactly this order, so both must change
        // together; otherwise values shift into the wrong fields.
        dest.writeString(this.categoryId);
        dest.writeString(this.nextPageUrl);
        dest.writeInt(this.count);
        dest.writeInt(this.currentPage);
        dest.writeString(this.previousPageUrl);
        dest.writeInt(this.lastPage);
        dest.writeInt(this.total);
    }

    public MovieViewAllData() {
        this.movies = null;
    }

    protected MovieViewAllData(Parcel in) {
        // movies stays null here because writeToParcel does not write the list.
        this.movies = null;
        this.categoryId = in.readString();
        this.nextPageUrl = in.readString();
        this.count = in.readInt();
        this.currentPage = in.readInt();
        this.previousPageUrl = in.readString();
        this.lastPage = in.readInt();
        this.total = in.readInt();
    }

    public static final Creator<MovieViewAllData> CREATOR = new Creator<MovieViewAllData>() {
        @Override
        public MovieViewAllData createFromParcel(Parcel source) {
            return new MovieViewAllData(source);
        }

        @Override
        public MovieViewAllData[] newArray(int size) {
            return new MovieViewAllData[size];
        }
    };
}
