/*
 * Robolectric tests for the settings screens: the rows of MainLockSettingActivity,
 * CustomLockActivity for the main lock and for single apps, the security-question screen, the
 * policy page and the wrong-PIN sound. Each test starts from reset singletons and the shared
 * LockPreferences. The helpers draw patterns, type PINs and read back the started intent or the
 * latest dialog's text. Results are checked in preferences, result intents and CommLockInfo rows,
 * and several tests then open UnlockPinPatternQuesFaceActivity to prove that the new value
 * unlocks.
 */
package com.white.appfacelock.devils.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.white.appfacelock.devils.apps.face.CommLockInfo;
import com.white.appfacelock.devils.apps.face.services.LockService;
import com.white.appfacelock.devils.apps.face.ui.activity.*;
import com.white.appfacelock.devils.apps.face.view.patternlockview.PatternLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.lock.prefs.LockPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestApps.resetSingletons();
        prefs = LockPreferences.getInstance().sharedPreferences;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A null intent is passed for screens that take no extras.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Draws the dots (row * 3 + column). */
    private static void draw(PatternLockView view, int... dots) {
        // Waits until the view has a width, so the touch coordinates are not all zero.
        TestApps.idleUntil(() -> view.getWidth() > 0);
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < dots.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // x comes from the width and y from the height; every event has down time and event
            // time 0.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (dot % 3 + 0.5f) * view.getWidth() / 3, (dot / 3 + 0.5f) * view.getHeight() / 3, 0));
        }
    }

    private static void pin(View passcodeView, String digits) {
        for (char c : digits.toCharArray()) {
            passcodeView.findViewWithTag(String.valueOf(c)).performClick();
        }
    }

    /** Clicks a row: the screen it starts, with the main-lock and PIN flags if it has extras. */
    private static String open(Activity activity, View row) {
        row.performClick();
        Intent i = shadowOf(activity).getNextStartedActivity();
        // Strips everything up to the last dot of the class name, then appends the two flags only
        // when extras exist, e.g. "CustomLockActivity truefalse" for main lock in pattern mode; a
        // row that starts no activity throws NullPointerException here.
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + (i.getExtras() == null ? ""
                : " " + i.getBooleanExtra("CustomPasswordFromMain", false) + i.getBooleanExtra("CustomPascode", false));
    }

    private static String dialogText() {
        // Throws NullPointerException when no dialog has been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ans)).getText().toString();
    }

    private static Intent mainLock() {
        // Puts CustomLockActivity into main-lock mode; without this extra the tests use
        // CustomAppPackage for a single app.
        return new Intent().putExtra("CustomPasswordFromMain", true);
    }

    @Test
    public void settingsRowsDoWhatTheySay() {
        MainLockSettingActivity s = start(MainLockSettingActivity.class, null);
        // The bottom frame and the sound spinner start hidden; turning sound on reveals the
        // spinner.
        assertEquals(View.GONE, s.fm_bottom.getVisibility());
        assertEquals(View.GONE, s.cl_spinner.getVisibility());
        s.switch_sound.performClick();
        assertTrue(prefs.getBoolean("IsSoundOn", false));
        assertEquals(View.VISIBLE, s.cl_spinner.getVisibility());
        // Turning the lock on also starts LockService.
        s.cbLockSwitch.performClick();
        assertTrue(prefs.getBoolean("app_lock_state", false));
        assertEquals(LockService.class.getName(), shadowOf(s).getNextStartedService().getComponent().getClassName());

        // Before IsLockPattern is written, the change-password row opens pattern mode; once it is
        // false, it opens PIN mode, while the pattern and PIN icons always open their own mode.
        assertEquals("CustomLockActivity truefalse", open(s, s.btn_change_pwd));
        prefs.edit().putBoolean("IsLockPattern", false).apply();
        assertEquals("CustomLockActivity truetrue", open(s, s.btn_change_pwd));
        assertEquals("CustomLockActivity truefalse", open(s, s.iv_pattern));
        assertEquals("CustomLockActivity truetrue", open(s, s.iv_pin));
        assertEquals("ChangeFaceActivity", open(s, s.btn_face));
        assertEquals("ChangeFaceActivity", open(s, s.iv_face));
        assertEquals("LockSecurityQueAnsActivity", open(s, s.findViewById(R.id.btn_security)));
        assertEquals("PolicyActivity", open(s, s.btn_privacy_app));
        s.btn_rate_app.performClick();
        Intent rate = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate row opens the market page for this app's own package.
        assertEquals(Uri.parse("market://details?id=" + s.getPackageName()), rate.getData());
        s.btn_back.performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void newMainPatternUnlocks() {
        // Old pattern 0123 with PIN as the current kind; saving a pattern must overwrite both.
        prefs.edit().putString("MainPatternPassword", "0123").putBoolean("IsLockPattern", false).apply();
        CustomLockActivity c = start(CustomLockActivity.class, mainLock());
        draw(c.mPatternLockView, 0, 4, 8, 5);
        // The same pattern drawn twice enables confirm; saving stores "0485" and switches the lock
        // kind to pattern.
        draw(c.mPatternLockView, 0, 4, 8, 5);
        assertTrue(c.btn_confirmPattern.isEnabled());
        c.btn_confirmPattern.performClick();
        assertEquals("0485", prefs.getString("MainPatternPassword", ""));
        assertTrue(prefs.getBoolean("IsLockPattern", false));
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertTrue(shadowOf(c).getResultIntent().getBooleanExtra("MainPasswordReset", false));
        assertEquals("Pattern updated successfully.", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Pressing OK on the success dialog finishes the screen.
        assertTrue(c.isFinishing());

        UnlockPinPatternQuesFaceActivity u = start(UnlockPinPatternQuesFaceActivity.class, null);
        u.btn_pattern.performClick();
        // The new pattern unlocks the main screen, which then opens the app list.
        draw(u.mPatternLockView, 0, 4, 8, 5);
        assertEquals(MainAppListActivity.class.getName(), shadowOf(u).getNextStartedActivity().getComponent().getClassName());
    }

    /** Left by back, the screen no longer answers the home key. */
    @Test
    public void customLockLeftByBackIgnoresTheHomeKey() {
        ActivityController<CustomLockActivity> c = Robolectric.buildActivity(CustomLockActivity.class, mainLock()).setup();
        c.get().btn_back.performClick();
        // The activity is fully destroyed before the home-key broadcast, so any receiver still
        // registered would start an activity.
        c.pause().stop().destroy();
        c.get().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    /** Main lock by PIN (after switching panels); one app by PIN and by pattern. */
    @Test
    public void customLockBranches() {
        CustomLockActivity c = start(CustomLockActivity.class, mainLock());
        // Switches to the PIN panel; eight digits are the PIN entered and then confirmed, so
        // "25802580" stores "2580" and sets the lock kind to PIN.
        c.btn_changeLock.performClick();
        assertEquals(View.VISIBLE, c.cl_passcode.getVisibility());
        pin(c.passcodeView, "25802580");
        assertEquals("2580", prefs.getString("MainPasscodePassword", ""));
        assertFalse(prefs.getBoolean("IsLockPattern", true));
        assertTrue(shadowOf(c).getResultIntent().getBooleanExtra("MainPasswordReset", false));
        assertEquals("Passcode updated successfully.", dialogText());

        // Two rows start with both flags false; each custom screen below updates one of them.
        DataSupport.saveAll(Arrays.asList(new CommLockInfo("a.mail", false, false), new CommLockInfo("b.chat", false, false)));
        c = start(CustomLockActivity.class, new Intent().putExtra("CustomAppPackage", "a.mail").putExtra("CustomPascode", true));
        pin(c.passcodeView, "11111111");
        assertTrue(shadowOf(c).getResultIntent().getBooleanExtra("CustomPasswordSet", false));
        // Without the CustomPascode extra the per-app screen sets a pattern.
        c = start(CustomLockActivity.class, new Intent().putExtra("CustomAppPackage", "b.chat"));
        draw(c.mPatternLockView, 2, 4, 6, 7);
        draw(c.mPatternLockView, 2, 4, 6, 7);
        c.btn_confirmPattern.performClick();
        assertTrue(shadowOf(c).getResultIntent().getBooleanExtra("CustomPasswordSet", false));
        StringBuilder rows = new StringBuilder();
        for (CommLockInfo row : DataSupport.findAll(CommLockInfo.class)) {
            // Concatenates each row's fields; the expected "a.mailtruePasscode1111;" shows that
            // the unset pattern of a PIN-locked row is appended as nothing.
            rows.append(row.packageName).append(row.isLocked && row.isSetAppLock).append(row.lockType).append(row.passcodePwd).append(row.patternPwd).append(';');
        }
        assertEquals("a.mailtruePasscode1111;b.chattruePattern2467;", rows.toString());
    }

    @Test
    public void securityQuestionIsShownAndReplaced() {
        // Preset position 3 and answer "blue" must be shown back by the screen.
        prefs.edit().putBoolean("SecurityIsSet", true).putString("SecurityAns", "blue").putInt("SecurityQuestionPosition", 3).apply();
        LockSecurityQueAnsActivity q = start(LockSecurityQueAnsActivity.class, null);
        assertEquals(3, q.questionSpinner.getSelectedItemPosition());
        assertEquals("blue", q.answerInput.getText().toString());
        // Choosing position 5 with a new answer replaces both; the unlock screen then shows that
        // question's text, and the old answer "blue" is refused.
        q.questionSpinner.setSelection(5);
        q.answerInput.setText("Rex");
        q.doneButton.performClick();
        assertEquals("Security updated successfully.", dialogText());
        assertEquals(5, prefs.getInt("SecurityQuestionPosition", 0));

        prefs.edit().putString("MainPasscodePassword", "2580").apply();
        UnlockPinPatternQuesFaceActivity u = start(UnlockPinPatternQuesFaceActivity.class, null);
        u.btn_forgot_pwd.performClick();
        assertEquals("Your childhood nickname", u.spinner_ques_forgot.getText().toString());
        u.edit_ans_forgot.setText("blue");
        u.btn_recovery_done_forgot.performClick();
        assertEquals("Wrong Answer!", u.edit_ans_forgot.getError().toString());
        u.edit_ans_forgot.setText("Rex");
        u.btn_recovery_done_forgot.performClick();
        assertEquals("Your passcode is '2580'.", dialogText());
    }

    /** Refused: a short or unconfirmed pattern, a mismatched PIN, an empty answer. */
    @Test
    public void refusals() {
        CustomLockActivity c = start(CustomLockActivity.class, mainLock());
        // Three dots are too few; the two four-dot draws that follow differ, so confirm stays
        // disabled.
        draw(c.mPatternLockView, 0, 1, 2);
        assertEquals("Connect at least 4 dots.Try again.", c.tv_input_tip.getText().toString());
        draw(c.mPatternLockView, 0, 1, 2, 5);
        draw(c.mPatternLockView, 0, 1, 2, 4);
        assertEquals("Try again", c.tv_input_tip.getText().toString());
        assertFalse(c.btn_confirmPattern.isEnabled());
        c.btn_changeLock.performClick();
        // PIN "1234" and then "1235" do not match, so no success dialog appears and neither
        // password is stored.
        pin(c.passcodeView, "12341235");
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(prefs.contains("MainPatternPassword") || prefs.contains("MainPasscodePassword"));

        LockSecurityQueAnsActivity q = start(LockSecurityQueAnsActivity.class, null);
        // An empty answer sets the error and stores nothing.
        q.doneButton.performClick();
        assertEquals("Enter Required Field!", q.answerInput.getError().toString());
        assertFalse(prefs.contains("SecurityAns"));
    }

    /** The address comes from the native library (POLICY_URL, set in pom.xml); offline, a toast. */
    @Test
    public void policyLoadsTheNativeAddressWhenOnline() {
        String url = System.getenv("POLICY_URL");
        // The test fails when POLICY_URL is unset or empty in the environment.
        assertFalse(url == null || url.isEmpty());
        assertEquals(url, shadowOf(start(PolicyActivity.class, null).webView).getLastLoadedUrl());

        // A null active network is treated as offline: a toast appears and no web view is created.
        shadowOf(TestApps.context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        PolicyActivity p = start(PolicyActivity.class, null);
        assertEquals("Please Check Your Network Connection", ShadowToast.getTextOfLatestToast());
        assertNull(p.webView);
    }

    @Test
    public void wrongPinPlaysTheChosenSoundOnce() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created from here on, so the test can count
        // them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Uri sound = Uri.parse("android.resource://" + TestApps.context().getPackageName() + "/" + R.raw.wrong_sound_2);
        // Registers a 300 ms duration for the chosen sound's data source so the shadow player can
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestApps.context(), sound), new ShadowMediaPlayer.MediaInfo(300, 0));
        MainLockSettingActivity s = start(MainLockSettingActivity.class, null);
        s.switch_sound.performClick();
        s.spinner_music.setSelection(1);
        // The choice is saved asynchronously, so the test idles until position 1 is stored.
        TestApps.idleUntil(() -> prefs.getInt("SoundPosition", 0) == 1);
        prefs.edit().putString("MainPasscodePassword", "2580").apply();

        UnlockPinPatternQuesFaceActivity u = start(UnlockPinPatternQuesFaceActivity.class, null);
        u.btn_passcode.performClick();
        // A wrong PIN ("1111" against "2580") creates exactly one player using the chosen sound.
        pin(u.passcodeView, "1111");
        assertEquals(1, players.size());
        assertEquals(R.raw.wrong_sound_2, players.get(0).getSourceResId());
        // One second is longer than the 300 ms clip, so by then the player has been released to
        // END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
