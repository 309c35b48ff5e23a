/*
 * Robolectric tests that drive the app-lock guard end to end, from a locked app coming to the
 * front to the lock screen and back. setUp resets singletons, turns the lock on with main PIN 1234
 * and pattern 0124, installs two apps and runs the app-list loader so each has a CommLockInfo row.
 * The helpers lock a package through AppLockRepository, post a foreground usage event and idle
 * until LockService has polled past it, and then build the lock screen from the started intent and
 * feed it digits or touches. startService must run before toFront, because toFront reads
 * service.lastQueryTime.
 */
package com.white.appfacelock.devils.apps;

import static android.app.usage.UsageEvents.Event.MOVE_TO_FOREGROUND;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.white.appfacelock.devils.apps.face.CommLockInfo;
import com.white.appfacelock.devils.apps.face.services.LoadAppListService;
import com.white.appfacelock.devils.apps.face.services.LockService;
import com.white.appfacelock.devils.apps.face.ui.activity.AppUnlockPinPatternQuesFaceActivity;
import com.white.appfacelock.devils.apps.face.view.patternlockview.PatternLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import app.lock.AppLockRepository;
import app.lock.LockServiceManager;
import app.lock.prefs.LockPreferences;

@RunWith(RobolectricTestRunner.class)
public class GuardTest {
    static final String MAIL = "com.example.mail", MAPS = "com.example.maps";
    final Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs;
    /**
     * Null until startService runs; toFront dereferences it on every poll.
     */
    LockService service;

    @Before
    public void setUp() {
        // Runs before LockPreferences.getInstance(), so the preferences fetched next are obtained
        // after the reset.
        TestApps.resetSingletons();
        prefs = LockPreferences.getInstance().sharedPreferences;
        // These values are the ones the tests type later and expect in the forgot-pattern hint, so
        // the values and the tests must change together.
        prefs.edit().putBoolean("app_lock_state", true)
                .putString("MainPasscodePassword", "1234").putString("MainPatternPassword", "0124").apply();
        TestApps.install(MAIL, "Mail", false);
        TestApps.install(MAPS, "Maps", false);
        // Flags 0 and startId 1; the loader creates the rows that row() reads, and
        // loaderAndServiceManager later counts them.
        Robolectric.buildService(LoadAppListService.class).create().startCommand(0, 1);
    }

    /** Locks the app the way the app list's checkboxes do. */
    void lock(String pkg, boolean face, boolean pattern, boolean pin) {
        AppLockRepository repo = new AppLockRepository(app);
        // The locked and lock-set flags are set together; the three method flags decide which
        // buttons the lock screen shows, e.g. face and pin give "FN" in methods().
        repo.setLocked(pkg, true);
        repo.setAppLockSet(pkg, true);
        repo.setFaceLock(pkg, face);
        repo.setPatternLock(pkg, pattern);
        repo.setPinLock(pkg, pin);
    }

    static CommLockInfo row(String pkg) {
        // get(0) throws IndexOutOfBoundsException when no row matches, so only loaded or saved
        // packages can be queried.
        return DataSupport.where("packageName = ?", pkg).find(CommLockInfo.class).get(0);
    }

