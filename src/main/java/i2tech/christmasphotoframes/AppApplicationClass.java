/*
 * Sets up the Google Mobile Ads SDK when the app process starts, and marks its ad requests as
 * child-directed.
 */
package i2tech.christmasphotoframes;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class AppApplicationClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // The configuration is set before this call, so later requests carry it. The empty
        // callback ignores the initialization result.
        MobileAds.initialize(this, initializationStatus -> {
        });
    }
}
