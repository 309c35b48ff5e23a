/*
 * Drives the app's launch path under Robolectric. It installs two apps, starts the splash screen
 * and runs by hand the list-loading service the splash asks for. It then advances the main looper
 * past the splash delay and checks which screen the first activity opens. That screen depends on a
 * first-run flag held in the shared preferences object.
 */
package com.white.appfacelock.devils.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.white.appfacelock.devils.apps.face.CommLockInfo;
import com.white.appfacelock.devils.apps.face.services.LoadAppListService;
import com.white.appfacelock.devils.apps.face.ui.activity.MainFirstActivity;
import com.white.appfacelock.devils.apps.face.ui.activity.MainSplashActivity;
import com.white.appfacelock.devils.apps.face.ui.activity.SetPinPatternQuesFaceActivity;
import com.white.appfacelock.devils.apps.face.ui.activity.UnlockPinPatternQuesFaceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;

import app.lock.prefs.LockPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Clears the shared preferences instance so that no state from an earlier test is reused
        // in this one.
        LockPreferences.instance = null;
    }

    /** Splash, 5 s fade, first screen: setup on a first run, the unlock screen afterwards. */
    @Test
    public void splashLeadsToSetupThenToUnlock() {
        TestApps.install("com.example.mail", "Mail", false);
        // One system app (FLAG_SYSTEM) and one user app, so the loader below should write a row
        // for each kind: two rows in all.
        TestApps.install("com.android.settings", "Settings", true);

        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class).setup().get();
        Intent service = shadowOf(splash).getNextStartedService();
        assertEquals(LoadAppListService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records a started service without running it, so the service is built
        // from the recorded intent and its start command run directly, with flags 0 and start id
        // 1.
        ServiceController<LoadAppListService> loader = Robolectric.buildService(LoadAppListService.class, service).create().startCommand(0, 1);
        List<CommLockInfo> rows = DataSupport.findAll(CommLockInfo.class);
        assertEquals(2, rows.size());
        assertTrue(shadowOf(loader.get()).isStoppedBySelf());

        // The main looper is paused, so the splash's delayed step runs only when time is advanced
        // by 5 s here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainFirstActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainFirstActivity first = Robolectric.buildActivity(MainFirstActivity.class).setup().get();
        assertEquals(SetPinPatternQuesFaceActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // apply() updates the in-memory preferences at once, so the next MainFirstActivity reads
        // the flag as false and takes the unlock path.
        LockPreferences.getInstance().sharedPreferences.edit().putBoolean("IsOPenAppFirstTime", false).apply();
        first = Robolectric.buildActivity(MainFirstActivity.class).setup().get();
        assertEquals(UnlockPinPatternQuesFaceActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }
}
