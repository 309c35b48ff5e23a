package com.white.appfacelock.devils.apps.face.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import app.face.ui.callbacks.FirstActivityAdListener;
import app.lock.prefs.LockPreferences;

/**
 * First screen after the splash: a first-time user goes to the setup, everyone else to the main
 * unlock screen.
 */
public class MainFirstActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, new FirstActivityAdListener(this));
        if (LockPreferences.getInstance().sharedPreferences.getBoolean("IsOPenAppFirstTime", true)) {
            startActivity(new Intent(this, SetPinPatternQuesFaceActivity.class));
        } else {
            startActivity(new Intent(this, UnlockPinPatternQuesFaceActivity.class));
        }
        finish();
    }
}
