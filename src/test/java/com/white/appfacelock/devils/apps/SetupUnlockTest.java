/*
 * Robolectric tests for first-run setup in SetPinPatternQuesFaceActivity and for the main unlock
 * screen. Setup runs in a fixed order: a camera frame captures the face and shows the pattern
 * panel, a confirmed pattern leads to the PIN panel, a PIN typed twice leads to the question, and
 * the answer turns the lock on, starts LockService and opens the app list. The unlock tests preset
 * a pattern, PIN and question, then check the camera timeout, wrong-entry signals, the forgot
 * panel after five failures and the recovery hint. The helpers feed touches, digits and a
 * synthetic camera frame and read the vibrator and started activities.
 */
package com.white.appfacelock.devils.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.white.appfacelock.devils.apps.face.services.LockService;
import com.white.appfacelock.devils.apps.face.ui.activity.MainAppListActivity;
import com.white.appfacelock.devils.apps.face.ui.activity.MainFirstActivity;
import com.white.appfacelock.devils.apps.face.ui.activity.SetPinPatternQuesFaceActivity;
import com.white.appfacelock.devils.apps.face.ui.activity.UnlockPinPatternQuesFaceActivity;
import com.white.appfacelock.devils.apps.face.view.passcode.PasscodeView;
import com.white.appfacelock.devils.apps.face.view.patternlockview.PatternLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.lock.prefs.LockPreferences;

