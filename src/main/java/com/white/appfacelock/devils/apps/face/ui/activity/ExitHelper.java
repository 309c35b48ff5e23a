package com.white.appfacelock.devils.apps.face.ui.activity;

import app.lock.prefs.LockPreferences;

public class ExitHelper {

    /**
     * Marks the app as left, so that it asks for the lock again.
     */
    public static void onExit() {
        LockPreferences.getInstance().sharedPreferences.edit().putBoolean("is_lock", true).apply();
    }
}
