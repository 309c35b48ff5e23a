/*
 * Shows the splash screen. It sets up the shared lock preferences, starts the app-list loading
 * service, requests an app-open ad, plays a GIF and fades the root layout in over five seconds.
 * When the fade ends, the activity checks adLoaded. If it is set, the ad is shown and the activity
 * moves on to MainFirstActivity once the ad is dismissed or fails. Otherwise it moves on straight
 * away. The lock service also starts when the stored app_lock_state flag is true. The class loads
 * native-lib, whose stringFromJNIPolicy supplies the page address that PolicyActivity opens.
 */
package com.white.appfacelock.devils.apps.face.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;

import app.lock.LockServiceManager;
import app.lock.prefs.LockPreferences;
import app.face.ui.callbacks.SplashAppOpenAdCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdClient;
import com.google.android.gms.internal.ads.AdClientFactory;
import com.google.android.gms.internal.ads.AdRequestConverter;
import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.AdRequestDataBuilder;
import com.google.android.gms.internal.ads.AdSizeParcel;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.AppOpenAdImpl;
import com.google.android.gms.internal.ads.AppOpenAdLoadCallbackWrapper;
import com.google.android.gms.internal.ads.AppOpenAdManager;
import com.google.android.gms.internal.ads.AppOpenAdManagerCreator;
import com.google.android.gms.internal.ads.AppOpenOrientationParcel;

import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.services.LoadAppListService;
import com.white.appfacelock.devils.apps.face.services.LockService;

import java.util.Date;

