/*
 * Builds one ad request in init and reuses it for each interstitial that createInterstitial
 * creates, starts loading and returns, so init must run first. The ad unit id comes from a string
 * resource.
 */
package com.dorraro.e;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tacme.lateststatus2021.R;

public class AdManager {
    private Activity activity;
    private AdRequest request;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        request = new AdRequest.Builder().build();
    }

    public InterstitialAd createInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(request);
        return interstitialAd;
    }
}
