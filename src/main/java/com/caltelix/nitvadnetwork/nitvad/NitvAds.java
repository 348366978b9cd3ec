/*
 * Carries one parsed ad: the image link, the action opened on a tap, and the URL requested on a
 * tap. It implements Parcelable so it can travel in Bundles or Intents. writeToParcel and the
 * Parcel constructor must handle the three strings in the same order (url, ad, action), or the
 * fields come back swapped.
 */
package com.caltelix.nitvadnetwork.nitvad;

import android.os.Parcel;
import android.os.Parcelable;

public class NitvAds implements Parcelable {
    String url;
    String ad;
    String action;

    public NitvAds() {
    }

    public String getAction() {
        return action;
    }

    public String getAd() {
        return ad;
    }

    public String getUrl() {
        return url;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.ad);
        dest.writeString(this.action);
    }

    protected NitvAds(Parcel in) {
        this.url = in.readString();
        this.ad = in.readString();
        this.action = in.readString();
    }

    /**
     * Parcelable requires this to rebuild instances; createFromParcel calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<NitvAds> CREATOR = new Parcelable.Creator<NitvAds>() {
        @Override
        public NitvAds createFromParcel(Parcel source) {
            return new NitvAds(source);
        }

        @Override
        public NitvAds[] newArray(int size) {
            return new NitvAds[size];
        }
    };
}
