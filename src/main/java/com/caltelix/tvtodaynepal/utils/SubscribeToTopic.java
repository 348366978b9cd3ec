/*
 * Defines a Realm model that stores one string, subscribeType, and whose getter and setter route
 * through realmGet$ and realmSet$ so a managed proxy can serve them. The constructor lets a proxy
 * instance inject its Realm context. The static subscribeToTpic maps a user's type to a topic
 * name. Each of four LinkConfig login types has its own name, and any other type, or a null user,
 * falls back to "tvtoday_android".
 */
package com.caltelix.tvtodaynepal.utils;

import com.caltelix.tvtodaynepal.entity.User;

import io.realm.RealmObject;
import io.realm.com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SubscribeToTopic extends RealmObject
        implements com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface {

    private String subscribeType;

    public SubscribeToTopic() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Types are compared ignoring case, so a user type equal to LOGIN_NCELL in any case gives
     * "nettv_android_ncell". The null check covers only the user, so getUserType() must return
     * non-null for a non-null user.
     */
    public static String subscribeToTpic(User user) {
        String topicName;
        if(user != null) {
            if(user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NCELL)) {
                topicName = "nettv_android_ncell";
            } else if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_SMARTCELL)) {
                topicName = "nettv_android_smartcell";
            } else if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NTC)) {
                topicName = "nettv_android_ntc";
            } else if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_ISP)) {
                topicName = "nettv_android_isp";
            } else {
                topicName = "tvtoday_android";
            }
        } else {
            topicName = "tvtoday_android";
        }

        return topicName;
    }


    public String getSubscribeType() {
        return realmGet$subscribeType();
    }

    public void setSubscribeType(String subscribeType) {
        realmSet$subscribeType(subscribeType);
    }

    @Override
    public String realmGet$subscribeType() {
        return this.subscribeType;
    }

    @Override
    public void realmSet$subscribeType(String subscribeType) {
        this.subscribeType = subscribeType;
    }
}
