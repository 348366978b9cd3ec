/*
 * Binds a JSON object with five fixed hyphenated keys to five Realm lists of EpgTokenList; a key
 * missing from the JSON leaves its list null. It is stored in Realm but not parceled.
 */
package com.caltelix.tvtodaynepal.entity.channels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OneDayEPGList extends RealmObject {
    /**
     * The JSON keys contain hyphens, so SerializedName is needed to bind them to legal Java field
     * names.
     */
    @SerializedName("ntv-news")
    @Expose
    private RealmList<EpgTokenList> ntvNews = null;
    @SerializedName("ntv")
    @Expose
    private RealmList<EpgTokenList> ntv = null;
    @SerializedName("ntv-plus")
    @Expose
    private RealmList<EpgTokenList> ntv_plus = null;
    @SerializedName("ntv-kohalpur")
    @Expose
    private RealmList<EpgTokenList> ntv_kohalpur = null;
    @SerializedName("ntv-itahari")
    @Expose
    private RealmList<EpgTokenList> ntv_itahari = null;

}
