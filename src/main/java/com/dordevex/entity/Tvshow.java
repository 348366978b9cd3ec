/*
 * Holds one TV show as Gson reads it from JSON, stores it through Realm and passes it between
 * Android components as a Parcelable. Every public getter and setter delegates to a
 * realmGet$/realmSet$ accessor, so any override of those accessors is picked up everywhere.
 * writeToParcel and the Parcel constructor must keep the same field order: id, name, description,
 * logo, playlist, season, genre, videosCount, seasonsVideosCount, url. Equality and hash depend
 * only on id.
 */
package com.dordevex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_dordevex_entity_TvshowRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Tvshow extends RealmObject implements Parcelable, com_dordevex_entity_TvshowRealmProxyInterface {

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("playlist")
    @Expose
    private Boolean playlist;

    @SerializedName("season")
    @Expose
    private Boolean season;

    /**
     * Starts null. The Parcel constructor always replaces it with a RealmList, which may be empty.
     */
    @SerializedName("genre")
    @Expose
    private RealmList<String> genre = null;
    @SerializedName("videos_count")
    @Expose
    private Integer videosCount;

    @SerializedName("seasons_videos_count")
    @Expose
    private Integer seasonsVideosCount;

    @SerializedName("url")
    @Expose
    private String url;


    /**
     * When this instance is a RealmObjectProxy, its object context is injected before setGenre
     * runs, because setGenre goes through the realmSet$ accessor.
     */
    public Tvshow(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setGenre(null);
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field. The boxed Integer and Boolean values use readValue,
     * so null survives the round trip.
     */
    protected Tvshow(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setGenre(null);
        setId((Integer) in.readValue(Integer.class.getClassLoader()));
        setName(in.readString());
        setDescription(in.readString());
        setLogo(in.readString());
        setPlaylist((Boolean) in.readValue(Boolean.class.getClassLoader()));
        setSeason((Boolean) in.readValue(Boolean.class.getClassLoader()));
        // Sets a fresh list first, so getGenre() below is never null.
        setGenre(new RealmList<String>());
        // a null genre list is written as a null string list
        List<String> genreList = in.createStringArrayList();
        // A null read leaves the new list empty, so a show sent with a null genre arrives with an
        // empty list, not null.
        if (genreList != null) {
            getGenre().addAll(genreList);
        }
        setVideosCount((Integer) in.readValue(Integer.class.getClassLoader()));
        setSeasonsVideosCount((Integer) in.readValue(Integer.class.getClassLoader()));
        setUrl(in.readString());
    }

    /**
     * Android uses this to rebuild single Tvshow objects and arrays from a Parcel.
     */
    public static final Creator<Tvshow> CREATOR = new Creator<Tvshow>() {
        @Override
        public Tvshow createFromParcel(Parcel in) {
            return new Tvshow(in);
        }

        @Override
        public Tvshow[] newArray(int size) {
            return new Tvshow[size];
        }
    };

    public String getDescription() {
        return realmGet$description();
    }

    public RealmList<String> getGenre() {
        return realmGet$genre();
    }

    public Integer getId() {
        return realmGet$id();
    }

    public String getLogo() {
        return realmGet$logo();
    }

    public String getName() {
        return realmGet$name();
    }

    public Boolean getPlaylist() {
        return realmGet$playlist();
    }

    public Boolean getSeason() {
        return realmGet$season();
    }

    public Integer getSeasonsVideosCount() {
        return realmGet$seasonsVideosCount();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public Integer getVideosCount() {
        return realmGet$videosCount();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setGenre(RealmList<String> genre) {
        realmSet$genre(genre);
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public void setLogo(String logo) {
        realmSet$logo(logo);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPlaylist(Boolean playlist) {
        realmSet$playlist(playlist);
    }

    public void setSeason(Boolean season) {
        realmSet$season(season);
    }

    public void setSeasonsVideosCount(Integer seasonsVideosCount) {
        realmSet$seasonsVideosCount(seasonsVideosCount);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public void setVideosCount(Integer videosCount) {
        realmSet$videosCount(videosCount);
    }

    /** Two shows are the same show when they have the same id, whichever list each came in. */
    @Override
    public boolean equals(Object other) {
        // A show with a null id equals nothing, not even itself. For example, two shows with id 5
        // are equal even if their names differ.
        return other instanceof Tvshow && getId() != null && getId().equals(((Tvshow) other).getId());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. Equal ids give equal hashes, which keeps this consistent with
        // equals.
        return getId() == null ? 0 : getId().hashCode();
    }

    @Override
    public int describeContents() {
        // Nothing written needs special marshalling, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null for the boxed fields, and writeString also accepts null.
        dest.writeValue(realmGet$id());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$description());
        dest.writeString(realmGet$logo());
        dest.writeValue(realmGet$playlist());
        dest.writeValue(realmGet$season());
        // Written as a plain string list, which the constructor reads back with
        // createStringArrayList.
        dest.writeStringList(realmGet$genre());
        dest.writeValue(realmGet$videosCount());
        dest.writeValue(realmGet$seasonsVideosCount());
        dest.writeString(realmGet$url());
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public RealmList realmGet$genre() {
        return genre;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Boolean realmGet$playlist() {
        return playlist;
    }

    @Override
    public Boolean realmGet$season() {
        return season;
    }

    @Override
    public Integer realmGet$seasonsVideosCount() {
        return seasonsVideosCount;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public Integer realmGet$videosCount() {
        return videosCount;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$genre(RealmList genre) {
        this.genre = genre;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$playlist(Boolean playlist) {
        this.playlist = playlist;
    }

    @Override
    public void realmSet$season(Boolean season) {
        this.season = season;
    }

    @Override
    public void realmSet$seasonsVideosCount(Integer seasonsVideosCount) {
        this.seasonsVideosCount = seasonsVideosCount;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$videosCount(Integer videosCount) {
        this.videosCount = videosCount;
    }

}
