/*
 * Declares paired get and set accessors for a response code, an error string and a RealmList of
 * BannerDataList entries.
 */
package io.realm;

import com.dordevex.entity.BannerDataList;

public interface com_dordevex_entity_BannerDataRealmProxyInterface {
    public String realmGet$ResponseCode();
    public void realmSet$ResponseCode(String value);
    public String realmGet$error();
    public void realmSet$error(String value);
    public RealmList<BannerDataList> realmGet$data();
    public void realmSet$data(RealmList<BannerDataList> value);
}
