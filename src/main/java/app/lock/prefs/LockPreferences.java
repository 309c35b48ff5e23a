package app.lock.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's one SharedPreferences; the splash screen fills context and sharedPreferences.
 */
public class LockPreferences {

    public static LockPreferences instance;

    public Context context;

    public SharedPreferences sharedPreferences;

    public static LockPreferences getInstance() {
        if (instance == null) {
            instance = new LockPreferences();
        }
        return instance;
    }
}
