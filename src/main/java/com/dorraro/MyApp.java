/*
 * Sets up process-wide state when the application starts: it installs multidex support, creates
 * the one DataRepository that activities read through the static field, and starts the Mobile Ads
 * SDK with an empty completion callback.
 */
package com.dorraro;

import android.app.Application;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dorraro.c.DataRepository;

public class MyApp  extends Application {
    public static DataRepository repository;




    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        repository = new DataRepository(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }


}
