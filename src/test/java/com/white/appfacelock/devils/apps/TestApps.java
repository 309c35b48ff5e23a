/*
 * Sets up Robolectric state for the tests. install registers a package in the shadow package
 * manager together with an activity answering ACTION_MAIN with CATEGORY_LAUNCHER, so launcher
 * queries find it. resetSingletons replaces the two shared singletons and points them at the test
 * application and its default preferences. idleUntil pumps the main looper while work on other
 * threads completes.
 */
package com.white.appfacelock.devils.apps;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import app.lock.LockServiceManager;
import app.lock.prefs.LockPreferences;

/**
 * Test helpers: apps installed into Robolectric's package manager, and the app's singletons set
 * up as the splash screen leaves them.
 */
public final class TestApps {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Fresh singletons, holding this test's context and preferences. */
    public static void resetSingletons() {
        LockPreferences.instance = null;
        LockServiceManager.instance = null;
        // The fields are assigned right after the instances are rebuilt, so both hold this test's
        // application and preferences.
        LockPreferences.getInstance().context = context();
        LockPreferences.getInstance().sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context());
        LockServiceManager.getInstance().context = context();
    }

    /** Installs an app with a launcher activity. */
    public static void install(String packageName, String label, boolean system) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = packageName;
        appInfo.name = label;
        appInfo.nonLocalizedLabel = label;
        // Zero flags make a user app.
        appInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = appInfo;
        shadowOf(context().getPackageManager()).installPackage(packageInfo);
        // One launcher activity per package, named from it, e.g. "com.example.mail.Main".
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            // This call is declared to throw a checked exception, which is rethrown unchecked so
            // callers need no throws clause.
            shadowOf(context().getPackageManager()).addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, letting background tasks finish. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        // At most 500 rounds of idle plus a 10 ms sleep, about 5 s. The sleep lets other threads
        // post their results. If the condition never holds, the loop just ends without failing, so
        // callers must assert it themselves.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // This final idle runs whatever the last round posted, even when the condition held from
        // the start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TestApps() {
    }
}
