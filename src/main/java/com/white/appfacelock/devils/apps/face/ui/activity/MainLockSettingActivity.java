/*
 * Settings screen that loads a banner and a native ad and ties each control to the shared
 * preferences. The lock switch writes app_lock_state, which LockService checks on every poll, and
 * stops and restarts that service. The sound switch and spinner write IsSoundOn and SoundPosition,
 * which LockUtils.vibrate reads on a wrong entry. Clicks on the password, face, security, rating,
 * privacy and back controls all go through one onClick that branches on the view id.
 */
package com.white.appfacelock.devils.apps.face.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.AdClient;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilderCreator;
import com.google.android.gms.internal.ads.AdRequestConverter;
import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.AdRequestDataBuilder;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.NativeAdLoadedListenerWrapper;
import com.google.android.gms.internal.ads.RemoteAdLoaderBuilder;
import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.services.LockService;

import app.face.ui.callbacks.LockSettingAdCallback;
import app.face.ui.callbacks.LockSettingAdListener;
import app.face.ui.callbacks.LockSettingFullScreenCallback;
import app.face.ui.callbacks.LockSettingNativeAdBinder;
import app.lock.LockServiceManager;
import app.lock.prefs.LockPreferences;

/**
 * Settings: the lock switch, the wrong-entry sound, changing the main pattern, PIN, face and
 * security question, rating the app and the privacy policy.
 */
public class MainLockSettingActivity extends AppCompatActivity implements View.OnClickListener {

    public SwitchCompat switch_sound;
    public FrameLayout fm_spinner;
    /**
     * Holds the sound picker; shown only while the sound switch is on.
     */
    public ConstraintLayout cl_spinner;
    public ImageView btn_back;
    public Spinner spinner_music;
    /**
     * Mirrors app_lock_state in the shared preferences.
     */
    public SwitchCompat cbLockSwitch;
    public TextView btn_change_pwd;
    public TextView btn_face;
    public ImageButton iv_pattern;
    public ImageButton iv_pin;
    public ImageButton iv_face;
    public FrameLayout frmlay;
    public LinearLayout fm_bottom;
    public TextView ad_space_text;
    public TextView btn_rate_app;
    public TextView btn_privacy_app;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_lock_setting);
        ButterKnife.bind(this);
        // Every listener below captures this one SharedPreferences, so LockPreferences must
        // already hold it when the screen opens, or each read here fails.
        final SharedPreferences preferences = LockPreferences.getInstance().sharedPreferences;

        MobileAds.initialize(this, new LockSettingAdListener(this));
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner));
        ((FrameLayout) findViewById(R.id.ad_view_container)).addView(adView);
        // The adaptive banner takes its width in dp: pixel width divided by density, truncated, so
        // 1080 px at density 2.75 gives 392 dp. The size is set before loadAd, which the ads SDK
        // requires.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density)));
        adView.loadAd(new AdRequest(new AdRequest.Builder()));
        loadNativeAd(frmlay);

        // The stored state is applied before the listener is attached, so restoring it does not
        // write the setting back or restart the service.
        cbLockSwitch.setChecked(preferences.getBoolean("app_lock_state", false));
        cbLockSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            preferences.edit().putBoolean("app_lock_state", isChecked).apply();
            LockServiceManager serviceManager = LockServiceManager.getInstance();
            // LockServiceManager uses whatever context was set last, so it is set to this screen
            // before each use.
            serviceManager.context = this;
            // Stopping first ends any running service for both values; only the on branch starts
            // it again.
            serviceManager.stopService(LockService.class);
            if (isChecked) {
                serviceManager.startService(LockService.class);
                serviceManager.refreshService();
            } else {
                // Writes is_lock false; ExitHelper.onExit sets it back to true.
                serviceManager.disableLock();
            }
        });

        ArrayAdapter<CharSequence> sounds = ArrayAdapter.createFromResource(this, R.array.wrong_sound_names, R.layout.simple_spinner_item);
        sounds.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_music.setAdapter(sounds);
        // The spinner position is also the index LockUtils.vibrate uses in R.array.wrong_sounds,
        // so an entry's position links its name to its sound.
        spinner_music.setSelection(preferences.getInt("SoundPosition", 0));
        spinner_music.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                preferences.edit().putInt("SoundPosition", position).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        boolean soundOn = preferences.getBoolean("IsSoundOn", false);
        switch_sound.setChecked(soundOn);
        // The picker is hidden while sound is off, since its choice is not played then.
        cl_spinner.setVisibility(soundOn ? View.VISIBLE : View.GONE);
        switch_sound.setOnCheckedChangeListener((button, isChecked) -> {
            preferences.edit().putBoolean("IsSoundOn", isChecked).apply();
            cl_spinner.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        for (View view : new View[]{btn_back, btn_change_pwd, iv_pattern, iv_pin, btn_face, iv_face,
                btn_rate_app, btn_privacy_app, findViewById(R.id.btn_security)}) {
            // The security button is found by id rather than held in a field; every view listed
            // here is handled by onClick.
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_change_pwd || id == R.id.iv_pattern || id == R.id.iv_pin) {
            // Since && binds tighter than ||: iv_pin gives true, iv_pattern gives false, and
            // btn_change_pwd gives true only when IsLockPattern is stored as false, its default of
            // true meaning pattern.
            boolean passcode = id == R.id.iv_pin
                    || id == R.id.btn_change_pwd && !LockPreferences.getInstance().sharedPreferences.getBoolean("IsLockPattern", true);
            Intent intent = new Intent(this, CustomLockActivity.class);
            intent.putExtra("CustomPasswordFromMain", true);
            // Carries the PIN-or-pattern choice worked out above, beside the flag that the change
            // starts from this screen.
            intent.putExtra("CustomPascode", passcode);
            startActivity(intent);
        } else if (id == R.id.btn_face || id == R.id.iv_face) {
            startActivity(new Intent(this, ChangeFaceActivity.class));
        } else if (id == R.id.btn_security) {
            startActivity(new Intent(this, LockSecurityQueAnsActivity.class));
        } else if (id == R.id.btn_rate_app) {
            // The market: URI names this app's own package, so the store opens at its listing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } else if (id == R.id.btn_privacy_app) {
            startActivity(new Intent(this, PolicyActivity.class));
        } else if (id == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Requests the native ad through the ads SDK, as the setup screen does.
     */
    public void loadNativeAd(FrameLayout frameLayout) {
        RemoteAdLoaderBuilder adLoader = (RemoteAdLoaderBuilder) new AdLoaderBuilderCreator(AdClient.INSTANCE.factory, this,
                getString(R.string.native_id), new AdapterCreator()).create(this, false);
        try {
            // Once loaded, the native ad is bound into the given frame by
            // LockSettingNativeAdBinder.
            adLoader.forNativeAd(new NativeAdLoadedListenerWrapper(new LockSettingNativeAdBinder(this, frameLayout)));
            adLoader.withAdListener(new AdListenerWrapper(new LockSettingFullScreenCallback(this)));
            adLoader.withAdListener(new AdListenerWrapper(new LockSettingAdCallback(this)));
            // The built loader converts default request data and starts the load itself.
            AdLoader builtLoader = new AdLoader(this, adLoader.build(), AdRequestConverter.INSTANCE);
            builtLoader.loader.loadAd(builtLoader.converter.convert(builtLoader.context,
                    new AdRequestData(new AdRequestDataBuilder())));
        } catch (RemoteException e) {
            // A RemoteException from the builder calls is logged, and the screen carries on
            // without the native ad.
            AdsLog.error("Failed to load ad.", e);
        }
    }
}
