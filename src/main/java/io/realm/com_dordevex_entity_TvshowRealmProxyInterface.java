/*
 * Each stored Tvshow field has a realmGet$ and realmSet$ pair here, typed as the field is. Realm's
 * generated proxy implements these, so reads and writes on a managed Tvshow go through them.
 */
package io.realm;

/**
 * Getter and setter pairs through which Realm reads and writes each stored field of a Tvshow.
 */
public interface com_dordevex_entity_TvshowRealmProxyInterface {
    public String realmGet$description();
    public void realmSet$description(String value);
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$logo();
    public void realmSet$logo(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Boolean realmGet$playlist();
    public void realmSet$playlist(Boolean value);
    public Boolean realmGet$season();
    public void realmSet$season(Boolean value);
    /**
     * genre is the only list field here, and the boxed Boolean and Integer fields can hold null.
     */
    public RealmList<String> realmGet$genre();
    public void realmSet$genre(RealmList<String> value);
    public Integer realmGet$videosCount();
    public void realmSet$videosCount(Integer value);
    public Integer realmGet$seasonsVideosCount();
    public void realmSet$seasonsVideosCount(Integer value);
    public String realmGet$url();
    public void realmSet$url(String value);
}
