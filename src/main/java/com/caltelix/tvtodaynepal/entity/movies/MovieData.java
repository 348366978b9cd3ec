/*
 * Holds a list of categories parsed by Gson from the "categories" key, plus a sectionType string.
 * It is a Realm object and also a Parcelable. writeToParcel writes the category list and then the
 * string, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.caltelix.tvtodaynepal.entity.movies;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import io.realm.RealmList;
import io.realm.RealmObject;

public class MovieData extends RealmObject implements Parcelable {

    @SerializedName("categories")
    @Expose
    private RealmList<Category> categories = null;

    private String sectionType;

    public RealmList<Category> getCategories() {
        return categories;
    }

    public String getSectionType() {
        return sectionType;
    }

    public void setCategories(RealmList<Category> categories) {
        this.categories = categories;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.categories);
        dest.writeString(this.sectionType);
    }

    public MovieData() {
        this.categories = null;
    }

    protected MovieData(Parcel in) {
        this.categories = null;
        // createTypedArrayList returns null when a null list was written, so the check keeps
        // categories null in that case; otherwise the items are copied into a RealmList because
        // that is the field's type.
        List<Category> list = in.createTypedArrayList(Category.CREATOR);
        if (list != null) {
            this.categories = new RealmList<>();
            this.categories.addAll(list);
        }
        this.sectionType = in.readString();
    }

    public static final Creator<MovieData> CREATOR = new Creator<MovieData>() {
        @Override
        public MovieData createFromParcel(Parcel source) {
            return new MovieData(source);
        }

        @Override
        public MovieData[] newArray(int size) {
            return new MovieData[size];
        }
    };
}