@RunWith(RobolectricTestRunner.class)
public class SetupUnlockTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestApps.resetSingletons();
        prefs = LockPreferences.getInstance().sharedPreferences;
    }

    /** Touches the dots (row * 3 + column each) in order, from finger down to finger up. */
    private static void draw(PatternLockView view, int... dots) {
        // Idles first so the view is laid out before its size is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The current uptime is used as both down time and event time for every event of one
        // stroke.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (dot % 3 + 0.5f) * view.getWidth() / 3, (dot / 3 + 0.5f) * view.getHeight() / 3, 0));
        }
    }

    private static void type(PasscodeView view, String digits) {
        for (char c : digits.toCharArray()) {
            view.findViewWithTag(String.valueOf(c)).performClick();
        }
    }

    private static boolean vibrating() {
        return shadowOf((Vibrator) TestApps.context().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so assertNull can check that a screen stayed put.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Shows the setup's camera a face: a 640x480 NV21 frame whose luminance is a gradient. */
    private static void showFace(SetPinPatternQuesFaceActivity setup) {
        // NV21 holds a full luminance plane plus a half-size interleaved chroma plane: 640*480 +
        // 640*480/2 = 460800 bytes.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            // Luminance rises across each row from 0 at column 0 to 254 at column 639; every
            // chroma byte is 128.
            nv21[i] = (byte) (i < 640 * 480 ? (i % 640) * 255 / 640 : 128);
        }
        // Delivers the frame to the camera of livenessView, then idles so work posted from the
        // callback runs.
        shadowOf(setup.livenessView.camera).invokePreviewCallback(nv21);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Face, pattern twice, confirm, PIN twice, question answered; then the unlock screen takes the pattern. */
    @Test
    public void setupThenUnlockWithPattern() {
        SetPinPatternQuesFaceActivity setup = Robolectric.buildActivity(SetPinPatternQuesFaceActivity.class).setup().get();
        showFace(setup);
        // The captured face is saved as imgFACE.png in the app's files directory.
        assertTrue(new File(setup.getFilesDir(), "imgFACE.png").exists());
        assertTrue(shown(setup.cl_pattern));

        draw(setup.mPatternLockView, 0, 1, 2, 5);
        draw(setup.mPatternLockView, 0, 1, 2, 5);
        assertTrue(setup.btn_confirmPattern.isEnabled());
        setup.btn_confirmPattern.performClick();
        assertEquals("0125", prefs.getString("MainPatternPassword", null));
        assertTrue(shown(setup.cl_passcode));

        // Eight digits are the PIN and its confirmation, so "13571357" stores "1357".
        type(setup.passcodeView, "13571357");
        assertEquals("1357", prefs.getString("MainPasscodePassword", null));
        assertTrue(shown(setup.cl_QuesAns));

        setup.spinner_ques.setSelection(2);
        // Idles so the spinner's selection is handled before the answer is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        setup.edit_ans.setText("Jazz");
        setup.btn_recovery_done.performClick();
        assertEquals("Your preferred musical genre", prefs.getString("SecurityQue", null));
        assertEquals("Jazz", prefs.getString("SecurityAns", null));
        assertEquals(2, prefs.getInt("SecurityQuestionPosition", -1));
        assertTrue(prefs.getBoolean("SecurityIsSet", false));
        assertTrue(prefs.getBoolean("app_lock_state", false));
        assertEquals(LockService.class.getName(), shadowOf(setup).getNextStartedService().getComponent().getClassName());
        assertEquals(MainAppListActivity.class.getName(), next(setup));

        MainFirstActivity first = Robolectric.buildActivity(MainFirstActivity.class).setup().get();
        // With setup complete, the first screen sends the user to the unlock screen, and that
        // intent is passed on.
        Intent toUnlock = shadowOf(first).getNextStartedActivity();
        assertEquals(UnlockPinPatternQuesFaceActivity.class.getName(), toUnlock.getComponent().getClassName());
        UnlockPinPatternQuesFaceActivity unlock = Robolectric.buildActivity(UnlockPinPatternQuesFaceActivity.class, toUnlock).setup().get();
        unlock.btn_pattern.performClick();
        draw(unlock.mPatternLockView, 0, 1, 2, 5);
        assertEquals(MainAppListActivity.class.getName(), next(unlock));
        assertTrue(unlock.isFinishing());
    }

    /** Setup refuses a short pattern, a different second draw, a mismatched PIN and an empty answer. */
    @Test
    public void setupRefusals() {
        SetPinPatternQuesFaceActivity setup = Robolectric.buildActivity(SetPinPatternQuesFaceActivity.class).setup().get();
        showFace(setup);
        // Three dots are refused and the clear and confirm buttons stay hidden.
        draw(setup.mPatternLockView, 0, 1, 2);
        assertEquals("Connect at least 4 dots.Try again.", setup.tv_input_tip.getText().toString());
        assertFalse(shown(setup.ll_clear_confirm_pattern));
        draw(setup.mPatternLockView, 0, 3, 6, 7);
        draw(setup.mPatternLockView, 0, 3, 6, 8);
        assertEquals("Try again", setup.tv_input_tip.getText().toString());
        assertFalse(setup.btn_confirmPattern.isEnabled());
        // After the mismatched second draw, a draw that matches the first pattern enables confirm,
        // which saves "0367".
        draw(setup.mPatternLockView, 0, 3, 6, 7);
        setup.btn_confirmPattern.performClick();
        assertEquals("0367", prefs.getString("MainPatternPassword", null));

        // The first four digits are held without vibrating; the mismatched "1235" vibrates and
        // keeps the PIN panel, and "24682468" is then accepted.
        type(setup.passcodeView, "1234");
        assertFalse(vibrating());
        type(setup.passcodeView, "1235");
        assertTrue(vibrating());
        assertTrue(shown(setup.cl_passcode));
        type(setup.passcodeView, "24682468");
        assertEquals("2468", prefs.getString("MainPasscodePassword", null));

        // An empty answer is refused: nothing is saved, the first-time flag stays unwritten, and
        // no service or activity starts.
        setup.btn_recovery_done.performClick();
        assertEquals("Please Enter Required Field", setup.edit_ans.getError().toString());
        assertNull(prefs.getString("SecurityAns", null));
        assertFalse(prefs.contains("IsOPenAppFirstTime"));
        assertNull(shadowOf(setup).getNextStartedService());
        assertNull(next(setup));
    }

    private UnlockPinPatternQuesFaceActivity unlockScreen() {
        // Preset pattern 0125, PIN 1357 and question, with the forgot flow enabled.
        prefs.edit().putString("MainPatternPassword", "0125").putString("MainPasscodePassword", "1357")
                .putBoolean("SecurityIsSet", true).putString("SecurityQue", "Your favorite food").putString("SecurityAns", "Rice").apply();
        return Robolectric.buildActivity(UnlockPinPatternQuesFaceActivity.class).setup().get();
    }

    /** 7 s on the camera: PIN pad; wrong PINs signal, the fifth shows "forgot"; the answer reveals the PIN. */
    @Test
    public void unlockWrongEntriesAndForgotPin() {
        // with no question set, any answer is wrong
        UnlockPinPatternQuesFaceActivity bare = Robolectric.buildActivity(UnlockPinPatternQuesFaceActivity.class).setup().get();
        bare.edit_ans_forgot.setText("Rice");
        bare.btn_recovery_done_forgot.performClick();
        assertEquals("Wrong Answer!", bare.edit_ans_forgot.getError().toString());

        UnlockPinPatternQuesFaceActivity unlock = unlockScreen();
        // The camera panel is shown first and gives way to the PIN panel after 7 seconds.
        assertTrue(shown(unlock.cl_camera));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(shown(unlock.cl_camera));
        assertTrue(shown(unlock.cl_passcode));

        type(unlock.passcodeView, "0000");
        assertTrue(vibrating());
        // Twelve zeros are three more wrong four-digit entries, four in all, so the forgot panel
        // is still hidden.
        type(unlock.passcodeView, "000000000000");
        assertFalse(shown(unlock.cl_main_forgot));
        // The fifth wrong entry shows the forgot panel, and nothing is launched.
        type(unlock.passcodeView, "0000");
        assertTrue(shown(unlock.cl_main_forgot));
        assertNull(next(unlock));

        unlock.btn_forgot_pwd.performClick();
        assertTrue(shown(unlock.cl_ForgotPassword));
        assertEquals("Your favorite food", unlock.spinner_ques_forgot.getText().toString());
        unlock.btn_recovery_done_forgot.performClick();
        assertEquals("Enter Required Field!", unlock.edit_ans_forgot.getError().toString());
        unlock.edit_ans_forgot.setText("Bread");
        unlock.btn_recovery_done_forgot.performClick();
        assertEquals("Wrong Answer!", unlock.edit_ans_forgot.getError().toString());
        // A wrong answer shows an error but no hint dialog.
        assertNull(ShadowDialog.getLatestDialog());
        unlock.edit_ans_forgot.setText("Rice");
        unlock.btn_recovery_done_forgot.performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("Your passcode is '1357'.", ((TextView) hint.findViewById(R.id.tv_ans)).getText().toString());
        // OK closes the hint and returns to the PIN panel, where the revealed PIN unlocks.
        hint.findViewById(R.id.btn_ok).performClick();
        assertFalse(hint.isShowing());
        assertTrue(shown(unlock.cl_passcode));

        type(unlock.passcodeView, "1357");
        assertEquals(MainAppListActivity.class.getName(), next(unlock));
    }

    /** A wrong or too short pattern signals; the answer reveals the stored pattern. */
    @Test
    public void unlockWrongPatternAndForgotPattern() {
        UnlockPinPatternQuesFaceActivity unlock = unlockScreen();
        unlock.btn_pattern.performClick();
        draw(unlock.mPatternLockView, 0, 1, 2, 4);
        assertTrue(vibrating());
        assertEquals("Try again", unlock.tv_input_tip.getText().toString());
        // A two-dot draw gets a different tip, "Try again." with a full stop.
        draw(unlock.mPatternLockView, 0, 1);
        assertEquals("Try again.", unlock.tv_input_tip.getText().toString());
        // Three more wrong draws make five failures counting the short one, which shows the forgot
        // panel.
        for (int i = 0; i < 3; i++) {
            draw(unlock.mPatternLockView, 8, 7, 6, 3);
        }
        assertTrue(shown(unlock.cl_main_forgot));
        assertNull(next(unlock));

        unlock.btn_forgot_pwd.performClick();
        unlock.edit_ans_forgot.setText("Rice");
        unlock.btn_recovery_done_forgot.performClick();
        // Idles before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("Your pattern is '0125'.", ((TextView) hint.findViewById(R.id.tv_ans)).getText().toString());
        hint.findViewById(R.id.btn_ok).performClick();
        // OK on the hint returns to the pattern panel.
        assertTrue(shown(unlock.cl_pattern));
    }
}
