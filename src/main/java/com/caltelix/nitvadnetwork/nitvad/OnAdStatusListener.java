/*
 * Callback base with empty defaults, so subclasses override only the success or failure callbacks
 * they need.
 */
package com.caltelix.nitvadnetwork.nitvad;

public abstract class OnAdStatusListener {
    public void onNitvAdSuccess(String status){ }
    public void onNitvAdSuccess(String status, NitvAds nitvAds, int adIndex) { }
    public void onNitvAdFailure(String failure){}
}
