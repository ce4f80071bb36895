/*
 * Final screen: loads one Audience Network native banner into the admob container when created and
 * destroys it with the activity. Back calls BackPressHelper.onBack and then finishAffinity, which
 * finishes this activity and those below it in the task that share its affinity.
 */
package com.calleria.liverandomvideocall;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

public class BD_Lastactivity extends AppCompatActivity {

    public NativeBannerAd nativeBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView on the next lines, otherwise requestWindowFeature
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bd__alastctivity);


        loadBannerAd();
    }

    @Override
    public void onDestroy() {
        // Created by loadBannerAd during onCreate, so it is set whenever onCreate has finished.
        nativeBannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        BackPressHelper.onBack();
        finishAffinity();
    }

    public final void loadBannerAd() {
        nativeBannerAd = new NativeBannerAd(this, this.getResources().getString(R.string.facebook_nativebanner_id));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("Whats", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Uses the 120-height banner template; a load error is only logged, leaving the
                // admob container empty.
                View adView = NativeBannerAdView.render(BD_Lastactivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                RelativeLayout nativeAdContainer = findViewById(R.id.admob);
                nativeAdContainer.addView(adView);

                Log.d("Whats", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("Whats", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("Whats", "Native ad impression logged!");
            }
        };


        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
    }

}
