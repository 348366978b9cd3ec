/*
 * Getter and setter pair through which the proxy and its static helpers reach subscribeType.
 */
package io.realm;

public interface com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxyInterface {
    public String realmGet$subscribeType();
    public void realmSet$subscribeType(String value);
}
