/*
 * Robolectric tests for the app-list screen and the lock table behind it. They install fake
 * packages through TestApps, fill the LitePal table, open MainAppListActivity and check the system
 * and user tabs, search, sorting and the lock check boxes, reading results back from the views and
 * the table. The other tests cover the order in which apps are loaded, the face and pattern
 * listeners, and the lock switch, the tutorial, back and the home key. The static helpers at the
 * end open the screen, build rows and read the tabs, and the tests share them.
 */
package com.white.appfacelock.devils.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.SpotlightView;

import com.white.appfacelock.devils.apps.face.CommLockInfo;
import com.white.appfacelock.devils.apps.face.services.LoadAppListService;
import com.white.appfacelock.devils.apps.face.services.LockService;
import com.white.appfacelock.devils.apps.face.ui.activity.MainAppListActivity;
import com.white.appfacelock.devils.apps.face.ui.activity.MainLockSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.lock.AppLockRepository;
import app.lock.adapter.AppLockAdapter;
import app.lock.adapter.FaceLockListener;
import app.lock.adapter.PatternLockListener;
import app.lock.face.core.common.base.prefs.search.AppSearchTask;
import app.lock.fragment.SystemAppListFragment;
import app.lock.fragment.UserAppListFragment;
import app.lock.prefs.LockPreferences;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    /**
     * Runs before every test, ahead of any install, row or preference the test writes.
     */
    @Before
    public void setUp() {
        TestApps.resetSingletons();
    }

    /** Loaded, counted, searched, sorted, a lock ticked and still there after a reload. */
    @Test
    public void appListLoadsSearchesSortsAndSavesALock() {
        // The third argument puts an app in the system tab: Maps and Settings are later counted
        // under "System Apps (2)".
        TestApps.install("com.example.mail", "Mail", false);
        TestApps.install("com.example.bank", "bank", false);
        TestApps.install("com.android.settings", "Settings", true);
        TestApps.install("com.android.maps", "Maps", true);
        // Runs LoadAppListService once, with start id 1, before the screen is opened.
        Robolectric.buildService(LoadAppListService.class).create().startCommand(0, 1);

        MainAppListActivity activity = open();
        // open() has already waited for the loading dialog to close, so the latest dialog must be
        // that same dialog and it must be hidden.
        assertSame(activity.loadingDialog.dialog, ShadowDialog.getLatestDialog());
        assertFalse(activity.loadingDialog.dialog.isShowing());
        // Each title carries its tab's count. Names are in ascending order without regard to case,
        // so "bank" comes before "Mail".
        assertTabs(activity, "System Apps (2)", "User Apps (2)", "Maps,Settings", "bank,Mail");

        // "mA" matches Maps and Mail without regard to case. The filter runs asynchronously, so
        // the test waits until the system title reads 1 before checking anything.
        activity.searchEdit.setText("mA");
        TestApps.idleUntil(() -> title(activity, 0).equals("System Apps (1)"));
        assertTabs(activity, "System Apps (1)", "User Apps (1)", "Maps", "Mail");
        // The first click turns the order to descending. "S" then matches Settings and Maps (in
        // "Maps") but neither user app, so the test waits for "User Apps (0)".
        activity.sortButton.performClick();
        activity.searchEdit.setText("S");
        TestApps.idleUntil(() -> title(activity, 1).equals("User Apps (0)"));
        assertTabs(activity, "System Apps (2)", "User Apps (0)", "Settings,Maps", "");
        // With the query empty all four apps come back, still in descending order.
        activity.searchEdit.setText("");
        assertTabs(activity, "System Apps (2)", "User Apps (2)", "Settings,Maps", "Mail,bank");
        // A second click puts both tabs back in ascending order.
        activity.sortButton.performClick();
        assertTabs(activity, "System Apps (2)", "User Apps (2)", "Maps,Settings", "bank,Mail");

        // In the ascending user tab, position 0 holds bank and position 1 holds Mail.
        UserAppListFragment users = shown(activity, UserAppListFragment.class);
        AppLockAdapter.AppViewHolder mail = (AppLockAdapter.AppViewHolder) users.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("Mail", mail.appName.getText().toString());
        // One click on the face box sets face lock, locked and set-app-lock on the stored row at
        // once.
        mail.faceCheck.performClick();
        CommLockInfo row = DataSupport.where("packageName = ?", "com.example.mail").find(CommLockInfo.class).get(0);
        assertTrue(row.isFaceLock() && row.isLocked() && row.isSetAppLock());

        // A newly opened screen reads the saved row, so its face box is ticked and its pattern box
        // is not.
        users = shown(open(), UserAppListFragment.class);
        mail = (AppLockAdapter.AppViewHolder) users.recyclerView.findViewHolderForAdapterPosition(1);
        assertTrue(mail.faceCheck.isChecked() && !mail.patternCheck.isChecked());
    }

    /** The table is read locked (and favourite) apps first, rows of removed apps dropped. */
    @Test
    public void loadingOrdersLockedFirstAndDropsRemovedApps() {
        // Three apps are installed. The table also holds a row for com.example.gone, which is not
        // installed.
        TestApps.install("com.example.a", "A", false);
        TestApps.install("com.example.b", "B", false);
        TestApps.install("com.android.c", "C", true);
        // The arguments are locked and then favourite: c is a favourite, b is locked and a is
        // neither.
        DataSupport.saveAll(Arrays.asList(row("com.example.gone", false, false), row("com.example.a", false, false),
                row("com.android.c", false, true), row("com.example.b", true, false)));

        List<CommLockInfo> loaded = new ArrayList<>();
        // LoadAppsTask is an inner class, so it is created through an AppSearchTask instance. Its
        // callback adds the result to loaded. It runs on the thread pool, so the test waits until
        // the list is filled.
        new AppSearchTask(TestApps.context(), loaded::addAll).new LoadAppsTask(null)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        TestApps.idleUntil(() -> !loaded.isEmpty());
        // The row without an installed app is dropped. For this data the favourite c comes first,
        // then the locked b, then a.
        assertEquals(3, loaded.size());
        assertEquals("com.android.c", loaded.get(0).getPackageName());
        assertEquals("com.example.b", loaded.get(1).getPackageName());
        assertEquals("com.example.a", loaded.get(2).getPackageName());
        assertTrue(loaded.get(0).isSysApp() && !loaded.get(1).isSysApp());
        // Loaded rows carry their system flag and their installed ApplicationInfo.
        assertEquals("com.example.b", loaded.get(1).getAppInfo().packageName);
        // two rows alike in state, both with their app, compare as equal either way round
        CommLockInfo a = loaded.get(2), b = loaded.get(1);
        // Once b is unlocked, a and b are alike in state, and the repository comparator returns 0
        // in both orders.
        b.setLocked(false);
        Comparator<CommLockInfo> order = new AppLockRepository(TestApps.context()).comparator;
        assertEquals(0, order.compare(a, b));
        assertEquals(0, order.compare(b, a));
    }

    /** Any method ticked locks the app; the app is unlocked only when its last method goes. */
    @Test
    public void lockMethodsLockUntilTheLastIsUnticked() {
        // The listeners are given the row as it is read back from the table.
        DataSupport.saveAll(Arrays.asList(row("com.example.a", false, false)));
        CommLockInfo info = DataSupport.findAll(CommLockInfo.class).get(0);
        AppLockAdapter adapter = new AppLockAdapter(TestApps.context());

        // Face on, pattern on, face off: only pattern is left, and the app stays locked and set.
        // onClick never needs its view argument here.
        new FaceLockListener(adapter, info).onClick(null);
        new PatternLockListener(adapter, info).onClick(null);
        new FaceLockListener(adapter, info).onClick(null);
        CommLockInfo stored = new AppLockRepository(TestApps.context()).getAllLockInfo().get(0);
        assertTrue(stored.isLocked() && stored.isSetAppLock() && stored.isPatternLock());
        assertFalse(stored.isFaceLock() || stored.isPinLock());

        // Unticking pattern removes the last method, so locked and set-app-lock are cleared with
        // it.
        new PatternLockListener(adapter, info).onClick(null);
        stored = new AppLockRepository(TestApps.context()).getAllLockInfo().get(0);
        assertFalse(stored.isLocked() || stored.isSetAppLock() || stored.isPatternLock());
    }

    /** Switch, first-run tutorial, settings, back twice, home key. */
    @Test
    public void switchTutorialSettingsBackAndHome() {
        // With the stored lock state true, the switch opens checked and LockService is still
        // stopped once when the screen opens.
        LockPreferences.getInstance().sharedPreferences.edit().putBoolean("app_lock_state", true).apply();
        MainAppListActivity activity = open();
        assertTrue(activity.lockSwitch.isChecked());
        assertEquals(LockService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        activity.lockSwitch.performClick();
        assertFalse(LockPreferences.getInstance().sharedPreferences.getBoolean("app_lock_state", true));
        // Turning the switch off saves false and stops the service again. The started list is then
        // cleared, so the next check sees only the start caused by turning it back on.
        assertEquals(LockService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        shadowOf(activity).clearStartedServices();
        activity.lockSwitch.performClick();
        assertTrue(LockPreferences.getInstance().sharedPreferences.getBoolean("app_lock_state", false));
        assertEquals(LockService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // The tutorial overlay shows after one second of main-looper time and attaches to the
        // window's decor view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SpotlightView overlay = Spotlight.getSpotlightView();
        assertSame(activity.getWindow().getDecorView(), overlay.getParent());
        // Three steps, each moved on by a down and up touch at (1, 1). After the last step the
        // overlay has no parent.
        for (String title : new String[]{"On/Off Face Lock Service", "Pattern / Pin Lock / Face Lock", "Setting"}) {
            assertEquals(title, overlay.target.title);
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        assertNull(overlay.getParent());

        activity.settingsButton.performClick();
        assertEquals(MainLockSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The first back press only shows a toast; the second finishes the screen and saves
        // is_lock as true.
        activity.onBackPressed();
        assertEquals("Press one more back to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(LockPreferences.getInstance().sharedPreferences.getBoolean("is_lock", false));

        // A second opening shows no tutorial.
        MainAppListActivity again = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(Spotlight.getSpotlightView());
        // A close-system-dialogs broadcast whose reason is "homekey" starts a home-category
        // activity and finishes the screen.
        again.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(again).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(again.isFinishing());
    }

    /**
     * Waits until the loading dialog is hidden, so the tabs are filled before a test reads them.
     */
    static MainAppListActivity open() {
        MainAppListActivity activity = Robolectric.buildActivity(MainAppListActivity.class).setup().get();
        TestApps.idleUntil(() -> !activity.loadingDialog.dialog.isShowing());
        return activity;
    }

    /**
     * The app name is set to the package name.
     */
    static CommLockInfo row(String packageName, boolean locked, boolean favourite) {
        CommLockInfo info = new CommLockInfo(packageName, locked, favourite);
        info.setAppName(packageName);
        return info;
    }

    /**
     * String.valueOf turns the tab's CharSequence text into a String for assertEquals.
     */
    static String title(MainAppListActivity activity, int tab) {
        return String.valueOf(activity.tabLayout.getTabAt(tab).getText());
    }

    /** The fragment the pager shows for that tab. */
    static <T extends Fragment> T shown(MainAppListActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Idles the main looper first so posted list and title updates are in place before they are
     * read.
     */
    static void assertTabs(MainAppListActivity activity, String systemTitle, String userTitle, String systemApps, String userApps) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(systemTitle, title(activity, 0));
        assertEquals(userTitle, title(activity, 1));
        assertEquals(systemApps, names(shown(activity, SystemAppListFragment.class).appAdapter.lockInfos));
        assertEquals(userApps, names(shown(activity, UserAppListFragment.class).appAdapter.lockInfos));
    }

    /**
     * Joins the app names with commas; an empty list gives "", which is what the empty user tab
     * expects.
     */
    static String names(List<CommLockInfo> infos) {
        StringBuilder names = new StringBuilder();
        for (CommLockInfo info : infos) {
            names.append(names.length() > 0 ? "," : "").append(info.getAppName());
        }
        return names.toString();
    }
}
