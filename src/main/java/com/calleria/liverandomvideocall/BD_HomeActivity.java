/*
 * Home screen that checks connectivity, starts loading two Audience Network native ads, then leads
 * into consent, a privacy-policy dialog and a runtime-permission request, and finally wires the
 * start button. Saved consent lives in the "consentpreff" preferences and a one-time notice flag
 * in "sp"; both decide which dialogs onCreate and setupStartButton show. The start button goes
 * through showInterstitial, which either opens BD_UsernameActivity at once or shows a loading
 * dialog and, two seconds later, the splash screen's shared interstitial if the app is in the
 * foreground. The static handler lets other code post message 1112 to open the username screen
 * while this activity exists.
 */
package com.calleria.liverandomvideocall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import c.e.a.i;
import c.g.a.h.d1;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BD_HomeActivity extends AppCompatActivity {

    /**
     * Static so code outside this activity can post to it; initHandler sets it and onDestroy nulls
     * it, so a sender must check for null after the activity is gone.
     */
    public static Handler handler;

    public Context context;
    public ImageView startButton;
    /**
     * Created and given this activity in setupStartButton; nothing else here reads it.
     */
    public d1 appHelper;
    /**
     * Loading dialog shown by showInterstitial and dismissed by its delayed task.
     */
    public Dialog adDialog;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        handler = null;
        nativeAd.destroy();
        nativeBannerAd.destroy();
        super.onDestroy();
    }

    public Dialog noticeDialog;

    public Dialog networkDialog;

    public LinearLayout nativeAdView;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;

    public NativeBannerAd nativeBannerAd;

    public i consentForm;


    // Requests all runtime permissions if any of them is not granted yet.
    public final void requestPermissions() {
        // Gated on API 21 and up; a single missing permission is enough to ask for all ten
        // together under request code 1, and when every one is granted no prompt appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && (!(ContextCompat.checkSelfPermission(context, "android.permission.INTERNET")
                == PackageManager.PERMISSION_GRANTED)
                || !(ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE")
                == PackageManager.PERMISSION_GRANTED)
                || !(ContextCompat.checkSelfPermission(context, "android.permission.CAMERA")
                == PackageManager.PERMISSION_GRANTED)
                || !(ContextCompat.checkSelfPermission(context, "android.permission.CHANGE_NETWORK_STATE")
                == PackageManager.PERMISSION_GRANTED)
                || !(ContextCompat.checkSelfPermission(context, "android.permission.MODIFY_AUDIO_SETTINGS")
                == PackageManager.PERMISSION_GRANTED)
                || !(ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO")
                == PackageManager.PERMISSION_GRANTED)
                || !(ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH")
                == PackageManager.PERMISSION_GRANTED)
                || !(ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED)
                || !(ContextCompat.checkSelfPermission(context, "android.permission.CAPTURE_VIDEO_OUTPUT")
                == PackageManager.PERMISSION_GRANTED)
                || !(ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED))) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.CHANGE_NETWORK_STATE,
                            Manifest.permission.MODIFY_AUDIO_SETTINGS,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.INTERNET,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.CAPTURE_VIDEO_OUTPUT,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        }
    }

    /**
     * Writes the flag that isConsentDone reads from the same file and key, so both consent
     * branches in onCreate are skipped on later launches; apply writes to disk asynchronously.
     */
    public void saveConsent() {
        SharedPreferences.Editor editor = getSharedPreferences("consentpreff", MODE_PRIVATE).edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }

    /**
     * Stores into the "sp" file shared with getPref; commit writes synchronously and returns
     * whether the write succeeded.
     */
    public boolean putPref(String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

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
        // Keeps the display on for as long as this window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.bd_activity_start);

        // Initialises the Audience Network SDK before loadNativeAd and loadNativeBannerAd create
        // their ads.
        AudienceNetworkAds.initialize(this);

        boolean isNetwork = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        // Only Wi-Fi or mobile counts here, and isConnected is not checked, so a connecting Wi-Fi
        // link passes while an Ethernet link does not; isNetworkConnected applies a different
        // rule.
        if (ni != null && (ni.getType() == ConnectivityManager.TYPE_WIFI
                || ni.getType() == ConnectivityManager.TYPE_MOBILE))
            isNetwork = true;

        if (!isNetwork) {
            // The dialog does not stop onCreate; ads, consent and the start button are still set
            // up behind it.
            showNetworkDialog();
        }

        initHandler();

        loadNativeAd();

        loadNativeBannerAd();

        this.context = this;
        initConsentForm();

        // Runs only when consent is unsaved, the device is connected and i.a(this) returns true;
        // the callback then saves consent, dismisses i.a_2.g and calls startFlow, otherwise
        // startFlow runs at once.
        if (!isConsentDone() && isNetworkConnected() && i.a(this)) {
            consentForm.a(new i.b_2() {
                @Override
                public void a(boolean consentStatus) {
                    BD_HomeActivity.this.saveConsent();
                    i.a_2.g.dismiss();
                    BD_HomeActivity.this.startFlow();
                }
            });
        } else {
            startFlow();
        }

        // Checked right after the block above, whose callback has not fired yet, so on a first
        // online launch the privacy dialog appears too; when consent is already saved both else
        // branches run and startFlow is called twice in one onCreate.
        if (!isConsentDone() && isNetworkConnected()) {

            View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);

            WebView wv = view.findViewById(R.id.webview);

            AVLoadingIndicatorView loader = view.findViewById(R.id.aviLoader);

            // Loads an HTML page bundled in the app's assets rather than a remote page.
            wv.loadUrl("file:///android_asset/Random_Video_Call.html");
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Resets the scroll position to the top after each page finishes loading.
                    view.scrollTo(0, 0);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Only this older callback signature is overridden, so every error it reports
                    // shows the same short toast.
                    Toast.makeText(BD_HomeActivity.this, getString(R.string.network_error_message), Toast.LENGTH_SHORT).show();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The URL is loaded inside the same WebView and true is returned, so the WebView
                    // does not load it a second time. Links stay in the dialog.
                    view.loadUrl(url);
                    return true;
                }

                // Request-based overload used on API 24 and up; it behaves like the string version
                // so links stay inside the dialog on every API level.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
            });


            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Privacy Policy");
            // Not cancelable, so back and outside taps do nothing and the accept button is the
            // only way out; it saves consent before startFlow.
            alert.setCancelable(false);
            alert.setView(view);
            alert.setPositiveButton(getString(R.string.accept), (dialogInterface, i) -> {
                dialogInterface.dismiss();
                saveConsent();
                startFlow();
            });

            alert.show();

        } else {
            startFlow();
        }

        // Runs on every path, whether or not any dialog above is still open.
        this.setupStartButton();
    }

    /**
     * Replaces a dialog that is still showing so two never stack; OK finishes the activity, while
     * back only closes the dialog since it is cancelable.
     */
    public final void showNetworkDialog() {
        if (networkDialog != null && networkDialog.isShowing()) {
            networkDialog.dismiss();
            networkDialog = null;
        }
        networkDialog = new Dialog(this, R.style.Transparent);
        networkDialog.setContentView(R.layout.network);
        networkDialog.setCancelable(true);
        TextView okBtn = networkDialog.findViewById(R.id.ok);
        okBtn.setOnClickListener(v -> finish());

        // Showing a dialog for a finishing activity can fail, so it is shown only while the
        // activity is alive.
        if (!isFinishing()) {
            networkDialog.show();
        }
    }

    @SuppressLint("HandlerLeak")
    public final void initHandler() {
        // Created on the main thread in onCreate, so messages run on the main looper; any what
        // other than 1112 is ignored.
        handler = new Handler() {
            @Override
            @SuppressLint("SetTextI18n")
            public void handleMessage(Message msg) {
                if (msg.what == 1112) {
                    startActivity(new Intent(BD_HomeActivity.this, BD_UsernameActivity.class));
                }
            }
        };
    }

    /**
     * When the splash screen's interstitial is loaded, this method starts no activity itself; only
     * when it is missing or not loaded does it open BD_UsernameActivity directly.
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
            // A new local Handler, separate from the static field, used only to delay the ad by
            // 2000 ms.
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                try {
                    if (adDialog != null && adDialog.isShowing()) {
                        adDialog.dismiss();
                    }

                    // The app counts as visible only when a process named exactly after the
                    // package, the main process, is at foreground importance; a null process list
                    // leaves this false and the ad is skipped.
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
                    // Any failure while dismissing or showing is printed and the ad is skipped,
                    // with no fallback navigation.
                    e.printStackTrace();
                }
            }, 2000);
        } else {
            startActivity(new Intent(BD_HomeActivity.this, BD_UsernameActivity.class));
        }
    }

    /**
     * Reached from the consent callback, the privacy dialog button and both else branches in
     * onCreate; each call asks again only while a permission is still missing.
     */
    public void startFlow() {
        requestPermissions();
    }


    public final void setupStartButton() {
        appHelper = new d1();
        appHelper.a(this);
        SharedPreferences preferences = getSharedPreferences("mypref", MODE_PRIVATE);
        // A tap sets BD_SplashScareen.startClicked before showInterstitial, so the splash screen
        // can see the start was requested.
        this.startButton = findViewById(R.id.btnstart);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BD_SplashScareen.startClicked = true;
                showInterstitial();
            }
        });


        // A missing key yields the default "false", so the notice appears until its accept button
        // stores "true"; any other stored value also suppresses it.
        if (getPref("notice", "false").equalsIgnoreCase("false")) {
            showNoticeDialog();
        }

    }

    /**
     * Built from a fixed tag and two string resources, the privacy link and publisher id; a()
     * returns the form kept in consentForm.
     */
    public final void initConsentForm() {
        i.a_2 consentFormBuilder = new i.a_2(this);
        consentFormBuilder.a("CUSTOM_TAG");
        consentFormBuilder.b(getString(R.string.privacy_link));
        consentFormBuilder.c(getString(R.string.admob_publisher_id));
        consentForm = consentFormBuilder.a();
    }

    public boolean isConsentDone() {
        SharedPreferences preferences = getSharedPreferences("consentpreff", MODE_PRIVATE);
        // Defaults to false when saveConsent has never run, such as on a first launch or after app
        // data is cleared.
        return preferences.getBoolean("isDone", false);
    }

    /**
     * Accepts any connected network type but requires isConnected, unlike the type-only check at
     * the top of onCreate.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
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
                // Renders the banner template at the 100-height size into the admob container;
                // load errors are only logged, leaving that container empty.
                View adView = NativeBannerAdView.render(BD_HomeActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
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

    public final void loadNativeAd() {
        nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native_id));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            @SuppressLint("LongLogTag")
            public void onMediaDownloaded(Ad ad) {
                Log.e("STARTACT", "Native ad finished downloading all assets.");
            }

            @Override
            @SuppressLint("LongLogTag")
            public void onError(Ad ad, AdError adError) {
                Log.e("STARTACT", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            @SuppressLint("LongLogTag")
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one currently held in
                // nativeAd.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                renderNativeAd(nativeAd);
            }

            @Override
            @SuppressLint("LongLogTag")
            public void onAdClicked(Ad ad) {
                Log.d("STARTACT", "Native ad clicked!");
            }

            @Override
            @SuppressLint("LongLogTag")
            public void onLoggingImpression(Ad ad) {
                Log.d("STARTACT", "Native ad impression logged!");
            }
        };

        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();
    }

    public void showNoticeDialog() {
        noticeDialog = new Dialog(this, R.style.Transparent);
        noticeDialog.setContentView(R.layout.bd_notice_lay);

        ImageView accept = noticeDialog.findViewById(R.id.accept);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
                putPref("notice", "true");
            }
        });

        if (!this.isFinishing()) {
            noticeDialog.show();
        }
    }

    /**
     * Renders the loaded ad into native_ad_container, puts the AdOptionsView first in the choices
     * container and registers title and call-to-action as the only clickable views.
     */
    public final void renderNativeAd(NativeAd ad) {

        // Unregister last ad
        ad.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_fb, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayout);
        // Cleared first so a repeat render leaves only one options view at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout, so the surrounding views do not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());


        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Reads from the same "sp" file putPref writes; like putPref it relies on context being set.
     */
    public String getPref(String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

}
