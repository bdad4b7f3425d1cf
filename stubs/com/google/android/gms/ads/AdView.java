// Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt here: a banner view that
// shows nothing. Layouts give it ads:adSize and ads:adUnitId (res/values/admob_attrs.xml).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is ever loaded: the view stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
