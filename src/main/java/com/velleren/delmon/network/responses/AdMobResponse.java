/*
 * Carries the single integer returned by checkGoogleAds; with no key annotation it maps from
 * google_admob, and stays 0 if that key is absent.
 */
package com.velleren.delmon.network.responses;

public class AdMobResponse {

    int google_admob;

    public int getGoogle_admob() {
        return google_admob;
    }

    public void setGoogle_admob(int google_admob) {
        this.google_admob = google_admob;
    }
}
