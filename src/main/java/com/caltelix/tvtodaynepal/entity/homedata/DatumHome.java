/*
 * Holds one home section as Gson reads it from the server and as Realm stores it, with paging
 * fields for fetching further pages of the same section. writeToParcel and CREATOR pass it between
 * screens by turning the whole object into one JSON string and back, so the reader gets a new,
 * unmanaged object rather than the stored one.
 */
package com.caltelix.tvtodaynepal.entity.homedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * One home section (also the answer to a section's next page), kept in Realm: its name, slug,
 * items and paging. It travels in a Parcel as its JSON, items included.
 */
@Getter
@Setter
public class DatumHome extends RealmObject implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("slug")
    @Expose
    private String slug;

    @SerializedName("items")
    @Expose
    private RealmList<ItemHome> items;

    /**
     * Primitive, so a missing current_page or total_page arrives as 0; the Integer fields below
     * stay null instead and must be checked before unboxing.
     */
    @SerializedName("current_page")
    @Expose
    private int currentPage;

    @SerializedName("total_page")
    @Expose
    private int totalPage;

    @SerializedName("total_items")
    @Expose
    private Integer totalItems;

    @SerializedName("per_page_items")
    @Expose
    private Integer perPageItems;

    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;

    /**
     * Read from the same JSON as the section, so an error answer parsed into this class fills
     * these and leaves name and items null.
     */
    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Plain Gson writes every non-transient field, not just the exposed ones, and recurses
        // into items, so each ItemHome and its fields go into this one string.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DatumHome> CREATOR = new Creator<DatumHome>() {
        @Override
        public DatumHome createFromParcel(Parcel source) {
            // The single string is all that writeToParcel put in the parcel, so it is read first
            // and whole.
            return new Gson().fromJson(source.readString(), DatumHome.class);
        }

        @Override
        public DatumHome[] newArray(int size) {
            return new DatumHome[size];
        }
    };
}
