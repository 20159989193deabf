// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest: the ads SDK is not served
// here; an empty request built by its Builder.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