public class MainSplashActivity extends AppCompatActivity implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    @BindView(R.id.cl_main)
    public ConstraintLayout cl_main;

    @BindView(R.id.iv_splash)
    public ImageView iv_splash;
    /**
     * Load callback handed to the ad manager. onCreate creates it with this activity as its
     * argument.
     */
    public AppOpenAd.AppOpenAdLoadCallback adCallback;
    public AppOpenAd appOpenAd = null;
    /**
     * Read only when the fade ends. If it is false at that moment, the ad is skipped even if it
     * finishes loading afterwards.
     */
    public boolean adLoaded;
    /**
     * Epoch-millisecond time that onCreate subtracts from the current time to judge whether
     * appOpenAd is still fresh. The default of 0 means no ad has been obtained yet.
     */
    public long lastAdTimeMillis = 0;
    public ObjectAnimator fadeAnimator;

    static {
        // Runs when the class is first initialised, which happens before any call to the static
        // native method below. This means PolicyActivity can call it without a MainSplashActivity
        // instance ever existing.
        System.loadLibrary("native-lib");
    }

    public static native String stringFromJNIPolicy();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_splash);
        ButterKnife.bind(this);
        LockPreferences preferences = LockPreferences.getInstance();
        Context context = this;
        // The preferences singleton keeps the first context it receives and is never overwritten
        // here. Shared preferences are opened from that stored context only once.
        if (preferences.context == null) {
            preferences.context = context;
        }
        if (preferences.sharedPreferences == null) {
            preferences.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(preferences.context);
        }
        LockServiceManager serviceManager = LockServiceManager.getInstance();
        // Unlike the preferences, the service manager's context is replaced on every launch, just
        // before each startService call.
        serviceManager.context = context;
        serviceManager.startService(LoadAppListService.class);
        // A loaded ad stays usable for four hours
        boolean adStillValid = false;
        // 4 * 3600000 = 14,400,000 ms, which is four hours and fits in an int. A new ad is
        // requested when there is no ad or the last one is older than that.
        if (this.appOpenAd != null && new Date().getTime() - this.lastAdTimeMillis < 4 * 3600000) {
            adStillValid = true;
        }
        if (!adStillValid) {
            this.adCallback = new SplashAppOpenAdCallback(this);
            String string = getResources().getString(R.string.open_id);
            AdRequestDataBuilder requestBuilder = new AdRequestDataBuilder();
            // The builder's test-device list marks requests from that device id as test requests.
            requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequestData adRequest = new AdRequestData(requestBuilder);
            AppOpenAd.AppOpenAdLoadCallback loadCallback = this.adCallback;
            // Both checks throw NullPointerException with the given message before any ad objects
            // are built.
            Preconditions.checkNotNull(context, "Context cannot be null.");
            Preconditions.checkNotNull(string, "adUnitId cannot be null.");
            AdapterCreator adapterCreator = new AdapterCreator();
            AdRequestConverter requestConverter = AdRequestConverter.INSTANCE;
            try {
                AdSizeParcel adSize = AdSizeParcel.appOpen();
                AdClientFactory clientFactory = AdClient.INSTANCE.factory;
                if (clientFactory == null) {
                    throw null;
                }
                // Builds the manager that loads the ad unit named by R.string.open_id. If create
                // returns null, no request is sent and the load callback is never called.
                AppOpenAdManager adManager = (AppOpenAdManager) new AppOpenAdManagerCreator(clientFactory, context, adSize, string, adapterCreator)
                        .create(context, false);
                AppOpenOrientationParcel orientation = new AppOpenOrientationParcel(1);
                if (adManager != null) {
                    adManager.setOrientation(orientation);
                    adManager.setLoadCallback(new AppOpenAdLoadCallbackWrapper(loadCallback, string));
                    adManager.loadAd(requestConverter.convert(context, adRequest));
                }
            } catch (RemoteException e) {
                // A failed remote call is only logged. The splash then leaves through the no-ad
                // branch, as long as adLoaded is still false when the fade ends.
                AdsLog.error("#007 Could not call remote method.", e);
            }
        }
        RequestBuilder<GifDrawable> glideRequest = Glide.with(this).asGif();
        RequestBuilder<GifDrawable> animationRequest = glideRequest.load(R.drawable.splash_animation);
        Key signature = AndroidResourceSignature.obtain(this);
        // The resource signature ties Glide's cached GIF to the app's resources, so a cache entry
        // stored by an earlier version is not reused after an update.
        animationRequest.apply(new RequestOptions().signature(signature)).into(this.iv_splash);
        // The flag defaults to false, so the lock service starts only when the stored
        // app_lock_state is true.
        if (LockPreferences.getInstance().sharedPreferences.getBoolean("app_lock_state", false)) {
            LockServiceManager lockServiceManager = LockServiceManager.getInstance();
            lockServiceManager.context = context;
            lockServiceManager.startService(LockService.class);
        }
        // Alpha goes from 0.8 to 1.0 over 5000 ms. In this class, leaving the splash always begins
        // when this animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.cl_main, "alpha", 0.8f, 1.0f);
        this.fadeAnimator = animator;
        animator.setDuration(5000L);
        this.fadeAnimator.start();
        // Adding the listener after start still works, because the end is delivered on a later
        // frame of the main thread.
        this.fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // With an ad loaded, its dismissal moves on to MainFirstActivity, and so does an ad
                // that fails to show (or a failed call to show it). Showing it leaves the splash
                // where it is.
                if (MainSplashActivity.this.adLoaded) {
                    FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
                        @Override
                        public final void onAdDismissedFullScreenContent() {
                            Intent intent = new Intent(MainSplashActivity.this, MainFirstActivity.class);
                            MainSplashActivity.this.startActivity(intent);
                            MainSplashActivity.this.finish();
                        }

                        @Override
                        public final void onAdFailedToShowFullScreenContent(AdError adError) {
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public final void onAdShowedFullScreenContent() {
                        }
                    };
                    // The content callback is attached before show, so dismissal and show failure
                    // both reach it.
                    AppOpenAd appOpenAd = MainSplashActivity.this.appOpenAd;
                    ((AppOpenAdImpl) appOpenAd).callbackHolder.fullScreenContentCallback = contentCallback;
                    AppOpenAdImpl loadedAd = (AppOpenAdImpl) appOpenAd;
                    if (loadedAd != null) {
                        try {
                            // show runs in the remote ad service with this activity wrapped for
                            // it. Returning here leaves navigation to contentCallback.
                            loadedAd.remote.show(new ObjectWrapper<>(MainSplashActivity.this), loadedAd.callbackHolder);
                            return;
                        } catch (RemoteException e) {
                            AdsLog.error("#007 Could not call remote method.", e);
                            // If the remote call fails, the dismissal handler is reused so the
                            // user still reaches MainFirstActivity.
                            contentCallback.onAdDismissedFullScreenContent();
                            return;
                        }
                    }
                    throw null;
                }
                // No ad: start MainFirstActivity and finish, so Back does not return to the
                // splash.
                Intent intent = new Intent(MainSplashActivity.this, MainFirstActivity.class);
                MainSplashActivity.this.startActivity(intent);
                MainSplashActivity.this.finish();
            }
        });
    }

    /**
     * This class never registers itself for these lifecycle callbacks, and each one does nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
