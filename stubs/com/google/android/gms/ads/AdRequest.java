// Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt here: it serves no ads.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
