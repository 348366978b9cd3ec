/*
 * Holds a parsed ad unit status: whether the unit is enabled, and the period in milliseconds at
 * which its ad is fetched again.
 */
package com.caltelix.nitvadnetwork.nitvad;

public class AdStatus {
    boolean status;
    int delayTime;

    public int getDelayTime() {
        return delayTime;
    }

    public boolean isStatus() {
        return status;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
