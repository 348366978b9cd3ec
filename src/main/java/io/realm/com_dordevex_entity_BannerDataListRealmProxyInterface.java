/*
 * Declares getter and setter pairs for six BannerDataList properties: id, label, adUrl, isAd and
 * logo as boxed or string values that can be null, and tvshows as a Tvshow reference.
 */
package io.realm;

import com.dordevex.entity.Tvshow;

public interface com_dordevex_entity_BannerDataListRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public String realmGet$adUrl();
    public void realmSet$adUrl(String value);
    public Boolean realmGet$isAd();
    public void realmSet$isAd(Boolean value);
    public Tvshow realmGet$tvshows();
    public void realmSet$tvshows(Tvshow value);
    public String realmGet$logo();
    public void realmSet$logo(String value);
}
