/*
 * Screens extend it for two ad helpers: loadBanner puts a banner into a given container, and the
 * interstitial pair works through a callback. loadInterstitialAd has to come before
 * showInterstitialAd, or the listener is told false at once. The listener then runs the action the
 * ad stands before, with true after the ad is closed.
 */
package utils;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import i2tech.christmasphotoframes.R;

// Base of every screen: the banner, and the interstitial that stands before save, share and text from a quote
public class AdMobUtilsActivity extends AppCompatActivity {

    /**
     * Receives true after a shown ad was closed, false when none was ready to show.
     */
    public interface InterstitialAdClosedListener {
        void isAdClosed(boolean isClosed);
    }

    private InterstitialAd interstitialAd;
    private InterstitialAdClosedListener adClosedListener;

    public void setInterstitialAdClosedListener(InterstitialAdClosedListener listener) {
        adClosedListener = listener;
    }

    public void loadInterstitialAd(InterstitialAdClosedListener listener) {
        // Replaces any listener set earlier; the close callback reads this field, so a later
        // setInterstitialAdClosedListener changes who is called.
        adClosedListener = listener;
        // A new ad object on each call; any earlier one is dropped.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_ad));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adClosedListener.isAdClosed(true);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // Shows the interstitial when one is ready; without one, the action behind it goes on at once
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (adClosedListener != null) {
            adClosedListener.isAdClosed(false);
        }
    }

    public AdView loadBanner(FrameLayout container) {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.admob_banner_ad));
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
