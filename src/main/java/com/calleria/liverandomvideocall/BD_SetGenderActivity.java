/*
 * Gender choice screen in which two ring images behave as a pair: tapping one marks it selected
 * and clears the other, and nothing here records the choice. Each tap goes through onGenderTapped,
 * which shares tapCount with onResume to show the splash screen's interstitial every few taps or
 * returns. Next opens BD_DataMakingActivity, as does message 1113 on the static handler, and back
 * opens BD_exitActivity. A native banner loads into the admob container when the screen is
 * created.
 */
package com.calleria.liverandomvideocall;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import java.util.List;

public class BD_SetGenderActivity extends AppCompatActivity {

    /**
     * Static so outside code can post message 1113; nulled in onDestroy, so a sender must check
     * for null.
     */
    public static Handler handler;
    public Context context;
    public ImageView maleButton;
    public ImageView femaleButton;
    public ImageView nextButton;
    public Dialog adDialog;
    /**
     * Counter shared by gender taps and onResume; it starts at 0 and is reset to 0 whenever an
     * interstitial is attempted.
     */
    public int tapCount;

    public NativeBannerAd nativeBannerAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.bd_activity_set_gender);

        AudienceNetworkAds.initialize(this);

        this.context = this;

        setupGenderButtons();

        initHandler();

        loadNativeBannerAd();
    }

    @Override
    public void onResume() {
        // The first onResume after onCreate raises tapCount from 0 to 1; on a later return a count
        // of 3 or more resets it and tries the ad, so with tapCount 3 after three taps, coming
        // back from the next screen triggers the interstitial.
        if (this.tapCount >= 3) {
            this.tapCount = 0;
            if (BD_SplashScareen.interstitialAd != null) {
                showInterstitial();
            }
        } else {
            this.tapCount++;
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        handler = null;
        nativeBannerAd.destroy();
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    public final void initHandler() {
        // Built on the main thread in onCreate, so messages run on the main looper; any what other
        // than 1113 is ignored.
        handler = new Handler() {
            @Override
            @SuppressLint("SetTextI18n")
            public void handleMessage(Message msg) {
                if (msg.what == 1113) {
                    startActivity(new Intent(BD_SetGenderActivity.this, BD_DataMakingActivity.class));
                }
            }
        };
    }

    /**
     * Increments while tapCount is below 4 and resets at 4; from the value 1 left by the first
     * onResume, three taps reach 4 and the fourth tap resets it and calls showInterstitial.
     */
    public static void onGenderTapped(final BD_SetGenderActivity activity) {
        if (activity.tapCount >= 4) {
            activity.tapCount = 0;
            if (BD_SplashScareen.interstitialAd != null) {
                activity.showInterstitial();
            }
        } else {
            activity.tapCount++;
        }
    }

    /**
     * If the interstitial is missing or not loaded nothing happens at all, and the ad path itself
     * never navigates.
     */
    public void showInterstitial() {
        if (BD_SplashScareen.interstitialAd != null && BD_SplashScareen.interstitialAd.isAdLoaded()) {
            try {
                adDialog = new Dialog(this, R.style.Transparent);
                adDialog.setContentView(R.layout.adsdilog);
                adDialog.setCancelable(true);
                if (!this.isFinishing()) {
                    adDialog.show();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                try {
                    if (adDialog != null && adDialog.isShowing()) {
                        adDialog.dismiss();
                    }

                    // Only a process named exactly after the package at foreground importance
                    // counts; a null process list leaves this false and the ad is skipped.
                    boolean foreground = false;
                    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    if (runningAppProcesses != null) {
                        final String packageName = getPackageName();
                        for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
                            if (runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && runningAppProcess.processName.equals(packageName)) {
                                foreground = true;
                                break;
                            }
                        }
                    }
                    if (foreground) {
                        BD_SplashScareen.interstitialAd.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 2000);
        }
    }

    @Override
    public void onBackPressed() {
        BackPressHelper.onBack();
        // This activity is not finished, so it stays below the exit screen on the back stack.
        startActivity(new Intent(BD_SetGenderActivity.this, BD_exitActivity.class));
    }

    public final void setupGenderButtons() {
        ImageView mainMale = this.findViewById(R.id.mainmale);
        ImageView mainFemale = this.findViewById(R.id.mainfemale);
        this.nextButton = this.findViewById(R.id.lettogo);
        this.maleButton = this.findViewById(R.id.round_tikmale);
        this.femaleButton = this.findViewById(R.id.round_tikfemale);

        this.maleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter is updated before the ring images change, so a tap that triggers the
                // ad still switches the selection.
                onGenderTapped(BD_SetGenderActivity.this);
                BD_SetGenderActivity.this.maleButton.setImageResource(R.drawable.ring_selected);
                BD_SetGenderActivity.this.femaleButton.setImageResource(R.drawable.ring);

            }
        });
        this.femaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGenderTapped(BD_SetGenderActivity.this);
                BD_SetGenderActivity.this.femaleButton.setImageResource(R.drawable.ring_selected);
                BD_SetGenderActivity.this.maleButton.setImageResource(R.drawable.ring);

            }
        });

        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                // Starts the next screen without passing the selected gender.
                BD_SetGenderActivity.this.startActivity(new Intent(BD_SetGenderActivity.this.context, BD_DataMakingActivity.class));
            }
        });
    }

    public final void loadNativeBannerAd() {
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
                View adView = NativeBannerAdView.render(BD_SetGenderActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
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