    /** Brings the package to the front and lets the service poll; returns the activity it started. */
    Intent toFront(String pkg) {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();
        // Timestamped with wall-clock time so the loop below can compare it with the service's
        // lastQueryTime.
        shadowOf(usage).addEvent(pkg, time, MOVE_TO_FOREGROUND);
        // Each pass advances the main looper by one poll interval; with a service that never
        // queries past the event, the loop would not end.
        do { // polls until one has queried past the event
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LockService.POLL_MILLIS));
        } while (service.lastQueryTime <= time);
        // Consumes the next started intent, or returns null when the service launched nothing,
        // which is what the assertNull checks rely on.
        return shadowOf(app).getNextStartedActivity();
    }

    void startService() {
        // get() returns the live service instance so its lastQueryTime can be read.
        service = Robolectric.buildService(LockService.class).create().startCommand(0, 1).get();
    }

    /** The method buttons shown: F(ace), P(attern), N (PIN). */
    static String methods(AppUnlockPinPatternQuesFaceActivity screen) {
        // Concatenates one letter per visible button in a fixed order, e.g. camera and passcode
        // visible with the pattern hidden gives "FN".
        return (screen.btn_camera.getVisibility() == View.VISIBLE ? "F" : "") + (screen.btn_pattern.getVisibility() == View.VISIBLE ? "P" : "")
                + (screen.btn_passcode.getVisibility() == View.VISIBLE ? "N" : "");
    }

    static AppUnlockPinPatternQuesFaceActivity screen(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are populated
        // before the test reads them.
        return Robolectric.buildActivity(AppUnlockPinPatternQuesFaceActivity.class, intent).setup().get();
    }

    static void typePin(AppUnlockPinPatternQuesFaceActivity screen, String pin) {
        for (char c : pin.toCharArray()) {
            // Each key is found by its tag, which is the digit as a string, and clicked in order.
            screen.passcodeView.findViewWithTag(String.valueOf(c)).performClick();
        }
    }

    /** Locked app in front, its lock screen, the right PIN, back in the app, then locked again after another app. */
    @Test
    public void lockedAppIsGuardedUnlockedAndLockedAgain() {
        lock(MAIL, false, false, true);
        startService();

        Intent intent = toFront(MAIL);
        assertEquals(AppUnlockPinPatternQuesFaceActivity.class.getName(), intent.getComponent().getClassName());
        // The intent needs FLAG_ACTIVITY_NEW_TASK because it is started from a service and not
        // from an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(MAIL, intent.getStringExtra("lock_package_name"));
        AppUnlockPinPatternQuesFaceActivity screen = screen(intent);
        assertTrue(screen.passcodeView.isShown());
        assertEquals("Mail", ((TextView) screen.passcodeView.findViewById(R.id.profile_name)).getText().toString());
        // A wrong PIN keeps the screen open and leaves the row locked.
        typePin(screen, "9999");
        assertFalse(screen.isFinishing());
        assertTrue(row(MAIL).isLocked());
        typePin(screen, "1234");
        assertTrue(screen.isFinishing());
        assertFalse(row(MAIL).isLocked());
        // The first broadcast sent, i.e. the one from the correct PIN.
        Intent unlock = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("UNLOCK_ACTION", unlock.getAction());
        assertEquals(MAIL, unlock.getStringExtra("LOCK_SERVICE_LASTAPP"));
        assertEquals(MAIL, prefs.getString("last_load_package_name", null));

        // The unlocked app returning launches nothing and stays unlocked.
        assertNull(toFront(MAIL));
        assertFalse(row(MAIL).isLocked());
        // Switching to an unlocked app launches nothing but locks MAIL again, so its next return
        // shows the lock screen.
        assertNull(toFront(MAPS));
        assertTrue(row(MAIL).isLocked());
        assertNotNull(toFront(MAIL));
    }

    /** The lock off, an app not locked and the app's own screens get no lock screen. */
    @Test
    public void serviceLeavesAloneLockOffUnlockedAppsAndItself() {
        lock(MAIL, false, false, true);
        // The lock is off before the service starts, so the locked app gets no screen.
        prefs.edit().putBoolean("app_lock_state", false).apply();
        startService();
        assertNull(toFront(MAIL));

        // Turning the lock back on takes effect without restarting the service.
        prefs.edit().putBoolean("app_lock_state", true).apply();
        assertNull(toFront(MAPS));
        assertNotNull(toFront(MAIL));
        // unlocked as the lock screen does it; the lock screen itself in front is not another app
        new AppLockRepository(app).setLocked(MAIL, false);
        app.sendBroadcast(new Intent("UNLOCK_ACTION").putExtra("LOCK_SERVICE_LASTAPP", MAIL));
        // The app's own package in front does not relock MAIL, as the next two checks confirm.
        assertNull(toFront(app.getPackageName()));
        assertNull(toFront(MAIL));
        assertFalse(row(MAIL).isLocked());
    }

    /** Draws the dots (row * 3 + column) on the screen's pattern view. */
    static void draw(AppUnlockPinPatternQuesFaceActivity screen, int... dots) {
        PatternLockView view = screen.mPatternLockView;
        // Both coordinates use this width-based cell; before layout the width is 0 and every touch
        // lands at the corner, so the tests idle the looper before drawing.
        float cell = view.getWidth() / 3f;
        // The loop runs one step more than there are dots: DOWN on the first dot, MOVE on each
        // later one, and UP repeated on the last; e.g. 0,1,2,4 gives DOWN, MOVE, MOVE, MOVE, UP
        // with the UP at dot 4.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, (dot % 3 + .5f) * cell, (dot / 3 + .5f) * cell, 0));
        }
    }

    /** Only the row's methods are offered, the first one shown, the app named above them; the stored pattern unlocks. */
    @Test
    public void lockScreenOffersTheRowsMethods() {
        lock(MAIL, true, false, true);
        AppUnlockPinPatternQuesFaceActivity screen = screen(new Intent().putExtra("lock_package_name", MAIL));
        // A face-and-PIN row offers those two methods and hides the pattern button.
        assertEquals("FN", methods(screen));
        assertTrue(screen.cl_camera.isShown());
        assertFalse(screen.cl_passcode.isShown());
        TextView name = screen.findViewById(R.id.profile_name1);
        assertTrue(name.isShown());
        assertEquals("Mail", name.getText().toString());
        assertNotNull(((ImageView) screen.findViewById(R.id.profile_image1)).getDrawable());
        // Choosing PIN swaps the panels, so the camera panel is hidden.
        screen.btn_passcode.performClick();
        assertTrue(screen.cl_passcode.isShown());
        assertFalse(screen.cl_camera.isShown());

        lock(MAPS, false, true, true);
        screen = screen(new Intent().putExtra("lock_package_name", MAPS));
        assertEquals("PN", methods(screen));
        assertTrue(screen.cl_pattern.isShown());
        assertFalse(screen.cl_passcode.isShown());
        // Lets the pattern view get its size before draw reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // Dots 0,1,2,4 match the main pattern "0124" from setUp, so this app's pattern lock checks
        // against the main pattern.
        draw(screen, 0, 1, 2, 4);
        assertTrue(screen.isFinishing());
        assertFalse(row(MAPS).isLocked());
    }

    /** Wrong patterns signal, the fifth shows "forgot", the answer shows the pattern; back goes home. */
    @Test
    public void lockScreenWrongEntriesForgotAndBack() {
        // The recovery question has to be set for the forgot flow that follows.
        prefs.edit().putBoolean("SecurityIsSet", true)
                .putString("SecurityQue", "Pet?").putString("SecurityAns", "Rex").apply();
        lock(MAIL, false, true, false);
        AppUnlockPinPatternQuesFaceActivity screen = screen(new Intent().putExtra("lock_package_name", MAIL));
        shadowOf(Looper.getMainLooper()).idle();
        // Four one-dot draws and then one wrong four-dot draw; the forgot panel stays hidden
        // before each attempt and shows only after the fifth.
        for (int i = 1; i <= 5; i++) {
            assertFalse(screen.cl_main_forgot.isShown());
            draw(screen, i < 5 ? new int[] {0} : new int[] {8, 7, 6, 3});
        }
        // After the last draw, which was full length, the tip reads "Try again", and the vibrator
        // has run for 100 ms.
        assertEquals("Try again", screen.tv_input_tip.getText().toString());
        assertEquals(100, shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(screen.cl_main_forgot.isShown());
        assertFalse(screen.isFinishing());

        screen.btn_forgot_pwd.performClick();
        assertTrue(screen.cl_ForgotPassword.isShown());
        assertEquals("Pet?", screen.spinner_ques_forgot.getText().toString());
        screen.edit_ans_forgot.setText("Cat");
        screen.btn_recovery_done_forgot.performClick();
        assertEquals("Wrong Answer!", screen.edit_ans_forgot.getError().toString());
        screen.edit_ans_forgot.setText("Rex");
        screen.btn_recovery_done_forgot.performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        // The correct answer reveals the main pattern from setUp.
        assertEquals("Your pattern is '0124'.", ((TextView) hint.findViewById(R.id.tv_ans)).getText().toString());
        hint.findViewById(R.id.btn_ok).performClick();
        assertTrue(screen.cl_pattern.isShown());

        // Back starts an intent with the home category, sets result code 1 and finishes the
        // screen.
        screen.onBackPressed();
        assertEquals(Intent.CATEGORY_HOME, shadowOf(screen).getNextStartedActivity().getCategories().iterator().next());
        assertEquals(1, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** A second load adds only new apps; the manager refreshes the lock service only while it runs. */
    @Test
    public void loaderAndServiceManager() {
        // A third app; after the second load there are 3 rows, so the two existing apps are not
        // added twice.
        TestApps.install("com.example.notes", "Notes", false);
        Robolectric.buildService(LoadAppListService.class).create().startCommand(0, 1);
        assertEquals(3, DataSupport.findAll(CommLockInfo.class).size());

        LockServiceManager manager = LockServiceManager.getInstance();
        // With no running services reported, refreshService starts nothing.
        manager.refreshService();
        assertNull(shadowOf(app).getNextStartedService());
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, LockService.class);
        // Reports LockService as running, which makes the next refresh start it again.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        assertTrue(manager.serviceRunning(LockService.class));
        manager.refreshService();
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
